/*
 * Shows an agreement page in a WebView inside the PrineZaFragment screen and turns the page-load
 * callbacks into presenter calls that show or hide loading, trigger a retry, or enable the
 * agreement. setupPrineZa first attaches observers to the presenter's errorHandler and then builds
 * and loads the WebView. The errorHandler's events become an error dialog, a generic error dialog,
 * or navigation. onDetach tears the WebView down and clears the arguments.
 */
package com.mivaria.nova.transfers.imm.prineza

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import com.mivaria.banking.R
import app.navigator.destination.NavigationTarget
import app.dialog.InfoDialogFragment
import app.velrotia.PrineZaFragment
import app.velrero.VelreRoAgreementFragmentArgs
import app.velrero.VelreRoAgreementViewModel
import app.dialog2.showErrorDialogInFragment
import app.mfa.Directions
import app.mfa.MoveMoneyNavDirections
import app.ui.ScrollAwareWebView

class VelreRoAgreementFragment : PrineZaFragment<VelreRoAgreementViewModel>() {

    private lateinit var webView: ScrollAwareWebView

    override val titleText get() = getString(R.string.imm_fraud_agreement_screen_title)
    override val agreementText get() = getString(R.string.imm_fraud_agreement_checkbox_text)

    override val presenterClass: Class<VelreRoAgreementViewModel>
        get() = VelreRoAgreementViewModel::class.java

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupPrineZa() {
        super.setupPrineZa()

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed; this
        // requires the fragment's view to exist when setupPrineZa runs.
        observeLiveData()

        webView = ScrollAwareWebView(requireContext()).apply {
            webViewClient = object : WebViewClient() {

                // This flag starts true and is only ever set to false, so after one load error
                // this client never enables the agreement again, even if a later load succeeds.
                private var pageLoaded = true

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // This is not limited to the main frame, so a network failure on any
                    // subresource also blocks enabling.
                    pageLoaded = false
                    presenter.onHideLoading()
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // Only main-frame HTTP errors count here; a 404 on an image or script leaves
                    // pageLoaded untouched and triggers no retry.
                    if (request?.isForMainFrame == true) {
                        pageLoaded = false
                        presenter.onRetryLoading()
                    }
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)

                    // onPageFinished also fires after an error, so loading is always hidden, and
                    // pageLoaded alone decides whether the agreement becomes available.
                    presenter.onHideLoading()

                    if (pageLoaded) {
                        presenter.onEnableAgreement()
                    }
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)

                    presenter.onShowLoading()
                }
            }
            settings.setSupportZoom(false)
            settings.javaScriptEnabled = true

            addContent(this)
            loadUrl(getString(R.string.imm_fraud_agreement_url))
        }
    }

    private fun observeLiveData() {
        presenter.errorHandler.apply {
            errorDialog.observe(viewLifecycleOwner) { error -> showErrorDialogInFragment(error) }
            // The event's payload is ignored; every close event shows the same generic error
            // dialog.
            closeEvent.observe(viewLifecycleOwner) { showGenericError() }
            navigation.observe(viewLifecycleOwner) { target -> navigateTo(target) }
        }
    }

    /**
     * Back does not pop this screen; it navigates to search help for product code "IMM".
     */
    override fun navigateBack() {
        navigate(
            NavigationTarget.SEARCH_HELP,
            Directions.factory.searchHelp(productCode = "IMM")
        )
    }

    override fun showErrorDialog() {
        // This screen is popped first, and the IMM destination then opens with the selectedTab
        // taken from this fragment's arguments.
        navController.navigateUp()
        val navArgs: VelreRoAgreementFragmentArgs by navArgs()
        val requestPageArgs = navArgs.selectedTab
        navigate(
            NavigationTarget.IMM,
            MoveMoneyNavDirections.toImmAction(
                requestPageArgs
            )
        )
    }

    override fun showGenericError() {
        val fragment = InfoDialogFragment.Builder()
            .setMessage(getString(R.string.error_generic_message))
            .setPositiveButtonText(getString(R.string.ok_all_uppercase))
            .build()
        // The dialog is tagged with its class's canonical name and shown on the child manager, so
        // it belongs to this fragment.
        fragment.show(childFragmentManager, fragment.javaClass.canonicalName)
    }

    /**
     * This expects setupPrineZa to have run, because reading an unset lateinit webView
     * throws.
     */
    override fun onDetach() {
        super.onDetach()
        webView.removeAllViews()
        webView.destroy()
        // Clearing the bundle means any later read of navArgs finds no selectedTab.
        arguments?.clear()
    }
}
