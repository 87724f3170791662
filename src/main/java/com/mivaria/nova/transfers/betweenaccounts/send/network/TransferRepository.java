/*
 * Wraps the Retrofit transfer endpoints in Rx Singles and turns HTTP failures into typed
 * exceptions that callers can branch on. Each public call builds a request, usually with
 * TransferRequest.Builder, and sends it through the TransferApi created once in the constructor.
 * It then chains onErrorResumeNext to a mapper chosen per endpoint. Most mappers parse only
 * HttpException bodies with NovaErrorMapper, some try the ErrorDictionary first, and several then
 * match the first ErrorDetail code against fixed literals. Unmatched failures are re-emitted as
 * they came. The sensor value in source is generated once per instance and reused by every
 * executeTransfer request.
 */
package com.mivaria.nova.transfers.betweenaccounts.send.network;

import static app.contacts.support.StringExtensionsKt.nullToEmptyString;

import androidx.annotation.Nullable;

import app.errors6.ErrorDictionary;
import app.errors6.NovaErrorMapper;
import modalerror.ErrorDetail;
import modalerror.ErrorEntry;
import modalerror.ErrorResponse;
import app.payment.Amount;
import sensor.SensorDataProvider;
import app.transfer.model.EditPendingTransferRequest;
import app.transfer.model.InvestmentTransferRequest;
import app.transfer.model.TransferRequest;

import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException;
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.AccountOption;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.BeneficiaryInfo;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.EditPendingTransferResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.UpdateTransferResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.PendingTransferAccountsResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.PendingTransfersResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferMatrixResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferOptionsResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public class TransferRepository {

    /**
     * Implementation created once in the constructor and used by every endpoint call below.
     */
    private TransferApi api;
    private final ErrorDictionary errorMapper;

    /**
     * Computed once when the repository is constructed, so every executeTransfer request from this
     * instance sends the same value in the X-acf-sensor-data header slot.
     */
    private final String source = SensorDataProvider.generate();

    public TransferRepository(TransferApi.TransferApiService api, ErrorDictionary errorDictionary) {
        this.api = api.createApi();
        this.errorMapper = errorDictionary;
    }

    public Single<TransferResponse> transferWithin(String contenidoHeader,
                                                   String contributionDate,
                                                   String accountKey,
                                                   String toAccountOptionKey,
                                                   String fromAccountOptionKey,
                                                   Amount amount,
                                                   @Nullable String toRespBeneficiaryKey){
        // Arguments map by position onto TransferApi.executeTransfer: source fills the sensor
        // header, contenidoHeader fills the {key} path segment, and the last string becomes the
        // investment_transaction_type query. Both the to and from account keys are set to
        // accountKey; only the two option keys come from separate arguments.
        return api.executeTransfer(source, contenidoHeader, new TransferRequest.Builder()
                .setOneTime()
                .setNonce(contributionDate)
                .setAmount(amount)
                .setToAccountKey(accountKey)
                .setFromAccountKey(accountKey)
                .setFromAccountOptionKey(fromAccountOptionKey)
                .setToAccountOptionKey(toAccountOptionKey)
                .setToRespBeneficiaryKey(toRespBeneficiaryKey)
                .build(), "transfer_within")
                .onErrorResumeNext(e->mapExecuteError(e));
    }

    public Single<TransferResponse> withdrawTransfer(String contenidoHeader,
                                                     String contributionDate,
                                                     TransferSummary toAccount,
                                                     String fromAccountKey,
                                                     Amount amount,
                                                     String fromAccountOptionKey,
                                                     String withdrawalDate){
        // Sends type withdraw and, unlike the other builders here, sets a start date from
        // withdrawalDate; only the from-side option key is set, and contributionDate serves as the
        // nonce as elsewhere.
        return api.executeTransfer(source, contenidoHeader, new TransferRequest.Builder()
                .setOneTime()
                .setStartDate(withdrawalDate)
                .setNonce(contributionDate)
                .setAmount(amount)
                .setToAccountKey(toAccount.getKey())
                .setFromAccountKey(fromAccountKey)
                .setFromAccountOptionKey(fromAccountOptionKey)
                .build(), "withdraw")
                .onErrorResumeNext(e->mapExecuteError(e));
    }

    public Single<TransferResponse> contributeTransfer(String contenidoHeader,
                                                       String contributionDate,
                                                       TransferSummary fromAccount,
                                                       String toAccountKey,
                                                       Amount amount,
                                                       String toAccountOptionKey,
                                                       @Nullable String toRespBeneficiaryKey){
        // Sends type contribute with only the to-side option and an optional beneficiary key;
        // fromAccount is dereferenced for its key, so it must not be null.
        return api.executeTransfer(source, contenidoHeader, new TransferRequest.Builder()
                .setOneTime()
                .setNonce(contributionDate)
                .setAmount(amount)
                .setFromAccountKey(fromAccount.getKey())
                .setToAccountKey(toAccountKey)
                .setToAccountOptionKey(toAccountOptionKey)
                .setToRespBeneficiaryKey(toRespBeneficiaryKey)
                .build(), "contribute")
                .onErrorResumeNext(e->mapExecuteError(e));
    }

    public Single<UpdateTransferResponse> updateTransfer(String contenidoHeader,
                                                     String contributionDate,
                                                     TransferSummary fromAccount,
                                                     TransferSummary toAccount,
                                                     Amount amount){

        // Goes to PUT v2/transfers/{key} with contenidoHeader as the path key; no sensor header is
        // sent, and errors go through mapUpdateTransferError instead of mapExecuteError.
        return api.updateTransfer(contenidoHeader, new TransferRequest.Builder()
                .setOneTime()
                .setNonce(contributionDate)
                .setAmount(amount)
                .setFromAccountKey(fromAccount.getKey())
                .setToAccountKey(toAccount.getKey())
                .build())
                .onErrorResumeNext(e->mapUpdateTransferError(e));
    }

    public Single<TransferResponse> executeTransfer(String contenidoHeader,
                                                    String contributionDate,
                                                    TransferSummary fromAccount,
                                                    TransferSummary toAccount,
                                                    Amount amount,
                                                    AccountOption toAccountOption,
                                                    BeneficiaryInfo beneficiaryKey,
                                                    String recurringStartDate,
                                                    String recurringEndDate,
                                                    String recurringFrequency){
        // A null type makes Retrofit leave out the investment_transaction_type query. A null
        // option or beneficiary is sent as a null key, while fromAccount and toAccount are
        // dereferenced directly. The builder is given both setOneTime and setRecurring with the
        // start, end and frequency; how these combine is decided inside TransferRequest.Builder.
        return api.executeTransfer(source, contenidoHeader, new TransferRequest.Builder()
                .setOneTime()
                .setNonce(contributionDate)
                .setAmount(amount)
                .setFromAccountKey(fromAccount.getKey())
                .setToAccountKey(toAccount.getKey())
                .setToAccountOptionKey(toAccountOption == null? null: toAccountOption.getKey())
                .setToRespBeneficiaryKey(beneficiaryKey == null? null: beneficiaryKey.getKey())
                .setRecurring(recurringStartDate,
                        recurringEndDate,
                        recurringFrequency,
                        true)
                .build(), null)
                .onErrorResumeNext(e->mapExecuteError(e));
    }

    public Single<Response<Void>> deletePendingTransfer(String key) {

        // With a Response<Void> return type, Retrofit delivers non-2xx replies as success values,
        // so checkResponse turns them into HttpException errors; transport failures still arrive
        // as errors untouched.
        return api.deletePendingTransfer(key)
                .flatMap( it -> checkResponse(it) );
    }

    public Single<EditPendingTransferResponse> editPendingTransfer(String key,
                                                                   EditPendingTransferRequest request) {

        // mapEditPendingError re-emits any error unchanged, so callers see the raw Retrofit or
        // network exception.
        return api.editPendingTransfer(key, request)
                .onErrorResumeNext(e->mapEditPendingError(e));
    }

    public Single<TransferOptionsResponse> getInvestmentOptions(String accountKey, String contributionDate){
        // contributionDate fills the to_account_key path segment of the options URL; failures go
        // through mapInvestmentOptionsError, which adds the SIS/SIN checks and a dictionary
        // lookup.
        return api.getInvestmentOptionsResponse(accountKey, contributionDate)
                .onErrorResumeNext(e->mapInvestmentOptionsError(e));
    }

    /**
     * These three pending-transfer reads have no error mapping and pass Retrofit and network
     * errors straight through.
     */
    public Single<PendingTransferAccountsResponse> getPendingTransferAccounts(String acountKey) {
        return api.getPendingTransferAccounts(acountKey);
    }

    public Single<PendingTransfersResponse> getPendingTransfers() {
        return api.getPendingTransfers();
    }

    public Single<PendingTransfersResponse> getPendingTransfersByAccount(String accountKey) {
        return api.getPendingTransfers(accountKey);
    }

    public Single<TransferMatrixResponse> createOneTimeTransfer(@Nullable  String senseHeader) {
        // Posts a one-time InvestmentTransferRequest with no type query; senseHeader becomes the
        // source query and is omitted when null.
        return api.createTransfer(new InvestmentTransferRequest("onetime"), senseHeader)
                .onErrorResumeNext(e->mapOneTimeTransferError(e));
    }

    public Single<TransferMatrixResponse> createTransfer(String type, String accountKey, String investmentType) {
        // Delegates with a null source, so no source query is sent.
        return createTransferWithType(type, accountKey, investmentType, null);
    }

    public Single<TransferMatrixResponse> createTransferWithType(String type, String accountKey, String investmentType, String senseHeader) {
        // type fills investment_transaction_type; errors go through mapCreateTransferError, which
        // lets only dictionary code AUP001 through before the SIS/SIN checks.
        return api.createTransfer(type, new InvestmentTransferRequest("onetime", accountKey, investmentType), senseHeader)
                .onErrorResumeNext(e -> mapCreateTransferError(e));
    }

    /**
     * Used only by updateTransfer. For an HttpException with parsed errors, a code that the
     * dictionary knows becomes a TransferLimitException whatever the code is; otherwise
     * mapContributionError maps the first detail code. For example, 1337 with a dictionary entry
     * yields TransferLimitException and without one yields TransferAmountException. An
     * HttpException without a parsable body, or any other throwable, is re-emitted as is.
     */
    private SingleSource<? extends UpdateTransferResponse> mapUpdateTransferError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException error = (HttpException) throwable;
            ErrorResponse response = NovaErrorMapper.novaError(throwable);

            if (response != null && response.hasErrors() ) {

                if (response.getError() != null) {
                    String code = response.getError().getCode();
                    ErrorEntry errorEntry = errorMapper.getErrorEntry(code);
                    // UNKNOWN is excluded even when the dictionary holds an entry for it.
                    if (!"UNKNOWN".equals(code) && errorEntry != null) {
                        return Single.error(new TransferLimitException(code));
                    }
                }
                // Reached only after hasErrors() is true, the guard mapContributionError relies on
                // before reading errors.get(0).
                return mapContributionError(response);
            }
            return Single.error(error);
        }
        return Single.error(throwable);
    }

    /**
     * Shared by the four calls that go through executeTransfer. It follows the same order as
     * mapUpdateTransferError, but a dictionary hit is wrapped in NovaErrorFromDictionaryException
     * carrying the entry and code. Other codes fall through to mapTransferError's literal table.
     */
    private SingleSource<? extends TransferResponse> mapExecuteError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException error = (HttpException) throwable;
            ErrorResponse response = NovaErrorMapper.novaError(throwable);

            if (response != null && response.hasErrors() ) {

                if (response.getError() != null) {
                    String code = response.getError().getCode();
                    ErrorEntry errorEntry = errorMapper.getErrorEntry(code);
                    if (!"UNKNOWN".equals(code) && errorEntry != null) {
                        NovaErrorFromDictionaryException exception = new NovaErrorFromDictionaryException(errorEntry, code);
                        return Single.error(exception);
                    }
                }
                return mapTransferError(response);
            }
            return Single.error(error);
        }
        return Single.error(throwable);
    }

    /**
     * Only HttpExceptions with parsed errors are remapped; the original HttpException is handed
     * along so the fallback can re-emit it unchanged.
     */
    private SingleSource<? extends TransferOptionsResponse> mapInvestmentOptionsError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException error = (HttpException) throwable;
            ErrorResponse response = NovaErrorMapper.novaError(throwable);

            if (response != null && response.hasErrors() ) {
                return mapInvestmentOptionErrorWithDictionary(error, response);
            }
            return Single.error(error);
        }
        return Single.error(throwable);
    }

    private SingleSource<? extends TransferMatrixResponse> mapCreateTransferError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException error = (HttpException) throwable;
            ErrorResponse response = NovaErrorMapper.novaError(throwable);

            // toException runs before the null and hasErrors check below, on whatever novaError
            // returned.
            Exception knownException = NovaErrorMapper.toException(response, errorMapper);
            if (knownException instanceof NovaErrorFromDictionaryException) {
                NovaErrorFromDictionaryException exception = (NovaErrorFromDictionaryException) knownException;
                // Only AUP001 is raised from the dictionary here; any other dictionary code is not
                // raised by this mapper, and the SIS/SIN table below decides, ending in the raw
                // HttpException.
                if (exception.getCode().equals("AUP001"))
                    return Single.error(knownException);
            }

            if (response != null && response.hasErrors() ) {
                return mapInvestmentOptionError(error, response);
            }
            return Single.error(error);
        }
        return Single.error(throwable);
    }

    /**
     * Like mapInvestmentOptionError, but when no SIS/SIN literal matches it tries the dictionary
     * on the top-level error code before falling back to the raw HttpException. The literal checks
     * read the first ErrorDetail, while the dictionary reads getError(), which can hold a
     * different code.
     */
    private SingleSource<? extends TransferOptionsResponse> mapInvestmentOptionErrorWithDictionary(HttpException error, ErrorResponse response) {

        List<ErrorDetail> errors = response.getErrors();
        // Callers check hasErrors() first, and only the first detail's code is examined.
        String code = errors.get(0).getCode();

        if ("SIS_EXPIRED".equals(code)) {
            return Single.error(new TransferInvestmentOptionSisExpiredException(code));
        }
        // After the exact SIS_EXPIRED test, each check asks whether the literal contains the code,
        // so a code equal to a literal or to a piece of it is taken by the first literal it fits,
        // in this order. SIS_AND_SIN_EXPIRED still reaches its own branch because the earlier
        // literals do not contain it.
        if ("TRFS-1003".contains(nullToEmptyString(code))) {
            return Single.error(new TransferInvestmentOptionSisCallFailedException(code));
        }
        if ("SIN_EXPIRED".contains(nullToEmptyString(code))) {
            return Single.error(new TransferInvestmentOptionSinExpiredException(code));
        }
        if ("SIS_AND_SIN_EXPIRED".contains(nullToEmptyString(code))) {
            return Single.error(new TransferInvestmentOptionSinSisExpiredException(code));
        }

        if (response.hasErrors() && response.getError() != null) {
            code = response.getError().getCode();
            ErrorEntry errorEntry = errorMapper.getErrorEntry(code);
            if (!"UNKNOWN".equals(code) && errorEntry != null) {
                NovaErrorFromDictionaryException exception = new NovaErrorFromDictionaryException(errorEntry, code);
                return Single.error(exception);
            }
        }
        return Single.error(error);
    }

    /**
     * Used only by createOneTimeTransfer. Service-unavailable and no-connectivity exceptions pass
     * through first. An HTTP 503 becomes a new GenericServiceUnavailableException, so callers
     * handle it like the unavailable case. Other HTTP errors are replaced only when the dictionary
     * turns them into a NovaErrorFromDictionaryException; otherwise the original throwable is
     * re-emitted.
     */
    private SingleSource<? extends TransferMatrixResponse> mapOneTimeTransferError(Throwable throwable) {

        if (throwable instanceof GenericServiceUnavailableException || throwable instanceof NoConnectivityException) {
            return Single.error(throwable);
        }

        if (throwable instanceof HttpException) {
            HttpException error = (HttpException) throwable;

            // The synthetic 503 response built below does not carry the original error body.
            if (error.code() == 503) {
                GenericServiceUnavailableException genericServiceUnavailableException = new GenericServiceUnavailableException(Response.error(503, ResponseBody.create(null, "")));
                return Single.error(genericServiceUnavailableException);
            } else {
                ErrorResponse response = NovaErrorMapper.novaError(error);

                Exception exception = NovaErrorMapper.toException(response, errorMapper);
                if (exception instanceof NovaErrorFromDictionaryException) {
                    return Single.error(exception);
                }
            }
        }
        return Single.error(throwable);
    }

    /**
     * Static SIS/SIN mapping for createTransfer, with the same containment matching as
     * mapInvestmentOptionErrorWithDictionary but no dictionary fallback; unmatched codes re-emit
     * the HttpException.
     */
    private static SingleSource<? extends TransferMatrixResponse> mapInvestmentOptionError(HttpException error, ErrorResponse response) {
        List<ErrorDetail> errors = response.getErrors();
        String code = errors.get(0).getCode();

        if ("SIS_EXPIRED".equals(code)) {
            return Single.error(new TransferInvestmentOptionSisExpiredException(code));
        }
        if ("TRFS-1003".contains(nullToEmptyString(code))) {
            return Single.error(new TransferInvestmentOptionSisCallFailedException(code));
        }
        if ("SIN_EXPIRED".contains(nullToEmptyString(code))) {
            return Single.error(new TransferInvestmentOptionSinExpiredException(code));
        }
        if ("SIS_AND_SIN_EXPIRED".contains(nullToEmptyString(code))) {
            return Single.error(new TransferInvestmentOptionSinSisExpiredException(code));
        }

        return Single.error(error);
    }

    /**
     * Maps the first detail code by exact match: 1333 gives TransferLimitException, 1337 gives
     * TransferAmountException, and any other code gives TransferNotCompletedException.
     */
    private static SingleSource<? extends UpdateTransferResponse> mapContributionError(ErrorResponse errorResponse) {
        List<ErrorDetail> errors = errorResponse.getErrors();
        String errorCode = errors.get(0).getCode();
        // A switch on a String dereferences it, so the code must not be null here.
        switch (errorCode) {
            case "1333":
                return Single.error(new TransferLimitException(errorCode));
            case "1337":
                return Single.error(new TransferAmountException(errorCode));
            default:
                // Generic transfer error
                return Single.error(new TransferNotCompletedException(errorCode));
        }
    }

    /**
     * The chain is ordered and the first match wins. The insufficient-funds list uses an exact
     * List.contains, while most other literals ask whether they contain the code. For example,
     * 1302 is in insufficientFundsCodes and yields TransferInsufficientFundsException, and 1706
     * yields TfsaDailyWithdrawLimitException. A code such as 9999 matches nothing and ends at
     * TransferNotCompletedException.
     */
    private static SingleSource<? extends TransferResponse> mapTransferError(ErrorResponse errorResponse) {
        List<ErrorDetail> errors = errorResponse.getErrors();
        String errorCode = errors.get(0).getCode();
        // A code that nullToEmptyString reduces to an empty string ends here, before any literal
        // is tested.
        if (nullToEmptyString(errorCode).isEmpty()) {
            return Single.error(new TransferNotCompletedException(errorCode));
        }
        // On this path 1337 yields TransferExchangeAmountException, whereas the update path maps
        // the same code to TransferAmountException.
        if ("1337".equals(nullToEmptyString(errorCode))) {
            return Single.error(new TransferExchangeAmountException(errorCode));
        } else if (insufficientFundsCodes.contains(nullToEmptyString(errorCode)) || "INSUFFICIENT_FUNDS".contains(nullToEmptyString(errorCode))) {
            return Single.error(new TransferInsufficientFundsException(errorCode));
        } else if ("BELOW_MINIMUM_AMOUNT".contains(nullToEmptyString(errorCode))) {
            return Single.error(new TransferBelowMinAmountException(errorCode));
        } else if ("MAX_LIMIT_EXCEEDED".contains(nullToEmptyString(errorCode))) {
            return Single.error(new TransferLimitException(errorCode));
        } else if ("CUSTOMER_COUNTRY_NOT_CANADA".contains(nullToEmptyString(errorCode))) {
            return Single.error(new TransferCountryNotCanadaException(errorCode));
        } else if ("CUSTOMER_PERSONAL_PHONE_MISSING".contains(nullToEmptyString(errorCode))) {
            return Single.error(new TransferPersonalPhoneMissingException(errorCode));
        } else if ("1706".contains(nullToEmptyString(errorCode))) {    // this is the Error Code for exceeded Maximum TFSA Daily Withdraw
            return Single.error(new TfsaDailyWithdrawLimitException(errorCode));
        } else if ("1625".contains(nullToEmptyString(errorCode))) {
            return Single.error(new InvalidRecurringStartDateException(errorCode));
        } else if ("1331".contains(nullToEmptyString(errorCode))) {
            return Single.error(new TransferAmountLimitExceededException(errorCode));
        } else if ("TBA016".contains(nullToEmptyString(errorCode))) {
            return Single.error(new TransferRealTimeFxRateExpiredException(errorCode));
        }

        // Fallback for any non-empty code that matched none of the literals above.
        return Single.error(new TransferNotCompletedException(errorCode));
    }

    private SingleSource<? extends EditPendingTransferResponse> mapEditPendingError(Throwable throwable) {
        return Single.error(throwable);
    }

    /**
     * The raw Response type lets it be used from the Response<Void> chain. A successful response
     * is re-emitted as the value, and anything else becomes an HttpException built from it so it
     * flows as an error. The throws clause fits the function that flatMap accepts.
     */
    private static SingleSource checkResponse(Response response) throws Exception {
        if (response.isSuccessful())
            return Single.just(response);
        else
            return Single.error(new HttpException(response));
    }

    /**
     * Exact codes that count as insufficient funds in mapTransferError; the shown code reads this
     * fixed-size list only through contains.
     */
    private static final List<String> insufficientFundsCodes = Arrays.asList("1301", "1302", "1303", "1304", "1305", "1306", "1307", "7100");
}
