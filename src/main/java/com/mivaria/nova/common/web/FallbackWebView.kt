/*
 * Hosts a web page inside the fragment: onViewCreated sets up a link-intercepting client with
 * JavaScript on, then loads the url argument if present and hides the bottom bar container. The
 * client's page listener hides the web view behind a loading indicator when a page starts and
 * swaps them back when it commits. The back and forward buttons, and the system back press, step
 * through the web view's history and then tint the button with the disabled colour when no further
 * step exists, or clear the tint. Closing, or pressing back with no history left, navigates up.
 */
package com.mivaria.nova.common.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.di4.BackPressHandler
import app.ui2.BaseMvpFragment
import app.ui2.MessageView
import app.ui2.NoOpPresenter
import app.webview.FallbackWebViewArgs
import app.webview.LinkInterceptingClient
import app.webview.PageEventClient
import com.mivaria.banking.R
import app.ui.binding.BaseWebviewBinding as FragmentBaseWebviewBinding

/**
 * Shows the URL from the navigation arguments in a web view with back and forward controls.
 */
class FallbackWebView : BaseMvpFragment<NoOpPresenter, FragmentBaseWebviewBinding>(), BackPressHandler,
    MessageView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBaseWebviewBinding
        get() = FragmentBaseWebviewBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before loadUrl so that the client and settings are already in place for the first
        // page; a null url loads nothing.
        setupWebView()
        val args by navArgs<FallbackWebViewArgs>()
        args.url?.let { binding.webView.loadUrl(it) }
        hideBottomBar()

        with(binding) {
            title.text = resources.getText(R.string.fallback_webview_title)
            closeButton.setOnClickListener { navigateUp() }
            goBack.setOnClickListener { goBackInWebView() }
            goForward.setOnClickListener { goForwardInWebView() }
        }
    }

    private fun navigateUp() {
        navController.navigateUp()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.apply {
            webView.webViewClient = LinkInterceptingClient(context, this@FallbackWebView).apply {
                listener = object : PageEventClient.PageListener {
                    override fun pageStarted() {
                        binding.apply {
                            // The web view stays hidden from page start until the page commits, so
                            // a partly loaded page is not shown.
                            webView.visibility = View.GONE
                            loading.visibility = View.VISIBLE
                        }
                    }

                    override fun pageCommitted() {
                        binding.apply {
                            loading.visibility = View.GONE
                            webView.visibility = View.VISIBLE
                        }
                    }
                }
            }

            webView.settings.apply {
                // JavaScript is enabled for every page loaded in this view, which the
                // SetJavaScriptEnabled suppression above permits.
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
            }
        }
    }

    private fun updateBackButtonState() {
        binding.apply {
            // Only the look changes here: the tint does not block clicks, and goBackInWebView
            // checks canGoBack itself, so a tinted button simply does nothing.
            if (!webView.canGoBack()) {
                context?.let {
                    goBack.setColorFilter(ContextCompat.getColor(it, R.color.DisabledText))
                }
            } else {
                goBack.clearColorFilter()
            }
        }
    }

    private fun updateForwardButtonState() {
        binding.apply {
            if (!webView.canGoForward()) {
                // The value read here is not used.
                goForward.colorFilter
                context?.let {
                    goForward.setColorFilter(ContextCompat.getColor(it, R.color.DisabledText))
                }
            } else {
                goForward.clearColorFilter()
            }
        }
    }

    private fun goBackInWebView() {
        binding.apply {
            if (webView.canGoBack()) {
                webView.goBack()
                updateBackButtonState()
            }
        }
    }

    private fun goForwardInWebView() {
        binding.apply {
            if (webView.canGoForward()) {
                webView.goForward()
                updateForwardButtonState()
            }
        }
    }

    private fun hideBottomBar() {
        binding.bottomBarContainer.visibility = View.GONE
    }

    override fun onBackPressed(): Boolean {
        binding.apply {
            if (webView.canGoBack()) {
                webView.goBack()
                updateBackButtonState()
            } else {
                navigateUp()
            }
        }

        // Always true, so the back press is consumed here whether the web view stepped back or the
        // fragment navigated up.
        return true
    }
}
