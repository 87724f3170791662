/*
 * Hosts a WebView for the rewards and points-redemption flows. It reads the URL and flow from the
 * navigation arguments and the response from FlowRegistry, and hands all three to the presenter
 * when the view is created. The presenter then calls resetWebView to install the clients and
 * settings, and loadUrl or loadPostUrl to open the page. Page-start and page-visible events, back
 * presses and close clicks are passed back to the presenter, and cookies are cleared when the
 * fragment is destroyed.
 */
package com.mivaria.nova.details.rewards

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.credit.redeem.RedeemRewardsResponse
import app.di4.BackPressHandler
import app.dialog.ParcelableDialogFragment
import app.inject.repository.RewardsWebPresenter
import app.inject.repository.RewardsWebView
import app.inject.repository.LoyaltyRewardsWebFragmentArgs as ScotiaRewardsWebFragmentArgs
import app.navigation3.FlowRegistry
import app.ui.binding.RewardsWebviewBinding as ScotiaRewardsWebviewBinding
import app.ui2.BaseFragment
import app.ui2.MessageView
import app.webview.LinkInterceptingClient
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.SceneRewardsFlow

class ScotiaRewardsWebFragment : BaseFragment<RewardsWebPresenter, ScotiaRewardsWebviewBinding>(), MessageView,
    RewardsWebView, BackPressHandler {
    private val fragmentClass = RewardsWebPresenter::class.java
    /**
     * Replaced on every intercepted request, so it holds the headers of the most recent one;
     * WebView makes that call off the main thread.
     */
    private var requestHeaders: MutableMap<String, String>? = null

    private val navArgs: ScotiaRewardsWebFragmentArgs by navArgs()
    private val webUrl: String get() = navArgs.url
    private val flow: SceneRewardsFlow get() = navArgs.flow
    /**
     * Multiple windows are turned off only for the NON_ENROLLED_LEARN_MORE flow.
     */
    private val shouldSupportMultipleWindows: Boolean get() = flow != SceneRewardsFlow.NON_ENROLLED_LEARN_MORE

    /**
     * The two Scene+ flows get the Scene+ title; every other flow gets the rewards title.
     */
    private fun getTitleResId(): Int = when (flow) {
        SceneRewardsFlow.REWARDS_SCENE_PLUS_SSO,
        SceneRewardsFlow.NON_ENROLLED_LEARN_MORE -> R.string.scene_plus_title
        else -> R.string.scotia_rewards_title
    }

    override val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> ScotiaRewardsWebviewBinding =
        ScotiaRewardsWebviewBinding::inflate

    override val presenterClass: Class<RewardsWebPresenter> get() = fragmentClass

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The response is read from FlowRegistry at this point and may be null if nothing has been
        // stored for its class.
        presenter.onFlowSelected(
            flowType = flow,
            response = redeemRewardsResponse,
            url = webUrl
        )
    }

    override fun onDestroy() {
        // Cookies are cleared through the presenter before the fragment is torn down.
        presenter.clearCookies()
        super.onDestroy()
    }

    override fun hideSpinner() {
        // Leaves the screen by navigating up.
        navController.navigateUp()
    }

    override fun onBackPressed(): Boolean {
        val canGoBack = binding.webView.canGoBack()
        // The press is always consumed here, and the presenter decides what happens based on
        // whether the WebView has history to go back to.
        presenter.onLoadingChanged(isLoading = canGoBack)
        return true
    }

    override fun loadUrl(url: String?) {
        binding.webView.apply {
            // The WebView is made visible even for a null URL, which loads nothing.
            visibility = View.VISIBLE
            url?.let { loadUrl(it) }
        }
    }

    override fun showSpinner() {
        binding.title.setText(getTitleResId())
    }

    override fun showDialog(dialog: ParcelableDialogFragment) {
        dialog.show(childFragmentManager, dialog::class.java.canonicalName)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun resetWebView() {
        val webClient = object : LinkInterceptingClient(context, this) {
            override fun onPageCommitVisible(view: WebView, url: String) {
                super.onPageCommitVisible(view, url)
                // The presenter hears onRewardsLoaded once the page is first drawn, and
                // onSceneLoaded when loading starts.
                presenter.onRewardsLoaded()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                presenter.onSceneLoaded()
            }

            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                requestHeaders = request.requestHeaders
                return super.shouldInterceptRequest(view, request)
            }
        }

        binding.webView.run {
            webViewClient = webClient
            webChromeClient = WebChromeClient()

            with(settings) {
                javaScriptCanOpenWindowsAutomatically = true
                useWideViewPort = true
                loadWithOverviewMode = true
                javaScriptEnabled = true
                setSupportMultipleWindows(shouldSupportMultipleWindows)
                domStorageEnabled = true
            }
        }
    }

    override fun loadPostUrl(url: String?, postData: String) {
        binding.webView.apply {
            visibility = View.VISIBLE
            // The form body is sent as UTF-8 bytes in a POST to the URL.
            url?.let { postUrl(it, postData.toByteArray(Charsets.UTF_8)) }
        }
    }

    override fun onSuccess() {
        binding.loadingBar.visibility = View.GONE
    }

    override fun onDismiss() {
        binding.loadingBar.visibility = View.VISIBLE
    }

    /**
     * Public entry point that makes the same presenter call as the close button.
     */
    fun onDoneClick() = presenter.onCreditLoaded()

    override fun showContent() {
        binding.closeButton.setOnClickListener { presenter.onCreditLoaded() }
    }

    fun onRefresh() = presenter.onNavigateBack()

    override fun navigateBack() {
        // Swaps the web content for the error layout.
        binding.layout.isVisible = false
        binding.baseErrorLayout.root.isVisible = true
    }

    override fun showWebError() {
        with(binding.webView) {
            // Steps back one page only when the WebView has history.
            if (canGoBack()) goBack()
        }
    }

    /**
     * Read from the registry on each access rather than cached.
     */
    private val redeemRewardsResponse: RedeemRewardsResponse?
        get() = FlowRegistry.get(RedeemRewardsResponse::class.java)
}
