/*
 * OkHttp interceptor that stamps every outgoing request with device, app, language and user-agent
 * headers built from DeviceInfo. Two values are captured once at construction, one is re-read from
 * DeviceInfo on each request, and the language header comes from the default locale at request
 * time.
 */
package app.network3

import app.device.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.Locale

class DeviceHeaderInterceptor(
    private val deviceInfo: DeviceInfo
) : Interceptor {

    companion object {

        //Headers
        const val DEVICE_AGENT_HEADER: String = "x-device-agent"
        const val APP_AGENT_HEADER: String = "x-app-agent"
        const val LANGUAGE_HEADER: String = "x-language"
        const val USER_AGENT_HEADER: String = "User-Agent"
    }

    /**
     * deviceAgentHeader and languageHeader are computed once and stay fixed for the interceptor's
     * lifetime.
     */
    private val deviceAgentHeader = deviceInfo.buildSupportMessage()
    private val languageHeader = deviceInfo.getAppVersionInfo()

    /**
     * A getter, so buildDeviceInfo runs on every access, both in the init check and on each
     * request.
     */
    private val appAgentHeader: String
        get() = deviceInfo.buildDeviceInfo()

    /**
     * Construction throws IllegalArgumentException if any of the three values is empty; the
     * appAgentHeader check holds only for the value read at this moment.
     */
    init {
        require(deviceAgentHeader.isNotEmpty()) { "deviceAgentHeader cannot be empty" }
        require(appAgentHeader.isNotEmpty()) { "appAgentHeader cannot be empty" }
        require(languageHeader.isNotEmpty()) { "languageHeader cannot be empty" }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // x-language uses Locale.getDefault().language rather than languageHeader, so a locale
        // change applies from the next request. Removing User-Agent first leaves it with the
        // single languageHeader value, whereas addHeader on the other three names keeps any
        // same-named header already present.
        val newRequest: Request = chain
            .request()
            .newBuilder()
            .addHeader(DEVICE_AGENT_HEADER, deviceAgentHeader)
            .addHeader(APP_AGENT_HEADER, appAgentHeader)
            .addHeader(LANGUAGE_HEADER, Locale.getDefault().language)
            .removeHeader(USER_AGENT_HEADER)
            .addHeader(USER_AGENT_HEADER, languageHeader)
            .build()
        return chain.proceed(newRequest)
    }
}
