/*
 * Declares Retrofit GET calls for SSO keep-alive and logout that take caller-supplied headers and
 * emit a bodiless Response, plus a provider that builds the service once.
 */
package com.mivaria.nova.login.phoenix.network

import app.network4.ApiClientFactory
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface PhoenixApi {
    @GET("v2/authentications/sso/log")
    fun keepAlive(@HeaderMap headerMap: Map<String, String>): Single<Response<Void>>

    @GET("v2/authentications/sso/logout")
    fun logout(@HeaderMap headerMap: Map<String, String>): Single<Response<Void>>

    // Creates the PhoenixApi service on first access.
    class PhoenixApiProvider(apiBuilder: ApiClientFactory) {
        // Kotlin's default synchronized lazy makes concurrent first getApi calls share one
        // instance.
        private val lazyApi = lazy { apiBuilder.create(PhoenixApi::class.java, true) }

        fun getApi(): PhoenixApi = lazyApi.value
    }
}
