/*
 * Shows a web page chosen by the navigation argument in a WebView whose link handling is driven by
 * the presenter, inside a fragment with a title bar. At view creation, the title bar is wired to
 * navigate up. The WebView is then configured and the presenter is asked to resolve the argument
 * URL. The presenter answers through the view methods: loadUrl shows and loads the page,
 * refreshPage swaps in the error layout, and the survey and dialog methods show dialogs. Pop-up
 * windows opened by page scripts get a hidden WebView that only sorts each link into PDF, external
 * or internal handling.
 */
package com.mivaria.nova.details.smartinvestor

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import app.ui2.MessageView
import app.ui2.PresenterLifecycleFragment
import app.ui.binding.SmartInvestorWebViewBinding
import app.dialog.ParcelableDialogFragment
import app.dialog.SurveyThankYouDialog
import app.di.presenters.SmartInvestorWebView
import app.di.presenters.SmartInvestorWebViewFragmentArgs
import app.di.presenters.SmartInvestorWebViewPresenter
import app.contacts.support.IntentLauncher
import app.ui.util.openUrl
import app.webview.LinkInterceptingClient

class SmartInvestorWebViewFragment : PresenterLifecycleFragment<SmartInvestorWebViewPresenter, SmartInvestorWebView, SmartInvestorWebViewBinding>(), MessageView, SmartInvestorWebView {

    override val presenterClass: Class<SmartInvestorWebViewPresenter>
        get() = SmartInvestorWebViewPresenter::class.java
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SmartInvestorWebViewBinding
        get() = SmartInvestorWebViewBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title bar is set up before the WebView, and the presenter's first URL request is
        // made only at the end of initializeWebView.
        initializeTitleBar()
        initializeWebView()
    }

    private fun initializeTitleBar(): Unit = with(binding) {
        smartInvestorWebViewTitleBar.apply {
            setLeftIconVisibility(false)
            setRightIconVisibility(true)
            setupRightImage {
                onTitleBarBack()
            }
        }
    }

    private fun onTitleBarBack() {
        navController.navigateUp()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initializeWebView(): Unit = with(binding) {
        // The arguments are read lazily through the navArgs delegate from this fragment's
        // arguments bundle, and the first access is at the end of this method.
        val args by navArgs<SmartInvestorWebViewFragmentArgs>()
        smartInvestorWebView.apply {
            settings.run {
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                setDomStorageEnabled(true)
                // Multiple-window support must be on for the WebChromeClient's onCreateWindow to
                // be called when a page opens a new window.
                setSupportMultipleWindows(true)
            }

            // When a page fails to load, the presenter is asked to retry instead of an error being
            // shown here.
            webViewClient = LinkInterceptingClient(context, object : MessageView {
                override fun showLoadError() {
                    presenter.onRetry()
                }
            })

            webChromeClient = object : WebChromeClient() {
                override fun onCreateWindow(
                    view: WebView?,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message?
                ): Boolean {
                    // If there is no source view, the method returns false and declines the new
                    // window.
                    return if (view != null) {
                        // The popup window only routes its links; it is never shown itself
                        val newWebView = WebView(view.context).apply {
                            webViewClient = object : WebViewClient() {
                                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                                    val url = request.url.toString()

                                    return when {
                                        // The checks run in order: PDF first, then external, then
                                        // internal. A URL that matches more than one check gets
                                        // only the first handling. Internal URLs are loaded into
                                        // the main WebView, not into the popup.
                                        presenter.isPdfUrl(url) -> {
                                            IntentLauncher.openFile(requireContext(), request.url, "application/pdf")
                                            true
                                        }
                                        presenter.isExternalUrl(url) -> {
                                            openUrl(this@with.smartInvestorWebView.context, url)
                                            true
                                        }
                                        presenter.isInternalUrl(url) -> {
                                            this@with.smartInvestorWebView.loadUrl(url)
                                            true
                                        }
                                        else -> super.shouldOverrideUrlLoading(view, request)
                                    }
                                }
                            }
                        }
                        (resultMsg?.obj as? WebView.WebViewTransport)?.webView = newWebView
                        resultMsg?.sendToTarget()
                        true
                    } else {
                        false
                    }
                }
            }
        }
        // This runs after the clients are attached, so whatever page the presenter loads goes
        // through the handlers above.
        presenter.loadRedirectUrl(args.url)
    }

    override fun showSurveyDialog() {
        SurveyThankYouDialog.show(parentFragmentManager)
    }

    /**
     * Shows the content and the WebView and hides the error layout. The load itself is posted to
     * the WebView's message queue, so it runs after the current work on the UI thread. The headers
     * go with this one request.
     */
    override fun loadUrl(path: String, headers: Map<String, String>) {
        binding.apply {
            content.visibility = View.VISIBLE
            smartInvestorWebView.visibility = View.VISIBLE
            baseErrorLayout.contentScroll.visibility = View.GONE
            smartInvestorWebView.post {
                smartInvestorWebView.loadUrl(path, headers)
            }
        }
    }

    /**
     * Only the WebView is hidden and the error layout shown; the content container keeps its
     * visibility.
     */
    override fun refreshPage() {
        binding.apply {
            smartInvestorWebView.visibility = View.GONE
            baseErrorLayout.contentScroll.visibility = View.VISIBLE
        }
    }

    /**
     * Back presses lead to the same navigate-up as the title bar's back icon.
     */
    fun onBackPressed() {
        onTitleBarBack()
    }

    fun onRetry() {
        presenter.onRetry()
    }

    override fun showDialog(dialog: ParcelableDialogFragment) {
        // The dialog's canonical class name is used as the fragment tag in the child fragment
        // manager.
        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
    }
}
