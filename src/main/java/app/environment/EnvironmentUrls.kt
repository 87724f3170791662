package app.environment

import android.net.Uri
import android.os.Bundle

/**
 * The base URLs and settings of the bank environment the app talks to, read from string resources
 * by EnvironmentUrlProvider.
 */
interface EnvironmentUrls {
    val orionUrl: String
    val hubbleUrl: String
    val constellationUrl: String
    val passportUrl: String
    val keplerUrl: String
    val novaUrl: String
    val camsAuthenticationUrl: String
    val camsRegistrationUrl: String
    val pigeonWebUrl: String
    val phoenixBffUrl: String
    val localizedBaseUrl: String
    val localizedPrimaryUrl: String
    val localizedSecondaryUrl: String
    val helpCentreUrl: String
    val prodAppsUrl: String
    /** The bank's web pages (products, benefits, campaigns), without a trailing slash. */
    val baseUrl: String
    /** A URL starting with this is one of the bank's own pages. */
    fun getBaseUrlPrefix(): String = "$baseUrl/"
    val homeUrl: String
    val odpUrl: String
    val akyceUrl: String
    val akyceRefreshHardstopUrl: String
    val chatbotExternalUrl: String
    val tmxUrl: String
    val tmxOrgId: String
    val tmxCertHash: String
    val tmxOrgIdLogin: String
    val scenePlusWebUrl: String
    val possibleNowUrl: String
    val ciFulfillmentUrl: String
    val scenePlusUrl: String
    val akyceHardstopUrl: String
    val creditLimitIncreaseUrl: String
    val phoenixRegionDefault: String
    val oabUrl: String
    val retailOwnershipUrl: String
    val businessOwnershipUrl: String
    val sigFigUrl: String
    val preferredEnvironment: String
    val householdExternalUrl: String
    val authParams: Bundle

    /** The contact-us web page (help and search loads it in its own WebView). */
    val contactUrl: String

    /** The web settings page for info alerts (Kepler). */
    val renriRiaUrl: String

    /** The domain the web pages' session cookie is set for (WebViewUtils). */
    fun cookieUrl(): String

    /** The environment's name, sent to the web pages outside production. */
    fun environmentName(): String

    // The sign-in recovery pages (login/recovery WebViewFragment) and the AKYCE hard stop.
    /** The online banking activation page. */
    val supportUrl: String
    /** The page that deactivates a two-step verification device. */
    val secondaryUrl: String
    /** The help centre's category of the two-step verification articles. */
    val verificationCategory: String
    /** The small-business profile verification page. */
    fun smallBusinessAkyceUrl(): String
    /** The environment the profile verification pages send the customer back to. */
    fun environmentUrl(): String

    // Smart investor : links to the smart-investor site's own host stay in its web view.
    /** The host of the smart-investor (SigFig) site. */
    fun internalHost(): String = Uri.parse(sigFigUrl).host.orEmpty()
}
