/*
 * Manages WebView cookies and request headers for embedded pages. Cookie methods act on the
 * process-wide CookieManager, and most write to the cookie domain that EnvironmentUrls supplies at
 * construction. storeSession reuses setUniqueUserCookie, so one flush covers both of its cookies.
 * clearWebViewData wipes cache, history, storage and every cookie, while clearSession removes only
 * session cookies. buildHeaders returns a new mutable map on each call, built from device info,
 * locale, theme and optional pilot and device-security flags.
 */
package app.webview

import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import app.auth.model.MarvelAuthState
import app.config3.BuildFlavor
import app.config3.FeatureFlags
import app.context.ThemeResolver
import app.device.DeviceInfo
import app.environment.EnvironmentUrls
import app.log.Logger2 as Logger
import app.network4.ParamsBuilder
import app.network4.PilotFlagsManager
import app.twostep.TwoStepPushRepository
import app.util.currentLanguage
import java.util.Locale

data class WebViewUtils(
    private val themeHelper: ThemeResolver,
    private val deviceInfo: DeviceInfo,
    private val pilotFlagManager: PilotFlagsManager,
    private val environmentUrls: EnvironmentUrls,
    private val authState: MarvelAuthState,
    private val priviTorUtils: TwoStepPushRepository,
    private val featureFlags: FeatureFlags
) {

    /**
     * Both values are read once at construction. Preferred-Environment uses this cached value
     * while x-environment reads the property fresh, so the two can differ if the property changes.
     */
    private val preferredEnvironment: String = environmentUrls.preferredEnvironment
    private val cookieDomain: String = environmentUrls.cookieUrl()

    fun setUniqueUserCookie(domain: String?,  uniqueUser: String?) {
        val cookieManager = CookieManager.getInstance()
        val parsedDomain = domain
        val cookie = "UniqueUser=$uniqueUser"
        cookieManager.setCookie(parsedDomain, cookie)
        // The flush persists the cookie store, which also covers the x-auth-sid cookie that
        // storeSession sets just before this call.
        cookieManager.flush()
    }

    /**
     * Keeps the web session a page hands back: its id as the session cookie and the tracking id
     * as the unique-user cookie, both on the cookie domain.
     */
    fun storeSession(sessionId: String?, webTrackId: String?) {
        CookieManager.getInstance().setCookie(cookieDomain, "x-auth-sid=$sessionId")
        setUniqueUserCookie(cookieDomain, webTrackId)
    }

    fun setAuthCookie() {
        val cookieManager = CookieManager.getInstance()
        val cookie = authState.xAuthSid
        val cookieDomain = cookieDomain

        // authState.xAuthSid is used as the whole cookie string, with no name prefix added here.
        // Unlike the session setters, no flush follows.
        cookieManager.setCookie(cookieDomain, cookie)
    }

    fun clearWebViewData(webView: WebView?) {
        webView?.apply {
            // These steps run only for a non-null view; a null view only logs. WebStorage and
            // CookieManager are process-wide, so their data is cleared for every WebView, not just
            // this one.
            clearCache(true)
            clearFormData()
            clearHistory()
            clearSslPreferences()

            val webStorage = WebStorage.getInstance()
            webStorage.deleteAllData()

            CookieManager.getInstance().removeAllCookies(null)

            CookieManager.getInstance().flush()
        } ?: Logger.d("WebView is null")
    }

    /** A page that finished loading gets the session's access token as its auth cookie. */
    fun applyToken(url: String?, token: String?) {
        // Nothing is set when either argument is null. The cookie is scoped to the page url itself
        // rather than the cookie domain.
        if (url != null && token != null) {
            CookieManager.getInstance().setCookie(url, "x-auth-token=$token")
        }
    }

    /** Drops the web session's cookies, so the next post starts a new session. */
    fun clearSession() {
        CookieManager.getInstance().removeSessionCookies(null)
    }

    /**
     * Default headers: no pilot flag and no device-security flags.
     */
    fun getHeaders(): MutableMap<String, String> = buildHeaders()

    fun buildHeaders(shouldIncludePilotFlag: Boolean = false, shouldSendDeviceSecure: Boolean = false): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            // Only non-production build flavors send the two environment headers.
            if (!BuildFlavor.fromName().isProd()) {
                put("Preferred-Environment", preferredEnvironment)
                put("x-environment", environmentUrls.preferredEnvironment)
            }

            put("nova-device-id", deviceInfo.buildSupportMessage())
            put("nova-user-agent", deviceInfo.getAppVersionInfo())
            put("Embedded", "true")

            val localeCode: String = Locale.getDefault().currentLanguage()

            put("X-Language", localeCode)

            if (shouldIncludePilotFlag) {
                val pilot = pilotFlagManager.getPilotHeaders()
                // The pilot pair is (header name, value) and is added only when the value is
                // non-empty.
                if (pilot.second.isNotEmpty()) {
                    put(pilot.first, pilot.second)
                }
            }
            put("dark-mode",  themeHelper.isDarkTheme().toString())

            // Device flags go out as JSON in x-device-flags. With the notification feature flag on
            // they carry both sec and notificationEnabled, otherwise only sec.
            if (shouldSendDeviceSecure) {
                if (featureFlags.isDeviceFlagsNotificationEnabled()) {
                    ParamsBuilder()
                            .addParam("sec", priviTorUtils.isDeviceSecure().toString())
                            .addParam(
                                    "notificationEnabled",
                                    deviceInfo.isNotificationsEnabled().toString()
                            )
                            .toJson().also {
                               put( "x-device-flags", it)
                            }
                } else {
                    ParamsBuilder()
                            .addParam("sec", priviTorUtils.isDeviceSecure().toString())
                            .toJson().also {
                                put( "x-device-flags", it)
                            }
                }
            }
        }
    }
}
