/*
 * Declares the Retrofit endpoints for bill payments, each returning an RxJava Single that emits
 * one response or one error. The endpoints cover starting and executing payments, adding, listing
 * and deleting payees, searching merchants, and reading, editing and deleting pending bills and
 * payment history. The nested creator keeps an environment client factory and builds the
 * implementation through its createService, which supplies the base URL for these relative paths.
 * The v1 deletes return the raw Response, so callers must check the status themselves.
 */
package com.mivaria.nova.bills.network;

import androidx.annotation.Nullable;

import billrequests.EditPendingBillRequest;
import app.network4.EnvironmentClientFactory;
import app.payee3.AddPayeeRequest;
import paymentresponses.ExecutePaymentResponse;
import paymentresponses.InitializePaymentResponse;
import app.payment2.BillPaymentRequest;

import com.mivaria.nova.sharedmodels.models.bills.managepayee.ManagePayeeResponse;
import com.mivaria.nova.sharedmodels.models.bills.managepayee.ManagePayeeResponse2;
import com.mivaria.nova.sharedmodels.models.bills.managepayee.PayeeListResponse;

import billpay.responses.DeletePendingBillPaymentResponse;
import billpay.responses.EditPendingBillPaymentResponse;
import billpay.responses.TransactionHistoryResponse;

import billpayment.history.PaymentHistoryResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BillsApi {

    /**
     * Keeps the client factory so the API is built on demand; each create call delegates to
     * createService on that factory.
     */
    class BillsApiCreator {
        private final EnvironmentClientFactory retrofit;

        public BillsApiCreator(EnvironmentClientFactory retrofit) {
            this.retrofit = retrofit;
        }

        public BillsApi create() {
            return retrofit.createService(BillsApi.class);
        }
    }

    /**
     * source is nullable, and Retrofit leaves a null query parameter out of the URL, so calling
     * with no source sends only include_all_payees.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("v1/bill-payments")
    Single<InitializePaymentResponse> initializePayment(
        @Query("source") @Nullable String source,
        @Query("include_all_payees") boolean includeAllPayees
    );

    @POST("v1/bill-payments/payees")
    Single<ManagePayeeResponse> addPayee(@Body AddPayeeRequest body);

    /**
     * Returning Response<Void> means a non-2xx status does not fail the Single; the caller must
     * check isSuccessful, as BillsService does.
     */
    @DELETE("v1/bill-payments/payees/{key}")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Single<Response<Void>> deletePayee(@Path("key") String key);

    @DELETE("v1/bill-payments/pending/{key}")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Single<Response<Void>> deletePendingBill(@Path("key") String key);

    /**
     * Unlike the v1 delete, this one decodes a typed body, so Retrofit reports a non-2xx status as
     * an HttpException.
     */
    @DELETE("v2/bill-payments/pending/{key}")
    Single<DeletePendingBillPaymentResponse> deletePendingBillV2(@Path("key") String key);

    @PUT("v1/bill-payments/pending/{key}")
    Single<EditPendingBillPaymentResponse> editPendingBill(
        @Path("key") String key,
        @Body EditPendingBillRequest body
    );

    /**
     * sensorId becomes the X-acf-sensor-data header, and billReceiptKey fills the path key.
     */
    @POST("v1/bill-payments/{key}/execute")
    Single<ExecutePaymentResponse> executePayment(
        @Header("X-acf-sensor-data") String sensorId,
        @Path("key") String billReceiptKey,
        @Body BillPaymentRequest body

    );

    @GET("v1/bill-payments/merchants")
    Single<ManagePayeeResponse2> getMerchants(@Query("name") String name);

    @GET("v1/bill-payments/payees")
    Single<PayeeListResponse> getPayees();

    @GET("v1/bill-payments/transactions")
    Single<PaymentHistoryResponse> getPaymentHistory();

    @GET("v1/bill-payments/pending")
    Single<TransactionHistoryResponse> getPendingBills();

    /**
     * Same path as getPendingBills, with an added account_key query parameter taken from the given
     * account key.
     */
    @GET("v1/bill-payments/pending")
    Single<TransactionHistoryResponse> getPendingPayments(@Query("account_key") String from_account_key);
}
