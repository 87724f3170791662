/*
 * Turns each More-screen interaction into an analytics event sent through the injected
 * AnalyticsTracker, and keeps no state of its own, so its methods can be called in any order. Most
 * public methods pass a fixed tag to trackEvent, which forwards it to trackTag. Screen-view
 * methods go through trackEventWithLabel, which builds a chained event with a pipe-separated
 * category. The modal and link methods call trackTagWithLink with a base tag plus a more specific
 * link tag.
 */
package app.more

import analytics.AnalyticsTracker

class MoreAnalytics(
    private val analytics: AnalyticsTracker
) {

    /**
     * Builds one chained event: the tag is used as both state and page, the action is always
     * "More", and the label becomes the category. For example, trackHome yields state and page
     * "more-home" with category "more|home"; send() ends the chain.
     */
    private fun trackEventWithLabel(tag: String, label: String) {
        analytics.state(tag)
            .action("More")
            .page(tag)
            .category(label)
            .send()
    }

    /**
     * Plain path with no label or category: the tag goes to trackTag unchanged.
     */
    private fun trackEvent(tag: String) {
        analytics.trackTag(tag)
    }

    fun trackProductsHubble() {
        trackEvent("more-productsservices-hubble")
    }

    fun trackProductsExpPs() {
        trackEvent("more-productsservices-exp-ps")
    }

    /**
     * Shares the tag "more-profilesettings" with trackProfileSettings; only this screen variant
     * adds the category, which is how the two events can be told apart.
     */
    fun trackProfileSettingsScreen() {
        trackEventWithLabel("more-profilesettings", "more|profilesettings")
    }

    fun trackProfileSettings() {
        trackEvent("more-profilesettings")
    }

    fun trackSavedApplications() {
        trackEvent("more-saved applications")
    }

    fun trackSignOut() {
        trackEvent("more-signout")
    }

    fun trackProfileTheme() {
        trackEvent("more-profilesettings-theme")
    }

    fun trackTwoStepVerification() {
        trackEvent("more-privacysecurity-2 step verification")
    }

    fun trackUpdatePassword() {
        trackEvent("more-privacysecurity-updatepassword")
    }

    fun trackUpdateUsername() {
        trackEvent("more-privacysecurity-updateusername")
    }

    fun trackViewTransactionsLimit() {
        trackEvent("more-profilesettings-viewtransactionslimit")
    }

    fun trackWhatsNew() {
        trackEvent("more-whats new")
    }

    fun trackChangeSecurityQuestions() {
        trackEvent("more-privacysecurity-changesecurityquestions")
    }

    /**
     * The deeplink goes to trackDeeplink as is, with no "more-" prefix added.
     */
    fun trackCustomEvent(deeplink: String) {
        analytics.trackDeeplink(deeplink)
    }

    fun trackDigitalAccessAgreement() {
        trackEvent("more-privacysecurity-digitalaccessagreement")
    }

    fun trackEmailPreferences() {
        trackEvent("more-profilesettings-emailpreferences")
    }

    fun trackContactUs() {
        trackEvent("more-contactus-fletcher")
    }

    /**
     * Calls the tracker directly, with a "generic-" tag rather than a "more-" one.
     */
    fun trackHelpIcon() {
        analytics.trackTag("generic-helpicon")
    }

    fun trackHouseholds() {
        trackEvent("more-profilesettings-households")
    }

    fun trackItradePopup() {
        analytics.trackTagWithLink("more-scotia itrade", "more-scotia itrade-popup modal")
    }

    /**
     * true sends the modal-ok tag and false sends the modal-cancel tag.
     */
    fun trackItradeModalChoice(confirmed: Boolean) {
        val action = when (confirmed) {
            true -> "more-scotia itrade modal-ok"
            else -> "more-scotia itrade modal-cancel"
        }
        trackEvent(action)
    }

    /**
     * The destination suffix separates the two outcomes: true gives a link tag ending in "-itrade
     * app", false one ending in "-appstore". Both share the modal-ok base tag.
     */
    fun trackItradeModalOk(itradeApp: Boolean) {
        val destination = when (itradeApp) {
            true -> "itrade app"
            else -> "appstore"
        }

        analytics.trackTagWithLink("more-scotia itrade modal-ok", "more-scotia itrade modal-ok-$destination")
    }

    fun trackItradeModalShown() {
        trackEventWithLabel("more-scotia itrade modal", "more|scotia itrade modal")
    }

    /**
     * Uses the same destination choice as trackItradeModalOk, but under the popup's base tag, so
     * reopening an enabled feature is recorded apart from confirming the modal.
     */
    fun trackItradeOpened(itradeApp: Boolean) {
        val destination = if (itradeApp) "itrade app" else "appstore"

        analytics.trackTagWithLink("more-scotia itrade", "more-scotia itrade-$destination")

    }

    fun trackManageTorviDex() {
        trackEvent("more-profilesettings-manageautodeposit")
    }

    fun trackManageCreditScore() {
        trackEvent("more-profilesettings-managecreditscoresettings")
    }

    fun trackManageDocumentDelivery() {
        trackEvent("more-profilesettings-managedocumentdelivery")
    }

    fun trackFaceUnlock() {
        trackEvent("more-privacysecurity-face unlock")
    }

    fun trackFingerprint() {
        trackEvent("more-privacysecurity-fingerprint")
    }

    fun trackMyBalances() {
        trackEvent("more-profilesettings-my balances")
    }

    fun trackManageNotification() {
        trackEvent("more-profilesettings-managenotification")
    }

    fun trackHome() {
        trackEventWithLabel("more-home", "more|home")
    }

    fun trackPersonalContactInfo() {
        trackEvent("more-profilesettings-personalcontactinfo")
    }

    fun trackEmailPreferencesError() {
        trackEventWithLabel(
            "more-profilesettings-emailpreferences-genericerror",
            "more|profilesettings|emailpreferences|error"
        )
    }

    fun trackPrivacyAgreement() {
        trackEvent("more-profilesettings-privacyagreement")
    }

    /**
     * As with profile settings, this screen event and the tap event from trackPrivacySecurity
     * share one tag, and only this one carries a category.
     */
    fun trackPrivacySecurityScreen() {
        trackEventWithLabel("more-privacysecurity", "more|privacysecurity")
    }

    fun trackPrivacySecurity() {
        trackEvent("more-privacysecurity")
    }
}
