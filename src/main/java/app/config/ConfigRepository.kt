/*
 * Exposes client-config and error-dictionary fetches by delegating each call to
 * ClientConfigService.
 */
package app.config

import app.clientstatus.ClientStatusResponse
import io.reactivex.Single

class ConfigRepository(
    private val service: ClientConfigService
) {
    fun getErrorDictionary() = service.getErrorDictionary()
    /**
     * Always returns null, so a caller that needs a config must use getClientConfig.
     */
    fun getCachedClientConfig(): ClientStatusResponse? = null
    fun getClientConfig(): Single<ClientStatusResponse> = service.getClientConfig()

    companion object
}
