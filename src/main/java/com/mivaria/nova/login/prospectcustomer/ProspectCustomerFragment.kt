/*
 * Shows the welcome web content for prospect customers and routes the user back to sign-in. The
 * presenter drives the screen by calling loadUrl, showSignIn, showDialog and showLoggedOut. Pages
 * may open extra windows, and links from those windows are sent to the main WebView or to a PDF
 * viewer. Back presses, dialog dismissal and the back-to-sign-in button all lead out of this
 * screen, and the button does so through the presenter.
 */
package com.mivaria.nova.login.prospectcustomer

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.auth4.BaseAuthenticatorFragment
import app.contacts.support.IntentLauncher
import app.di4.BackPressHandler
import app.dialog.ParcelableDialogFragment
import app.prospect.ProspectCustomerPresenter
import app.prospect.ProspectCustomerView
import app.ui.binding.ProspectCustomerBinding
import app.webview.LinkInterceptingClient
import com.mivaria.banking.R

class ProspectCustomerFragment : BaseAuthenticatorFragment<ProspectCustomerPresenter, ProspectCustomerBinding>(),
        ProspectCustomerView, BackPressHandler {

    /**
     * Returned as screenTitle for this screen.
     */
    private val screenName = "generic-error-blocking prospecting customers"

    override val screenTitle: String get() {
        return screenName
    }

    /**
     * Moves back through the WebView history first, and only leaves for sign-in once there is none
     * left; returning true means the host never handles the press itself.
     */
    override fun onBackPressed(): Boolean {
        if (binding.welcomeWebView.canGoBack()) {
            binding.welcomeWebView.goBack()
        } else {
            showLoggedOut()
        }
        return true
    }

    override val presenterClass: Class<ProspectCustomerPresenter> get() {
        return ProspectCustomerPresenter::class.java
    }

    override val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, ProspectCustomerBinding> get() {
        return ProspectCustomerBinding::inflate
    }

    override fun showDialog(dialog: ParcelableDialogFragment) {
        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * The clients and settings are applied again on every call, before the page loads, so a reload
     * uses the same configuration.
     */
    override fun loadUrl(constellationUrl: String, headerMap: Map<String, String>) {
        with(binding.welcomeWebView) {
            webViewClient = LinkInterceptingClient(context, this@ProspectCustomerFragment)
            settings.apply {
                useWideViewPort = true
                loadWithOverviewMode = true
                javaScriptEnabled = true
                domStorageEnabled = true
                // Together with automatic window opening, this makes the page's new-window
                // requests reach onCreateWindow.
                setSupportMultipleWindows(true)
                javaScriptCanOpenWindowsAutomatically = true
            }
            webChromeClient = object : WebChromeClient() {
                // Answers a new-window request with an off-screen WebView that is never added to
                // the layout. Its client only redirects links, and the transport plus sendToTarget
                // hand it to the requesting page. With a null view, false tells WebView that no
                // window was made.
                override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                    view?.run {
                        val newWebView = WebView(context)
                        // this@with is the main welcome WebView, so links from the popup load
                        // there.
                        newWebView.webViewClient = LinkWebViewClient(this@ProspectCustomerFragment, this@with)
                        (resultMsg?.obj as? WebView.WebViewTransport)?.webView = newWebView
                        resultMsg?.sendToTarget()
                        return true
                    }
                    return false
                }
            }
            loadUrl(constellationUrl, headerMap)
        }
    }

    private class LinkWebViewClient(val fragment: ProspectCustomerFragment, val webView: WebView) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val linkUrl = request.url.toString()
            if (linkUrl.endsWith(".pdf")) {
                IntentLauncher.openFile(fragment.requireContext(), request.url, "application/pdf")
            } else if (linkUrl.startsWith("https://")) {
                webView.loadUrl(linkUrl)
            }
            return true
        }
    }

    /**
     * Swaps the default layout for the web content and gives the title bar a right icon that
     * resets the session in the presenter.
     */
    override fun showSignIn() {
        with(binding) {
            defaultLayout.visibility = View.GONE
            constellationLayout.visibility = View.VISIBLE
            with(welcomeTitleBar) {
                setTitleBarTextRes(R.string.welcome)
                setRightIcon(onClickListener = presenter::resetSession)
                announceTitle()
            }
        }
    }

    override fun showLoggedOut() {
        authenticator.returnToSignIn()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sign-out goes through the presenter, which decides how to leave, instead of returning to
        // sign-in directly.
        binding.backToSignInButton.setOnClickListener {
            presenter.signOut()
        }
        // Started after the listener is set, so the presenter may drive the view at once.
        presenter.start()
    }

    /**
     * A dismissed dialog takes the same exit as running out of back history.
     */
    override fun onDismiss() {
        showLoggedOut()
    }

    override fun onConstellationFinished() {
        // no op here
    }
}
