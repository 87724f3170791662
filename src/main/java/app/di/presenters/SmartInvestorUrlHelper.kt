/*
 * Builds the SigFig redirect URL. It appends a redirect path segment and a fixed set of query
 * parameters to the environment's base URL, using the device's default language as the locale.
 */
package app.di.presenters

import app.log.Logger2
import java.util.Locale
import app.environment.EnvironmentUrls
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class SmartInvestorUrlHelper(
    private val environmentUrls: EnvironmentUrls
) {
    companion object {
        private const val CHANNEL = "N2"
        private const val CONN = "oidc"
        private const val INTENT = "dashboard"
        private const val SOURCE = "native"
        private const val BNS_SUMMARY_URL = "samplebank://nova/home"
        private const val SESSION_TIMEOUT = "100"
    }

    /**
     * The map is rebuilt on every call, so locale reflects the default Locale at that moment, for
     * example en on an English device.
     */
    private fun defaultQueryParams(): Map<String, String> {
        return mapOf(
            "bns_summary_url" to BNS_SUMMARY_URL,
            "channel" to CHANNEL,
            "conn" to CONN,
            "intent" to INTENT,
            "session_timeout" to SESSION_TIMEOUT,
            "source" to SOURCE,
            "locale" to Locale.getDefault().language
        )
    }

    /**
     * URL format: <baseUrl>/redirect?bns_summary_url=samplebank%3A%2F%2Fnova%2Fhome&channel=N2&conn=oidc&intent=dashboard&session_timeout=100&source=native&locale=en
     */
    fun buildRedirectUrl(): String {
        val baseUrl = environmentUrls.sigFigUrl
        // If the base URL does not parse, builder is null and every later step is skipped, so the
        // log shows null and the method returns an empty string.
        val builder = baseUrl.toHttpUrlOrNull()?.newBuilder()
        builder?.addPathSegment("redirect")
        defaultQueryParams().forEach { (key, value) ->
            builder?.addQueryParameter(key, value)
        }
        val finalUrl = builder?.build()?.toString()
        Logger2.log("SigFig url built: $finalUrl")
        return finalUrl.orEmpty()
    }
}
