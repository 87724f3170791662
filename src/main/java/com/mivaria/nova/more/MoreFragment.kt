/*
 * Renders the More menu and routes every row tap to the presenter, which then calls back into the
 * MoreView methods here. Those callbacks navigate to a destination, show or hide a badge or row,
 * fill the device-info lines, post an event, or open a dialog. The iTrade path is the one place
 * that branches here: install state and the presenter's OAuth flag choose between a deep link, a
 * broadcast and a web URL. A blocking spinner is shown by startLoading and hidden by
 * showItradeOpened and onResume.
 */
package com.mivaria.nova.more

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.ui2.BaseFragment
import com.adobe.marketing.mobile.Identity
import com.mivaria.banking.R
import app.ui.binding.MoreBinding as FragmentMoreBinding
import com.mivaria.nova.navigator.params.ProdAppsFlow
import app.config3.BuildFlavor
import app.navigator.destination.NavigationTarget
import errors.ErrorDialogFragment
import app.event.EventBus
import app.event.EventType
import itrade.isItradeInstalled
import itrade.withDebugSuffix
import app.log.Logger2
import app.more.MorePresenter
import app.more.MoreView
import app.more.OnboardingContent
import app.mfa.Directions
import app.onboarding.OnBoardingDialogBuilder
import app.onboarding.OnBoardingDialogFragment
import sheet.OnboardingSheet
import app.text.SpannableBuilder
import app.ui.GenericFeatureUnavailableDirections

/**
 * Implements MoreView so the presenter can drive this screen; `presenter` and `binding` are
 * inherited from BaseFragment and used without being declared here.
 */
class MoreFragment : BaseFragment<MorePresenter, FragmentMoreBinding>(), MoreView {

    override val presenterClass: Class<MorePresenter> = MorePresenter::class.java
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMoreBinding
        get() = FragmentMoreBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.moreMenuTitleBar.setTitleBarTextRes(R.string.menu_more)
        binding.moreMenuTitleBar.setLeftIconScotiaLogo(true)
        // The accessibility label puts the more_title string into the content_description_heading
        // template, so screen readers announce the title as a heading rather than as plain text.
        binding.moreMenuTitleBar.setTitleBarContentDescription(getString(R.string.content_description_heading, getString(R.string.more_title)))
        binding.moreMenuTitleBar.setHelpIcon { presenter.onHelpClicked() }
        binding.moreMenuTitleBar.announceTitle()

        binding.moreProfileSettingsContainer.setOnClickListener {
            presenter.onProfileSettingsClicked()
        }

        binding.morePrivacySecurityContainer.setOnClickListener {
            presenter.onPrivacySecurityClicked()
        }

        binding.moreProductsServicesContainer.setOnClickListener {
            presenter.onProductsClicked()
        }

        binding.moreGetToKnowTheAppContainer.setOnClickListener {
            presenter.onWhatsNewClicked()
        }

        binding.moreContactUsContainer.setOnClickListener {
            presenter.onContactUsClicked()
        }

        binding.moreItradeContainer.setOnClickListener {
            // Install state is read when the row is tapped rather than when the view is created,
            // so the presenter sees the current state even if iTrade was installed or removed
            // while this screen was alive.
            presenter.onItradeToggled(context.isItradeInstalled())
        }

        binding.morePrivacyAndLegal.setOnClickListener {
            presenter.onFaceUnlockClicked()
        }

        binding.moreSignOut.setOnClickListener {
            presenter.onSignOutClicked()
        }

        // The onboarding trigger is made visible and wired only inside the BuildFlavor.DEV block.
        // Its enroll page's call-to-action opens the tour sheet in turn.
        BuildFlavor.runIn(BuildFlavor.DEV) {
            binding.onboardingDialog.visibility = View.VISIBLE
            binding.onboardingDialog.setOnClickListener {
                OnBoardingDialogFragment.show(
                    OnBoardingDialogBuilder(
                        OnboardingContent.createEnrollPage(),
                        parentFragmentManager,
                        onCtaClickListener = {
                            OnboardingSheet.show(requireContext(), OnboardingContent.createTourPage())
                        }
                    )
                )
            }
        }
    }

    override fun showProfileSettings() {
        navigateTo(NavigationTarget.PROFILE_SETTINGS)
    }

    /**
     * Fills three info lines: the app version from a fixed literal inserted into
     * settings_app_version_text, then the device model and OS release read from android.os.Build
     * at call time.
     */
    override fun showTorviDex() {
        val appVersionString = SpannableBuilder(context).apply {
            appendText(getString(R.string.settings_app_version_text, "2305.0.0"))
        }
        binding.moreAppVersionText.setText(appVersionString)
        binding.moreDeviceModelText.setText(getString(R.string.settings_device_model_text, Build.MODEL))
        binding.moreOsVersionText.setText(getString(R.string.settings_os_version_text, Build.VERSION.RELEASE))
    }

    /**
     * The fixed `source` tag is passed to the products flow along with the navigation.
     */
    override fun showProductsHub() {
        navigateTo(
            NavigationTarget.PROD_APPS,
            Directions.productsFlow(source = "nov_addpr")
        )
    }

    override fun showUpdateUsername() {
        binding.morePrivacySecurityNewBadge.visibility = View.VISIBLE
    }

    override fun showUpdatePassword() {
        navigateTo(NavigationTarget.PRIVACY_LEGAL)
    }

    override fun showTwoStepVerification() {
        binding.moreGetToKnowTheAppBadge.visibility = View.VISIBLE
    }

    override fun showDocumentDelivery() {
        navigateTo(NavigationTarget.LOGIN_SECURITY)
    }

    /**
     * This posts DISPLAY_SIGNOUT on the EventBus instead of navigating, so the visible result
     * depends on whichever subscriber handles that event.
     */
    override fun showWhatsNew() {
        EventBus.post(EventType.DISPLAY_SIGNOUT.asEvent)
    }

    /**
     * A two-button dialog: confirming re-reads the install state and passes it to the presenter,
     * and cancelling reports the dismissal. handleDialogFragment runs before show, and the dialog
     * is tagged with its class name in childFragmentManager.
     */
    override fun showAgreement() {
        ErrorDialogFragment.Builder()
            .title(getString(R.string.itrade_modal_header))
            .message(getString(R.string.itrade_modal_description))
            .cancelText(getString(R.string.cancel))
            .positiveText(getString(R.string.itrade_modal_positive_text))
            .onPositiveClick { presenter.onItradeModalConfirmed(context.isItradeInstalled()) }
            .onCancelClick { presenter.onItradeDismissed() }
            .build()
            .apply {
                handleDialogFragment(this)
                show(childFragmentManager, this.javaClass.canonicalName)
            }
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Three outcomes. Installed with OAuth active opens the deep link. Installed without OAuth
     * sends the auth broadcast. Not installed opens the presenter's URL in a browser only after
     * Identity.appendVisitorInfoForURL has returned it, with visitor data added, to the callback.
     */
    override fun showItradeModal() {
        if (context.isItradeInstalled()) {
            if (presenter.isOAuthActive) {
                openItradeBuildInApp()
            } else {
                initItradeNativeApp()
            }
        } else {
            Identity.appendVisitorInfoForURL(presenter.getItradeUrl()) { url ->
                openUrl(url)
            }
        }
    }

    private fun openItradeBuildInApp() {
        // The custom-scheme URI is resolved by the system to the installed iTrade app's
        // authentication entry point.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("scotiaitrade://apptoapp/authentication")))
    }

    // Asks the installed iTrade app to start its authentication flow
    private fun initItradeNativeApp() {
        val intent = Intent()
        intent.action = "com.mivaria.itrade.INITIALIZE_AUTH"
        // Setting a package makes the broadcast explicit; withDebugSuffix decides which package
        // name receives it.
        intent.`package` = withDebugSuffix("com.mivaria.trade")
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the app even when it is in the
        // stopped state, for example never launched or force-stopped.
        intent.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES

        Logger2.debug("Calling Context.sendBroadcast in ${MoreFragment::class.java}")
        // With the safe call, nothing is sent if the fragment is no longer attached to a context.
        context?.sendBroadcast(intent)
    }

    override fun showSavedApplications() {
        binding.moreItradeBadge.visibility = View.GONE
    }

    /**
     * Sends the user to the generic feature-unavailable screen, with the products title bar and an
     * under-construction image.
     */
    override fun showItradeAppStore() {
        navigateTo(
            NavigationTarget.FEATURE_UNAVAILABLE,
            GenericFeatureUnavailableDirections.create(
                titleBarRes = R.string.prodapps_title,
                titleRes = R.string.error_accessing_eexperience_title,
                descRes = R.string.error_accessing_eexperience_subtitle,
                drawableRes = R.drawable.visual_under_construction
            )
        )
    }

    /**
     * Reveals the saved-applications row, which showSignOutDialog hides again. Each call installs
     * a fresh click listener that replaces the previous one.
     */
    override fun showFaceUnlockPrompt() {
        binding.moreSavedApplicationsContainer.visibility = View.VISIBLE
        binding.moreSavedApplicationsContainer.setOnClickListener {
            presenter.onSavedApplicationsClicked()
        }
    }

    override fun showHelp() {
        navigateTo(
            NavigationTarget.SEARCH_HELP,
            Directions.helpSearch(articleId = "nova/settings")
        )
    }

    /**
     * The presenter chooses which string resource titles the privacy and security row.
     */
    override fun showSecurityTitle(@StringRes titleRes: Int) {
        binding.morePrivacySecurityTitle.text = getString(titleRes)
    }

    override fun showSignOutDialog() {
        binding.moreSavedApplicationsContainer.visibility = View.GONE
    }

    override fun showTransactionLimits() {
        binding.moreItradeContainer.visibility = View.VISIBLE
    }

    override fun showLinkTrading() {
        navigateTo(NavigationTarget.CONTACT_US)
    }

    /**
     * Public but not declared in MoreView, so only code holding this fragment can show the
     * spinner.
     */
    fun startLoading() {
        binding.contentBlockingSpinner.show()
    }

    companion object {}

    /**
     * Opens the same PROD_APPS destination as showProductsHub, but in SAVED_APPLICATIONS mode and
     * without a source tag.
     */
    override fun showPrivacySecurity() {
        navigateTo(
            NavigationTarget.PROD_APPS,
            Directions.productsFlow(
                prodAppsFlow = ProdAppsFlow.SAVED_APPLICATIONS
            )
        )
    }

    override fun showItradeOpened() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showHousehold() {
        navigateTo(
            NavigationTarget.SEARCH_HELP,
            Directions.helpSearch(articleId = "more_whats_new")
        )
    }

    /**
     * Runs on every return to the screen. The spinner is hidden once the presenter has loaded the
     * menu, so none is left over the screen.
     */
    override fun onResume() {
        super.onResume()
        // onMoreLoaded is called before resume on every resume, not only the first, so returning
        // from another screen or app re-runs the presenter's menu setup.
        presenter.onMoreLoaded()
        presenter.resume()
        binding.contentBlockingSpinner.hide()
    }
}
