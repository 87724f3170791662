/*
 * A Retrofit interface for chequing-account endpoints, where each call returns an RxJava Single.
 * It covers account details, transaction history by date range or by cursor, cheque image detail
 * and account holds, with deprecated v1 forms beside the v2 ones. The nested ApiFactory builds the
 * implementation through EnvironmentClientFactory.createService, and ChequingDetailsRepository is
 * what uses it.
 */
package com.mivaria.nova.details.chequing.network;

import app.accountdetails.ChequingDetailsResponse;
import app.cheque.ChequeDetailResponse;
import app.history.AccountResponse;
import app.network4.EnvironmentClientFactory;
import app.overdraft.HoldDetailsResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChequingDetailsApi {

  /**
   * The key is put into the {key} path segment, which Retrofit URL-encodes by default.
   */
  @GET("v2/accounts/chq/{key}")
  Single<ChequingDetailsResponse> getChequingDetailsV2(@Path("key") String key);

  @Deprecated
  @GET("v1/accounts/chq/{key}")
  Single<ChequingDetailsResponse> getChequingDetails(@Path("key") String key);

  @GET("v2/accounts/chq/{key}/transactions")
  Single<AccountResponse> getChequingHistoryV2ForPeriod(
      @Path("key") String key,
      @Query("from_date") String fromDate,
      @Query("to_date") String toDate,
      @Query("description") String description,
      @Query("limit") int limit
  );

  @Deprecated
  @GET("v1/accounts/chq/{key}/transactions")
  Single<AccountResponse> getChequingHistoryForPeriod(
      @Path("key") String key,
      @Query("from_date") String fromDate,
      @Query("to_date") String toDate,
      @Query("description") String description,
      @Query("limit") int limit
  );

  @GET("v2/accounts/chq/{key}/transactions")
  Single<AccountResponse> getChequingExtendedHistoryV2(
      @Path("key") String key,
      @Query("cursor") String cursor,
      @Query("limit") int limit
  );

  @Deprecated
  @GET("v1/accounts/chq/{key}/transactions")
  Single<AccountResponse> getChequingExtendedHistory(@Path("key") String key, @Query("cursor") String cursor, @Query("limit") int limit);

  @GET("v1/cheques/{key}/details")
  Single<ChequeDetailResponse> getChequeImageDetail(@Path("key") final String key);

  /**
   * Unlike the other account paths, this one has no chq segment.
   */
  @GET("v1/accounts/{key}/holds")
  Single<HoldDetailsResponse> getHoldDetails(@Path("key") final String accountKey);

  /**
   * Keeps the client factory and builds the Retrofit service only when create() is called.
   */
  class ApiFactory {
    private final EnvironmentClientFactory retrofit;

    public ApiFactory(EnvironmentClientFactory retrofit) {
      this.retrofit = retrofit;
    }

    public ChequingDetailsApi create() {
      return retrofit.createService(ChequingDetailsApi.class);
    }
  }
}
