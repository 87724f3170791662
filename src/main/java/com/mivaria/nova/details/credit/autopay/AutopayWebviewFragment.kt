/*
 * Hosts a WebView that loads a page chosen by the presenter and reports the page's load events
 * back to the presenter. onViewCreated hands the AutopayWebViewUiModel from FlowRegistry, which
 * may be null, to presenter.onModelReceived. openUrl builds a fresh ScrollAwareWebView inside
 * padContainer and loads the URL. The webView field holds the one live WebView, and it is released
 * on every openUrl call and in onDestroyView.
 */
package com.mivaria.nova.details.credit.autopay

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui2.BaseFragment
import app.ui.binding.FragmentAutopayPadAgreementBinding
import app.navigation3.FlowRegistry
import app.autopay.AutopayDetailsPresenter
import app.autopay.AutopayWebViewUiModel
import app.autopay.FullPageErrorView
import app.ui.ScrollAwareWebView

class AutopayWebviewFragment :
    BaseFragment<AutopayDetailsPresenter, FragmentAutopayPadAgreementBinding>(), FullPageErrorView {
    private var webView: ScrollAwareWebView? = null
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAutopayPadAgreementBinding
        get() = FragmentAutopayPadAgreementBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onModelReceived(FlowRegistry.get(AutopayWebViewUiModel::class.java))
    }

    /**
     * Releasing before super.onDestroyView tears the WebView down while the fragment still owns
     * its view hierarchy.
     */
    override fun onDestroyView() {
        releaseWebView()
        super.onDestroyView()
    }

    private fun releaseWebView() {
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        webView = null
    }

    override val presenterClass: Class<AutopayDetailsPresenter>
        get() = AutopayDetailsPresenter::class.java

    override fun showErrorTitle(titleRes: Int) {
        binding.titleBar.run {
            titleBarTextRes = titleRes
            announceTitle()
        }
    }

    override fun goBack() {
        showProgress()
    }

    override fun navigateToLogin() {
        hideProgress()
    }

    override fun openUrl(url: String) {
        // Each call releases the previous WebView, then builds a new one and adds it to
        // padContainer.
        releaseWebView()
        webView = ScrollAwareWebView(requireContext()).apply {
            webViewClient = object : WebViewClient() {
                private var succeeded = true
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // A page start goes to onTermsClick. Finishing and both error callbacks go to
                    // onAgreementClick.
                    presenter.onTermsClick()
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    presenter.onAgreementClick()
                }

                // Both error callbacks can fire for sub-resources as well as for the main page,
                // and onPageFinished usually still follows. So onAgreementClick may run several
                // times for a single load.
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    succeeded = false
                    presenter.onAgreementClick()
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    succeeded = false
                    presenter.onAgreementClick()
                }
            }

            settings.apply {
                setSupportZoom(false)
                loadWithOverviewMode = true
                setSupportMultipleWindows(true)
                javaScriptCanOpenWindowsAutomatically = true
            }

            // Here view is the fragment's view, so the WebView is added to padContainer only while
            // that view exists. loadUrl runs either way.
            view?.let { binding.padContainer.addView(this) }
            loadUrl(url)
        }
    }

        fun showProgress() {
        binding.contentBlockingSpinner.show()
    }

    fun hideProgress() {
        binding.contentBlockingSpinner.hide()
    }


}
