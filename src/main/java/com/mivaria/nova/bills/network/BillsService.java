/*
 * Wraps BillsApi calls and turns their failures into app-specific exceptions, so subscribers get
 * Singles whose errors are already sorted. Most calls share mapGenericError, which turns an HTTP
 * 503 into GenericServiceUnavailableException and sends every other error through the
 * error-dictionary mapper. Adding a payee and executing a payment instead read the first error
 * code in the body to pick a payee or payment exception. Starting a payment reports unmatched HTTP
 * failures by status code. Merchant search, payment history and pending-bill reads pass errors
 * through unchanged. The API is built once in the constructor and reused for every call.
 */
package com.mivaria.nova.bills.network;

import androidx.annotation.Nullable;

import billrequests.EditPendingBillRequest;
import app.errors6.ErrorDictionary;
import app.errors6.NovaErrorMapper;
import app.payee3.AddPayeeRequest;
import app.payment.Amount;
import paymentresponses.ExecutePaymentResponse;
import paymentresponses.InitializePaymentResponse;
import app.payment2.BillPaymentRequest;

import billpay.responses.DeletePendingBillPaymentResponse;
import billpay.responses.EditPendingBillPaymentResponse;
import billpay.responses.TransactionHistoryResponse;

import billpayment.history.PaymentHistoryResponse;

import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException;
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException;
import com.mivaria.nova.sharedmodels.models.bills.managepayee.ManagePayeeResponse;
import com.mivaria.nova.sharedmodels.models.bills.managepayee.ManagePayeeResponse2;
import com.mivaria.nova.sharedmodels.models.bills.managepayee.PayeeListResponse;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import modalerror.ErrorDetail;
import modalerror.ErrorResponse;

import errorcodes.ErrorChecks;

import pinverify.PinExceptionMapper;

import retrofit2.HttpException;
import retrofit2.Response;

import tracking.CorrelationIds;

public class BillsService {

    /**
     * Dictionary passed to NovaErrorMapper.toException in every mapping in this class; it is
     * supplied by the constructor.
     */
    private ErrorDictionary errorMapper;
    // Sent as the sensor data header of every payment execution
    private final String correlationId = CorrelationIds.generate();

    private BillsApi api;

    public BillsService(BillsApi.BillsApiCreator creator, ErrorDictionary errorMapper) {
        this.api = creator.create();
        this.errorMapper = errorMapper;
    }

    public Single<InitializePaymentResponse> initializePayment() {
        return initializePaymentWithOptions(null, false);
    }

    /**
     * Errors are checked in order. Service-unavailable and no-connectivity exceptions pass through
     * unchanged. An HTTP error becomes the dictionary exception when the dictionary yields one;
     * otherwise it becomes a BillsResponseException whose reason is the status code, so a 500
     * gives reason "500". Any other error is wrapped in a plain Exception.
     */
    public Single<InitializePaymentResponse> initializePaymentWithOptions(@Nullable String source, boolean includeAllPayees) {
        return api.initializePayment(source, includeAllPayees)
            .onErrorResumeNext(e -> {
                if (e instanceof GenericServiceUnavailableException ||
                    e instanceof NoConnectivityException){
                    return Single.error(e);
                }
                if (e instanceof HttpException) {
                    final ErrorResponse error = NovaErrorMapper
                        .novaError(e);
                    final Exception exception = NovaErrorMapper
                        .toException(error, errorMapper);
                    if (exception instanceof NovaErrorFromDictionaryException) {
                        return Single.error(exception);
                    }
                    final String errorCode = Integer.toString(((HttpException) e).code());

                    return Single.error(new BillsResponseException(errorCode));
                }
                return Single.error(new Exception(e));
            });
    }

    /**
     * For an HTTP error, a dictionary exception comes first. Otherwise, if the body has errors,
     * PinExceptionMapper maps it with mapAddPayeeError passed in as the mapper, and a body without
     * errors re-emits the HttpException. Non-HTTP errors pass through as they are.
     */
    public Single<ManagePayeeResponse> addPayee(AddPayeeRequest request) {
        return api.addPayee(request)
                .onErrorResumeNext( e -> {
                    if (e instanceof HttpException) {
                        final ErrorResponse error = NovaErrorMapper.novaError(e);
                        final Exception exception = NovaErrorMapper.toException(error, errorMapper);
                        if (exception instanceof NovaErrorFromDictionaryException)
                            return Single.error(exception);

                        // The null and hasErrors checks protect mapAddPayeeError, which reads the
                        // first entry of the error list.
                        return ((error != null) && error.hasErrors()) ?
                                Single.error(PinExceptionMapper.INSTANCE.mapException(e, errorMapper, error1 -> mapAddPayeeError(error1))) :
                                Single.error(e);
                    }
                    return Single.error(e);
                });
    }

    /**
     * A 503 HttpException becomes a GenericServiceUnavailableException built from the HTTP
     * response. Any other status, such as 404, or any non-HTTP error goes to the dictionary
     * mapper, and whatever that returns is used as is.
     */
    private Exception mapGenericError(Throwable e) {
        if(e instanceof HttpException) {
            if(((HttpException) e).code() == 503)
            return e instanceof GenericServiceUnavailableException ? (Exception) e : new GenericServiceUnavailableException(((HttpException) e).response());
        }
        return NovaErrorMapper
            .toException(NovaErrorMapper
                .novaError(e), errorMapper);
    }

    /**
     * Throws for a non-2xx Response so the error handler that follows maps it like any other HTTP
     * failure; a 2xx response is re-emitted unchanged.
     */
    private static <T extends Response<?>> SingleSource<T> checkSuccessful(T response) throws Exception {
        if(!response.isSuccessful()) {
            throw new HttpException(response);
        }else{
            return Single.just(response);
        }
    }

    /**
     * Returns a raw SingleSource so it fits onErrorResumeNext for any element type.
     */
    private SingleSource recoverFromError(Throwable e) throws Exception {
        return Single.error(mapGenericError(e));
    }

    /**
     * checkSuccessful runs before the error handler, so both transport errors and non-2xx statuses
     * reach mapGenericError; swapping the two steps would let bad statuses through as success.
     */
    public Single<Response<Void>> deletePayee(String key) {
        return api.deletePayee(key)
            .flatMap(BillsService::checkSuccessful)
            .onErrorResumeNext(this::recoverFromError);
    }

    /**
     * Same status check as checkSuccessful, used by deletePendingBill.
     */
    private static <T extends Response<?>> SingleSource<T> checkSuccessfulPending(T response) throws Exception {
        if(!response.isSuccessful()) {
            throw new HttpException(response);
        }else{
            return Single.just(response);
        }
    }

    private SingleSource handlePendingDeleteError(Throwable e) throws Exception {
        return Single.error(mapGenericError(e));
    }

    public Single<Response<Void>> deletePendingBill(String key) {
        return api.deletePendingBill(key)
            .flatMap(BillsService::checkSuccessfulPending)
            .onErrorResumeNext(this::handlePendingDeleteError);
    }

    private SingleSource handleDeleteV2Error(Throwable e) throws Exception {
        return Single.error(mapGenericError(e));
    }

    /**
     * No status check is chained here, because the typed body already makes Retrofit report a
     * non-2xx status as HttpException before mapGenericError sees it.
     */
    public Single<DeletePendingBillPaymentResponse> deletePendingBillV2(String key) {
        return api.deletePendingBillV2(key)
            .onErrorResumeNext(this::handleDeleteV2Error);
    }

    private SingleSource handleEditError(Throwable e) throws Exception {
        return Single.error(mapGenericError(e));
    }

    public Single<EditPendingBillPaymentResponse> editPendingBill(String key, EditPendingBillRequest request) {
        return api.editPendingBill(key, request)
            .onErrorResumeNext(this::handleEditError);
    }

    /**
     * The request is built before the call. sensorId goes into the body as the nonce, while the
     * header sent to the API is this instance's correlationId. amount and currencyCode are
     * combined into a single Amount.
     */
    public Single<ExecutePaymentResponse> executePayment(String billReceiptKey, String sensorId, String fromAccountKey, String payeeKey, Double amount, String currencyCode,
                                                         String effectiveDate, String processingDate, String frequency, int numberOfPayments) {
        final BillPaymentRequest request = new BillPaymentRequest.Builder()
                .setNonce(sensorId)
                .setFromAccountKey(fromAccountKey)
                .setPayeeKey(payeeKey)
                .setAmount(new Amount(amount, currencyCode))
                .setEffectiveDate(effectiveDate)
                .setProcessingDate(processingDate)
                .setFrequency(frequency)
                .setNumberOfPayments(numberOfPayments)
                .build();
        return api.executePayment(correlationId, billReceiptKey, request)
            .onErrorResumeNext(this::mapExecuteError);
    }

    /**
     * No error mapping here or in the history and pending reads below, so subscribers see raw
     * Retrofit and network exceptions.
     */
    public Single<ManagePayeeResponse2> getMerchants(String merchantName){
        return api.getMerchants(merchantName);
    }

    public Single<PayeeListResponse> getPayees() {
        return api.getPayees()
            .onErrorResumeNext(this::handlePayeesError);
    }

    public Single<PaymentHistoryResponse> getPaymentHistory() {
        return api.getPaymentHistory();
    }

    public Single<TransactionHistoryResponse> getPendingBills() {
        return api.getPendingBills();
    }

    public Single<TransactionHistoryResponse> getPendingPayments(String accountKey) {
        return api.getPendingPayments(accountKey);
    }

    /**
     * Only the first error entry decides the result: already-added first, then invalid account
     * number, else a plain Exception with no message. The error list must not be empty, which the
     * callers make sure of through hasErrors.
     */
    private Exception mapAddPayeeError(ErrorResponse errorResponse) {
        ErrorDetail firstError = errorResponse.getErrors().get(0);

        ErrorChecks.Companion checks = ErrorChecks.Companion;
        if (checks.isPayeeAlreadyAdded(firstError.getCode()))
            return new BillsPayeeAccountAlreadyAddedException();
        if (checks.isInvalidAccountNumber(firstError.getCode()))
            return new BillsPayeeInvalidAccountNumberException();

        return new Exception();
    }

    private SingleSource handlePayeesError(Throwable e) throws Exception {
        return Single.error(mapGenericError(e));
    }

    /**
     * The first error code picks the type. The insufficient-funds exception carries the HTTP
     * status as its reason, for example "422", while the invalid-date and not-completed exceptions
     * carry the server's error code.
     */
    private Exception mapPaymentError(ErrorResponse errorResponse, String errorCode) {
        ErrorDetail firstError = errorResponse.getErrors().get(0);

        ErrorChecks.Companion checks = ErrorChecks.Companion;

        if(checks.isInsufficientFunds(firstError.getCode())){
            return new BillPaymentInsufficientFundsException(errorCode);
        }else if(checks.isInvalidDate(firstError.getCode())){
            return new BillPaymentInvalidDateException(firstError.getCode());
        } else{
            return new BillPaymentNotCompletedException(firstError.getCode());
        }
    }

    /**
     * Service-unavailable passes through first. For HTTP errors a dictionary exception comes next,
     * then a body with errors goes to mapPaymentError. An HTTP error without an error list, and
     * any other throwable, is re-emitted unchanged.
     */
    private Single<? extends ExecutePaymentResponse> mapExecuteError(Throwable e) {
        if (e instanceof GenericServiceUnavailableException) {
            return Single.error((GenericServiceUnavailableException) e);
        }
        if (e instanceof HttpException) {
            final ErrorResponse error = NovaErrorMapper.novaError(e);
            final Exception exception = NovaErrorMapper.toException(error, errorMapper);
            if (exception instanceof NovaErrorFromDictionaryException)
                return Single.error(exception);
            final String errorCode = Integer.toString(((HttpException) e).code());
            return ((error != null) && error.hasErrors()) ? Single.error(mapPaymentError(error, errorCode)) : Single.error(e);
        }
        return Single.error(e);
    }
}
