/*
 * Turns help-centre, definition, direct-link and chatbot requests into URLs and header maps, then
 * asks the view to open them through runOnView. Each public open method hands off to a private
 * builder. The builder fills a header map, and applyHeaders merges the webViewUtils headers into
 * it and sets the auth and unique-user cookies before the view is called. Most URLs are built on
 * helpAndSearchUrl. A set of URL predicates checks prefixes and hosts against that base and the
 * environment URLs, so the view can decide whether to override a navigation, open it in the app or
 * hand it to the browser.
 */
package app.searchhelp

import app.accounts2.CustomerAccounts
import app.account.ProductAccount
import app.config3.FeatureFlags
import app.environment.EnvironmentUrls
import app.log.Logger2
import app.preferences.PreferenceStore
import app.storage.JsonCache
import app.transfer.model.BetweenAccountsTransfer
import app.ui2.BasePresenter2
import app.ui2.LifecycleObserver
import app.util.ResourceStringProvider
import app.util.currentLanguage
import app.webview.WebViewUtils
import auth.oauth.OAuthStateManager
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.ActionsResponse
import java.net.URI
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Preference key for the What's New flag: trackWhatsNewViewed stores true and
 * trackWhatsNewDismissed stores false.
 */
private const val WHATS_NEW_PAGE_VIEWED = "whats_new_page_viewed"


class HelpAndSearchPresenter(
    environmentUrls: EnvironmentUrls,
    private val oAuthState: OAuthStateManager,
    private val featureFlags: app.config3.FeatureFlags,
    private val persistentStorage: app.preferences.PreferenceStore,
    keepAliveHelper: app.ui2.LifecycleObserver,
    webViewUtils: WebViewUtils,
    private val stringResourceProvider: ResourceStringProvider
) : BasePresenter2<HelpAndSearchView>(keepAliveHelper, webViewUtils) {

    /**
     * Base for almost every built URL; applyHeaders also uses it for the unique-user cookie, and
     * isOnAuthPage and isExternalHostChange compare against it.
     */
    private var helpAndSearchUrl: String = environmentUrls.helpCentreUrl
    private val chatBotUrl = environmentUrls.chatbotExternalUrl
    private val preferredEnvironment = environmentUrls.preferredEnvironment
    private val oabUrl = environmentUrls.oabUrl
    private val contactUrl = environmentUrls.contactUrl
    /**
     * Read from the same environment value as chatBotUrl, so isHelpUrl matches any URL containing
     * the chatbot address.
     */
    private val helpUrl = environmentUrls.chatbotExternalUrl
    /**
     * Read once at construction; a flag change afterwards does not affect this presenter instance.
     */
    private val novaOriginEnabled = featureFlags.isNovaOriginEnabled()


    fun refreshScreen() {
        runOnView { view.refreshScreen() }
    }


    fun openSearchFromPage(launchedFromPage: String, category: String) {
        openHelpSearch(launchedFromPage, category)
    }

    fun openDefinitionPage(definition: String, key: String) {
        openDefinition(definition, key)
    }

    fun openDirectLinkPage(launchedFromPage: String, directLink: String) {
        openDirectLink(launchedFromPage, directLink)
    }

    fun openUrl(url: String, headers: Map<String, String>) {
        runOnView { view.openUrlInBrowser(url, headers) }
    }

    fun openChatBot() {
        // The auth cookie is set before the view gets the URL, so the chatbot page can load with
        // it.
        webViewUtils.setAuthCookie()
        runOnView { view.openChatBot(buildChatBotUrl(chatBotUrl), webViewUtils.buildHeaders()) }
    }

    // Update status of What's New page being viewed.
    // `True` if user has viewed the page, `false` otherwise.
    fun trackWhatsNewViewed() {
        persistentStorage.putBoolean(WHATS_NEW_PAGE_VIEWED, true, true)
    }

    fun trackWhatsNewDismissed() {
        persistentStorage.putBoolean(WHATS_NEW_PAGE_VIEWED, false, true)
    }


    /**
     * The context and origin headers are added only for a non-empty launchedFromPage. A null or
     * empty category opens the bare base URL; for example, "loans" becomes
     * "<base>/category/loans".
     */
    private fun openHelpSearch(launchedFromPage: String, category: String?) {
        val headers = HashMap<String, String>()
        if (launchedFromPage.isNotEmpty()) {
            headers["x-application-context"] = launchedFromPage
            if (novaOriginEnabled) {
                headers["x-origin"] = "nova"
            }
        }
        var url = helpAndSearchUrl
        if (category != null && category.isNotEmpty()) {
            // Three known categories append a path from string resources to the base instead of
            // the generic /category/ form.
            url = when (category) {
                "rewards" -> helpAndSearchUrl + stringResourceProvider.getString(R.string.scene_rewards_search_path)
                "eligible-for-scotia-smart-money" -> helpAndSearchUrl + stringResourceProvider.getString(
                    R.string.eligibile_scotia_smart_money_path
                )
                "bills-and-transfers" -> helpAndSearchUrl + stringResourceProvider.getString(R.string.fund_account_path)
                else -> "$helpAndSearchUrl/category/$category"
            }
        }
        // applyHeaders mutates this same map, so the view receives these headers plus those from
        // webViewUtils.
        applyHeaders(headers)
        runOnView { view.openUrl(url, headers) }
    }

    private fun openDefinition(definitionName: String?, key: String?) {
        val headers = HashMap<String, String>()
        // Matching ignores case, but the name keeps its original casing in the path. For example,
        // "mpsa" gives "<base>/faqs/mpsa", "total-interest-rate" with key "k1" gives
        // "<base>/auth/definition/total-interest-rate?key=k1", and any other name gives
        // "<base>/definition/<name>".
        val url = if (definitionName != null && definitionName.isNotEmpty()) {
            if (definitionName.equals(AccountInfoType.MPSA_FAQS.value, ignoreCase = true)) {
                "$helpAndSearchUrl/faqs/$definitionName"
            } else if (definitionName.equals(AccountInfoType.MPSA_TOTAL_INTEREST_RATE.value, ignoreCase = true)) {
                "$helpAndSearchUrl/auth/definition/$definitionName?key=$key"
            } else {
                "$helpAndSearchUrl/definition/$definitionName"
            }
        } else {
            // A null or empty definition name falls back to the help-centre base.
            helpAndSearchUrl
        }
        applyHeaders(headers)
        runOnView { view.openUrl(url, headers) }
    }

    private fun openDirectLink(launchedFromPage: String, directLink: String) {
        // Insertion order is kept, so the caller-set headers come before the ones applyHeaders
        // adds; a key added again keeps its position and takes the new value.
        val headers = LinkedHashMap<String, String>()
        var linkUrl: String? = null
        var isNewPage = false
        if (launchedFromPage.isNotEmpty()) {
            headers["x-application-context"] = launchedFromPage
            // The product list is sent only when the screen was launched from a page.
            headers["x-product-list"] = buildProductList()
            if (novaOriginEnabled) {
                // Universal search is only a default: a non-empty directLink below replaces it.
                linkUrl = helpAndSearchUrl + "/auth/universal-search"
                headers["x-origin"] = "nova"
            }
        }
        if (directLink.isNotEmpty()) {
            linkUrl = helpAndSearchUrl + directLink
            // Only an exact "/auth/contact-us" gets the origin query and the new-contact-us flag,
            // giving "<base>/auth/contact-us?origin=nova".
            if (directLink == "/auth/contact-us") {
                linkUrl += "?origin=nova"
                isNewPage = featureFlags.isNewContactUsEnabled()
            }
        }
        applyHeaders(headers, isNewPage)
        // For the What's New launch page the computed link is ignored and only the headers reach
        // the view.
        if ("more_whats_new" == launchedFromPage) {
            runOnView { view.showWhatsNew(headers) }
        } else {
            // Falls back to the base when neither a launch page with nova origin nor a direct link
            // set linkUrl.
            runOnView { view.openUrl(linkUrl ?: helpAndSearchUrl, headers) }
        }
    }

    /**
     * Order: merge the webViewUtils headers (replacing any same-named keys), set the auth cookie,
     * then set the unique-user cookie for the base URL.
     */
    private fun applyHeaders(headers: MutableMap<String, String>, isNewPage: Boolean = false) {
        headers.putAll(webViewUtils.buildHeaders(true, isNewPage))
        webViewUtils.setAuthCookie()
        updateHeaders(helpAndSearchUrl)
    }


    /**
     * Adds language, preferred_environment and platform=android as query parameters. If the base
     * does not parse, toHttpUrlOrNull yields null, null is logged and an empty string is returned.
     */
    private fun buildChatBotUrl(baseUrl: String) = run {
        val languageCode = Locale.getDefault().currentLanguage()
        val builtUrl = baseUrl.toHttpUrlOrNull()?.newBuilder()?.let {
            it.addQueryParameter("language", languageCode)
            it.addQueryParameter("preferred_environment", preferredEnvironment)
            it.addQueryParameter("platform", "android")

            it.build().toString()
        }
        Logger2.log("ChatBot URL built: $builtUrl")
        builtUrl
    } ?: ""



    /**
     * Collects banking, credit card, borrowing and investment accounts from both the personal and
     * business summaries. Any missing level is skipped, so an empty cache gives "" (or "imm" when
     * international transfer is available).
     */
    private fun buildProductList(): String {
        val customerAccounts = JsonCache.load(CustomerAccounts::class.java)
        val productList = mutableListOf<ProductAccount>()
        customerAccounts?.let { customer ->
            customer.accountSummary?.personal?.accounts?.let { personal ->
                personal.banking?.accounts?.let { productList.addAll(it) }
                personal.creditCards?.accounts?.let { productList.addAll(it) }
                personal.borrowing?.accounts?.let { productList.addAll(it) }
                personal.investments?.accounts?.let { productList.addAll(it) }
            }

            customer.accountSummary?.business?.accounts?.let { business ->
                business.banking?.accounts?.let { productList.addAll(it) }
                business.creditCards?.accounts?.let { productList.addAll(it) }
                business.borrowing?.accounts?.let { productList.addAll(it) }
                business.investments?.accounts?.let { productList.addAll(it) }
            }
        }
        // The set removes duplicate display types and drops nulls; the joined order follows hash
        // iteration, not account order.
        val products = productList.mapNotNull { it.displayType }.toHashSet()

        if (hasInternationalTransfer()) {
            products.add("imm")
        }

        return products.joinToString(",")
    }



    private fun hasInternationalTransfer(): Boolean {
        // True only when a cached business function is named INTERNATIONAL_TRANSFER; false when
        // nothing is cached or the list is null.
        val actionsResponse = JsonCache.load(BetweenAccountsTransfer::class.java) as ActionsResponse?
        actionsResponse?.businessFunctions?.let { businessFunctions ->
            return businessFunctions.any { it.functionName == "INTERNATIONAL_TRANSFER" }
        }
        return false
    }



    /**
     * Checks the base URL, not the page currently shown, and matches case-sensitively.
     */
    private fun isOnAuthPage(): Boolean {
        return helpAndSearchUrl.contains("/auth/definition/", ignoreCase = false)
                || helpAndSearchUrl.contains("/auth/contact-us", ignoreCase = false)
    }

    /**
     * Compares only hosts, ignoring case, against the host of the What's New URI from string
     * resources.
     */
    private fun isWhatsNewHost(url: String?): Boolean {
        val host = URI.create(url).host
        val whatsNewHost = URI.create(stringResourceProvider.getString(R.string.uri_help_centre_whats_new)).host

        return host.equals(whatsNewHost, ignoreCase = true)
    }

    private fun isExternalUrl(url: String): Boolean {
        return !(url.startsWith("examplebank", ignoreCase = false)
                || url.startsWith("nova.example", ignoreCase = false)
                || url.startsWith("eexperience", ignoreCase = false))
    }

    /**
     * True when the host differs from the base host or the URL contains "?ext=true"; for example,
     * a base-host URL ending "?ext=true" still counts as a change.
     */
    private fun isExternalHostChange(url: String): Boolean {
        val newHost = URI.create(url).host
        val oldHost = URI.create(helpAndSearchUrl).host
        return !newHost.equals(oldHost, ignoreCase = true) || url.contains("?ext=true", ignoreCase = false)
    }

    /**
     * The parameter shadows the field; callers may pass any URL for the unique-user cookie.
     */
    fun updateHeaders(helpAndSearchUrl: String?) {
        webViewUtils.setUniqueUserCookie(helpAndSearchUrl, oAuthState.webTrackId)
    }

    fun isOabUrl(url: String): Boolean {
        val host = URI.create(url).host
        val oabHost = URI.create(oabUrl).host
        return host.equals(oabHost, ignoreCase = true)
    }

    /**
     * Plain substring match, case-sensitive.
     */
    fun isHelpUrl(url: String): Boolean {
        return url.contains(helpUrl, ignoreCase = false)
    }

    fun isTelUrl(url: String): Boolean {
        return url.startsWith("tel:", ignoreCase = false)
    }

    /**
     * && binds tighter than ||, giving four alternatives. The first is an external URL on the same
     * host. The second applies when the base is an auth page: any same-host URL except the close
     * deep link. The third is a URL under contactUrl, and the fourth any URL containing helpUrl.
     */
    fun shouldOverrideUrl(url: String): Boolean {
        return (isExternalUrl(url)
                && !isExternalHostChange(url)
                || isOnAuthPage() && url != "examplebank://nova/close"
                && !isExternalHostChange(url)
                || url.startsWith(contactUrl, ignoreCase = false)
                || isHelpUrl(url))
    }

    /**
     * Covers external URLs that leave the base host or carry "?ext=true", the case the first
     * clause of shouldOverrideUrl excludes.
     */
    fun shouldOpenInternally(url: String): Boolean {
        return isExternalUrl(url) && isExternalHostChange(url)
    }

    /**
     * True for URLs with in-app prefixes or on the What's New host.
     */
    fun shouldOpenExternally(url: String): Boolean {
        return !isExternalUrl(url) || isWhatsNewHost(url)
    }

    fun close() {
        runOnView { view.closeScreen() }
    }
}
