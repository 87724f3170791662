/*
 * Hosts a terms page in a scroll-aware web view with an accept button, acting as the view half of
 * ScrollToAcceptTermsPresenter. onViewCreated hands the UI model read from FlowRegistry to the
 * presenter. The presenter then calls back through the view methods to set the title, load the
 * terms URL, toggle spinners and enable or disable the accept button. Web view events go back to
 * the presenter: page start, page finish or load error, and reaching the bottom. At most one web
 * view is held in the webView field, and it is removed and destroyed when the view is destroyed.
 */
package com.mivaria.nova.details.credit.slice.termsandconditions

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import app.ui2.BaseFragment

import com.mivaria.banking.R
import app.ui.binding.SlicePlanTermsBinding

import app.navigator.destination.NavigationTarget
import app.mfa.Directions
import app.contacts.support.IntentLauncher
import app.navigation3.FlowRegistry
import app.navigation3.setResult
import app.slice.ui.SlicePlanOptionsConfirmationUiModel
import nova.factories.accounts.ScrollToAcceptTermsAndConditionsUiModel
import nova.factories.accounts.ScrollToAcceptTermsPresenter
import nova.factories.accounts.ScrollToAcceptTermsView
import app.ui.ScrollAwareWebView

class ScrollToAcceptTermsAndConditionsFragment : BaseFragment<ScrollToAcceptTermsPresenter, SlicePlanTermsBinding>(), ScrollToAcceptTermsView {

    private var webView: ScrollAwareWebView? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SlicePlanTermsBinding = SlicePlanTermsBinding::inflate

    /**
     * Read from FlowRegistry on every access rather than cached, and the nullable result goes to
     * the presenter without a check.
     */
    private val viewModel: ScrollToAcceptTermsAndConditionsUiModel?
        get() = FlowRegistry.get(ScrollToAcceptTermsAndConditionsUiModel::class.java)

    override val presenterClass = ScrollToAcceptTermsPresenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onUiModelReceived(viewModel)
    }

    override fun showTitleAndHelp(title: String?, helpText: String?) {
        binding.titleBar.apply {
            titleBarText = title
            // With a null helpText no help action is installed here.
            if (helpText != null) {
                setupHelp {
                    navigateTo(NavigationTarget.SEARCH_HELP, Directions.create(content = helpText))
                }
            }
        }
    }

    /**
     * Each call replaces the button's previous click listener, since a view holds only one.
     */
    override fun setOnAcceptListener(onClick: () -> Unit) {
        binding.acceptTocButton.setOnClickListener {
            onClick.invoke()
        }
    }

    override fun showPlanDetails() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showNextStep() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * The confirmation model goes into FlowRegistry before navigating, the same registry this
     * screen reads its own model from.
     */
    override fun showSlicePlanAccepted(slicePlanOptionsConfirmationUiModel: SlicePlanOptionsConfirmationUiModel) {
        FlowRegistry.put(SlicePlanOptionsConfirmationUiModel::class.java, slicePlanOptionsConfirmationUiModel)
        navigateTo(NavigationTarget.SLICE_PLAN_OPTIONS_CONFIRM)
    }

    override fun showServiceError() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showProgress() {
        binding.contentBlockingSpinner.show()
    }

    override fun showMissingAccount() {
        binding.offlineComponent.visibility = View.VISIBLE
    }

    override fun showTermsUnavailable() {
        // Posts a result under the key autoPayTerms, then leaves this screen by navigating up.
        setResult("", "autoPayTerms")
        navController.navigateUp()
    }

    /**
     * Each call replaces the previous web view in termsCardContainer with a new one, kept in the
     * webView field.
     */
    override fun showHelpLink(url: String) {
        val context = requireContext()
        val scrollToEnd = ScrollAwareWebView(context)

        // Page start calls presenter.onContinueClicked, while page finish, resource errors and
        // HTTP errors all call presenter.onInfoClicked. The error callbacks fire for each failing
        // request, including subresources, so onInfoClicked can run several times for one load.
        scrollToEnd.webViewClient = object : WebViewClient() {
            private var pageLoadSucceeded = true

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                presenter.onInfoClicked()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                presenter.onContinueClicked()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                pageLoadSucceeded = false
                presenter.onInfoClicked()
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                pageLoadSucceeded = false
                presenter.onInfoClicked()
            }
        }

        // Only URLs ending in .pdf are handed to IntentLauncher with the PDF MIME type, and other
        // downloads are ignored.
        scrollToEnd.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            if (url.endsWith(".pdf")) {
                IntentLauncher.openFile(requireContext(), Uri.parse(url), "application/pdf")
            }
        }

        // Zoom is off, and wide viewport with overview mode fits the page to the view width.
        // JavaScript is enabled for the loaded page.
        scrollToEnd.settings.apply {
            setSupportZoom(false)
            useWideViewPort = true
            loadWithOverviewMode = true
            @Suppress("SetJavaScriptEnabled")
            javaScriptEnabled = true
        }

        // Release has to happen before webView is reassigned below. releaseWebView acts on the
        // field, which still points at the previous view here, so reassigning first would destroy
        // the new view instead.
        releaseWebView()
        binding.termsCardContainer.addView(scrollToEnd)
        scrollToEnd.loadUrl(url)

        scrollToEnd.setOnReachedBottomListener {
            presenter.onCloseClicked()
        }
        webView = scrollToEnd
    }

    /**
     * Disables the accept button and gives it the disabled text color and background, and
     * closeScreen applies the enabled counterparts.
     */
    override fun hideProgress() {
        binding.acceptTocButton.apply {
            isEnabled = false
            setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            setBackgroundResource(R.drawable.slice_terms_and_conditions_button_disabled)
        }
    }

    override fun closeScreen() {
        binding.acceptTocButton.apply {
            isEnabled = true
            setTextColor(ContextCompat.getColor(context, R.color.CardSecondary))
            setBackgroundResource(R.drawable.slice_terms_and_conditions_button_enabled)
        }
    }

    /**
     * The web view is removed and destroyed before the base class's own view teardown runs.
     */
    override fun onDestroyView() {
        releaseWebView()
        super.onDestroyView()
    }

    /**
     * Removes the view from termsCardContainer and destroys it, then clears the field. With no web
     * view held it only clears the field, so a second call does nothing.
     */
    private fun releaseWebView() {
        webView?.let {
            binding.termsCardContainer.removeView(it)
            it.destroy()
        }
        webView = null
    }

    companion object
}
