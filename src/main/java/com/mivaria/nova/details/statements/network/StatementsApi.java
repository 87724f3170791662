/*
 * Declares the Retrofit endpoints for statements, each returning an RxJava Single. It also
 * provides a creator that builds the interface through an EnvironmentClientFactory. The account
 * key and the statement id are inserted into the relative paths as path segments.
 */
package com.mivaria.nova.details.statements.network;

import app.network4.EnvironmentClientFactory;

import com.mivaria.nova.sharedmodels.models.details.statements.EntitledAccountsResponse;
import com.mivaria.nova.sharedmodels.models.details.statements.LatestStatementsResponse;
import com.mivaria.nova.sharedmodels.models.details.statements.StatementsResponse;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StatementsApi {

    @GET("v1/statements/accounts")
    Single<EntitledAccountsResponse> getStatementsEntitledAccounts();

    @GET("v1/statements/accounts/{key}/statements")
    Single<StatementsResponse> getStatements(@Path(value = "key") String accountKey);

    @GET("v1/statements/accounts/{key}/latest")
    Single<LatestStatementsResponse> getLatestStatements(@Path(value = "key") String accountKey);

    /**
     * Returns the raw Response, so this Single succeeds even for a non-2xx status. The caller must
     * check the status itself and then read the PDF bytes from the body.
     */
    @GET("v1/statements/accounts/{key}/statements/{statementId}")
    Single<Response<ResponseBody>> getPdfStatement(@Path(value = "key") String accountKey, @Path(value = "statementId") String statementId);

    class StatementsApiCreator {

        private final EnvironmentClientFactory retrofit;

        public StatementsApiCreator(EnvironmentClientFactory retrofit) {
            this.retrofit = retrofit;
        }

        public StatementsApi create() {
            return retrofit.create(StatementsApi.class, true);
        }
    }
}
