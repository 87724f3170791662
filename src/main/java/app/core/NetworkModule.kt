/*
 * Builds the app's OkHttpClient: modern TLS only, a body-level logging interceptor whose output is
 * filtered down to trace lines, five app interceptors, fixed timeouts, and a last pass through
 * HttpConfigProvider's config.
 */
package app.core

import app.log.Logger2
import app.network.HttpConfigProvider
import app.network3.AuthHeaderInterceptor
import app.network3.ConnectivityInterceptor
import app.network3.DeviceHeaderInterceptor
import app.network3.PilotFlagInterceptor
import app.network3.SessionInterceptor
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class NetworkModule {
    /**
     * Among other cases, a log line is kept when it is a response line with a three-digit status
     * for an https URL, or when it mentions x-trace-id or x-b3-traceid in any letter case.
     */
    private val traceLogPatterns: Array<Pattern> = arrayOf(
            Pattern.compile(".*<-- [0-9]{3}.*https://.*"),
            Pattern.compile(".*--> [GET|POST|PATCH|DELETE|PUT].*https://.*"),
            Pattern.compile(".*x-trace-id.*", Pattern.CASE_INSENSITIVE),
            Pattern.compile(".*x-b3-traceid.*", Pattern.CASE_INSENSITIVE)
    )

    @Suppress("NestedBlockDepth", "MagicNumber")
    private fun logTraceMessage(message: String) {
        // matches() needs the whole line to match, hence the leading and trailing .*. Lines
        // matching no pattern are dropped, and a line matching several patterns is still logged
        // only once.
        traceLogPatterns.firstOrNull {
            it.matcher(message).matches()
        }?.run {
            Logger2.trace("net-ops trace: %s", message)
        }
    }

    fun createOkHttpClient(
            deviceAgentInterceptor: DeviceHeaderInterceptor,
            networkDecorator: HttpConfigProvider,
            oAuthInterceptor: AuthHeaderInterceptor,
            serviceConnectionInterceptor: SessionInterceptor,
            pilotFlagsInterceptor: PilotFlagInterceptor,
            connectionInterceptor: ConnectivityInterceptor
    ): OkHttpClient {
        val builder = OkHttpClient().newBuilder()

        builder.connectionSpecs(listOf(ConnectionSpec.MODERN_TLS))
        HttpLoggingInterceptor { message ->
            logTraceMessage(message)
        }.apply {
            // BODY makes OkHttp emit headers and bodies, but only lines that pass the filter reach
            // Logger2.
            level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(this)
        }
        // Interceptors run in the order added, so the logger sees each request before these
        // interceptors change it, and sees each response after they return.
        builder.addInterceptor(serviceConnectionInterceptor)
        builder.addInterceptor(connectionInterceptor)
        builder.addInterceptor(oAuthInterceptor)
        builder.addInterceptor(pilotFlagsInterceptor)
        builder.addInterceptor(deviceAgentInterceptor)
        builder.connectTimeout(20, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        // Runs last, so the customization can override the TLS specs and timeouts set above.
        networkDecorator.getConfig().customize(builder)
        return builder.build()
    }
}
