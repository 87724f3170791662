/*
 * Hosts a product-application flow inside a WebView. On view creation it sets up the WebView's
 * clients, JavaScript bridge and settings, then picks one presenter call based on the flow in the
 * navigation arguments. The presenter answers through the ProdAppsView callbacks below, which load
 * or post pages, toggle the loading indicator, set the title, save files or show dialogs. Request
 * headers seen by the WebView, and headers handed over by the presenter, collect in one shared map
 * that pop-up windows reuse when they send a load back to the presenter. The page reports back
 * through the JavaScript bridge into onExecute, and back presses walk the WebView history before
 * leaving the flow.
 */
package com.mivaria.nova.prodapps

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import app.di4.BackPressHandler
import app.ui2.PresenterLifecycleFragment
import app.ui.util.openUrl
import com.adobe.marketing.mobile.Identity
import com.google.gson.Gson
import com.mivaria.banking.R
import app.ui.binding.ProdAppsBinding as FragmentProdappsBinding
import com.mivaria.nova.navigator.params.ProdAppsFlow
import com.mivaria.nova.navigator.params.ProdAppsFlow.*
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import app.navigator.destination.NavigationTarget as Destination
import errors.ErrorDialogFragment
import app.dialog.ParcelableDialogFragment
import app.mfa.Directions
import app.launch.LaunchResponse
import app.log.Logger2
import navigation.navigateTo
import navigation.navigateToRoot
import app.navigation.OverviewDestination
import app.apply.ProdAppsArgs
import app.apply.ProdAppsDirections
import app.apply.ProdAppsView
import app.apply.ProductLinksViewModel
import app.contacts.support.IntentLauncher
import app.contacts.support.nullToEmptyString
import app.webview.LinkInterceptingClient
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Shows product applications in a [WebView] and opens the page that matches the flow passed in the
 * fragment arguments.
 *
 * @see JsBridge for how the web page can pass information back to this screen.
 */
internal class ProdAppsFragment :
    PresenterLifecycleFragment<ProductLinksViewModel, ProdAppsView, FragmentProdappsBinding>(),
    ProdAppsView,
    JsBridge.ExecuteListener,
    BackPressHandler{

    /** Web pages that can be opened directly, with the value that identifies each of them. */
    enum class ProdAppsPage(val value: String) {
        /**
         * ACCOUNTS.value also acts as a query parameter name: in the CUSTOM flow, a uri carrying
         * that name opens this page instead of posting its parameters.
         */
        ACCOUNTS("bankingaccounts"),
        DIRECT_DEPOSIT("setUpPayrollDeposit"),
        SAVED_APPLICATIONS("savedlanding")
    }

    /**
     * Resolved lazily from the fragment arguments on first access. The launch switch, the HTTP
     * error handling, back handling and goBack all branch on its flow.
     */
    private val args: ProdAppsArgs by navArgs()

    /** Callback of the pending file chooser request of the web page */
    private var filePathCallback_: ValueCallback<Array<Uri>>? = null

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is created. It is only launched later, from onShowFileChooser.
     */
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data

            // parseResult turns the returned intent into the selected Uris. Both branches clear
            // the field after answering, so a later cancel cannot answer the same request a second
            // time.
            filePathCallback_?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    result.resultCode,
                    intent
                )
            )
            filePathCallback_ = null
        } else {
            // Cancel the request so the page can open the chooser again
            filePathCallback_?.onReceiveValue(null)
            filePathCallback_ = null
        }
    }

    /** Keeps track of headers so a pop up can load the url with these headers that were pre populated */
    private val additionalHeaders = ConcurrentHashMap<String, String>()

    /** Builds the name of the PDF file from the kind of document in [fromUrl] */
    private fun pdfFileName(fromUrl: String): String {
        // The first matching fragment wins, and the result always ends in ".pdf". For example, a
        // url containing "billPayment" yields the payments-form text plus ".pdf", and a url
        // matching none yields just ".pdf".
        return when {
            fromUrl.contains("voidCheque") -> getString(R.string.direct_deposit_details_void_cheque)
            // Slashes are removed from this resource text so that it can be used as a file name.
            fromUrl.contains("payroll") -> getString(R.string.direct_deposit_details_payroll_form).replace("/", "")
            fromUrl.contains("billPayment") -> getString(R.string.direct_deposit_details_payments_form)
            else -> ""
        } + ".pdf"
    }

    /** Collects the query parameters of [uri] into a [Map], storing `cid` under `flowCID` */
    private fun queryParams(uri: Uri) : Map<String, String?> {
        // Example: "?cid=42&x=1" gives {flowCID=42, x=1}. The match is case-insensitive, so "CID"
        // is renamed as well; if both spellings appear, the one read last wins.
        val params = HashMap<String, String?>()
        uri.queryParameterNames.forEach {
            val transformedName = when {
                it.equals("cid", true) -> "flowCID"
                else -> it
            }
            // getQueryParameter returns the first value of a repeated name, so later duplicates
            // are dropped.
            params += Pair(transformedName, uri.getQueryParameter(it))
        }
        return params
    }

    private fun launchProductsPage() {
        // Each flow maps to exactly one entry call on the presenter. Flows that need an id or url
        // do nothing when it is null or empty, which leaves the WebView blank.
        when (args.flow) {
            MORTGAGE_INSURANCE_LEARN_MORE -> presenter.loadAccountsSession()
            LOC_INSURANCE_LEARN_MORE -> presenter.loadSessionAccounts()
            MORTGAGE_ADD_COVERAGE -> args.accountId?.takeIf { it.isNotEmpty() }?.let { presenter.openStatementSession(it) }
            OPEN_MUTUAL_FUND -> args.accountId?.takeIf { it.isNotEmpty() }?.let { presenter.openTransferSession(it) }
            SWITCH_MUTUAL_FUND -> args.accountId?.takeIf { it.isNotEmpty() }?.let { presenter.openAccountDetail(it) }
            OPEN_GIC -> args.accountId?.takeIf { it.isNotEmpty() }?.let { presenter.openAccountPage(it)}
            MPSA_ADD_PREMIUM -> args.accountId?.takeIf { it.isNotEmpty() }?.let { presenter.openChequingDetails(it) }
            // return@apply leaves only this lambda. The checks above ensure both values are
            // non-null when the !! operators run.
            GIC_RENEWAL -> args.apply {
                if(accountId.isNullOrEmpty() || certificateNumber.isNullOrEmpty()) return@apply
                presenter.openCertificateSession(accountId!!, certificateNumber!!)
            }
            DIRECT_DEPOSIT -> presenter.openProdAppsPage(ProdAppsPage.DIRECT_DEPOSIT)
            SETUP_SMALL_BUSINESS_DIRECT_DEPOSIT -> presenter.openFlowSession("crasbdd")
            // The title is set before the presenter call, so it is already shown while the page
            // loads.
            SWITCH_BILLS_TO_SCOTIA -> {
                binding.prodappsTitleBar.setTitleBarTextRes(R.string.switch_bills_to_scotia)
                presenter.openFlowPayment("pap")
            }
            APPLY_FOR_BANKING -> presenter.openProdAppsPage(ProdAppsPage.ACCOUNTS)
            CREDIT_LIMIT_INCREASE -> presenter.loadAccountsList()
            CREDIT_LIMIT_INCREASE_APP -> args.apply {
                if(accountId.isNullOrEmpty() || productCategory.isNullOrEmpty()) return@apply
                presenter.openCreditLimitIncrease(accountId!!, productCategory!!)
            }
            APPLY_INCREASE_OVERDRAFT -> presenter.openSupportSession()
            ADD_CARDHOLDER -> presenter.loadProfileSession()
            SAVED_APPLICATIONS -> presenter.openProdAppsPage(ProdAppsPage.SAVED_APPLICATIONS)
            CHANGE_ACCOUNT, SAVINGS_CHANGE_ACCOUNT_TYPE -> presenter.loadAccountsDetail()
            APPLY_CREDITOR_INSURANCE -> args.accountId?.takeIf { it.isNotEmpty() }?.let {  accountId ->
                presenter.openCategoryAccount(accountId, AccountCategory.fromString(args.accountCategory))
            }
            CREDITOR_DETAILS_LEARN_MORE -> presenter.openPaymentsSession()
            NEW_APPLY_INCREASE_OVERDRAFT -> presenter.openOdpPage()
            FLOW_TYPE_DISCOVER_SCENE_CARD -> {
                args.sceneUrl?.takeIf { it.isNotEmpty() }?.let(presenter::openStaticUrl)
            }
            LANDING_PAGE -> {
                // Besides starting discover, this flow swaps the left icon for the logo. Tapping
                // the logo opens the web view route "nova/discover" under the SEARCH_HELP
                // destination.
                presenter.discover(); binding.prodappsTitleBar.run{
                    setLeftIconScotiaLogo(true)
                    setLeftIconListener {
                        navigateTo(this@ProdAppsFragment, Destination.SEARCH_HELP, Directions.toWebView(
                            route = "nova/discover"))
                    }
                }
            }
            HUBBLE_BANK_ACCOUNTS -> presenter.bankAccounts()
            HUBBLE_ACCOUNT_BENEFITS -> presenter.openDataPage(args.postData.nullToEmptyString())
            HUBBLE_APPOINTMENT_BOOKING -> presenter.openUrlPage(args.postData.nullToEmptyString())
            // The uri and postData branches are independent, so a CUSTOM flow that carries both
            // makes two presenter calls.
            CUSTOM -> {
                args.uri?.takeIf { it.isNotEmpty() }?.let {
                    val params = queryParams(Uri.parse(it))
                    // Only the presence of the name counts, not its value. For example,
                    // "…?bankingaccounts=1&cid=7" opens ACCOUNTS, and its other parameters are not
                    // posted.
                    if(params.containsKey(ProdAppsPage.ACCOUNTS.value)) presenter.openProdAppsPage(ProdAppsPage.ACCOUNTS)
                    else presenter.postParameters(params)
                }
                args.postData?.takeIf { it.isNotEmpty() }?.let(presenter::loadPostData)
            }
            CREDITOR_INSURANCE_FULFILLMENT -> args.accountId?.takeIf { it.isNotEmpty() }?.let(presenter::openAccountFulfillment)
            else -> {
                // Any flow not listed above loads a page only when extraQueryParam is non-empty.
                args.extraQueryParam?.takeIf { it.isNotEmpty() }?.let(presenter::openQueryParamPage)
            }
        }
    }

    /** Exits this flow and reloads product summary */
    private fun onCloseClicked() {
        // The summary reload is requested before leaving, so the previous screen can show fresh
        // data.
        presenter.loadProductSummary()
        navController.navigateUp()
    }

    /**
     * The lint warning is suppressed because javaScriptEnabled is switched on in the settings
     * block below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        binding.prodappsWebView.run {
            // The loading flag is set true when a page starts. It is cleared on commit, on a
            // network error and on HTTP errors.
            webViewClient = object : LinkInterceptingClient(this@ProdAppsFragment.context, this@ProdAppsFragment) {
                // Force loading semaphore to go false when we commit any page.
                override fun onPageCommitVisible(view: WebView, url: String) {
                    super.onPageCommitVisible(view, url)
                    presenter.setLoading(false)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Every finished url, redirects included, is passed to the presenter.
                    presenter.loadPageWithToken(url)
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    presenter.setLoading(true)
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    super.onReceivedError(view, request, error)
                    // Stop the loading indicator on errors.
                    presenter.setLoading(false)
                }

                // Holds the url last seen by shouldOverrideUrlLoading. It lets HTTP error handling
                // tell the navigated url apart from other requests, such as page resources.
                private var lastRequestUrl: String? = null

                override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                    // True only when the final path segment is exactly "verify.rs".
                    val isLocated = request.url.lastPathSegment == "verify.rs"
                    // Base error handling runs only for the navigated url or "verify.rs", only
                    // with status 400 or above, and only while the fragment is attached. For
                    // example, a 500 on an image url skips it and just clears loading.
                    if (lastRequestUrl == request.url.toString() || isLocated) {
                        if (errorResponse.statusCode >= 400) {
                            if(this@ProdAppsFragment.isAdded) super.onReceivedHttpError(view, request, errorResponse)
                        }
                    }
                    // In the fulfillment flow, a 404 on the navigated url refreshes the loading
                    // state and then falls through to clear loading. Any other 404 clears loading
                    // and returns early.
                    if (args.flow == CREDITOR_INSURANCE_FULFILLMENT && errorResponse.statusCode == 404) {
                        if (lastRequestUrl == request.url.toString() || isLocated) {
                            if(this@ProdAppsFragment.isAdded) presenter.refreshLoadingState()
                        } else {
                            presenter.setLoading(false)
                            return
                        }
                    }
                    // Force loading semaphore to go false when we have an error
                    presenter.setLoading(false)
                }

                override fun shouldInterceptRequest(
                    view: WebView,
                    request: WebResourceRequest
                ): WebResourceResponse? {
                    // Every request's headers are merged into the shared map, and a later value
                    // replaces an earlier one with the same name. WebView calls this method off
                    // the UI thread, which is why the map is concurrent.
                    additionalHeaders += request.requestHeaders
                    return super.shouldInterceptRequest(view, request)
                }
                override fun shouldOverrideUrlLoading(
                    webView: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    // The url is recorded before delegating, so the error handler above can
                    // compare against it.
                    lastRequestUrl = request.url.toString()
                    return super.shouldOverrideUrlLoading(webView, request)
                }
            }
            // The page reaches the bridge as the JavaScript object "httpCallback". The fragment is
            // passed in as the bridge's ExecuteListener, so bridge messages land in onExecute.
            addJavascriptInterface(JsBridge(this@ProdAppsFragment), "httpCallback")
            webChromeClient = object : WebChromeClient() {
                override fun onCreateWindow(
                    view: WebView,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message
                ): Boolean {

                    // The child WebView is never added to the layout. It exists only so its client
                    // can catch the pop-up's first navigation.
                    val childView = WebView(view.context).apply {

                        webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(
                                view: WebView,
                                request: WebResourceRequest
                            ): Boolean {
                                val requestedUrl = request.url.toString()
                                // Urls containing ".rs" are reloaded by the presenter with the
                                // collected headers; any other url is opened outside through
                                // openUrl. Returning true stops the child from loading anything
                                // itself.
                                if (requestedUrl.contains(".rs")) {
                                    this@apply.stopLoading()
                                    presenter.setLoading(true)
                                    // If no headers have been collected yet, no load is requested,
                                    // while the loading flag stays set to true.
                                    if (additionalHeaders.isNotEmpty()) presenter.loadPageWithHeaders(
                                        request.url,
                                        additionalHeaders
                                    )
                                } else openUrl(this@ProdAppsFragment.context, requestedUrl)
                                return true
                            }
                        }
                    }
                    (resultMsg.obj as WebView.WebViewTransport).webView = childView

                    // Sending the message hands the child view back to WebView to complete window
                    // creation. Returning true reports that a window was created.
                    resultMsg.sendToTarget()
                    return true
                }

                // The parameter shadows the fragment field of the same name, which is why the
                // field is always reached through this@ProdAppsFragment.
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback_: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // Cancel any pending request before keeping the new callback
                    this@ProdAppsFragment.filePathCallback_?.onReceiveValue(null)
                    this@ProdAppsFragment.filePathCallback_ = filePathCallback_
                    val intent = fileChooserParams?.createIntent()

                        try {
                            // If no activity can handle the intent, the new callback is dropped
                            // without being answered. Returning false tells WebView that no
                            // chooser was shown.
                            fileChooserLauncher.launch(intent)
                        } catch (e: ActivityNotFoundException) {
                            Logger2.e(e)
                            this@ProdAppsFragment.filePathCallback_ = null
                            return false
                        }
                    return true
                }
            }

            // Multiple-window support together with automatic window opening is what routes the
            // page's new-window requests into onCreateWindow above.
            settings.run {
                useWideViewPort = true
                loadWithOverviewMode = true
                javaScriptEnabled = true
                domStorageEnabled = true
                setSupportMultipleWindows(true)
                setJavaScriptCanOpenWindowsAutomatically(true)
            }
        }
    }

    /**
     * Always returns true, so the host treats every back press as consumed. Without WebView
     * history, both branches reload the summary and navigate up.
     */
    override fun handleBackPress(): Boolean {
        // Go back in the WebView history when possible, otherwise leave this flow.
        if (binding.prodappsWebView.canGoBack()) {
            binding.prodappsWebView.goBack()
        } else {
            when (args.flow) {
                LANDING_PAGE -> {
                    presenter.loadProductSummary()
                    navController.navigateUp()
                }
                else -> onCloseClicked()
            }
        }
        return true
    }

    /**
     * The tag is the dialog class's canonical name, so dialogs of the same class share one tag.
     */
    override fun showDialog(dialog: ParcelableDialogFragment) {
        dialog.show(childFragmentManager,
            dialog.javaClass.canonicalName
        )
    }

    /**
     * Parses the bridge JSON into a LaunchResponse and checks the cases in order. A message whose
     * appId matches no case, or whose passThrough pairing is absent, changes nothing on screen.
     */
    override fun onExecute(data: String) {
        try {
            val launchResponse =
                Gson().getAdapter(LaunchResponse::class.java)
                    .fromJson(data)
            when {
                "enp" == launchResponse.appId && "accSummary" == launchResponse.status -> presenter.openAddAccount()
                "passThrough" == launchResponse.appId -> {
                    when (launchResponse.passThroughKey) {
                        "passThrough.InvestmentOpenFile" -> {
                            val passThroughParams = launchResponse.passThroughParams
                            // The first two pass-through params go to decodeAndSave. The returned
                            // uri is opened with param3 as the third argument.
                            val uri = IntentLauncher.decodeAndSave(
                                context,
                                passThroughParams.param1,
                                passThroughParams.param2
                            )
                            IntentLauncher.openFile(context, uri, passThroughParams.param3)
                        }
                        "passThrough.GotoFundTransferAfterMpsaPlanCreated" -> OverviewDestination.navigate(
                            requireActivity(),
                            OverviewDestination.createNavigationArgs(OverviewDestination.NavigationTarget.NAVIGATION_TARGET_TRANSFER)
                        )
                        "passThrough.GotoAccountSummaryAfterMpsaPlanCreated" -> OverviewDestination.navigate(
                            requireActivity(),
                            OverviewDestination.createNavigationArgs(OverviewDestination.NavigationTarget.NAVIGATION_TARGET_HOME)
                        )
                        else -> {
                            // Any unrecognised pass-through key closes the screen.
                            navController.navigateUp()
                        }
                    }
                }
                null == launchResponse.appId -> {
                    navController.navigateUp()
                }
            }
        } catch (e: IOException) {
            Logger2.e(e)
            // If reading the JSON throws an IOException, the error is logged and the screen
            // closed.
            navController.navigateUp()
        }
    }

    override fun showUrl() = binding.prodappsTitleBar.setTitleBarTextRes(R.string.account_info_account_features)

    override fun showPlaceholder(){
        // Clears the navigation stack back to the home root instead of showing a placeholder.
        navigateToRoot(this, Destination.ROOT_HOME)
    }

    override fun handleDialogFragment(fragment: DialogFragment) {
        super.handleDialogFragment(fragment)

        when (fragment) {
            is ParcelableDialogFragment -> {
                // For either dialog type, action codes 1 and 10 bind a handler that navigates up.
                // Other actions keep whatever the base handling set.
                if (fragment.dialogAction() == 1
                    || fragment.dialogAction() == 10
                ) {
                    fragment.bindDialogActions {
                        navController.navigateUp()
                    }
                }
            }
            is ErrorDialogFragment -> {
                if (fragment.dialogAction() == 1
                    || fragment.dialogAction() == 10
                ) {
                    fragment.bindDialogActions {
                        navController.navigateUp()
                    }
                }
            }
        }
    }

    override fun loadUrl(url: String, headers: Map<String, String>?) {
        // Keep the headers so the page and later pop ups are loaded with them.
        headers?.also(additionalHeaders::putAll)

        // The whole shared map is sent, including request headers collected earlier, not just the
        // headers passed in. The load is posted to the WebView so it runs on the view's thread
        // whichever thread the visitor-info callback arrives on.
        Identity.appendVisitorInfoForURL(url) { visitorUrl ->
            binding.prodappsWebView.run {
                post { loadUrl(visitorUrl, additionalHeaders) }
            }
        }

        // The spinner appears at once, before the asynchronous visitor-info step finishes.
        binding.prodappsLoading.visibility = View.VISIBLE
    }

    /** Sets the given cookie for [url] and loads it */
    override fun postForm(url: String, postData: String?, headers: Map<String, String>?) {
        // postData is stored as a cookie for the url, and the page is then loaded with a plain GET
        // rather than a POST.
        CookieManager.getInstance().setCookie(url, postData)
        // Keep the headers so the page and later pop ups are loaded with them.
        headers?.also(additionalHeaders::putAll)

        Identity.appendVisitorInfoForURL(url) { visitorUrl ->
            binding.prodappsWebView.run {
                post { loadUrl(visitorUrl, additionalHeaders) }
            }
        }

        binding.prodappsLoading.visibility = View.VISIBLE
    }

    override fun hideKeyboard() {
        // Builds a connectivity error dialog with action 1. Calling handleDialogFragment before
        // show binds its navigate-up handler first.
        ParcelableDialogFragment.Builder()
            .action(1)
            .title(getString(R.string.error_connectivity_title))
            .message(getString(R.string.error_connectivity_message))
            .positiveButton(getString(R.string.ok_all_uppercase))
            .build().let {
                handleDialogFragment(it)
                it.show(childFragmentManager, it.javaClass.canonicalName)
            }
    }

    override fun showMessage(title: String) {
        binding.prodappsTitleBar.setTitleBarText(title)
    }

    override fun showDialog(url: String, postData: String) {
        Identity.appendVisitorInfoForURL(url) { visitorUrl ->
            binding.prodappsWebView.run {
                // The body is postData encoded as UTF-8. Unlike loadUrl, no stored headers are
                // sent with it.
                post { postUrl(visitorUrl, postData.toByteArray()) }
            }
        }

        binding.prodappsLoading.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // Resize the WebView when the keyboard is shown
        activity?.window?.run {
            // The resize mode is applied on every start, and onStop switches the window back to
            // pan mode so screens shown afterwards keep the default.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureWebView()

        // Resize the WebView when the keyboard is shown
        activity?.window?.run {
            // The resize mode is also set here, so it is in place from the moment the view exists.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        binding.prodappsTitleBar.run {
            // The discover title is used when either presenter flag is on, otherwise the default
            // product title.
            val titleString = if (presenter.isDiscoverEnabled() || presenter.isFeatureEnabled()) R.string.discover else R.string.prodapps_title
            setTitleBarTextRes(titleString)
            setLeftIconVisibility(false)
            setCloseIconListener { onCloseClicked() }

        }

        // Runs after configureWebView, so the first load already goes through the clients and
        // bridge set above.
        launchProductsPage()
    }

    override fun hideProgress() {
        binding.prodappsLoading.visibility = View.GONE
    }

    override val presenterClass = ProductLinksViewModel::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProdappsBinding
        get() = FragmentProdappsBinding::inflate

    override fun showProgress() {
        binding.prodappsLoading.visibility = View.VISIBLE
    }

    override fun closeScreen() {
        navController.navigateUp()
    }

    /**
     * name is the source url, used only to pick the file name, for example "…payroll…" gives the
     * payroll form text without slashes plus ".pdf". The saved file is then opened as a PDF.
     */
    override fun saveFile(binary: ByteArray, name: String) {
        val file = IntentLauncher.saveFile(requireContext(),binary,pdfFileName(name))
        IntentLauncher.openFile(requireContext(),file,"application/pdf")
    }

    override fun showTitle() {
        binding.prodappsTitleBar.setTitleBarTextRes(R.string.overdraft_protection_title)
    }

    override fun showLoadError()
    {
        // A load error does not show an error screen here; it only asks the presenter to refresh
        // the loading state.
        presenter.refreshLoadingState()
    }

    override fun goBack() {
        // Three flows first ask the presenter for a follow-up destination. Every flow then hides
        // the content and shows the connection error layout.
        when (args.flow) {
            SWITCH_BILLS_TO_SCOTIA -> presenter.openManageBills()
            CHANGE_ACCOUNT -> presenter.openCardSettings()
            SAVINGS_CHANGE_ACCOUNT_TYPE -> presenter.openSavingsOverview()
            else -> Unit
        }
        binding.prodappsLayout.visibility = View.GONE
        binding.layoutConnectionError.root.visibility = View.VISIBLE
    }

    /**
     * accountId and certificateNumber default to "". launchProductsPage treats an empty value as
     * missing, so flows that need them open nothing when built through navDirections.
     */
    companion object {
        @JvmStatic
        fun navDirections(flow: ProdAppsFlow) = directions(flow)

        fun accountDirections(flow: ProdAppsFlow, accountId: String) = directions(flow, accountId)

        fun directions(flow: ProdAppsFlow, accountId: String = "", certificateNumber: String = ""): NavDirections {
            return ProdAppsDirections.toDirections(flow, accountId, certificateNumber)
        }
    }
}
