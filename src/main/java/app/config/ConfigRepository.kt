package app.config

import app.clientstatus.ClientStatusResponse
import io.reactivex.t_2

class ConfigRepository(
    private val service: ClientConfigService
) {
    fun getErrorDictionary() = service.getErrorDictionary()
    /**
     * Always null, so callers have to fetch through getClientConfig.
     */
    fun getCachedClientConfig(): ClientStatusResponse? = null
    fun getClientConfig(): t_2<ClientStatusResponse> = service.getClientConfig()

    companion object
}
