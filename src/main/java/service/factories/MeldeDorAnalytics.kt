/*
 * Sends credit score screen analytics through AnalyticsTracker. Taps are reported as an action
 * name built from STATE or SETTINGS_STATE plus a suffix, then trackAction. Screen views set state,
 * action, page name and deeplink, then trackState. No method depends on another, so they can be
 * called in any order.
 */
package service.factories

import analytics.AnalyticsTracker
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class MeldeDorAnalytics(
    private val analytics: AnalyticsTracker
) {
    /**
     * The slide number is appended to the action name, e.g. slide 2 sends "my activity-meldedor
     * credit score-carousel-left slide 2".
     */
    fun trackCarouselLeft(slideNumber: Int) {
        analytics
            .action("$STATE-carousel-left slide $slideNumber")
            .action("$STATE-carousel-left slide $slideNumber")
            .trackAction()
    }

    /**
     * Mirror of trackCarouselLeft with "right", e.g. slide 3 sends "my activity-meldedor credit
     * score-carousel-right slide 3".
     */
    fun trackCarouselRight(slideNumber: Int) {
        analytics
            .action("$STATE-carousel-right slide $slideNumber")
            .action("$STATE-carousel-right slide $slideNumber")
            .trackAction()
    }

    /**
     * Uses the settings prefix, so it sends "more-profilesettings-manage credit score
     * settings-terms and conditions-back".
     */
    fun trackTermsAndConditionsBack() {
        analytics
            .action("$SETTINGS_STATE-terms and conditions-back")
            .action("$SETTINGS_STATE-terms and conditions-back")
            .trackAction()
    }

    fun trackCreditScoreSettingsToggle(enabled: Boolean) {
        // The page name ends with the new toggle state, e.g. enabled=true gives
        // "more-profilesettings-manage credit score settings-enabled", while the state stays the
        // bare settings prefix.
        val status = if (enabled) "enabled" else "disabled"

        // Reported as a state under the "More" action with a pipe-separated deeplink, unlike the
        // tap methods, which end in trackAction.
        analytics
            .state("$SETTINGS_STATE")
            .action("More")
            .pageName("$SETTINGS_STATE-$status")
            .trackDeeplink("more|profilesettings|manage credit score settings")
            .trackState()
    }

    fun trackCreditScoreReport() {
        analytics
            .action("$STATE-credit score report")
            .action("$STATE-credit score report")
            .trackAction()
    }

    fun trackPhoneNumber() {
        analytics
            .action("$STATE-phone number")
            .action("$STATE-phone number")
            .trackAction()
    }

    /**
     * The action name adds "failed validation-error cta" before "phone number", keeping it apart
     * from trackPhoneNumber's plain tap name.
     */
    fun trackPhoneNumberValidationError() {
        analytics
            .action("$STATE-failed validation-error cta-phone number")
            .action("$STATE-failed validation-error cta-phone number")
            .trackAction()
    }

    fun trackRegister() {
        analytics
            .action("$STATE-register")
            .action("$STATE-register")
            .trackAction()
    }

    /**
     * This method and trackAccountSummaryFlagOn send the same state, page name and deeplink; only
     * the "experiment" context value differs, so the two variants can be told apart in reports.
     */
    fun trackAccountSummaryFlagOff() {
        analytics
            .state("$STATE-credit report-account summary")
            .action("my activity")
            .pageName("$STATE-credit report-account summary")
            .trackDeeplink("my activity|meldedor credit score|credit report|account summary")
            .contextData("experiment", "credit report-account summary-LD flag off")
            .trackState()
    }

    fun trackAccountSummaryFlagOn() {
        analytics
            .state("$STATE-credit report-account summary")
            .action("my activity")
            .pageName("$STATE-credit report-account summary")
            .trackDeeplink("my activity|meldedor credit score|credit report|account summary")
            .contextData("experiment", "credit report-account summary-LD flag on")
            .trackState()
    }

    /**
     * Settings-side counterpart of trackTermsOfUse: same suffix, but with SETTINGS_STATE as the
     * prefix instead of STATE.
     */
    fun trackSettingsTermsOfUse() {
        analytics
            .action("$SETTINGS_STATE-terms of use")
            .action("$SETTINGS_STATE-terms of use")
            .trackAction()
    }

    fun trackAccept() {
        analytics
            .action("$STATE-accept")
            .action("$STATE-accept")
            .trackAction()
    }

    /**
     * Screen view for the main credit score page: STATE serves as both state and page name, with
     * ANALYTICS_DEEPLINK as the deeplink.
     */
    fun trackScreenView() {
        analytics
            .state(STATE)
            .action("my activity")
            .pageName(STATE)
            .trackDeeplink(ANALYTICS_DEEPLINK)
            .trackState()
    }

    fun trackTermsOfUse() {
        analytics
            .action("$STATE-terms of use")
            .action("$STATE-terms of use")
            .trackAction()
    }

    fun trackToolTip() {
        analytics
            .action("$STATE-tool tip")
            .action("$STATE-tool tip")
            .trackAction()
    }

    fun trackScoreChangeClose() {
        analytics
            .action("$STATE-score change-close")
            .action("$STATE-score change-close")
            .trackAction()
    }

    fun trackUnderstandYourScore() {
        analytics
            .action("$STATE-understand your score")
            .action("$STATE-understand your score")
            .trackAction()
    }

    companion object {
        /**
         * Prefix for the credit score screen's action and page names.
         */
        private const val STATE = "my activity-meldedor credit score"
        /**
         * Hyphenated settings prefix; trackCreditScoreSettingsToggle passes its pipe form
         * separately as the deeplink.
         */
        private const val SETTINGS_STATE = "more-profilesettings-manage credit score settings"
        /**
         * Pipe-separated form of STATE, used only by trackScreenView.
         */
        private const val ANALYTICS_DEEPLINK = "my activity|meldedor credit score"
    }
}
