/*
 * Declares Retrofit endpoints for client configuration and the error dictionary.
 * ClientConfigApiProvider builds the implementation through EnvironmentClientFactory the first
 * time api is read and reuses it afterwards.
 */
package com.mivaria.nova.common.config

import app.clientstatus.ClientStatusResponse
import io.reactivex.Single
import app.network4.EnvironmentClientFactory
import retrofit2.http.GET
import retrofit2.http.Query
import app.scene.ErrorDictionaryResponse

interface ClientConfigApi {

    @GET("v2/client-config")
    fun getClientConfig(@Query("limit") limit: String): Single<ClientStatusResponse>

    @GET("v1/client-config/dictionary")
    fun getErrorDictionary(): Single<ErrorDictionaryResponse>

    class ClientConfigApiProvider constructor(
        apiBuilder: EnvironmentClientFactory
    ) {
        // Kotlin's default lazy mode is synchronized, so concurrent first reads still create only
        // one instance.
        private val apiLazy = lazy {
            apiBuilder.create(ClientConfigApi::class.java, true)
        }

        val api: ClientConfigApi
            get() = apiLazy.value
    }
}
