/*
 * OkHttp interceptor that adds a pilot header, given by PilotFlagsManager as a name and value
 * pair, only to requests whose host appears in the environment's novaUrl; other requests pass
 * through untouched.
 */
package app.network3

import app.environment.EnvironmentUrls
import app.network4.PilotFlagsManager
import okhttp3.Interceptor
import okhttp3.Response

class PilotFlagInterceptor(
    private val environment: EnvironmentUrls,
    private val pilotFlagManager: PilotFlagsManager
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        val host = request.url.host
        val baseUrl = environment.novaUrl
        // The match is a substring test against the whole novaUrl string, not an exact comparison
        // of hosts.
        if (baseUrl.contains(host)) {
            val pilotHeader = pilotFlagManager.getPilotHeaders()
            // An empty header value means no header is added.
            if (pilotHeader.second.isNotEmpty()) {
                request = request.newBuilder().addHeader(pilotHeader.first, pilotHeader.second).build()
            }
        }

        return chain.proceed(request)
    }
}
