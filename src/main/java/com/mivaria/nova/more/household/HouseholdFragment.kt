/*
 * Shows a survey web page in a WebView and lets ZalbetiaSurveyPresenter drive it through the
 * SurveyView callbacks, which load a URL or close the screen. onViewCreated configures the WebView
 * and installs its client before calling presenter.showSurvey(), so the first page load goes
 * through that client. Page events from the client switch between a loading indicator, the WebView
 * and an error layout. The title header is shown while loading or on error and hidden once a page
 * commits.
 */
package com.mivaria.nova.more.household

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui2.BaseFragment
import app.ui2.MessageView
import com.adobe.marketing.mobile.Identity
import app.di4.BackPressHandler
import app.ui.binding.HouseholdWebviewBinding
import app.dialog.ParcelableDialogFragment
import app.dialog.SurveyThankYouDialog
import zalbetia.survey.ZalbetiaSurveyPresenter
import zalbetia.survey.SurveyView
import app.webview.LinkInterceptingClient
import app.webview.PageEventClient

class HouseholdFragment : BaseFragment<ZalbetiaSurveyPresenter, HouseholdWebviewBinding>(),
    SurveyView, BackPressHandler
{

    override val presenterClass: Class<ZalbetiaSurveyPresenter>
        get() = ZalbetiaSurveyPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> HouseholdWebviewBinding
        get() = HouseholdWebviewBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleHeader.apply {
            setRightIconVisibility(false)
            setLeftIcon(onClickListener = {
                onBackPressed()
            })
        }
        setupWebView()
        presenter.showSurvey()
    }

    override fun onStop() {
        super.onStop()
        presenter.attachWebView(binding.baseWebview)
    }

    override fun close() {
        SurveyThankYouDialog.show(parentFragmentManager)
    }

    // Identity delivers the decorated URL in a callback that may run off the main thread, so the
    // load is posted to the WebView's UI thread.
    override fun loadUrl(url: String, headers: Map<String, String>): Unit =
        Identity.appendVisitorInfoForURL(url) { urlWithVisitorInfo ->
            binding.baseWebview.run {
                post {
                    loadUrl(urlWithVisitorInfo, headers)
                }
            }
        }

    // Steps back through the WebView's own history first and only leaves the screen when there is
    // none. It always returns true, so the press counts as handled either way.
    override fun onBackPressed(): Boolean {
        with(binding.baseWebview) {
            if (canGoBack()) {
                goBack()
            } else {
                navController.navigateUp()
            }
        }
        return true
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // The callbacks below keep the binding that was current at setup time.
        val binding = binding
        with(binding.baseWebview.settings) {
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
        }

        // A transparent background lets the fragment's own background show until the page draws.
        binding.baseWebview.setBackgroundColor(Color.TRANSPARENT)

        val webClient = LinkInterceptingClient(context, object : MessageView {
            override fun showDialog(dialog: ParcelableDialogFragment) {
                dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
            }

            override fun closeScreen() {
                navController.navigateUp()
            }

            override fun openSurvey() {
                presenter.requestSurvey()
            }

            // Swaps the WebView for the error layout and brings back the header, so its back icon
            // is still reachable.
            override fun showLoadError() {
                binding.baseWebview.isGone = true
                binding.baseErrorLayout.root.isVisible = true
                binding.titleHeader.isVisible = true
            }

        })
        webClient.setListener(object : PageEventClient.PageListener {
            override fun pageStarted() {
                binding.baseLoading.show()
            }

            // If showLoadError already ran, the error layout stays up and the WebView stays
            // hidden.
            override fun pageCommitted() {
                binding.baseLoading.hide()

                if (!binding.baseErrorLayout.root.isVisible) {
                    binding.baseWebview.isVisible = true
                    binding.titleHeader.isGone = true
                }
            }
        })
        binding.baseWebview.webViewClient = webClient
    }
}
