/*
 * Builds the three single sign-on URLs that hand a signed-in account to another app or to the web,
 * each from an environment base URL plus a fixed path and query parameters. Both app-to-app
 * methods share one base URL, and the web method uses a second one. Every method returns null when
 * its base URL cannot be parsed, and logs only when a URL is built.
 */
package app.alerts2

import app.contacts.support.nullToEmptyString
import app.credit.redeem.RewardsType
import app.environment.EnvironmentUrls
import app.log.Logger2 as Logger
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.Locale

class SsoUrlBuilder(environmentUrls: EnvironmentUrls) {

    /**
     * Read once at construction, so a change to the environment afterwards is not seen by this
     * instance.
     */
    private val appBaseUrl: String = environmentUrls.scenePlusUrl
    private val webBaseUrl: String = environmentUrls.scenePlusWebUrl

    /**
     * Builds the App-to-App (External SSO) URL.
     */
    fun buildAppToAppUrl(accountKey: String, redirectUri: RewardsType): String? {
        // toHttpUrlOrNull gives null for a string that is not a valid http or https URL, which
        // short-circuits the chain to a null result with no log line.
        return appBaseUrl.toHttpUrlOrNull()?.newBuilder()?.apply {
            // addPathSegments splits on '/', so this appends two segments after the base path
            // rather than one encoded segment.
            addPathSegments(DEFAULT_SSO_APP_PATH)
            addQueryParameter("domain_hint", DEFAULT_SSO_APP_DOMAIN_HINT)
            // The account key travels as the state parameter.
            addQueryParameter("state", accountKey)
            // Only the language code is sent, so under a French default locale this is fr whatever
            // the region.
            addQueryParameter("ui_locale", Locale.getDefault().language)
            // The redirect parameter carries the RewardsType's name, not a URI.
            addQueryParameter("redirect_uri", nullToEmptyString(redirectUri.name))
        }?.build()?.toString()?.also {
            Logger.info("App-to-app (external SSO) URL built: $it")
        }
    }

    /**
     * Builds the App-to-Web URL.
     */
    fun buildAppToWebUrl(accountKey: String, redirectUri: RewardsType): String? {
        return webBaseUrl.toHttpUrlOrNull()?.newBuilder()?.apply {
            addPathSegments(DEFAULT_SSO_WEB_PATH)
            // This hint differs from the one both app-to-app URLs send.
            addQueryParameter("domain_hint", DEFAULT_SSO_APP_WEB_DOMAIN_HINT)
            addQueryParameter("state", accountKey)
            addQueryParameter("ui_locale", Locale.getDefault().language)
            addQueryParameter("redirect_uri", nullToEmptyString(redirectUri.name))
        }?.build()?.toString()?.also {
            Logger.info("App-to-web URL built: $it")
        }
    }

    /**
     * Builds the App-to-App (Internal SSO) auth-complete URL.
     */
    fun buildInternalSsoUrl(accountKey: String, authCode: String): String? {
        // The internal flow uses the same base URL as the external one but a different path.
        return appBaseUrl.toHttpUrlOrNull()?.newBuilder()?.apply {
            addPathSegments(DEFAULT_AUTH_COMPLETE_PATH)
            addQueryParameter("domain_hint", DEFAULT_SSO_APP_DOMAIN_HINT)
            addQueryParameter("state", accountKey)
            addQueryParameter("ui_locale", Locale.getDefault().language)
            // The auth code takes the place of redirect_uri; this URL has no redirect parameter.
            addQueryParameter("auth_code", authCode)
        }?.build()?.toString()?.also {
            // The URL carries the auth code, so it is not written to the log
            Logger.info("App-to-app (internal SSO) URL built")
        }
    }

    companion object {
        private const val DEFAULT_SSO_APP_PATH = "mobile-sso/external"
        private const val DEFAULT_SSO_WEB_PATH = "sso"
        private const val DEFAULT_AUTH_COMPLETE_PATH = "mobile-sso/auth-complete"

        private const val DEFAULT_SSO_APP_DOMAIN_HINT = "scotia"
        private const val DEFAULT_SSO_APP_WEB_DOMAIN_HINT = "scotia_sol"
    }
}
