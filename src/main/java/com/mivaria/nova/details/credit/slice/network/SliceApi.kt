/*
 * Declares the Retrofit endpoints for credit-card installment plans, each returning an RxJava
 * Single that emits the parsed response or an error. Every path is keyed by the account id, and
 * the two list endpoints page with a cursor and a limit. SliceApiHolder defers building the
 * implementation from EnvironmentClientFactory until the first read of api.
 */
package com.mivaria.nova.details.credit.slice.network

import app.installment.AcceptedPlansResponse
import app.installment.CancelledPlansResponse
import app.installment.PlanInstallmentAcceptResponse
import app.installment.SliceEligibleTransactionsResponse
import app.installment.TransactionResponse
import app.network4.EnvironmentClientFactory
import app.slice.ui.SlicePlanInstallmentAcceptRequest
import app.slice.ui.SlicePlanInstallmentCancelRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SliceApi {

    /**
     * Only this endpoint declares explicit JSON Accept and Content-Type headers. A null cursor is
     * left out of the request (the first page).
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("v1/accounts/cc/{key}/installment/eligible-transactions")
    fun getSliceEligibleTransactions(
        @Path("key") accountId: String,
        @Query("cursor") cursorId: String?,
        @Query("limit") resultsPerPage: Int
    ): Single<SliceEligibleTransactionsResponse>

    @GET("v1/accounts/cc/{key}/transactions/{transactionKey}/installment/options")
    fun getSlicePlanOptionsForEligibleTransaction(
        @Path("key") accountId: String?,
        @Path("transactionKey") transactionId: String
    ): Single<TransactionResponse>

    @POST("/v1/accounts/cc/{key}/transactions/{transactionKey}/installment/accept")
    fun postSlicePlanOptionInstallmentAccept(
        @Path("key") accountId: String?,
        @Path("transactionKey") transactionKey: String,
        @Body requestBody: SlicePlanInstallmentAcceptRequest
    ): Single<PlanInstallmentAcceptResponse>

    /**
     * Pages the same way as the eligible-transactions call: a null cursor is left out of the
     * query, and limit caps the size of each page.
     */
    @GET("v1/accounts/cc/{key}/installment/accepted-plans")
    fun getSliceAcceptedPlans(
        @Path("key") accountId: String?,
        @Query("cursor") cursorId: String?,
        @Query("limit") resultsPerPage: Int
    ): Single<AcceptedPlansResponse>

    @PUT("v1/accounts/cc/{key}/transactions/{transactionKey}/installment/cancel")
    fun postSlicePlanOptionInstallmentCancel(
        @Path("key") accountId: String,
        @Path("transactionKey") transactionKey: String,
        @Body requestBody: SlicePlanInstallmentCancelRequest
    ): Single<CancelledPlansResponse>

    class SliceApiHolder(apiBuilder: EnvironmentClientFactory) {
        // The factory's create runs only when api is first read, and later reads get the same
        // instance.
        private val apiLazy: Lazy<SliceApi> =
            lazy { apiBuilder.create(SliceApi::class.java, true) }

        // Delegating to the Lazy keeps creation deferred.
        val api: SliceApi by apiLazy
    }
}
