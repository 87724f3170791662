package com.mivaria.nova.domain.emt.pending;

import app.network4.EnvironmentClientFactory;
import app.model.requests.PendingTransactionRequest;
import app.model.requests.TransferRequest;
import app.transactions2.PendingTransactionsResponse;
import app.transactions2.TransactionCategory;
import app.transactions2.TransferReceiptResponse;
import app.transfer.emt.EmtPendingResponse;

import androidx.annotation.Nullable;

import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EmtPendingApi {

    /**
     * The transfer goes in the POST body, and ownershipType is appended as the ownership_type
     * query parameter.
     */
    @POST("v3/e-transfers/cancel")
    Single<TransferReceiptResponse> pendingTransferCancelV3(
            @Body TransferRequest body,
            @Query(value = "ownership_type", encoded = true) String ownershipType);

    /**
     * @param limit Number of transactions per page
     * @param category Type of transactions
     * @param cursor The page cursor for transactions
     * @param ownershipType The ownership type
     * @return Pending data and all the transaction until limit param value.
     */
    @Deprecated
    @GET("v2/e-transfers/transactions")
    @Headers({"Accept: application/json","Content-Type: application/json"})
    Single<PendingTransactionsResponse> getEmtPendingData(
            @Query(value = "limit", encoded = true) int limit,
            @Query(value = "category", encoded = true) String category,
            @Query(value = "cursor", encoded = true) String cursor,
            @Query(value= "ownership_type", encoded = true) @Nullable String ownershipType
    );

    /**
     * @param ownershipType The ownership type
     * @param description a filter to match the description
     * @param transactionType a filter to match the type of the transaction
     * @param category a filter to match the category of the transaction
     * @param minAmount a filter to get all transactions above a certain amount
     * @param maxAmount a filter to get all transactions below a certain amount
     * @param fromDate a filter to get all transactions after a certain date
     * @param toDate a filter to get all transactions before a certain date
     * @param cursor The page cursor for transactions
     * @return Pending data and all the transaction that fulfils all the parameters provided by the filter.
     */
    @GET("v3/e-transfers/transactions")
    Single<EmtPendingResponse> getEmtPendingData(
            @Query(value = "ownership_type", encoded = true) String ownershipType,
            @Query(value = "description", encoded = true) @Nullable String description,
            @Query(value = "transaction_type", encoded = true) @Nullable PendingTransactionType transactionType,
            @Query(value= "category_type", encoded = true) @Nullable TransactionCategory category,
            @Query(value= "min_amount", encoded = true) @Nullable Double minAmount,
            @Query(value = "max_amount", encoded = true) @Nullable Double maxAmount,
            @Query(value = "from_date", encoded = true) @Nullable String fromDate,
            @Query(value = "to_date", encoded = true) @Nullable String toDate,
            @Query(value = "cursor", encoded = true) @Nullable String cursor
    );

    /**
     *
     * @param ownershipType The ownership type
     * @param body The request body parameters
     * @return The resend notification http response
     */
    @POST("v2/e-transfers/resend")
    Single<Response<Void>> resendNotification(
            @Query("ownership_type") String ownershipType,
            @Body PendingTransactionRequest body
    );

    /**
     * Holds the client factory so that the Retrofit proxy is created only when build() is called,
     * not when the builder is injected.
     */
    class RetrofitApiBuilder {
        private final EnvironmentClientFactory retrofit;

        public RetrofitApiBuilder(final EnvironmentClientFactory retrofit) {
            this.retrofit = retrofit;
        }

        /**
         * Each call goes to the client factory again. EmtPendingRepository calls this once, in its
         * constructor.
         */
        public EmtPendingApi build() {
            return retrofit.create(EmtPendingApi.class, true);
        }
    }

}
