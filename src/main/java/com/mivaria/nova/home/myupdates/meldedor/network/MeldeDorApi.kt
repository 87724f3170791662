/*
 * Declares the credit profile service endpoints for Retrofit, each returning an RxJava Single,
 * plus a provider that builds the client once on first access. Three calls share the consent path
 * and differ only by HTTP method: PATCH revokes consent, POST registers, and GET reads the current
 * terms.
 */
package com.mivaria.nova.home.myupdates.meldedor.network

import app.network4.EnvironmentClientFactory
import credit.CreditHistoryResponse
import credit.CreditScoreResponse
import credit.TermsResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST

interface MeldeDorApi {

    @PATCH("v1/credit-profile/consent")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun revokeUserConsent(): Single<Response<Void>>

    @POST("v1/credit-profile/consent")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun registerForMeldeDor(): Single<TermsResponse>

    @GET("v1/credit-profile/consent")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun getUserConsentForMeldeDor(): Single<TermsResponse>

    @GET("v1/credit-profile/score")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun getMeldeDorCreditScore(): Single<CreditScoreResponse>

    @GET("v1/credit-profile/history")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun getCreditHistory(): Single<CreditHistoryResponse>

    class ApiProvider(apiBuilder: EnvironmentClientFactory) {
        // Kotlin's lazy is synchronized by default, so the client is created once even if several
        // threads read api first.
        private val apiLazy: Lazy<MeldeDorApi> = lazy {
            apiBuilder.create(MeldeDorApi::class.java, true)
        }

        val api: MeldeDorApi
            get() = apiLazy.value
    }
}
