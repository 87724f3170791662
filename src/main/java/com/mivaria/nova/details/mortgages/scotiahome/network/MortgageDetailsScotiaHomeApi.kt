/*
 * Declares the Retrofit calls for a mortgage's e-home details and for downloading a PDF, both
 * returned as RxJava Singles. ApiHolder creates the service from EnvironmentClientFactory only
 * when api is first read, then keeps returning that same instance.
 */
package com.mivaria.nova.details.mortgages.scotiahome.network

import io.reactivex.Single
import app.network4.EnvironmentClientFactory
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url
import app.saml.AccountRequest
import app.saml.SamlResponse

interface MortgageDetailsScotiaHomeApi {

    @POST("v1/accounts/mortgages/{key}/e-home")
    fun getMortgageEHomeDetails(
        @Path("key") accountKey: String,
        @Body mortgageDetailsScotiaHomeRequest: AccountRequest
    ): Single<SamlResponse>

    @GET
    fun getPdfDocument(
        @Url url: String?,
        @Header("Referer") referer: String?,
        @Header("Cookie") cookie: String?
    ): Single<Response<ResponseBody>>

    class ApiHolder
    constructor(apiBuilder: EnvironmentClientFactory) {
        // Kotlin's lazy is synchronized by default, so concurrent first reads still create only
        // one service.
        private val lazyApi: Lazy<MortgageDetailsScotiaHomeApi> =
            lazy { apiBuilder.create(MortgageDetailsScotiaHomeApi::class.java, true) }

        val api: MortgageDetailsScotiaHomeApi
            get() = lazyApi.value
    }
}
