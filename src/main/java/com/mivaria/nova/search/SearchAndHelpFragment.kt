/*
 * Shows help and search pages in a WebView and leaves the choice of what to load, and with which
 * headers, to HelpAndSearchPresenter. The navigation arguments pick the first page, and the
 * presenter calls back through the HelpAndSearchView methods to load URLs, hide the spinner or
 * show the error layout. Each link tapped in the page goes through a LinkInterceptingClient
 * subclass that asks the presenter whether to keep it in the WebView, open it in a Custom Tab or
 * pass it to the parent client. The flags pageLoaded and fallbackShown decide which analytics
 * event the "more_whats_new" entry records.
 */
package com.mivaria.nova.search

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.di4.BackPressHandler
import com.adobe.marketing.mobile.Identity
import com.mivaria.banking.R
import app.ui.binding.SearchAndHelpBinding as FragmentSearchAndHelpBinding
import app.ui.util.dialResource
import app.mfa.Directions
import app.dialog.ParcelableDialogFragment
import app.webview.FallbackWebViewArgs
import app.log.Logger2
import app.ui2.PresenterLifecycleFragment
import app.navigator.destination.NavigationTarget
import app.searchhelp.HelpAndSearchPresenter
import app.searchhelp.HelpAndSearchView
import app.searchhelp.SearchAndHelpFragmentArgs
import app.contacts.support.nullToEmptyString
import app.webview.LinkInterceptingClient

/**
 *  SearchAndHelpFragment is responsible for loading the webpage and handing off control of all
 *  backend interactions to the HelpAndSearchPresenter.
 */
@SuppressLint("NonConstantResourceId")
public class SearchAndHelpFragment :
    PresenterLifecycleFragment<HelpAndSearchPresenter, HelpAndSearchView, FragmentSearchAndHelpBinding>(),
    HelpAndSearchView,
    BackPressHandler {

    /**
     * Set when any page finishes loading, and never cleared. refreshScreen only tracks a What's
     * New dismissal once this is true.
     */
    private var pageLoaded = false
    /**
     * Set by refreshScreen when the error layout replaces the WebView. While it is set,
     * onPageFinished no longer tracks the What's New view.
     */
    private var fallbackShown = false

    private val navArgs: SearchAndHelpFragmentArgs by navArgs()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSearchAndHelpBinding =
        FragmentSearchAndHelpBinding::inflate

    override val presenterClass: Class<HelpAndSearchPresenter> = HelpAndSearchPresenter::class.java

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner covers the content until closeScreen hides it.
        showLoadingView()

        val linkInterceptingClient = object : LinkInterceptingClient(context, this) {

            // Runs for every finished page, not just the first, so the view tracking and the
            // header update happen again on each navigation inside the WebView.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                presenter.close()
                pageLoaded = true
                if (!fallbackShown)
                    openWhatsNew()
                presenter.updateHeaders(url)
            }


            // The checks run in order and the first match wins. For example, a URL that passes
            // both isOabUrl and shouldOpenInternally stays in the WebView, because isOabUrl is
            // tested first. Returning true stops the WebView from loading the URL, and false lets
            // it load in place.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return when {
                    presenter.isTelUrl(url) -> {
                       launchCustomTab(url)
                        true
                    }

                    presenter.shouldOpenExternally(url) -> {
                        super.shouldOverrideUrlLoading(view, url)
                    }

                    presenter.isOabUrl(url) -> {
                        false
                    }

                    presenter.shouldOverrideUrl(url) -> {
                        false
                    }

                    presenter.shouldOpenInternally(url) -> {
                        launchCustomTab(url)
                        true
                    }
                    else -> super.shouldOverrideUrlLoading(view, url)
                }
            }
        }
        binding.searchAndHelpWebview.apply {
            this.setBackgroundColor(Color.TRANSPARENT)
            with(this.settings) {
                javaScriptEnabled = true
                this.useWideViewPort = true
                // A wide viewport together with overview mode makes the page zoom out to fit the
                // screen width.
                this.loadWithOverviewMode = true
                domStorageEnabled = true
            }
            webViewClient = linkInterceptingClient
        }

        binding.searchAndHelpTitleBar.apply {
            this.setTitleBarTextRes(R.string.help_and_search_title)
            // The back icon goes through the same logic as the system back button, so it steps
            // back through the WebView history before leaving the screen.
            this.setLeftIconBackListener {
                onBackPressed()
            }
        }

        when {
            // Only the first matching branch runs, so a non-empty directLink outranks all the
            // other arguments. When only launchedFrom is set, the page opens with an empty link.
            // When no argument is set, "nova/accounts" is passed as the source.
            navArgs.directLink.isNotEmpty() -> {
                presenter.openDirectLinkPage(navArgs.launchedFrom, navArgs.directLink)
            }
            navArgs.launchChatBot -> presenter.openChatBot()
            navArgs.category.isNotEmpty() -> {
                presenter.openSearchFromPage(navArgs.launchedFrom, navArgs.category)
            }
            navArgs.launchedFrom.isNotEmpty() -> {
                presenter.openDirectLinkPage(navArgs.launchedFrom, "")
            }
            navArgs.tooltipType.isNotEmpty() -> {
                presenter.openDefinitionPage(navArgs.tooltipType, navArgs.authDefinition)
                // Tooltip pages replace the title that was set a few lines above.
                binding.searchAndHelpTitleBar.setTitleBarTextRes(R.string.realtime_tooltip_title)
            }
            else -> {
                presenter.openDirectLinkPage("nova/accounts", "")
            }
        }
    }

    private fun launchCustomTab(url: String) {
        // Returns without doing anything when the fragment has no context, for example after it is
        // detached.
        var context = context ?: return
        val intentBuilder = CustomTabsIntent.Builder()

        intentBuilder.setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.BrandRed))
                .build()
        )

        val customTabsIntent = intentBuilder.build()
        // If no app can handle the Custom Tabs intent, the exception is logged and the same URL
        // opens in the in-app fallback web view instead.
        try {
            customTabsIntent.launchUrl(context, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            Logger2.e(e)
            navigate(
                NavigationTarget.FALLBACK_WEB_VIEW,
                Directions.actionToWebView(url)
            )
        }
    }

    override fun openChatBot(url: String, headers: Map<String, String>) {
        with(binding.searchAndHelpWebview) {
            // post queues the load on the WebView's UI thread rather than running it immediately.
            post {
                loadUrl(url, headers)
            }
        }

    }



    /**
     * Only tracks anything when the screen was opened from "more_whats_new". It is called from
     * onPageFinished while no error layout is showing.
     */
    private fun openWhatsNew() {
        if ("more_whats_new" == navArgs.launchedFrom) {
            presenter.trackWhatsNewViewed()
        }
    }

    /**
     * The error-path counterpart of openWhatsNew, which refreshScreen calls once a page has
     * already loaded.
     */
    private fun openWhatsNewPending() {
        if ("more_whats_new" == navArgs.launchedFrom) {
            presenter.trackWhatsNewDismissed()
        }
    }

    private fun showLoadingView() {
        with(binding) {
            searchAndHelpContentBlockingSpinner.show()
            searchAndHelpContentBlockingSpinner.bringToFront()
        }
    }

    /**
     * Only hides the spinner; the screen itself stays open.
     */
    override fun closeScreen() {
        with(binding) {
            searchAndHelpContentBlockingSpinner.hide()
        }
    }

    fun closeFragment() {
        releaseWebView()
        navController.navigateUp()
    }

    /**
     * Always returns true, so the back press is consumed. It goes back in the WebView history when
     * there is one; otherwise it hands the WebView to the presenter and navigates up.
     */
    override fun onBackPressed(): Boolean =
        if (binding.searchAndHelpWebview.canGoBack()) {
            binding.searchAndHelpWebview.goBack()
            true
        } else {
            releaseWebView()
            navController.navigateUp()
            true
        }

    override fun showDialog(dialog: ParcelableDialogFragment) =
        dialog.show(childFragmentManager, dialog::class.java.canonicalName)

    fun retry() = presenter.refreshScreen()

    /**
     * Sets fallbackShown before anything else, so that later onPageFinished calls do not record a
     * What's New view. The WebView is then replaced by the generic error, whose button dials the
     * support number.
     */
    override fun refreshScreen() {
        fallbackShown = true
        if (pageLoaded)
            openWhatsNewPending()
        with(binding) {
            searchAndHelpWebview.visibility = View.GONE
            searchAndHelpErrorLayout.visibility = View.VISIBLE
            genericError.container.visibility = View.VISIBLE
            genericError.errorNumberButton.setOnClickListener {
                dialResource(context, R.string.error_generic_contact_number)
            }
        }
    }

    /**
     * The Identity callback delivers the URL asynchronously. The result is posted onto the
     * WebView's thread before the presenter sees it, and a null result becomes the value of
     * nullToEmptyString.
     */
    override fun openUrl(url: String, headers: Map<String, String>) {
        // Adobe appends the visitor info to the URL before the presenter loads it
        Identity.appendVisitorInfoForURL(url) { visitorUrl ->
            binding.searchAndHelpWebview.post {
                presenter.openUrl(visitorUrl.nullToEmptyString(), headers)
            }
        }
    }


    /**
     * Goes through openUrl so the URL gets visitor info. The headers are updated straight away
     * with the plain URL, because the actual load happens later.
     */
    override fun showWhatsNew(headers: Map<String, String>) {
        val whatsNewUrl = getString(R.string.uri_help_centre_whats_new)
        openUrl(whatsNewUrl, headers)
        presenter.updateHeaders(getString(R.string.uri_help_centre_whats_new))
    }


    override fun openUrlInBrowser(url: String, headers: Map<String, String>) {
        // With an empty header map, the load uses the single-argument loadUrl overload.
        if (headers.isEmpty())
            binding.searchAndHelpWebview.loadUrl(url)
        else
            binding.searchAndHelpWebview.loadUrl(url, headers)
    }

    override fun onStop() {
        super.onStop()
        // The presenter gets the WebView on every stop, as well as whenever releaseWebView runs
        // while leaving the screen.
        presenter.attachWebView(binding.searchAndHelpWebview)
    }

    private fun releaseWebView() {
        presenter.attachWebView(binding.searchAndHelpWebview)
    }

}
