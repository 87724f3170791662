/*
 * Turns product and account actions into web page loads shown by a ProdAppsView. Most public entry
 * points first check connectivity (offline they only hide the keyboard). They then read the OAuth
 * session id and fetch a session token on the io scheduler. Back on the main thread, they build
 * form data with RequestQueryBuilder and hand it, with currentUrl, to the view as a POST. Some
 * post helpers clear the web view session first and others keep it, while header-based routes send
 * marvelAuthState's token and web view headers to view.postForm instead. currentUrl is shared
 * mutable state that the redirect fallback rewrites for all later posts, and every subscription
 * lives in one CompositeDisposable that onDestroy disposes.
 */
package app.apply

import android.net.Uri
import android.webkit.CookieManager
import app.environment.EnvironmentUrls
import app.network.ConnectivityChecker
import app.log.Logger2
import app.prodapps.ProdAppsRepository
import app.screens.ChequingAnalytics
import app.data2.SavingsAccountAnalytics
import app.billpayments.BillsAnalyticsEvents
import app.auth.model.MarvelAuthState
import auth.oauth.OAuthStateManager
import app.config3.FeatureFlags
import app.ui2.BasePresenter2
import app.ui2.LifecycleObserver
import app.util.ResourceStringProvider
import app.webview.WebViewUtils
import auth.SessionService
import com.mivaria.banking.R
import com.mivaria.nova.more.network.SettingsCacheClient
import com.mivaria.nova.prodapps.ProdAppsFragment
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.AppSchedulers
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.Locale

/**
 * Every view call goes through the inherited runOnView, and webView() supplies the
 * session-clearing, header-building and token-applying helpers. The constructor copies each URL
 * out of environmentUrls once, so these strings stay fixed for the life of the instance.
 */
@Suppress("TooManyFunctions")
class ProductLinksViewModel(
    environmentUrls: EnvironmentUrls,
    private val oAuthState: OAuthStateManager,
    private val connectivityChecker: ConnectivityChecker,
    private val prodAppsService: ProdAppsRepository,
    private val settingsService: SettingsCacheClient,
    private val sessionService: SessionService,
    private val chequingAnalytics: ChequingAnalytics,
    private val featureFlags: FeatureFlags,
    private val savingsAnalytics: SavingsAccountAnalytics,
    private val manageBillsAnalytics: BillsAnalyticsEvents,
    private val marvelAuthState: MarvelAuthState,
    private val stringSourceProvider: ResourceStringProvider,
    keepAliveHelper: LifecycleObserver,
    webViewUtils: WebViewUtils
) : BasePresenter2<ProdAppsView>(keepAliveHelper, webViewUtils) {

    /**
     * Target of every form POST here. It starts equal to prodAppsUrl and is reassigned only in
     * handleRedirectUrl, so once that runs (from openQueryParamPage or a failed token fetch), all
     * later posts from this instance carry the rs parameter.
     */
    private var currentUrl: String = environmentUrls.prodAppsUrl
    private val baseUrl: String = environmentUrls.baseUrl
    /**
     * Kept apart from currentUrl so handleRedirectUrl always rebuilds from the untouched base and
     * rs values never pile up.
     */
    private val prodAppsUrl: String = environmentUrls.prodAppsUrl
    private val ciFulfillmentUrl: String = environmentUrls.ciFulfillmentUrl
    private val creditLimitIncreaseUrl: String = environmentUrls.creditLimitIncreaseUrl
    private val odpUrl: String = environmentUrls.odpUrl
    /**
     * Read once at construction, so every language parameter sent uses this locale's language code
     * even if the system locale changes later.
     */
    private val locale = Locale.getDefault()
    /**
     * Holds every token, form and cache subscription so onDestroy can cancel them together. Once
     * disposed, any later add disposes the new subscription at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set only on openProdAppsPage's success path and read by loadPageWithHeaders; until that
     * succeeds, fetchForm receives null here.
     */
    private var sessionToken: String? = null

    fun setLoading(isLoading: Boolean) = runOnView {
        if (isLoading) view.showProgress() else view.hideProgress()
    }

    /**
     * Uri.Builder encodes the value and joins it with & when the URL already has a query, so
     * "P?a=1" with "x" gives "P?a=1&rs=x", and "P" with "x" gives "P?rs=x".
     */
    private fun appendRsParameter(url: String, queryValue: String): String =
        Uri.parse(url).buildUpon().appendQueryParameter("rs", queryValue).build().toString()

    /**
     * Reached from loadProfileSession; adds withApplySuppCard and keeps the current web session
     * because it goes through loadUrlWithPost.
     */
    private fun sendChequingPost(token: String) {
        val postData = RequestQueryBuilder()
            .withToken(token)
            .withLanguage(locale.language)
            .withApplySuppCard()
            .toQueryString()
        loadUrlWithPost(currentUrl, postData)
    }

    /**
     * Reached from openStatementSession; the account id goes in through
     * withMortgageProtectionApply, and the web session is cleared before the post.
     */
    private fun sendAccountIdPost(uniqueAccountId: String, token: String) {
        val postData = RequestQueryBuilder()
            .withToken(token)
            .withLanguage(locale.language)
            .withMortgageProtectionApply(uniqueAccountId)
            .toQueryString()
        postAndLoadUrl(currentUrl, postData)
    }

    /**
     * Chosen for CREDITCARDS in openCategoryAccount: flow code "inc" and sub code "INSO" are sent
     * with the account id, after the web session is cleared.
     */
    private fun sendIncreaseLimitPost(accountUniqueId: String, token: String) {
        val postData = RequestQueryBuilder()
            .withToken(token)
            .withLanguage(locale.language)
            .withAccountUniqueId(accountUniqueId)
            .withFlowCode("inc")
            .withSubGic("INSO")
            .toQueryString()
        postAndLoadUrl(currentUrl, postData)
    }

    /**
     * Chosen for BORROWING in openCategoryAccount. It has the same shape as sendIncreaseLimitPost
     * but uses "inl" and "INSR", and it keeps the web session because it uses loadUrlWithPost.
     */
    private fun sendInsurancePost(accountUniqueId: String, token: String) {
        val postData = RequestQueryBuilder()
            .withToken(token)
            .withLanguage(locale.language)
            .withAccountUniqueId(accountUniqueId)
            .withFlowCode("inl")
            .withSubGic("INSR")
            .toQueryString()
        loadUrlWithPost(currentUrl, postData)
    }

    /**
     * Chosen for MORTGAGE in openCategoryAccount; the same id is passed twice, once to
     * withAccountUniqueId and once to withMortgageProtection.
     */
    private fun sendCreditCardPost(accountUniqueId: String, token: String) {
        val postData = RequestQueryBuilder()
            .withToken(token)
            .withLanguage(locale.language)
            .withAccountUniqueId(accountUniqueId)
            .withMortgageProtection(accountUniqueId)
            .toQueryString()
        postAndLoadUrl(currentUrl, postData)
    }

    /**
     * Reached from openSupportSession; adds withOverdraftProtection and keeps the web session.
     */
    private fun sendStatementPost(token: String) {
        val postData = RequestQueryBuilder()
            .withToken(token)
            .withLanguage(locale.language)
            .withOverdraftProtection()
            .toQueryString()
        loadUrlWithPost(currentUrl, postData)
    }

    /**
     * Reached from loadAccountsDetail; adds withAcctChange after clearing the session.
     */
    private fun sendDocumentPost(token: String) {
        val postData = RequestQueryBuilder()
            .withToken(token)
            .withLanguage(locale.language)
            .withAcctChange()
            .toQueryString()
        postAndLoadUrl(currentUrl, postData)
    }

    /**
     * Reached from loadAccountsList; adds withIncreaseLimitForVisa after clearing the session.
     */
    private fun sendPersonalPost(token: String) {
        val postData = RequestQueryBuilder()
            .withToken(token)
            .withLanguage(locale.language)
            .withIncreaseLimitForVisa()
            .toQueryString()
        postAndLoadUrl(currentUrl, postData)
    }

    /**
     * Reached from openPaymentsSession, also with an empty token when the token fetch fails. It
     * selects a fixed insurance page through withPsPage, set before the language.
     */
    private fun sendCreditProtectionPost(token: String) {
        val postData = RequestQueryBuilder()
            .withToken(token)
            .withPsPage("insurance/creditcardprotection.bns")
            .withLanguage(locale.language)
            .toQueryString()
        postAndLoadUrl(currentUrl, postData)
    }

    private fun handleRedirectUrl(token: String, productSelected: String) {
        // This permanently rewrites currentUrl, so every later post goes to the rewritten URL.
        // The rs parameter is always added to the original prodAppsUrl. Starting from "P", a
        // call with "a" gives "P?rs=a", and a second call with "b" gives "P?rs=b". The
        // token-failure paths pass "", which still adds an empty "rs=".
        currentUrl = appendRsParameter(prodAppsUrl, productSelected)
        // With the discover flag on, the token is dropped: discover() opens baseUrl + "/discover"
        // through postForm and repeats the connectivity check. currentUrl still stays rewritten
        // for later posts.
        if (featureFlags.isDiscoverEnabled()) {
            discover()
        } else {
            // Without the flag, only token and language are posted to the URL just rewritten. On
            // the failure paths that token is the empty string.
            val postData = RequestQueryBuilder()
                .withToken(token)
                .withLanguage(locale.language)
                .toQueryString()
            postAndLoadUrl(currentUrl, postData)
        }
    }

    /**
     * Reached from loadSessionAccounts, which reuses this page with an empty token instead of
     * redirecting when the token fetch fails.
     */
    private fun sendLocProtectionPost(token: String) {
        val postData = RequestQueryBuilder()
            .withToken(token)
            .withPsPage("insurance/locprotection.bns")
            .withLanguage(locale.language)
            .toQueryString()
        postAndLoadUrl(currentUrl, postData)
    }

    /**
     * Reached from loadAccountsSession, with the same empty-token retry on failure.
     */
    private fun sendMortgageProtectionPost(token: String) {
        val postData = RequestQueryBuilder()
            .withToken(token)
            .withPsPage("insurance/mortgageprotection.bns")
            .withLanguage(locale.language)
            .toQueryString()
        postAndLoadUrl(currentUrl, postData)
    }

    /**
     * openChequingDetails passes its uniqueAccountId here as productSelected.
     */
    private fun sendAccountPost(productSelected: String, token: String) {
        val postData = RequestQueryBuilder()
            .withToken(token)
            .withLanguage(locale.language)
            .withProductSelected(productSelected)
            .toQueryString()
        postAndLoadUrl(currentUrl, postData)
    }

    /**
     * openAccountPage passes its account id into withSubGic.
     */
    private fun sendAccountDetailsPost(uniqueAccountId: String, token: String) {
        val postData = RequestQueryBuilder()
            .withToken(token)
            .withLanguage(locale.language)
            .withSubGic(uniqueAccountId)
            .toQueryString()
        postAndLoadUrl(currentUrl, postData)
    }

    /**
     * openAccountDetail passes its uniqueAccountId here as momentumPlusPremium.
     */
    private fun sendTransferPost(momentumPlusPremium: String, token: String) {
        val postData = RequestQueryBuilder()
            .withToken(token)
            .withLanguage(locale.language)
            .withMomentumPlusPremium(momentumPlusPremium)
            .toQueryString()
        postAndLoadUrl(currentUrl, postData)
    }

    /**
     * openCertificateSession passes uniqueAccountId as nrnwGic and certificateNumber as subGic.
     * This helper keeps the web session.
     */
    private fun sendCertificatePost(nrnwGic: String, subGic: String, token: String) {
        val pd = RequestQueryBuilder()
            .withToken(token)
            .withLanguage(locale.language)
            .withNrnwGic(nrnwGic, subGic)
            .toQueryString()

        loadUrlWithPost(currentUrl, pd)
    }

    /**
     * Used by openFlowSession. sendLimitPostOnly builds identical data but clears the session
     * first, so the two differ only in that step.
     */
    private fun sendLimitPost(flowCode: String, token: String) {
        val postData = RequestQueryBuilder()
            .withToken(token)
            .withLanguage(locale.language)
            .withFlowCode(flowCode)
            .toQueryString()
        loadUrlWithPost(currentUrl, postData)
    }

    /**
     * Used by openFlowPayment.
     */
    private fun sendLimitPostOnly(flowCode: String, token: String) {
        val postData = RequestQueryBuilder()
            .withToken(token)
            .withLanguage(locale.language)
            .withFlowCode(flowCode)
            .toQueryString()
        postAndLoadUrl(currentUrl, postData)
    }

    /**
     * openTransferSession sends its account id through withSubMf.
     */
    private fun sendProfilePost(uniqueAccountId: String, token: String) {
        val postData = RequestQueryBuilder()
            .withToken(token)
            .withLanguage(locale.language)
            .withSubMf(uniqueAccountId)
            .toQueryString()
        postAndLoadUrl(currentUrl, postData)
    }

    /**
     * Posts caller-built data to currentUrl. Offline, it only hides the keyboard and drops the
     * data, and an empty string still triggers a load. postParameters routes through here, so its
     * connectivity check happens only after the token fetch.
     */
    fun loadPostData(postData: String) {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            loadUrlWithPost(currentUrl, postData)
        }
    }

    /**
     * Reached only when fetchForm fails. It logs the error and hides any progress indicator so the
     * view is not left showing it.
     */
    private fun handleError(throwable: Throwable) {
        Logger2.e(throwable)
        runOnView {
            view.hideProgress()
        }
    }

    /**
     * Shows progress, then, if the body is non-null, hands its bytes to view.saveFile under
     * fileName; a null body saves nothing. From loadPageWithHeaders, fileName is the full request
     * URL.
     */
    private fun saveResponseBody(response: Response<ResponseBody>, fileName: String) {
        runOnView { view.showProgress() }
        val responseBody = response.body()
        responseBody?.let { body ->
            runOnView {
                view.saveFile(body.bytes(), fileName)
            }
        }
    }

    /**
     * view.showDialog performs the load; the web view session is left as it is.
     */
    private fun loadUrlWithPost(url: String, pd: String) {
        runOnView {
            view.showDialog(url, pd)
        }
    }

    // Clears the web view session before posting
    private fun postAndLoadUrl(url: String, pd: String) {
        // clearSession runs before and outside the runOnView block. When called from a token
        // subscriber, observeOn puts it on the main thread.
        webView().clearSession()
        runOnView {
            view.showDialog(url, pd)
        }
    }

    /**
     * Header-based route: the token parameter accepts null and is passed to view.postForm
     * unchanged.
     */
    private fun loadUrlWithHeaders(url: String, token: String?, headers: Map<String, String>) {
        runOnView {
            view.postForm(url, token, headers)
        }
    }

    @Suppress("detekt:NestedBlockDepth")
    private fun openAppSection(section: String) {
        // Offline, no message or load happens. This check also runs again when handleRedirectUrl
        // calls discover().
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            runOnView {
                // Both bank-accounts and discover show the same discover string before loading.
                view.showMessage(stringSourceProvider.getString(R.string.discover))
            }
            // Plain concatenation: baseUrl "B" and "bank-accounts" give "B/bank-accounts"; a
            // baseUrl ending in "/" would give a double slash.
            val url = baseUrl + "/" + section
            loadUrlWithHeaders(url, marvelAuthState.getToken(), webView().buildHeaders())
        }
    }

    fun bankAccounts() {
        openAppSection("bank-accounts")
    }

    fun discover() {
        openAppSection("discover")
    }

    /**
     * Shows the token pattern most public methods repeat: connectivity, then session id, then
     * token fetched on io and handled on the main thread. A null session id ends the call with
     * nothing shown.
     */
    fun loadSessionAccounts() {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            val ssid = oAuthState.getSessionId()
            ssid?.let {
                val disposable = sessionService.getSessionToken(it)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            sendLocProtectionPost(it.accessToken)
                        },
                        {
                            Logger2.e(it)
                            // On failure, this page is still posted with an empty token, rather
                            // than redirecting through handleRedirectUrl.
                            sendLocProtectionPost("")
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    /**
     * Shows progress and hands the url and the OAuth access token to webView().applyToken; a null
     * url is passed through as is.
     */
    fun loadPageWithToken(url: String?) {
        runOnView { view.showProgress() }
        webView().applyToken(url, oAuthState.accessToken)
    }

    internal fun openProdAppsPage(psPage: ProdAppsFragment.ProdAppsPage) {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            // For ACCOUNTS with the discover flag on, the token fetch is skipped entirely and the
            // discover section opens instead.
            if (ProdAppsFragment.ProdAppsPage.ACCOUNTS == psPage && isDiscoverEnabled()) {
                discover()
                return
            }
            // The builder is created before the async call and captured by the success lambda.
            // psPage is therefore set first, and token and language are added only once the token
            // arrives.
            val requestQueryBuilder = RequestQueryBuilder()
            requestQueryBuilder.withPsPage(psPage.value)
            val ssid = oAuthState.getSessionId()
            if (ssid != null) {
                val disposable = sessionService.getSessionToken(ssid)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Stored so a later loadPageWithHeaders can send the same token to
                            // fetchForm.
                            sessionToken = it.accessToken
                            requestQueryBuilder.withToken(sessionToken)
                            requestQueryBuilder.withLanguage(locale.language)
                            loadUrlWithPost(currentUrl, requestQueryBuilder.toQueryString())
                        },
                        {
                            // On failure, currentUrl is posted with empty data, without logging
                            // and without rewriting currentUrl.
                            loadUrlWithPost(currentUrl, "")
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    /**
     * Only records the chequing analytics event; there is no navigation or view call.
     */
    fun openCardSettings() {
        chequingAnalytics.trackUnableToLoadError()
    }

    /**
     * Only reports the savings analytics error; nothing is loaded.
     */
    fun openSavingsOverview() {
        savingsAnalytics.reportLoadError()
    }

    /**
     * Clears the settings cache on io without observeOn, so the callback runs off the main thread.
     * It logs errors and ignores success.
     */
    fun loadProductSummary() {
        val disposable = settingsService.clearCache()
            .subscribeOn(AppSchedulers.io())
            .subscribe { _, throwable ->
                throwable?.let { Logger2.e(it) }
            }
        disposables.add(disposable)
    }

    fun loadAccountsSession() {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            val ssid = oAuthState.getSessionId()
            ssid?.let {
                val disposable = sessionService.getSessionToken(it)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            sendMortgageProtectionPost(it.accessToken)
                        },
                        {
                            Logger2.e(it)
                            sendMortgageProtectionPost("")
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    /**
     * Only records the bills analytics event.
     */
    fun openManageBills() {
        manageBillsAnalytics.trackSwitchBillsError()
    }

    fun loadAccountsDetail() {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            val ssid = oAuthState.getSessionId()
            ssid?.let {
                val disposable = sessionService.getSessionToken(it)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            sendDocumentPost(it.accessToken)
                        },
                        {
                            Logger2.e(it)
                            // Failure redirects: currentUrl becomes prodAppsUrl with an empty rs,
                            // e.g. "P?rs=", and then either discover opens or an empty-token post
                            // is made. Most token methods below share this fallback.
                            handleRedirectUrl("", "")
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    fun openAddAccount() {
        // Passes the settings client to the inherited loadSettings with a callback that sends the
        // view back.
        loadSettings(settingsService) {
            runOnView { view.goBack() }
        }
    }

    fun refreshLoadingState() {
        // Only shows a placeholder; nothing is loaded.
        runOnView { view.showPlaceholder() }
    }

    fun openChequingDetails(uniqueAccountId: String) {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            val ssid = oAuthState.getSessionId()
            ssid?.let {
                val disposable = sessionService.getSessionToken(it)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // The chequing id reaches the server as the productSelected value
                            // built by sendAccountPost.
                            sendAccountPost(uniqueAccountId, it.accessToken)
                        },
                        {
                            Logger2.e(it)
                            handleRedirectUrl("", "")
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    fun openAccountFulfillment(accountId: String) {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            // Uri.Builder encodes each value, so fulfillment URL "F", account "A1" and language
            // "en" give "F?returnURL=…&accountUniqueID=A1&language=en", with the return URL
            // percent-encoded. No session token is fetched here.
            val url = Uri.parse(ciFulfillmentUrl).buildUpon()
                .appendQueryParameter("returnURL", "scotiabank://nova/accounts")
                .appendQueryParameter("accountUniqueID", accountId)
                .appendQueryParameter("language", locale.language)
                .build().toString()
            loadUrlWithHeaders(url, marvelAuthState.getToken(), webView().buildHeaders())
        }
    }

    fun loadAccountsList() {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            val ssid = oAuthState.getSessionId()
            ssid?.let {
                val disposable = sessionService.getSessionToken(it)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            sendPersonalPost(it.accessToken)
                        },
                        {
                            Logger2.e(it)
                            handleRedirectUrl("", "")
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    fun openOdpPage() {
        // The title is shown before the connectivity check, so it appears even when offline.
        runOnView { view.showTitle() }
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            val url = Uri.parse(odpUrl).buildUpon()
                .appendQueryParameter("language", locale.language)
                .build().toString()
            loadUrlWithHeaders(url, marvelAuthState.getToken(), webView().buildHeaders())
        }
    }

    fun openCreditLimitIncrease(accountId: String, productCategory: String) {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            // Same form as openAccountFulfillment, with productCategory added and no language
            // parameter.
            val url = Uri.parse(creditLimitIncreaseUrl).buildUpon()
                .appendQueryParameter("returnURL", "scotiabank://nova/accounts")
                .appendQueryParameter("accountUniqueID", accountId)
                .appendQueryParameter("productCategory", productCategory)
                .build().toString()
            loadUrlWithHeaders(url, marvelAuthState.getToken(), webView().buildHeaders())
        }
    }

    fun openAccountPage(uniqueAccountId: String) {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            val ssid = oAuthState.getSessionId()
            ssid?.let {
                val disposable = sessionService.getSessionToken(it)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            sendAccountDetailsPost(uniqueAccountId, it.accessToken)
                        },
                        {
                            Logger2.e(it)
                            handleRedirectUrl("", "")
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    // Open Credit Card Protection
    fun openPaymentsSession() {
        // Like loadSessionAccounts, a failed token fetch retries this page with an empty token
        // rather than redirecting.
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            val ssid = oAuthState.getSessionId()
            ssid?.let {
                val disposable = sessionService.getSessionToken(it)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            sendCreditProtectionPost(it.accessToken)
                        },
                        {
                            Logger2.e(it)
                            sendCreditProtectionPost("")
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    fun openTransferSession(uniqueAccountId: String) {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            val ssid = oAuthState.getSessionId()
            ssid?.let {
                val disposable = sessionService.getSessionToken(it)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            sendProfilePost(uniqueAccountId, it.accessToken)
                        },
                        {
                            Logger2.e(it)
                            handleRedirectUrl("", "")
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    fun postParameters(parameters: Map<String, String?>) {
        val requestQueryBuilder = RequestQueryBuilder()
        // Entries are added in the map's iteration order, before token and language are appended
        // in the success callback.
        for ((key, value) in parameters) {
            requestQueryBuilder.withParam(key, value)
        }
        // No connectivity check happens before the fetch; loadPostData checks only after the token
        // arrives. A null session id drops the parameters.
        val ssid = oAuthState.getSessionId()
        ssid?.let {
            val disposable = sessionService.getSessionToken(it)
                .subscribeOn(AppSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { sessionTokenResponse ->
                        requestQueryBuilder.withToken(sessionTokenResponse.accessToken)
                        requestQueryBuilder.withLanguage(locale.language)
                        val postData = requestQueryBuilder.toQueryString()
                        loadPostData(postData)
                    },
                    {
                        // On token failure, an empty body is still posted to currentUrl, without
                        // logging.
                        loadPostData("")
                    }
                )
            disposables.add(disposable)
        }
    }

    fun openFlowSession(flowCode: String) {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            val ssid = oAuthState.getSessionId()
            ssid?.let {
                val disposable = sessionService.getSessionToken(it)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Uses sendLimitPost, so the web session is kept, unlike
                            // openFlowPayment.
                            sendLimitPost(flowCode, it.accessToken)
                        },
                        {
                            Logger2.e(it)
                            handleRedirectUrl("", "")
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    fun openCertificateSession(uniqueAccountId: String, certificateNumber: String) {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            val ssid = oAuthState.getSessionId()
            ssid?.let {
                val disposable = sessionService.getSessionToken(it)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            sendCertificatePost(uniqueAccountId, certificateNumber, it.accessToken)
                        },
                        {
                            Logger2.e(it)
                            handleRedirectUrl("", "")
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    /**
     * Disposes pending subscriptions before the base teardown, so no later token or form callback
     * runs its view calls after this point.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    fun openFlowPayment(flowCode: String) {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            val ssid = oAuthState.getSessionId()
            ssid?.let {
                val disposable = sessionService.getSessionToken(it)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Uses sendLimitPostOnly, so the web session is cleared before the
                            // flow-code post.
                            sendLimitPostOnly(flowCode, it.accessToken)
                        },
                        {
                            Logger2.e(it)
                            handleRedirectUrl("", "")
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    /**
     * Downloads a form instead of displaying it. It looks up "Referer" by exact key, reads the
     * cookies stored for that referer, and sends them with sessionToken and language to fetchForm.
     * The full URL then doubles as the saved file name.
     */
    fun loadPageWithHeaders(uri: Uri, requestHeaders: Map<String, String>) {
        val url = uri.toString()
        val referer = requestHeaders["Referer"]
        val cookie = CookieManager.getInstance().getCookie(referer)
        val disposable = prodAppsService.fetchForm(url, referer, sessionToken, locale.language, cookie)
            .subscribeOn(AppSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { saveResponseBody(it, url) },
                { throwable -> handleError(throwable) }
            )
        disposables.add(disposable)
    }

    fun openAccountDetail(uniqueAccountId: String) {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            val ssid = oAuthState.getSessionId()
            ssid?.let {
                val disposable = sessionService.getSessionToken(it)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            sendTransferPost(uniqueAccountId, it.accessToken)
                        },
                        {
                            Logger2.e(it)
                            handleRedirectUrl("", "")
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    /**
     * Read fresh on every call; openProdAppsPage uses it, and handleRedirectUrl reads the same
     * flag directly.
     */
    fun isDiscoverEnabled(): Boolean {
        return featureFlags.isDiscoverEnabled()
    }

    fun openDataPage(data: String) {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            // showUrl, the session clear and the load all happen inside one runOnView block,
            // unlike postAndLoadUrl, which clears outside it.
            runOnView {
                view.showUrl()
                webView().clearSession()
                // The path is joined as is: baseUrl "B" with data "/x" gives "B/benefit/x", and
                // with "x" gives "B/benefitx".
                view.loadUrl(baseUrl + "/benefit" + data, webView().buildHeaders())
            }
        }
    }

    fun isFeatureEnabled(): Boolean = featureFlags.isFeatureEnabled()

    fun loadProfileSession() {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            val ssid = oAuthState.getSessionId()
            ssid?.let {
                val disposable = sessionService.getSessionToken(it)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Posts through sendChequingPost, which keeps the web session; failure
                            // redirects through handleRedirectUrl.
                            sendChequingPost(it.accessToken)
                        },
                        {
                            Logger2.e(it)
                            handleRedirectUrl("", "")
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    fun openUrlPage(url: String) {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            runOnView {
                // Shows the booking string, whereas openStaticUrl shows the discover string;
                // otherwise the two make the same header-based load of the given url.
                view.showMessage(stringSourceProvider.getString(R.string.booking))
            }
            loadUrlWithHeaders(url, marvelAuthState.getToken(), webView().buildHeaders())
        }
    }

    fun openStatementSession(uniqueAccountId: String) {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            val ssid = oAuthState.getSessionId()
            ssid?.let {
                val disposable = sessionService.getSessionToken(it)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Posts through sendAccountIdPost, which clears the web session first.
                            sendAccountIdPost(uniqueAccountId, it.accessToken)
                        },
                        {
                            Logger2.e(it)
                            handleRedirectUrl("", "")
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    fun openStaticUrl(url: String) {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            runOnView {
                view.showMessage(stringSourceProvider.getString(R.string.discover))
            }
            loadUrlWithHeaders(url, marvelAuthState.getToken(), webView().buildHeaders())
        }
    }

    fun openCategoryAccount(
        accountId: String,
        category: AccountCategory?
    ) {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            val ssid = oAuthState.getSessionId()
            ssid?.let {
                val disposable = sessionService.getSessionToken(it)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // The category is checked only after the token arrives, so a null or
                            // unlisted category still costs a token fetch and ends with only a
                            // warning log and no page load.
                            when (category) {
                                AccountCategory.BORROWING -> {
                                    sendInsurancePost(accountId, it.accessToken)
                                }
                                AccountCategory.CREDITCARDS -> {
                                    sendIncreaseLimitPost(accountId, it.accessToken)
                                }
                                AccountCategory.MORTGAGE -> {
                                    sendCreditCardPost(accountId, it.accessToken)
                                }
                                else -> {
                                    Logger2.warn("Invalid Category $category")
                                }
                            }
                        },
                        {
                            Logger2.e(it)
                            handleRedirectUrl("", "")
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    fun openSupportSession() {
        if (!connectivityChecker.isConnected()) {
            runOnView {
                view.hideKeyboard()
            }
        } else {
            // The title is shown only when online and before the token fetch, unlike openOdpPage,
            // which shows it first.
            runOnView {
                view.showTitle()
            }
            val ssid = oAuthState.getSessionId()
            ssid?.let {
                val disposable = sessionService.getSessionToken(it)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            sendStatementPost(it.accessToken)
                        },
                        {
                            Logger2.e(it)
                            handleRedirectUrl("", "")
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    fun openQueryParamPage(extraQueryParam: String) {
        if (!connectivityChecker.isConnected()) {
            runOnView { view.hideKeyboard() }
        } else {
            val ssid = oAuthState.getSessionId()
            ssid?.let {
                val disposable = sessionService.getSessionToken(it)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // The only method that redirects on success: the token and
                            // extraQueryParam go to handleRedirectUrl, so "a" turns currentUrl
                            // into prodAppsUrl + "?rs=a". On failure the same rs value is kept but
                            // the token is empty.
                            handleRedirectUrl(it.accessToken, extraQueryParam)
                        },
                        {
                            Logger2.e(it)
                            handleRedirectUrl("", extraQueryParam)
                        }
                    )
                disposables.add(disposable)
            }
        }
    }

    companion object
}
