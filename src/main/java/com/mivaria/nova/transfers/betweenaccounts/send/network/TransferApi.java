/*
 * Retrofit description of the between-accounts transfer endpoints, each returning an RxJava
 * Single, with TransferApiService turning an EnvironmentClientFactory into an implementation of
 * it. The v3 calls create transfers and fetch contribution options. The v2 calls update and
 * execute a transfer by key, and the v1 calls list, edit and delete pending transfers. Query
 * arguments marked Nullable are left out of the URL by Retrofit when null, which is how callers
 * drop source or investment_transaction_type.
 */
package com.mivaria.nova.transfers.betweenaccounts.send.network;

import androidx.annotation.Nullable;

import app.network4.EnvironmentClientFactory;
import app.transfer.model.EditPendingTransferRequest;
import app.transfer.model.InvestmentTransferRequest;
import app.transfer.model.TransferRequest;

import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.EditPendingTransferResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.UpdateTransferResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.PendingTransferAccountsResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.PendingTransfersResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferMatrixResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferOptionsResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferResponse;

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

public interface TransferApi {
    /**
     * Holds the client factory; createApi can be called more than once, and each call asks the
     * factory for a new service.
     */
    class TransferApiService {
        private final EnvironmentClientFactory retrofit;

        public TransferApiService(EnvironmentClientFactory retrofit) {
            this.retrofit = retrofit;
        }

        public TransferApi createApi() {
            return retrofit.createService(TransferApi.class);
        }
    }

    @POST("v3/transfers")
    Single<TransferMatrixResponse> createTransfer(@Body InvestmentTransferRequest request, @Query("source") @Nullable String source);

    /**
     * Same POST as the overload above, with an extra investment_transaction_type query taken from
     * the first argument.
     */
    @POST("v3/transfers")
    Single<TransferMatrixResponse> createTransfer(@Query("investment_transaction_type") String investmentTransactionType, @Body InvestmentTransferRequest request, @Query("source") @Nullable String source);

    @GET("v3/transfers/{key}/contribution/{to_account_key}/options")
    Single<TransferOptionsResponse> getInvestmentOptionsResponse(@Path("key") String key, @Path("to_account_key") String toAccountKey);

    @PUT("v2/transfers/{key}")
    Single<UpdateTransferResponse> updateTransfer(@Path("key") String key, @Body TransferRequest request);

    /**
     * Returns the raw Response, so a non-2xx reply arrives as a value rather than an error;
     * TransferRepository checks isSuccessful itself.
     */
    @DELETE("v1/transfers/pending/{key}")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Single<Response<Void>> deletePendingTransfer(@Path("key") String key);

    @PUT("v1/transfers/pending/{key}")
    Single<EditPendingTransferResponse> editPendingTransfer(@Path("key") String key, @Body EditPendingTransferRequest request);

    @GET("v1/transfers/pending")
    Single<PendingTransfersResponse> getPendingTransfers();

    /**
     * Same path as the call above, narrowed by the account_key query.
     */
    @GET("v1/transfers/pending")
    Single<PendingTransfersResponse> getPendingTransfers(@Query("account_key") String accountKey);

    @GET("v1/transfers/pending/{key}/accounts")
    Single<PendingTransferAccountsResponse> getPendingTransferAccounts(@Path("key") String key);

    /**
     * The sensor header comes first, before the path key, so callers passing positional arguments
     * must keep that order.
     */
    @POST("v2/transfers/{key}/executions")
    Single<TransferResponse> executeTransfer(
            @Header("X-acf-sensor-data") String contenidoHeader,
            @Path("key") String key, @Body TransferRequest request,
            @Query("investment_transaction_type") @Nullable String investmentTransactionType);
}
