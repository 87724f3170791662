/*
 * Declares the Retrofit endpoints for one MPSA account's details and its transaction list, each
 * returning an RxJava Single. A nested factory builds the interface through
 * EnvironmentClientFactory, so a repository calls createApi once and then sends every request on
 * the returned service.
 */
package com.mivaria.nova.details.savings.network;

import io.reactivex.Single;

import app.account.model.AccountResponse;
import app.history.HistoryResponse;
import app.network4.EnvironmentClientFactory;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MpsaDetailsApi {
    @GET("v1/accounts/mpsa/{key}")
    Single<AccountResponse> getMpsaDetails(@Path("key") String accountKey);

    @GET("v1/accounts/mpsa/{key}/transactions")
    Single<HistoryResponse>  getTransactions(
            @Path("key") String accountKey,
            @Query("from_date") String fromDate,
            @Query("to_date") String toDate,
            @Query("description") String searchInput
    );

    class MpsaDetailsApiFactory   {
        private final EnvironmentClientFactory retrofit;

        public MpsaDetailsApiFactory(EnvironmentClientFactory retrofit) {
            this.retrofit = retrofit;
        }

        public MpsaDetailsApi createApi()  {
            return retrofit.createService(MpsaDetailsApi.class);
        }
    }
}
