/*
 * Declares Retrofit endpoints for one two-step authenticator resource, all on the same path: POST
 * creates it, PATCH updates it, GET reads its status and DELETE removes it. The nested provider
 * builds the implementation through the factory on the first getApi call and returns that same
 * instance afterwards.
 */
package com.mivaria.nova.security.twostepverification.network

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.Single
import app.network4.EnvironmentClientFactory
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import privitor.PriviTorStatusResponse

interface PriviTorApi {

    @POST("v1/security/authenticators/2sv")
    fun initializePriviTor(): Single<Response<PriviTorStatusResponse>>

    @PATCH("v1/security/authenticators/2sv")
    fun updatePriviTorStatus(): Single<Response<PriviTorStatusResponse>>

    @GET("v1/security/authenticators/2sv")
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
    )
    /**
     * Unlike the other calls, this one returns the body alone, so a non-2xx reply fails the Single
     * with an HttpException instead of giving the caller a Response to inspect.
     */
    fun getPriviTorStatus(): Single<PriviTorStatusResponse>

    @DELETE("v1/security/authenticators/2sv")
    fun deactivatePriviTor(): Single<Response<Void>>

    @StabilityInferred(parameters = 0)
    class PriviTorApiProvider(apiBuilder: EnvironmentClientFactory) {

        private val api: Lazy<PriviTorApi> = lazy {
            apiBuilder.create(PriviTorApi::class.java, true)
        }

        fun getApi() = api.value
    }
}
