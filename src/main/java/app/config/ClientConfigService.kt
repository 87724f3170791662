/*
 * Forwards client-config and error-dictionary requests to the API, reading the provider's api
 * property on every call.
 */
package app.config

import com.mivaria.nova.common.config.ClientConfigApi

class ClientConfigService(private val apiBuilder: ClientConfigApi.ClientConfigApiProvider) {
    val api: ClientConfigApi
        get() = apiBuilder.api

    fun getClientConfig() = api.getClientConfig("1")
    fun getErrorDictionary() = api.getErrorDictionary()

    companion object
}
