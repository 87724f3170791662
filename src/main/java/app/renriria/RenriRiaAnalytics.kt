/*
 * Maps each click and screen view of the notification subscription flows to a fixed analytics
 * event on the injected tracker. Clicks go through trackTag with one string, while views and
 * states use either a state chain that sets action, page name and deeplink before ending in
 * track(), or trackPage with state, action, page name and deeplink as four positional arguments.
 * The class keeps no state of its own, so its methods can be called in any order and any number of
 * times. Tag and state strings join segments with hyphens; deeplinks join the same segments with
 * pipes.
 */
package app.renriria

import analytics.AnalyticsTracker

/**
 * Every method only forwards fixed strings, or one chosen by a Boolean, to this tracker; nothing
 * is read back.
 */
class RenriRiaAnalytics(private val analytics: AnalyticsTracker) {
    companion object {
        /**
         * Only the trackPage deeplinks are built from this. Other methods repeat the literal
         * "renriria", so changing this value would split the two.
         */
        const val FEATURE_CODE = "renriria"
    }

    // region Tags

    fun trackOnboardingSubscribedGoHome() {
        // Tags read feature, entry path, screen, then control: here "onboarding" is the path,
        // "subscribed to renriria" the screen and "go to home" the control.
        analytics.trackTag("renriria-onboarding-subscribed to renriria-go to home")
    }

    fun trackOrganicSubscribedReturnToSettings() {
        analytics.trackTag("renriria-organic-subscribed to renriria-return to settings")
    }

    fun trackOnboardingToastDisplayed() {
        // The page name adds a "-app" suffix that the state string lacks, and this chain sets
        // pageName before trackDeeplink, the reverse of the other chains.
        analytics.state("renriria-onboarding-toast displayed")
            .action("RenriRia")
            .pageName("renriria-onboarding-toast displayed-app")
            .trackDeeplink("renriria|onboarding|toast displayed")
            .track()
    }

    fun trackOnboardingSubscribedManageNotificationsClick() {
        analytics.trackTag("renriria-onboarding-subscribed to renriria-manage notifications")
    }

    fun trackOrganicSubscribedManageNotificationsClick() {
        analytics.trackTag("renriria-organic-subscribed to renriria-manage notifications")
    }

    /**
     * The "manage renriria" screen has its own tags here and at the pop-up disable and register
     * tags, and its view state is sent by trackOrganicManageRenriRia.
     */
    fun trackOrganicManageManageNotificationsClick() {
        analytics.trackTag("renriria-organic-manage renriria-manage notifications")
    }

    fun trackOrganicManagePopUpDisableClick() {
        analytics.trackTag("renriria-organic-manage renriria-pop up-disable")
    }

    /**
     * Close and enable-notifications clicks on this screen pair with the view sent by
     * trackOrganicEnableAppNotificationsView.
     */
    fun trackOrganicEnableAppNotificationsCloseClick() {
        analytics.trackTag("renriria-organic-enable app notifications-close")
    }

    fun trackOrganicManagePopUpRegisterClick() {
        analytics.trackTag("renriria-organic-manage renriria-pop up-register")
    }

    /**
     * Uses a "generic" prefix rather than "renriria".
     */
    fun trackGenericPopUpSaveCardRememberMeClick() {
        analytics.trackTag("generic-pop up-save card-remember me")
    }

    fun trackOnboardingLatestRemindMeLaterClick() {
        analytics.trackTag("renriria-onboarding-latest notifications-remind me later")
    }

    //endregion
    //region States
    fun trackOrganicManageRenriRia() {
        // State and page name are the same string; the deeplink repeats its three segments with
        // pipes.
        analytics.state("renriria-organic-manage renriria")
            .action("RenriRia")
            .trackDeeplink("renriria|organic|manage renriria")
            .pageName("renriria-organic-manage renriria")
            .track()
    }

    fun trackServiceUnavailableScreenError() {
        // Error states start with a capitalised "RenriRia", unlike the lowercase tags. Strings
        // are sent exactly as written, case included.
        analytics.state("RenriRia-error-service unavailable screen")
            .action("RenriRia")
            .pageName("RenriRia-error-service unavailable screen")
            .trackDeeplink("RenriRia|error|service unavailable screen")
            .attribute("errorcode", "RenriRia-error-service unavailable screen")
            .track()
    }

    /**
     * Differs from the screen variant only in "pop up" replacing "screen"; in both, the errorcode
     * attribute repeats the state string word for word.
     */
    fun trackServiceUnavailablePopUpError() {
        analytics.state("RenriRia-error-service unavailable pop up")
            .action("RenriRia")
            .pageName("RenriRia-error-service unavailable pop up")
            .trackDeeplink("RenriRia|error|service unavailable pop up")
            .attribute("errorcode", "RenriRia-error-service unavailable pop up")
            .track()
    }

    /**
     * State and deeplink stay fixed; only the page name depends on the flag, so true sends
     * "renriria-organic-subscribed to renriria-email_app" and false sends "...-email".
     */
    fun trackOrganicSubscribedRenriRiaToggle(enabled: Boolean) {
        analytics.state("renriria-organic-subscribed to renriria")
            .action("RenriRia")
            .trackDeeplink("renriria|organic|subscribed to renriria")
            .pageName(if(enabled) "renriria-organic-subscribed to renriria-email_app"
                else "renriria-organic-subscribed to renriria-email")
            .track()
    }

    /**
     * Same flag choice as the organic toggle, but sent through trackPage, whose third argument is
     * the page name and fourth the deeplink "renriria|onboarding|subscribed to renriria".
     */
    fun trackOnboardingSubscribedRenriRiaToggle(enabled: Boolean) {
        analytics.trackPage(
            "renriria-onboarding-subscribed to renriria",
            "RenriRia",
            if(enabled) "renriria-onboarding-subscribed to renriria-email_app"
            else "renriria-onboarding-subscribed to renriria-email",
            "$FEATURE_CODE|onboarding|subscribed to renriria")
    }

    fun trackOrganicSubscribedEmailToggle(enabled: Boolean) {
        // The email toggle keeps the same "-email_app" and "-email" page-name suffixes as the
        // renriria toggle, on the "subscribed to email" screen.
        analytics.state("renriria-organic-subscribed to email")
            .action("RenriRia")
            .trackDeeplink("renriria|organic|subscribed to email")
            .pageName(if(enabled) "renriria-organic-subscribed to email-email_app"
                else "renriria-organic-subscribed to email-email")
            .track()
    }
    //endregion
    //region Views

    fun trackOrganicEnableAppNotificationsView() {
        // View for the screen whose close and enable clicks are tracked by
        // trackOrganicEnableAppNotificationsCloseClick and
        // trackOrganicEnableAppNotificationsClick.
        analytics.state("renriria-organic-enable app notifications")
            .action("RenriRia")
            .trackDeeplink("renriria|organic|enable app notifications")
            .pageName("renriria-organic-enable app notifications")
            .track()
    }

    fun trackOnboardingEnableRenriRiaView() {
        // The deeplink is built from FEATURE_CODE, giving "renriria|onboarding|enable renriria
        // on device".
        analytics.trackPage("renriria-onboarding-enable renriria on device", "RenriRia",
            "renriria-onboarding-enable renriria on device",
            "$FEATURE_CODE|onboarding|enable renriria on device")
    }

    fun trackOnboardingGetStartedView() {
        // Get-started views on both paths pair with the subscribe tags
        // trackOnboardingGetStartedSubscribeClick and trackOrganicGetStartedSubscribeClick.
        analytics.trackPage("renriria-onboarding-get started", "RenriRia",
            "renriria-onboarding-get started",
            "$FEATURE_CODE|onboarding|get started")
    }

    fun trackOrganicGetStartedView() {
        analytics.trackPage("renriria-organic-get started", "RenriRia",
            "renriria-organic-get started",
            "$FEATURE_CODE|organic|get started")
    }

    /**
     * This deeplink is written out rather than built from FEATURE_CODE. Both give the same text
     * while FEATURE_CODE stays "renriria".
     */
    fun trackOnboardingLatestNotificationsView() {
        analytics.trackPage("renriria-onboarding-latest notifications", "RenriRia",
            "renriria-onboarding-latest notifications",
            "renriria|onboarding|latest notifications")
    }

    fun trackOrganicLatestNotificationsView() {
        // Same literal deeplink form as the onboarding variant, with "organic" as the middle
        // segment.
        analytics.trackPage("renriria-organic-latest notifications", "RenriRia",
            "renriria-organic-latest notifications",
            "renriria|organic|latest notifications")
    }

    fun trackOnboardingSwitchToAppNotificationsView() {
        // The switch-notifications and remind-me-later clicks on this screen append their control
        // to this page name as tags.
        analytics.trackPage("renriria-onboarding-switch to app notifications", "RenriRia",
            "renriria-onboarding-switch to app notifications",
            "renriria|onboarding|switch to app notifications")
    }

    fun trackOrganicSwitchToAppNotificationsView() {
        // Close and switch clicks on this organic screen are tracked by
        // trackOrganicSwitchCloseClick and trackOrganicSwitchNotificationsClick.
        analytics.trackPage("renriria-organic-switch to app notifications", "RenriRia",
            "renriria-organic-switch to app notifications",
            "renriria|organic|switch to app notifications")
    }

    //endregion

    fun trackOnboardingSwitchNotificationsClick() {
        // The tag is the screen's page name with "-switch notifications" appended.
        analytics.trackTag("renriria-onboarding-switch to app notifications-switch notifications")
    }

    fun trackOnboardingRemindMeLaterClick() {
        analytics.trackTag("renriria-onboarding-switch to app notifications-remind me later")
    }

    fun trackOrganicSwitchNotificationsClick() {
        analytics.trackTag("renriria-organic-switch to app notifications-switch notifications")
    }

    fun trackOrganicSwitchCloseClick() {
        analytics.trackTag("renriria-organic-switch to app notifications-close")
    }

    fun trackOrganicSubscribedEmailReturnClick() {
        // Return and manage clicks belong to the "subscribed to email" screen reached through
        // trackOrganicSubscribedEmailToggle.
        analytics.trackTag("renriria-organic-subscribed to email-return to settings")
    }

    fun trackOrganicSubscribedEmailManageClick() {
        analytics.trackTag("renriria-organic-subscribed to email-manage notifications")
    }

    fun trackOrganicLatestNotificationsCloseClick() {
        analytics.trackTag("renriria-organic-latest notifications-close")
    }

    fun trackGenericPopUpAppNotificationCancelClick() {
        // Like the save-card tag, the app-notification pop-up tags carry no entry path, so one tag
        // covers both onboarding and organic use.
        analytics.trackTag("generic-pop up-app notification-cancel")
    }

    fun trackGenericPopUpAppNotificationOpenSettingsClick() {
        analytics.trackTag("generic-pop up-app notification-open settings")
    }

    fun trackOnboardingLatestNotificationsGetStartedClick() {
        // Get-started clicks from the latest notifications screen, one per entry path, using that
        // screen's page name as prefix.
        analytics.trackTag("renriria-onboarding-latest notifications-get started")
    }

    fun trackOrganicLatestNotificationsGetStartedClick() {
        analytics.trackTag("renriria-organic-latest notifications-get started")
    }

    fun trackOrganicEnableAppNotificationsClick() {
        analytics.trackTag("renriria-organic-enable app notifications-enable notifications")
    }

    fun trackOnboardingEnableRenriRiaEnableNotificationsClick() {
        // Clicks on the screen viewed through trackOnboardingEnableRenriRiaView, with "enable
        // notifications" and "remind me later" as controls.
        analytics.trackTag("renriria-onboarding-enable renriria on device-enable notifications")
    }

    fun trackOnboardingEnableRenriRiaRemindLaterClick() {
        analytics.trackTag("renriria-onboarding-enable renriria on device-remind me later")
    }

    fun trackOnboardingGetStartedSubscribeClick() {
        analytics.trackTag("renriria-onboarding-get started-subscribe")
    }

    fun trackOrganicGetStartedSubscribeClick() {
        analytics.trackTag("renriria-organic-get started-subscribe")
    }
}
