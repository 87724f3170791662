/*
 * Retrofit service with a GET ping and a POST log call, each emitting the whole Response with no
 * body, plus a provider that builds the service only when first needed.
 */
package com.mivaria.nova.common.network.health

import app.network4.EnvironmentClientFactory
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

interface NovaHealthApi {

    @GET("v1/ping")
    fun healthCheck(): Single<Response<Void>>

    @POST("v1/log")
    fun keepAlive(): Single<Response<Void>>

    class NovaHealthApiProvider(apiBuilder: EnvironmentClientFactory) {

        // Evaluated once, on the first read of api, and the same instance is returned on every
        // later read.
        private val lazyApi = lazy {
            apiBuilder.create(NovaHealthApi::class.java, true)
        }

        val api: NovaHealthApi
            get() = lazyApi.value

    }
}
