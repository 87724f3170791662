/*
 * Declares the Retrofit endpoints for savings accounts as RxJava Singles: account details, holds
 * on an account, and transaction history, with a nested factory that builds the service from
 * EnvironmentClientFactory. History is read two ways against the same path. A first page is
 * filtered by dates, description and a size limit, and each following page is fetched by a cursor
 * alone. Each details and history call comes in v1 and v2 forms that differ only in their path
 * prefix.
 */
package com.mivaria.nova.details.savings.network;

import io.reactivex.Single;

import app.account.model.SavingsDetailsResponse;
import app.history.AccountResponse;
import app.network4.EnvironmentClientFactory;
import app.overdraft.HoldDetailsResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SavingsDetailsApi {

    @Deprecated
    @GET("v1/accounts/sav/{key}")
    Single<SavingsDetailsResponse> getSavingsDetails(@Path("key") String key);

    @GET("v2/accounts/sav/{key}")
    Single<SavingsDetailsResponse> getSavingsDetailsV2(@Path("key") String key);

    /**
     * This path has no sav segment, unlike the other endpoints here, so it takes a plain account
     * key.
     */
    @GET("v1/accounts/{key}/holds")
    Single<HoldDetailsResponse> getHoldDetails(@Path("key") String key);

    @Deprecated
    @GET("v1/accounts/sav/{key}/transactions")
    Single<AccountResponse> getSavingsHistoryForPeriod(
            @Path("key") String key,
            @Query("from_date") String fromDate,
            @Query("to_date") String toDate,
            @Query("description") String searchInput,
            @Query("limit") int limit
    );

    @Deprecated
    @GET("v1/accounts/sav/{key}/transactions")
    Single<AccountResponse> getSavingsExtendedHistory(
            @Path("key") String key,
            @Query("cursor") String cursor
    );

    @GET("v2/accounts/sav/{key}/transactions")
    Single<AccountResponse> getSavingsHistoryV2ForPeriod(
            @Path("key") String key,
            @Query("from_date") String fromDate,
            @Query("to_date") String toDate,
            @Query("description") String searchInput,
            @Query("limit") int limit
    );

    /**
     * Follow-up page request: only the cursor is sent, with no dates, description or limit.
     */
    @GET("v2/accounts/sav/{key}/transactions")
    Single<AccountResponse> getSavingsExtendedHistoryV2(
            @Path("key") String key,
            @Query("cursor") String cursor
    );


    class SavingsDetailsApiFactory {
        private final EnvironmentClientFactory retrofit;

        public SavingsDetailsApiFactory(EnvironmentClientFactory retrofit) {
            this.retrofit = retrofit;
        }

        public SavingsDetailsApi createApi() {
            return retrofit.createService(SavingsDetailsApi.class);
        }
    }
}
