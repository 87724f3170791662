/*
 * Retrofit interface for credit card account endpoints, each keyed by an account key in the path
 * and each returning an RxJava Single. Three methods target the same transactions endpoint and
 * differ only in the query parameters they send. The nested factory turns an
 * EnvironmentClientFactory into an implementation of this interface through createService.
 */
package com.mivaria.nova.details.credit.network;

import app.history.AccountResponse;
import app.network4.EnvironmentClientFactory;

import com.mivaria.nova.sharedmodels.models.details.credit.CreditResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CreditDetailsApi {

    /**
     * Fetches the card's details, with the key substituted into the path segment.
     */
    @GET("v2/accounts/cc/{key}")
    Single<CreditResponse> getCreditDetails(@Path("key") String key);

    /**
     * Declares JSON accept and content types although the POST sends no body. The Void-bodied
     * Response leaves callers only the HTTP status and headers to inspect.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("v1/accounts/cc/{key}/link")
    Single<Response<Void>> linkCardToMakePayment(@Path("key") String key);

    /**
     * Transactions filtered by current period, transaction type and the current-statement flag.
     * The booleans are sent as true or false query values.
     */
    @GET("v2/accounts/cc/{key}/transactions")
    Single<AccountResponse> getCreditStatementPaymentTransactions(@Path("key") String key,
                                                             @Query("current_period") boolean currentPeriod,
                                                             @Query("transaction_type") String transactionType,
                                                             @Query("current_statement_transaction") boolean currentStatementTransaction);

    /**
     * Same endpoint, bounded by from and to dates, a description filter and a result limit.
     * Retrofit leaves out any query parameter whose value is null.
     */
    @GET("v2/accounts/cc/{key}/transactions")
    Single<AccountResponse> getCreditHistoryForPeriod(@Path("key") String key,
                                                 @Query("from_date") String fromDate,
                                                 @Query("to_date") String toDate,
                                                 @Query("description") String description,
                                                 @Query("limit") int limit);

    /**
     * Same endpoint, queried with a cursor parameter only.
     */
    @GET("v2/accounts/cc/{key}/transactions")
    Single<AccountResponse> getCreditExtendedHistory(@Path("key") String key,
                                                @Query("cursor") String cursor);

    /**
     * Holds the client factory so that the API implementation is only created when createApi is
     * called.
     */
    class CreditDetailsApiFactory {

        private final EnvironmentClientFactory retrofit;

        public CreditDetailsApiFactory(final EnvironmentClientFactory retrofit) {
            this.retrofit = retrofit;
        }

        public CreditDetailsApi createApi() {
            return retrofit.createService(CreditDetailsApi.class);
        }
    }
}
