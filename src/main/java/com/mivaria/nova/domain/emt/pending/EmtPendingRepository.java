/*
 * Wraps the EMT pending-transfer HTTP API in RxJava Singles and turns each failure into a domain
 * exception. The constructor builds the API once from the Retrofit builder, and every public
 * method calls it and routes errors through mapError. mapError asks NovaErrorMapper for an
 * ErrorResponse. A code found in the ErrorDictionary takes priority; otherwise toException maps
 * the first error's code to a specific exception class. Resend calls return a bodiless Response,
 * so checkResponse first turns a non-2xx status into an HttpException, which then goes through the
 * same mapping.
 */
package com.mivaria.nova.domain.emt.pending;

import app.errors6.ErrorDictionary;
import app.errors6.NovaErrorMapper;
import app.model.requests.PendingTransactionRequest;
import app.model.requests.TransferRequest;
import app.scene.ErrorExceptionFactory;
import app.transactions2.PendingSearchCriteria;
import app.transactions2.PendingTransactionsResponse;
import app.transactions2.TransferReceiptResponse;
import app.transfer.emt.EmtPendingResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.nova.domain.emt.errors.pending.EmtPendingCustomerNotRegisteredException;
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingDuplicateReferenceNumberException;
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingFraudulentEmailException;
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingIncompleteDataException;
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingInvalidAccountException;
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingInvalidDateException;
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingInvalidSenderException;
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingInvalidStatusException;
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingMaxNumberNotificationsExceededException;
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingNotOriginalSenderException;
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingNullTransferException;
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingPreviousTrasactionPendingException;
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingProductCurrencyUnmatchException;
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingRefrenceNumberBlockedException;
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingRequestNullReferenceNumberException;
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingSearchOutOfRangeException;
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingUnmatchOptionsException;
import com.mivaria.nova.domain.emt.errors.pending.GeneralEmtPendingErrorException;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType;

import modalerror.ErrorEntry;
import modalerror.ErrorResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import retrofit2.HttpException;
import retrofit2.Response;

public class EmtPendingRepository {
    /**
     * Built once in the constructor and shared by every call, so building the builder happens only
     * when the repository is created.
     */
    private final EmtPendingApi api;
    /**
     * Consulted before the local code switch; an entry found here replaces whatever toException
     * would have produced.
     */
    private final ErrorDictionary errorMapper;

    public EmtPendingRepository(
            final EmtPendingApi.RetrofitApiBuilder retrofitApiBuilder,
            final ErrorDictionary errorMapper
    ) {
        this.api = retrofitApiBuilder.build();
        this.errorMapper = errorMapper;
    }

    /**
     * Used as the onErrorResumeNext handler by all four public methods, with toException as the
     * fallback for codes the dictionary does not know.
     */
    private SingleSource mapError(final Throwable throwable) {
        return handleError(throwable, this::toException);
    }

    /**
     * The order of checks matters: an unrecognised throwable passes through untouched, a
     * dictionary hit comes next, and the factory is only the last resort.
     */
    private SingleSource handleError(
            final Throwable throwable,
            final ErrorExceptionFactory errorExceptionFactory
    ) {
        final ErrorResponse modalError = NovaErrorMapper.novaError(throwable);

        // If the throwable yields no ErrorResponse, the original throwable is re-emitted unchanged
        // rather than wrapped.
        if (modalError == null) {
            return Single.error(throwable);
        }

        // The dictionary lookup reads the single error field, not the errors list that toException
        // reads, so the two can see different codes; both null checks guard the getCode call.
        if (modalError.getError() != null && modalError.getError().getCode() != null) {
            final ErrorEntry errorEntry = errorMapper.getErrorEntry(modalError.getError().getCode());
            if (errorEntry != null) {
                return Single.error(new NovaErrorFromDictionaryException(errorEntry));
            }
        }

        // Reached when there is no single error code or the dictionary has no entry for it.
        return Single.error(errorExceptionFactory.toException(modalError));
    }

    /**
     * isSuccessful is true only for a status from 200 to 299. A 404, for example, becomes an
     * HttpException so the error path can map it.
     */
    private static SingleSource<Response<Void>> checkResponse(final Response<Void> response) throws Exception {
        if (response.isSuccessful()) {
            return Single.just(response);
        } else {
            return Single.error(new HttpException(response));
        }
    }

    /**
     * Maps the code of the first error in the response to a domain exception.
     */
    private Exception toException(ErrorResponse errorResponse) {
        // Stays a plain, messageless Exception when the response carries no errors list entries.
        Exception exception = new Exception();
        if (errorResponse.hasErrors()) {
            final String code;
            // Only the first error's code is examined; later entries in the list are ignored.
            switch (code = errorResponse.getErrors().get(0).getCode()){
                case "INT_511" :
                    exception  =  new EmtPendingRequestNullReferenceNumberException(code);
                    break;
                case "INT_461" :
                    exception  =  new EmtPendingProductCurrencyUnmatchException(code);
                    break;
                // Three different codes map to the same not-registered exception, and the code
                // itself is kept as the message.
                case "MRVL_404" :
                case "INT_301" :
                case "INT_451" :
                    exception  =  new EmtPendingCustomerNotRegisteredException(code);
                    break;
                case "MRVL_404_1" :
                    exception  =  new EmtPendingInvalidAccountException(code);
                    break;
                case "INT_412" :
                    exception  =  new EmtPendingRefrenceNumberBlockedException(code);
                    break;
                case "INT_594" :
                    exception  =  new EmtPendingMaxNumberNotificationsExceededException(code);
                    break;
                case "INT_306" :
                    exception  =  new EmtPendingNotOriginalSenderException(code);
                    break;
                case "INT_410" :
                    exception  =  new EmtPendingInvalidSenderException(code);
                    break;
                case "INT_320" :
                    exception  =  new EmtPendingInvalidStatusException(code);
                    break;
                // Both codes produce the same invalid-date exception and differ only in the
                // message they carry.
                case "INT_372" :
                case "INT_362" :
                    exception  =  new EmtPendingInvalidDateException(code);
                    break;
                case "INT_398" :
                    exception  =  new EmtPendingDuplicateReferenceNumberException(code);
                    break;
                case "PAYMENT_3065" :
                    exception  =  new EmtPendingFraudulentEmailException(code);
                    break;
                case "INT_263" :
                    exception  =  new EmtPendingSearchOutOfRangeException(code);
                    break;
                case "INT_374" :
                    exception  =  new EmtPendingPreviousTrasactionPendingException(code);
                    break;
                case "ADD_CONTACT_MISSING_DATA_REQUEST_EXCEPTION_CODE" :
                    exception  =  new EmtPendingIncompleteDataException(code);
                    break;
                case "INT_305" :
                    exception  =  new EmtPendingNullTransferException(code);
                    break;
                case "ADD_CONTACT_BAD_REQUEST_EXCEPTION_CODE" :
                    exception  =  new EmtPendingUnmatchOptionsException(code);
                    break;
                // An unlisted code yields a general exception whose message is null, so the
                // original code is not passed on.
                default:
                    exception = new GeneralEmtPendingErrorException(null);
                    break;
            }
        }
        return exception;
    }

    public Single<TransferReceiptResponse> cancelTransfer(
            @NonNull final String transactionKey,
            @NonNull final String transactionType,
            @NonNull final String accountKey,
            @Nullable final String reason,
            @Nullable final String securityAnswer,
            @Nullable final String ownershipType) {

        // Direction is fixed to OUTGOING for every cancel; reason and securityAnswer may be null
        // and are passed to the builder as given.
        final TransferRequest transferRequest = new TransferRequest.Builder()
                .withTransactionKey(transactionKey)
                .withTransactionType(transactionType)
                .withDirection("OUTGOING")
                .withAccountKey(accountKey)
                .withSecurityAnswer(securityAnswer)
                .withReason(reason)
                .build();
        // Retrofit leaves out a query parameter whose value is null, so a null ownershipType sends
        // no ownership_type at all.
        return api.pendingTransferCancelV3(transferRequest, ownershipType)
                .onErrorResumeNext(this::mapError);
    }

    /**
     * Targets the v2 transactions endpoint, paged by a limit and cursor, and returns the older
     * response type.
     */
    @Deprecated
    public Single<PendingTransactionsResponse> getPendingData(
            int perPage,
            String transactionType,
            String cursor,
            @Nullable String ownershipType) {
        // transactionType fills the API's category query parameter; perPage becomes limit.
        return api.getEmtPendingData(perPage, transactionType, cursor,ownershipType)
                .onErrorResumeNext(this::mapError);
    }

    /**
     * Retrieves the EMT pending transfers.
     *
     * @param ownershipType The ownership type.
     * @param searchCriteria Filtering options.
     * @param cursor The page cursor for transactions.
     * @return The pending transactions data and all the transactions filtered by the searchCriteria.
     */
    public Single<EmtPendingResponse> getPendingDataFiltered(
            final String ownershipType,
            @Nullable final PendingSearchCriteria searchCriteria,
            final String cursor
    ) {
        // A null criteria is replaced by a default-constructed one so the getters below can be
        // called without null checks.
        final PendingSearchCriteria criteria = (searchCriteria == null) ? new PendingSearchCriteria() : searchCriteria;
        // Each criteria field maps to its own query parameter, and null fields are left out of the
        // URL.
        return api.getEmtPendingData(
                ownershipType,
                criteria.getDescription(),
                criteria.getTransactionType(),
                criteria.getCategoryType(),
                criteria.getMinAmount(),
                criteria.getMaxAmount(),
                criteria.getFromDate(),
                criteria.getToDate(),
                cursor
        ).onErrorResumeNext(this::mapError);
    }

    public Single<Response<Void>> resendTransferNotification(
            @NonNull final String transactionKey,
            @NonNull final PendingTransactionType transactionType,
            @Nullable final String userEmail,
            @NonNull final String userPhone,
            @Nullable final String ownershipType
    ) {
        // Email may be null while phone is required, so a resend can target the phone alone.
        final PendingTransactionRequest resendRequest = new PendingTransactionRequest.Builder()
                .withTransactionKey(transactionKey)
                .withTransactionType(transactionType)
                .withEmail(userEmail)
                .withPhone(userPhone)
                .build();
        // flatMap runs before onErrorResumeNext, so an HttpException from checkResponse is also
        // mapped by mapError instead of reaching the caller raw.
        return api.resendNotification(
                ownershipType,
                resendRequest
        ).flatMap(EmtPendingRepository::checkResponse).onErrorResumeNext(this::mapError);
    }
}
