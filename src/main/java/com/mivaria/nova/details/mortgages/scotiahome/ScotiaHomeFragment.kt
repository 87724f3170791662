/*
 * Shows a web-based mortgage flow in a WebView inside a fragment. The flow type in the navigation
 * arguments sets the title and the first presenter request. The presenter then drives the page
 * through the contract methods here, such as loadUrl, submitForm, showError and saveFile. The
 * WebView client reports page start and first paint back to the presenter as a loading state.
 * Requests to "/generate" from a same-origin page are also passed to the presenter as a PDF fetch,
 * and the bytes come back through saveFile.
 */
package com.mivaria.nova.details.mortgages.scotiahome

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.navigation.fragment.navArgs
import app.di4.BackPressHandler
import app.dialog.InfoDialogFragment
import app.dialog.ParcelableDialogFragment
import app.navigator.destination.NavigationTarget
import app.nav.JsBridge
import app.nav.MortgageDetailsPresenter
import app.nav.ScotiaHomeFragmentArgs
import app.nav.WebViewContract
import app.ui.binding.HomeWebBinding
import app.ui2.BaseFragment
import app.webview.LinkInterceptingClient
import app.contacts.support.IntentLauncher
import accessibility.DescriptionClickDelegate
import com.adobe.marketing.mobile.Identity
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.ScotiaHomeFlowType

class ScotiaHomeFragment : BaseFragment<MortgageDetailsPresenter, HomeWebBinding>(),
    WebViewContract, JsBridge.Callback, BackPressHandler {

    private val viewModelClass = MortgageDetailsPresenter::class.java
    private val navArgs: ScotiaHomeFragmentArgs by navArgs()
    private val args get() = navArgs
    private val viewModel get() = presenter

    private val flowType get() = args.flow

    /**
     * One map is shared by page loads and intercepted requests. loadUrl merges caller headers into
     * it and every WebView load sends it. Each intercepted request replaces it with that request's
     * own headers.
     */
    private var headers = mutableMapOf<String, String>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> HomeWebBinding
        get() = HomeWebBinding::inflate

    override val presenterClass: Class<MortgageDetailsPresenter>
        get() = viewModelClass

    companion object

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {

        val webView = binding.homeWebView
        // Page scripts reach this fragment as the global httpCallback object through JsBridge.
        webView.addJavascriptInterface(JsBridge(this), "httpCallback")


        val client = object : LinkInterceptingClient(context, this) {
            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse,
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onPageCommitVisible(view: WebView, url: String) {
                super.onPageCommitVisible(view, url)

                // Loading ends once the new page is first drawn, not when all of its resources
                // finish.
                viewModel.setLoading(false)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                viewModel.setLoading(true)

            }

            // WebView calls this on a background thread for every resource request. The response
            // is never replaced here; the request is only inspected to start a PDF fetch.
            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest,
            ): WebResourceResponse? {

                val url = request.url.toString()

                headers = request.requestHeaders

                val referer = getHeaders()["Referer"]

                // A missing or empty Referer fails isSameOrigin, so no fetch starts for that
                // request.
                if (url.contains("/generate") && isSameOrigin(request.url, referer)) {

                    // Posted to the view because this method does not run on the UI thread.
                    view.post { viewModel.setLoading(true) }

                    // the document is fetched with the referring page's cookies
                    val cookie = CookieManager.getInstance().getCookie(referer)
                    // The cookie is read for the Referer page, so the fetch carries that page's
                    // session.
                    viewModel.loadPdf(request.url.toString(), referer, cookie)

                }

                // The WebView still loads the request itself, alongside the presenter's fetch.
                return super.shouldInterceptRequest(view, request)
            }
        }

        with(webView) {
            webViewClient = client
            webChromeClient = WebChromeClient()

            with(settings) {
                useWideViewPort = true
                loadWithOverviewMode = true
                // JavaScript must be on for the httpCallback bridge to be reachable from the page.
                javaScriptEnabled = true
                domStorageEnabled = true
                setSupportMultipleWindows(true)
                setJavaScriptCanOpenWindowsAutomatically(true)
            }
        }
    }

    /**
     * Back steps through the WebView history first and closes the flow only from the first page.
     * It always returns true, so the host never handles back itself.
     */
    override fun onBackPressed(): Boolean {

        binding.homeWebView.apply {
            if (this.canGoBack()) {
                goBack()
            } else {
                closeFlow()
            }
        }
        return true
    }

    fun closeFlow() {
        viewModel.navigateToFlow(flowType)
    }

    override fun showGenericError() {
        (InfoDialogFragment.Builder().setType(2)
            .setTitle(getString(R.string.error_dialog_title))
            .setMessage(getString(R.string.error_dialog_generic))
            .setPositiveButtonText(getString(R.string.ok_all_uppercase))
            .build()).run {
            this.show(this@ScotiaHomeFragment.childFragmentManager, javaClass.canonicalName)
        }
    }

    override fun loadUrl(url: String, headers: Map<String, String>) {

        // These headers stay in the shared map for later loads until an intercepted request
        // replaces the map.
        headers?.let { getHeaders().putAll(headers) }

        // Visitor info is appended through a callback, and the resulting URL is loaded through a
        // post to the WebView. The visibility change below happens at once, before that load
        // starts.
        Identity.appendVisitorInfoForURL(url) { url ->
            loadUrlInWebView(url)
        }
        binding.homeWebView.visibility = View.VISIBLE
    }

    override fun submitForm(url: String, postData: String) {
        // toByteArray encodes the form body as UTF-8.
        binding.homeWebView.postUrl(url, postData.toByteArray())
    }

    override fun onDataReceived(data: String) {

    }

    /**
     * Only shows the loading view; the WebView is left as it is.
     */
    override fun close() {
        binding.homeLoading.visibility = View.VISIBLE
    }

    private fun loadUrlInWebView(url: String) {
        val webView = binding.homeWebView
        webView.post { loadUrlWithHeaders(webView, url) }
    }

    /**
     * Only hides the loading view; no navigation happens here.
     */
    override fun goBack() {
        binding.homeLoading.visibility = View.GONE
    }

    /**
     * Shows a connectivity error dialog of type 1; the page is not reloaded here.
     */
    override fun reload() {
        ((ParcelableDialogFragment.Builder().setType(1)
            .setTitle(getString(R.string.error_connectivity_title))
            .setMessage(getString(R.string.error_connectivity_message))
            .setPositiveButtonText(getString(R.string.ok_all_uppercase))
            .build())).run {
            show(this@ScotiaHomeFragment.childFragmentManager, javaClass.canonicalName)
        }
    }

    fun onContinueClicked() {
        viewModel.refresh()
    }

    private fun loadUrlWithHeaders(webView: WebView, url: String) {
        webView.loadUrl(url, getHeaders())
    }

    private fun getHeaders(): MutableMap<String, String> {
        return headers
    }

    private fun isSameOrigin(requestUrl: Uri, referer: String?): Boolean {
        if (referer.isNullOrEmpty()) return false
        val refererUri = Uri.parse(referer)
        val host = requestUrl.host ?: return false
        return host.equals(refererUri.host, ignoreCase = true) &&
            requestUrl.scheme.equals(refererUri.scheme, ignoreCase = true) &&
            requestUrl.port == refererUri.port
    }

    /**
     * The name argument is not used. The file always gets the resource document name and is opened
     * as application/pdf so that an installed viewer can handle it.
     */
    override fun saveFile(binary: ByteArray, name: String) {
        // store the document, then open it in a PDF viewer
        val newFileUri = IntentLauncher.saveFile(
            requireContext(), binary, getString(R.string.pigeon_common_document_name)
        )
        val uri = newFileUri
        IntentLauncher.openFile(requireContext(), uri, "application/pdf")
    }

    private fun onCloseButtonClicked(view: View) {
        closeFlow()
    }

    override fun navigateBack() {
        navController.navigateUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first, so the client, bridge and settings are in place before any page is loaded.
        setupWebView()

        with(binding) {
            homeCloseButton.setOnClickListener { onCloseButtonClicked(it) }

            // Moves accessibility focus to the title when the screen opens.
            homeTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)

            // Each known flow sets its title and starts one presenter request. Any other flow type
            // leaves the title unchanged and starts nothing.
            when (flowType) {
                ScotiaHomeFlowType.MORTGAGE_RENEWAL -> {
                    homeTitle.text = getString(R.string.mortgage_renewal)
                    viewModel.fetchDetails(args.accountKey, args.fullAccountNumber)
                }

                ScotiaHomeFlowType.SCOTIA_HOME_RESTRUCTURE -> {
                    homeTitle.text = getString(R.string.menu_access_available_credit)
                    viewModel.openAccount(args.accountKey)
                }

                else -> {}
            }

            // The close button is announced with the resource talkback text.
            homeCloseButton.setAccessibilityDelegate(
                DescriptionClickDelegate(
                    getString(
                        R.string.talkback_close_button
                    )
                )
            )
        }
    }

    /**
     * Swaps the whole content for the connection-error panel and records a screen view. The close
     * button stays visible so the user can still leave.
     */
    override fun showError() {
        with(binding) {

            viewModel.trackScreenView()

            homeLayout.visibility = View.GONE
            connectionError.root.visibility = View.VISIBLE

            with(connectionError) {
                title.text = getString(R.string.sorry_we_couldnt_complete_your_request)
                description.text = getString(R.string.mortgage_renewal_please_try_again_later)
            }

            homeCloseButton.visibility = View.VISIBLE
        }
    }

    override fun hideError() {
        // Leaves the flow for the root home screen rather than restoring the hidden content.
        navigateTo(NavigationTarget.ROOT_HOME)
    }
}
