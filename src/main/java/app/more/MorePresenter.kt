package app.more

import androidx.annotation.StringRes
import app.storage.JsonCache
import app.config3.FeatureFlags
import app.promotions.model.CampaignsResponse
import app.session4.SessionState
import app.preferences.PreferenceStore
import app.twostep.TwoStepPushRepository
import app.ui2.BasePresenter
import auth.oauth.OAuthStateManager
import com.mivaria.banking.R
import privitor.TfaState

/**
 * Presenter for the More hub screen, managing user interactions,
 * state transitions, and analytics tracking. It centralizes business
 * logic related to feature flags, OAuth, two-step verification,
 * and iTrade integration, following the MVP architecture pattern.
 */
class MorePresenter(
    private val analytics: MoreAnalytics,
    private val featureFlags: FeatureFlags,
    oAuthState: OAuthStateManager,
    private val persistentStorage: PreferenceStore,
    private val priviTorUtils: TwoStepPushRepository
) : BasePresenter<MoreView>() {

    companion object {
        private const val ItradeViewedCounter = "more_itrade_viewed_counter"
        private const val ItradeSetting = "more_itrade"
    }

    /**
     * Both values are captured once when the presenter is created, so later flag or OAuth state
     * changes are not reflected.
     */
    val moreFeatureFlag: String = featureFlags.moreFeatureFlag()
    val isOAuthActive: Boolean = oAuthState.isSkipped()

    /**
     * Evaluated on every access, so the title follows the current login-security flag.
     */
    @get:StringRes
    private val securityTitleResId: Int
        get() = if (featureFlags.isLoginSecurityEnabled()) {
            R.string.more_login_security_title
        } else {
            R.string.more_privacy_security_title
        }

    /**
     * Routes the user for Products access
     */
    private fun routeProductAccess(step: Int) {
        // Access requires an exact "ACCESS_PROD_APP" entry in the session permissions. Without it,
        // every step falls back to the app store.
        var accessGranted = false

        for (x in SessionState.permissions) {
            if ("ACCESS_PROD_APP" == x) {
                accessGranted = true
                break
            }
        }

        if (accessGranted) {
            // Step 1 opens the products hub and step 2 opens privacy and security. Any other value
            // opens the app store.
            when (step) {
                1 -> withView { view.showProductsHub() }
                2 -> withView { view.showPrivacySecurity() }
                else -> withView { view.showItradeAppStore() }
            }
        } else {
            withView { view.showItradeAppStore() }
        }
    }

    /**
     * Checks whether the iTrade section has been viewed before
     */
    private fun hasSeenItrade(): Boolean {
        // A counter above zero means iTrade has been enabled at least once.
        return persistentStorage.getInt(ItradeViewedCounter, true) > 0
    }

    /**
     * Enables iTrade and updates the count
     */
    private fun enableItrade() {
        // Every call adds one to the view counter before storing the setting, so repeated enables
        // keep increasing the count.
        incrementItradeViewCount()
        persistentStorage.putBoolean(ItradeSetting, true, true)
        withView { view.showItradeModal() }
        withView { view.showItradeOpened() }
    }

    /**
     * Increases the count of how many times iTrade has been viewed
     */
    private fun incrementItradeViewCount() {
        // Read-modify-write with no locking, e.g. a stored 2 becomes 3.
        val counter = persistentStorage.getInt(ItradeViewedCounter, true) + 1
        persistentStorage.putInt(ItradeViewedCounter, counter, true)
    }

    /* -------------------------------------------------------------------------
    | Interactions
    ------------------------------------------------------------------------- */

    /**
     * Handles "Contact us" tile.
     */
    fun onContactUsClicked() {
        withView { view.showLinkTrading() }
        analytics.trackContactUs()
    }

    /**
     * Called when the More screen is loaded.
     *
     * Perform the behaviors:
     *
     * - Show the auto deposit option.
     *
     * - If a cached campaign is present, prompt for face unlock when its promotion
     *   is enabled, otherwise show the sign-out dialog.
     *
     * - Track "more" screen view.
     *
     * - If the 2SV push flow is enabled, the user is not registered for it and
     *   the page was not viewed yet, show the update username option.
     *
     * - If the what's new page was not viewed yet, show two-step verification.
     *
     * - If iTrade is enabled, show transaction limits, and saved applications
     *   once iTrade has been viewed.
     *
     * - Show the security section title.
     */
    fun onMoreLoaded() {
        withView { view.showTorviDex() }

        // With no cached campaign, neither the face unlock prompt nor the sign-out dialog is
        // shown. A null promotion counts as disabled.
        val data: CampaignsResponse? = JsonCache.loadDefault(CampaignsResponse::class.java)
        if (data != null) {
            if (data.promotion?.isEnabled() == true) {
                withView { view.showFaceUnlockPrompt() }
            } else {
                withView { view.showSignOutDialog() }
            }
        }

        trackScreenView()

        if (priviTorUtils.isPushFlowEnabled()) {
            // Shown only when the push flow is on, the eligibility is anything other than
            // REGISTERED, and the page has not been viewed.
            if (TfaState.REGISTERED != priviTorUtils.eligibility && !priviTorUtils.isPageViewed()) {
                withView { view.showUpdateUsername() }
            }
        }

        if (!persistentStorage.getBoolean("whats_new_page_viewed", true)) {
            withView { view.showTwoStepVerification() }
        }

        // Saved applications need both the feature flag and a prior iTrade enable, which sets the
        // counter above zero.
        if (featureFlags.isItradeEnabled()) {
            withView { view.showTransactionLimits() }
            if (hasSeenItrade()) {
                withView { view.showSavedApplications() }
            }
        }

        // Always runs last, whatever branches were taken above.
        withView { view.showSecurityTitle(securityTitleResId) }
    }

    /**
     * Handles "Privacy and Security" tile.
     */
    fun onPrivacySecurityClicked() {
        analytics.trackPrivacySecurity()
        withView { view.showDocumentDelivery() }
    }

    fun onFaceUnlockClicked() {
        withView { view.showUpdatePassword() }
    }

    /**
     * Handles "Help" tile.
     */
    fun onHelpClicked() {
        analytics.trackHelpIcon()
        withView { view.showHelp() }
    }

    /**
     * Handles "Whats New" tile.
     */
    fun onWhatsNewClicked() {
        analytics.trackWhatsNew()
        withView { view.showHousehold() }
    }

    /**
     * Handles routing for Products Tile
     */
    fun onProductsClicked() {
        // The tracking tag depends on the flag, but the routing afterwards is the same either way.
        if (featureFlags.isProductsAndServicesHubbleEnabled) {
            analytics.trackProductsHubble()
        } else {
            analytics.trackProductsExpPs()
        }

        routeProductAccess(1)

    }

    /**
     * Handles "Profile and Settings" tile.
     */
    fun onProfileSettingsClicked() {
        analytics.trackProfileSettings()
        withView { view.showProfileSettings() }
    }

    /**
     * Handles "Saved applications'" route access
     */
    fun onSavedApplicationsClicked() {
        analytics.trackSavedApplications()
        routeProductAccess(2)
    }

    /**
     * Called when the iTrade toggle button is pressed.
     * If iTrade was enabled before, enables it again and tracks whether the
     * iTrade app ([isOn]) or the app store is opened; otherwise shows the agreement.
     */
    fun onItradeToggled(isOn: Boolean) {
        // The stored setting, not isOn, decides the branch. isOn only selects the destination that
        // is tracked.
        if (persistentStorage.getBoolean(ItradeSetting, true)) {
            enableItrade()
            analytics.trackItradeOpened(isOn)
        } else {
            analytics.trackItradePopup()
            withView { view.showAgreement() }
            analytics.trackItradeModalShown()
        }
    }

    /**
     * Handles the "Sign Out" tile.
     */
    fun onSignOutClicked() {
        analytics.trackSignOut()
        withView { view.showWhatsNew() }
    }

    /**
     * Called when the iTrade modal is canceled
     */
    fun onItradeDismissed() {
        analytics.trackItradeModalChoice(false)
    }

    /**
     * Called when the iTrade modal is confirmed
     *
     * @param itradeApp : Indicates whether the iTrade app or the appstore is opened.
     */
    fun onItradeModalConfirmed(itradeApp: Boolean) {
        // The confirmation is tracked before enabling, which increments the counter and shows the
        // modal.
        analytics.trackItradeModalOk(itradeApp)
        enableItrade()
    }

    /**
     * Where the iTrade tile sends a customer who doesn't have the app: its store listing.
     */
    fun getItradeUrl(): String = featureFlags.iTradeStoreListingUrl

    /**
     * Track the initial screen view event.
     */
    fun trackScreenView() {
        analytics.trackHome()
    }
}
