/*
 * Declares the Retrofit contract for credit-card autopay calls under v1/accounts/cc/{key}/autopay,
 * each returning an RxJava Single. Initiate yields a list envelope, execute and update yield a
 * single autopay envelope, the GET yields enrollment details, and DELETE yields the bare Response
 * so the caller can read the status. The nested provider builds the implementation through the
 * factory on first use and then reuses it.
 */
package com.mivaria.nova.details.credit.autopay.network

import androidx.compose.runtime.internal.StabilityInferred
import app.network4.EnvironmentClientFactory
import autopay.AutopayInitiateRequest
import autopay.AutopayRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import ui.AutopayEnrollmentEnvelope
import ui.AutopayEnvelope
import ui.AutopayListEnvelope

interface AutopayApi {

    @StabilityInferred(parameters = 0)
    class AutopayApiProvider(
        apiBuilder: EnvironmentClientFactory
    ) {
        /**
         * lazy runs the factory's create call only on the first autopayApi() call; every later
         * call returns that same instance.
         */
        private val api: Lazy<AutopayApi> = lazy { apiBuilder.create(AutopayApi::class.java, true) }

        fun autopayApi(): AutopayApi = api.value
    }

    /**
     * Retrofit rejects a null path value when the call is built, so the nullable keys must hold
     * values before any of these methods is invoked.
     */
    @POST("v1/accounts/cc/{key}/autopay")
    fun postInitiateAutoPay(
        @Path("key") accountKey: String?,
        @Body requestBody: AutopayInitiateRequest
    ): Single<AutopayListEnvelope>

    /**
     * Execute targets a specific transaction under the account, so it needs both the account key
     * and the transaction key.
     */
    @POST("v1/accounts/cc/{key}/autopay/{transactionKey}/execute")
    fun postExecuteAutoPay(
        @Path("key") accountKey: String?,
        @Path("transactionKey") transactionKey: String?,
        @Body requestBody: AutopayRequest
    ): Single<AutopayEnvelope>

    @PUT("v1/accounts/cc/{key}/autopay/{transactionKey}")
    fun putAutoPay(
        @Path("key") accountKey: String?,
        @Path("transactionKey") transactionKey: String?,
        @Body requestBody: AutopayRequest
    ): Single<AutopayEnvelope>

    @GET("v1/accounts/cc/{key}/autopay")
    fun getAutopayDetails(
        @Path("key") accountKey: String?
    ): Single<AutopayEnrollmentEnvelope>

    @DELETE("v1/accounts/cc/{key}/autopay")
    fun cancelAutopay(
        @Path("key") accountKey: String?
    ): Single<Response<Void>>
}
