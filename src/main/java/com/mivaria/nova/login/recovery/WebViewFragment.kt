/*
 * Hosts a WebView for login recovery flows and decides what to load and how leaving works from a
 * recovery type read from the navigation arguments. On view creation the WebView gets a
 * link-intercepting client whose page events update the presenter's loading state, and then the
 * recovery type picks which presenter call starts the page. A close link from the page is caught
 * before it loads: in the hard-stop flow its token goes to the hosting activity, and otherwise the
 * screen navigates up or hides the keyboard. Back presses walk the WebView history first and then
 * fall to per-type exit rules. In those rules the two hard-stop types leave directly once the
 * call-us panel is showing, and otherwise ask for confirmation in a dialog.
 */
package com.mivaria.nova.login.recovery

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.navigation.fragment.navArgs
import app.auth4.BaseAuthenticatorFragment
import com.adobe.marketing.mobile.Identity
import com.mivaria.banking.R
import app.ui.binding.BaseWebviewBinding as FragmentBaseWebviewBinding
import com.mivaria.nova.loginV2.PreAuthActivity
import com.mivaria.nova.navigator.params.LoginRecoveryType
import app.di4.BackPressHandler
import errors.ErrorDialogFragment
import app.transactions.WebFragmentPresenter
import app.transactions.WebFragmentView
import app.transactions.WebViewFragmentArgs
import app.ui.util.dial
import app.webview.LinkInterceptingClient
import app.webview.PageEventClient

class WebViewFragment :
    BaseAuthenticatorFragment<WebFragmentPresenter, FragmentBaseWebviewBinding>(), WebFragmentView,
    BackPressHandler {

    /**
     * Returned as screenTitle; the visible header text is set separately through setTitle.
     */
    private val screenName: String = "password recovery"

    // Navigation arguments are read anew on every access.
    private val primaryArg: String?
        get() {
            // Supplies the postData argument, which onViewCreated passes second to showTitledLink
            // for the hard-stop types.
            val args: WebViewFragmentArgs by navArgs()
            return args.postData
        }

    private val secondaryArg: String?
        get() {
            // Supplies akyceUrl, which is passed first to showTitledLink, ahead of primaryArg.
            val args: WebViewFragmentArgs by navArgs()
            return args.akyceUrl
        }

    /**
     * Null when no pageType was passed; every when below then falls to its else branch, so nothing
     * loads in onViewCreated, back navigates up, and the close link only hides the keyboard.
     */
    private val recoveryType: LoginRecoveryType?
        get() {
            val args: WebViewFragmentArgs by navArgs()
            return args.pageType
        }

    /**
     * Called only from the request-based URL override after the close link matched, so the type
     * check here repeats the caller's. Example: a close link with kyc_token=abc hands "abc" to
     * PreAuthActivity.onValueEntered, shows the progress bar, hides the WebView and then hides the
     * title and title bar.
     */
    private fun showKycTokenResult(token: String?) {
        if (LoginRecoveryType.AKYCE_HARD_STOP == recoveryType) {
            (activity as? PreAuthActivity)?.onValueEntered(token)
            binding.progressBar.visibility = View.VISIBLE
            binding.webView.visibility = View.GONE
            showHelpDialog()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val client = object : LinkInterceptingClient(context, this@WebViewFragment) {
            // String-based override compares the close link exactly, so a close link with a query
            // string does not match here and falls through to the parent client.
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                return when {
                    "exampleapp://app.example/close" == url -> {
                        // Help pages leave the screen on close; every other type stays and only
                        // hides the keyboard.
                        if (LoginRecoveryType.TWO_SV_HELP == recoveryType) {
                            navController.navigateUp()
                        } else {
                            authenticator.hideKeyboard()
                        }

                        true
                    }
                    else                             -> super.shouldOverrideUrlLoading(webView, url)
                }
            }

            // Request-based override checks the hard-stop type first and compares by prefix, so a
            // trailing query such as the token parameter still matches.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (LoginRecoveryType.AKYCE_HARD_STOP == recoveryType) {
                    val uri = request?.url?.toString()
                    // The closing link of the verification flow carries the KYC token
                    if (uri?.startsWith("exampleapp://app.example/close") == true) {
                        // getQueryParameter returns null when kyc_token is absent, and that null
                        // is still passed on.
                        val token = Uri.parse(uri).getQueryParameter("kyc_token")
                        showKycTokenResult(token)
                        // Returning true stops the WebView from loading the custom-scheme link
                        // itself.
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        // pageStarted reports loading as on, and pageCommitted reports it as off.
        client.setListener(object : PageEventClient.PageListener {
            override fun pageStarted() {
                presenter.updateLoadingState(true)
            }

            override fun pageCommitted() {
                presenter.updateLoadingState(false)
            }
        })

        binding.webView.apply {
            webViewClient = client

            val settings = this.settings
            // JavaScript and DOM storage are enabled for the loaded pages, and wide viewport with
            // overview mode fits the page width to the screen.
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.domStorageEnabled = true
        }

        // The close button applies the same per-type exit rules as back, but never steps back
        // through WebView history first.
        binding.closeButton.setOnClickListener {
            handleBackAction()
        }

        binding.bottomBarContainer.visibility = View.GONE
    }

    override fun openWebPage(url: String, headers: Map<String, String>) {
        // The visitor-info lookup returns through a callback, so the load is posted to the
        // WebView's queue to run on its thread with the resolved URL and the given headers.
        Identity.appendVisitorInfoForURL(url) { resolved ->
            val webView = binding.webView
            webView.post {
                webView.loadUrl(resolved, headers)
            }
        }
    }

    /**
     * Sends postData, encoded as UTF-8 bytes, as the body of a POST to the URL after the same
     * visitor-info resolution as openWebPage.
     */
    override fun openDialer(url: String, postData: String) {
        Identity.appendVisitorInfoForURL(url) { resolved ->
            val webView = binding.webView
            webView.post {
                webView.postUrl(resolved, postData.toByteArray())
            }
        }
    }

    private fun dialNumber(number: String) {
        dial(context, number)
    }

    override fun setTitle(title: String) {
        binding.title.text = title
    }

    override val bindingInflater: (
        LayoutInflater, ViewGroup?, Boolean) -> FragmentBaseWebviewBinding
        get() = FragmentBaseWebviewBinding::inflate

    override val presenterClass: Class<WebFragmentPresenter>
        get() = WebFragmentPresenter::class.java

    override val screenTitle: String
        get() = screenName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        // Each type maps to one presenter call with its own title string. Both hard-stop types
        // share showTitledLink with the URL and post data from the arguments, and any other type
        // loads nothing.
        when (recoveryType) {
            LoginRecoveryType.PASSWORD_RECOVERY                 -> {
                presenter.openAkyceWebPage(getString(R.string.password_recovery_title))
            }
            LoginRecoveryType.ACCOUNT_ACTIVATION                 -> {
                presenter.openCobdownPage(getString(R.string.account_activation_title))
            }
            LoginRecoveryType.TWO_SV_RECOVERY                   -> {
                presenter.openSecondaryPage(getString(R.string.deactivate_2sv_device_title))
            }
            LoginRecoveryType.TWO_SV_HELP                       -> {
                presenter.openVerificationHelpCentre()
            }
            LoginRecoveryType.AKYCE_HARD_STOP,
            LoginRecoveryType.AKYCE_SMALL_BUSINESS_HARD_STOP    -> {
                presenter.showTitledLink(secondaryArg, primaryArg, getString(R.string.verify_profile_title))
            }
            else                                                -> {
            }
        }
    }

    /**
     * Always returns true, so the event is consumed here; the WebView's own history is used up
     * before handleBackAction applies.
     */
    override fun onBackPressed(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            handleBackAction()
        }
        return true
    }

    /**
     * A visible error-layout scroll view means showCallUsOptions has already replaced the page
     * with the call-us panel, so leaving then needs no confirmation.
     */
    private fun handleBackAction() = when (recoveryType) {
        LoginRecoveryType.ACCOUNT_ACTIVATION -> {
            presenter.trackActivateOnlineBanking()
            navController.navigateUp()
        }
        LoginRecoveryType.AKYCE_HARD_STOP -> {
            if(binding.errorLayout.contentScroll.visibility == View.VISIBLE) {
                presenter.trackNovaHardStopClose()
                navController.navigateUp()
            } else {
                showConfirmLeaveDialog()
            }
        }
        LoginRecoveryType.AKYCE_SMALL_BUSINESS_HARD_STOP -> {
            // Tracked before the visibility check, so this close is recorded whether or not the
            // dialog opens, unlike the other hard stop, which tracks only on a direct exit.
            presenter.trackSmallBusinessHardStopSorryClose()
            if(binding.errorLayout.contentScroll.visibility == View.VISIBLE) {
                navController.navigateUp()
            } else {
                showConfirmLeaveSmallBusinessDialog()
            }
        }
        else                                    -> {
            navController.navigateUp()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        binding.loading.visibility = if (isLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onCallUsClicked() {
        presenter.showCallUsOptions()
    }

    /**
     * Only the two hard-stop types swap the WebView for the error layout; other types ignore this
     * call.
     */
    override fun showCallUsOptions() {
        if (LoginRecoveryType.AKYCE_HARD_STOP == recoveryType
            || LoginRecoveryType.AKYCE_SMALL_BUSINESS_HARD_STOP == recoveryType) {
            // The explicit cast is needed because recoveryType has a custom getter, which Kotlin
            // cannot smart-cast after the comparison.
            presenter.showHardStopForType(recoveryType as LoginRecoveryType)
            binding.webView.visibility = View.GONE
            binding.loading.visibility = View.GONE
            binding.errorLayout.contentScroll.visibility = View.VISIBLE
            binding.errorLayout.title.text = presenter.getCobdownTitle()
            binding.errorLayout.description.text = presenter.getCobdownDescription()
            binding.errorLayout.callUsCanUs.apply {
                // For each contact pair, first is shown as the button text and second is passed to
                // dial, read from the presenter again at click time.
                text = presenter.callUsContact.first
                setOnClickListener {
                    dialNumber(presenter.callUsContact.second)
                }
            }
            binding.errorLayout.callUsCollect.apply {
                text = presenter.collectCallContact.first
                setOnClickListener {
                    dialNumber(presenter.collectCallContact.second)
                }
            }
        }
    }

    /**
     * Only hides the title and title bar; no dialog is shown here.
     */
    override fun showHelpDialog() {
        binding.title.visibility = View.GONE
        binding.titleBar.visibility = View.GONE
    }

    private fun showConfirmLeaveDialog() {
        presenter.viewNovaLeaveModal()
        val errorDialog = ErrorDialogFragment.Builder()
                .title(getString(R.string.akyce_cob_confirm_leave_dialog_title))
                .message(getString(R.string.akyce_cob_confirm_leave_dialog_message))
                .positiveButton(getString(R.string.akyce_cob_confirm_leave_dialog_positive_button_text))
                .negativeButton(getString(R.string.akyce_cob_confirm_leave_dialog_negative_button_text))
                .build()
            .apply {
                setTextSizeRes(R.dimen.font_24)
                // Shown on the child fragment manager, tagged with the dialog class's canonical
                // name.
                show(childFragmentManager, this::class.java.canonicalName)
            }

        // The positive button keeps the user on the page by dismissing the dialog, while the
        // negative button leaves the screen.
        errorDialog.setPositiveAction {
            presenter.trackNovaLeaveModalNo()
            errorDialog.dismiss()
        }
        errorDialog.setNegativeAction {
            presenter.trackNovaLeaveModalYes()
            navController.navigateUp()
        }
    }

    private fun showConfirmLeaveSmallBusinessDialog() {
        presenter.viewSmallBusinessLeaveModal()
        // Same texts, text size and button roles as showConfirmLeaveDialog, differing only in the
        // tracking calls.
        val errorDialog = ErrorDialogFragment.Builder()
            .title(getString(R.string.akyce_cob_confirm_leave_dialog_title))
            .message(getString(R.string.akyce_cob_confirm_leave_dialog_message))
            .positiveButton(getString(R.string.akyce_cob_confirm_leave_dialog_positive_button_text))
            .negativeButton(getString(R.string.akyce_cob_confirm_leave_dialog_negative_button_text))
            .build()
            .apply {
                setTextSizeRes(R.dimen.font_24)
                show(childFragmentManager, this::class.java.canonicalName)
            }

        errorDialog.setPositiveAction {
            presenter.trackSmallBusinessLeaveNo()
            errorDialog.dismiss()
        }
        errorDialog.setNegativeAction {
            presenter.trackSmallBusinessLeaveYes()
            navController.navigateUp()
        }
    }

    /**
     * Left empty, so lockout requests have no effect on this screen.
     */
    override fun showLockout() { /* No-op */ }

    companion object
}
