/*
 * Sends analytics for the two-step verification screens through the injected AnalyticsTracker,
 * which is the only state the class holds. Page views build a state chain with level2 to level4,
 * and sometimes level5, screenName or an event flag, then end in track(). Button taps send a
 * single string with trackTag, and two methods use the action chain instead. Calls are independent
 * and need no order, though a view with eventStart and a toast with eventComplete share an
 * eventName to mark one event. The error methods take a nullable code and send nothing, returning
 * null, when it is null or empty.
 */
package app.twostep

import analytics.AnalyticsTracker

/**
 * Analytics for all two-step verification screens.
 */
class TwoStepVerificationAnalytics constructor(
    private val analytics: AnalyticsTracker
) {

    // Registration events

    fun trackInterceptView() {
        // Level3 repeats the state string and level4 is the same path with pipes in place of
        // dashes. eventStart opens the named event that trackInterceptConfirmationToast later
        // closes with eventComplete.
        analytics.state("2 step verification-registration-intercept")
            .level2("2 step verification")
            .level3("2 step verification-registration-intercept")
            .eventName("2 step verification registration intercept")
            .eventStart("true")
            .level4("2 step verification|registration|intercept")
            .track()
    }

    fun trackOrganicView() {
        // Organic counterpart of the intercept view: its eventName, 2 step verification
        // registration organic, is completed by trackOrganicConfirmationToast.
        analytics.state("2 step verification-registration-organic")
            .level2("2 step verification")
            .level3("2 step verification-registration-organic")
            .eventName("2 step verification registration organic")
            .eventStart("true")
            .level4("2 step verification|registration|organic")
            .track()
    }

    fun trackBypassableInterceptView() {
        // The state and levels name the bypassable intercept, but the eventName is the plain
        // intercept one, so this view starts the same named event as trackInterceptView.
        analytics.state("2 step verification-registration-bypassable intercept")
            .level2("2 step verification")
            .level3("2 step verification-registration-bypassable intercept")
            .eventName("2 step verification registration intercept")
            .eventStart("true")
            .level4("2 step verification|registration|bypassable intercept")
            .track()
    }

    fun trackInterceptTrustDeviceRemember() {
        // A tap is sent as one tag made of the screen's state path plus the control, here the
        // remember me button in the trust device modal. The other trackTag methods follow the same
        // pattern.
        analytics.trackTag("2 step verification-registration-intercept-trust device modal-remember me")
    }

    fun trackInterceptTrustDeviceCancel() {
        analytics.trackTag("2 step verification-registration-intercept-trust device modal-cancel")
    }

    fun trackInterceptEditDeviceName() {
        analytics.trackTag("2 step verification-registration-intercept-edit device name")
    }

    fun trackInterceptSaveDeviceName() {
        analytics.trackTag("2 step verification-registration-intercept-save device name")
    }

    fun trackInterceptCloseEditName() {
        analytics.trackTag("2 step verification-registration-intercept-close edit name screen")
    }

    fun trackInterceptHelpCentre() {
        analytics.trackTag("2 step verification-registration-intercept-visit our help centre")
    }

    fun trackInterceptActivate() {
        analytics.trackTag("2 step verification-registration-intercept-activate 2sv")
    }

    /**
     * Activation takes two tags: trackInterceptActivate for the first tap, and this one for the
     * activate button in the confirmation modal.
     */
    fun trackInterceptConfirmActivate() {
        analytics.trackTag("2 step verification-registration-intercept-confirmation modal-activate 2sv")
    }

    fun trackInterceptConfirmationCancel() {
        analytics.trackTag("2 step verification-registration-intercept-confirmation modal-cancel")
    }

    fun trackInterceptNotificationSettings() {
        analytics.trackTag("2 step verification-registration-intercept-app notification modal-open settings")
    }

    fun trackInterceptNotificationCancel() {
        analytics.trackTag("2 step verification-registration-intercept-app notification modal-cancel")
    }

    fun trackInterceptConfirmationToast() {
        // Sends eventComplete with the same eventName that trackInterceptView and
        // trackBypassableInterceptView start, and adds confirmation toast as an extra level4
        // segment.
        analytics.state("2 step verification-registration-intercept-confirmation toast")
            .level2("2 step verification")
            .level3("2 step verification-registration-intercept-confirmation toast")
            .eventName("2 step verification registration intercept")
            .eventComplete("true")
            .level4("2 step verification|registration|intercept|confirmation toast")
            .track()
    }

    fun trackOrganicConfirmationToast() {
        // Completes the organic event that trackOrganicView opens.
        analytics.state("2 step verification-registration-organic-confirmation toast")
            .level2("2 step verification")
            .level3("2 step verification-registration-organic-confirmation toast")
            .eventName("2 step verification registration organic")
            .eventComplete("true")
            .level4("2 step verification|registration|organic|confirmation toast")
            .track()
    }

    fun trackOrganicHelpCentre() {
        analytics.trackTag("2 step verification-registration-organic-visit our help centre")
    }

    fun trackOrganicTrustDeviceRemember() {
        analytics.trackTag("2 step verification-registration-organic-trust device modal-remember me")
    }

    fun trackOrganicTrustDeviceCancel() {
        analytics.trackTag("2 step verification-registration-organic-trust device modal-cancel")
    }

    fun trackOrganicEditDeviceName() {
        analytics.trackTag("2 step verification-registration-organic-edit device name")
    }

    fun trackOrganicSaveDeviceName() {
        analytics.trackTag("2 step verification-registration-organic-save device name")
    }

    fun trackOrganicCloseEditName() {
        analytics.trackTag("2 step verification-registration-organic-close edit name screen")
    }

    fun trackOrganicConfirmActivate() {
        analytics.trackTag("2 step verification-registration-organic-confirmation modal-activate 2sv")
    }

    fun trackOrganicConfirmationCancel() {
        analytics.trackTag("2 step verification-registration-organic-confirmation modal-cancel")
    }

    fun trackOrganicNotificationSettings() {
        analytics.trackTag("2 step verification-registration-organic-app notification modal-open settings")
    }

    fun trackOrganicNotificationCancel() {
        analytics.trackTag("2 step verification-registration-organic-app notification modal-cancel")
    }

    fun trackOrganicActivate() {
        analytics.trackTag("2 step verification-registration-organic-activate 2sv")
    }

    /**
     * The bypassable intercept has its own activate, confirm and skip tags, and skip activation
     * exists only on this path.
     */
    fun trackBypassableActivate() {
        analytics.trackTag("2 step verification-registration-bypassable intercept-activate 2sv")
    }

    fun trackBypassableConfirmActivate() {
        analytics.trackTag("2 step verification-registration-bypassable intercept-confirmation modal-activate 2sv")
    }

    fun trackSkipActivation() {
        analytics.trackTag("2 step verification-registration-bypassable intercept-skip activation")
    }

    fun trackOrganicNoDeviceLockView() {
        // The no device lock views set no eventName and no event flag, unlike the registration
        // views.
        analytics.state("2 step verification-registration-organic-no device lock")
            .level2("2 step verification")
            .level3("2 step verification-registration-organic-no device lock")
            .level4("2 step verification|registration|organic|no device lock")
            .track()
    }

    fun trackInterceptNoDeviceLockView() {
        analytics.state("2 step verification-registration-intercept-no device lock")
            .level2("2 step verification")
            .level3("2 step verification-registration-intercept-no device lock")
            .level4("2 step verification|registration|intercept|no device lock")
            .track()
    }

    /**
     * The go to settings tags extend the no device lock state strings of the two views above.
     */
    fun trackOrganicNoDeviceLockSettings() {
        analytics.trackTag("2 step verification-registration-organic-no device lock-go to settings")
    }

    fun trackInterceptNoDeviceLockSettings() {
        analytics.trackTag("2 step verification-registration-intercept-no device lock-go to settings")
    }

    // 2SV Setup event

    fun trackOrganicSetUpScreenLock() {
        // Only an organic variant exists, and TwoStepVerificationPresenter.trackSetUpScreenLock
        // sends it for both channels.
        analytics.trackTag("2 step verification-registration-organic-no device lock-set up screen lock")
    }

    /**
     * takeIf turns an empty code into null, so a null or empty errorCode sends nothing and returns
     * null; otherwise the chain runs and the result is Unit. For code E42 the state is
     * generic-error-itrade sso E42 and level4 is generic|error|itrade sso E42. screenName is set
     * too, unlike the registration views.
     */
    fun trackGenericError(errorCode: String?): Unit? =
        errorCode?.takeIf { it.isNotEmpty() }?.let { code ->
            analytics.state("generic-error-itrade sso $code")
                .level2("generic")
                .level3("generic-error-itrade sso $code")
                .screenName("generic-error-itrade sso $code")
                .level4("generic|error|itrade sso $code")
                .track()
        }

    /**
     * Uses the same null-or-empty filter as trackGenericError; for code E42 the tag is
     * generic-error-itrade sso E42-ok.
     */
    fun trackGenericErrorOk(errorCode: String?): Unit? =
        errorCode?.takeIf { it.isNotEmpty() }?.let { code ->
            analytics.trackTag("generic-error-itrade sso $code-ok")
        }

    // Registered / Deactivation events

    fun trackRegistered() {
        // Page view for the registered state; the help centre and deactivate tags below extend its
        // state string.
        analytics.state("2 step verification-registered")
            .level2("2 step verification")
            .level3("2 step verification-registered")
            .level4("2 step verification|registered")
            .track()
    }

    fun trackRegisteredHelpCentre() {
        analytics.trackTag("2 step verification-registered-visit our help centre")
    }

    fun trackDeactivation() {
        // One string serves as both the key passed to analytics.action and the actionName field.
        // The builder's own action field gets 2 step verification deactivation, the same name
        // trackDeactivationToast uses as its eventName.
        val actionName = "2 step verification-registered-deactivate 2sv"
        analytics.action(actionName)
            .actionName(actionName)
            .action("2 step verification deactivation")
            .value("true")
            .track()
    }

    fun trackDeactivateConfirmed() {
        // Both confirm modal tags extend the deactivate 2sv path sent by trackDeactivation.
        analytics.trackTag("2 step verification-registered-deactivate 2sv-confirm modal-deactivate")
    }

    fun trackDeactivateCancelled() {
        analytics.trackTag("2 step verification-registered-deactivate 2sv-confirm modal-cancel")
    }

    fun trackDeactivationToast() {
        analytics.state("2 step verification-registered-deactivation-confirmation toast")
            .level2("2 step verification")
            .level3("2 step verification-registered-deactivation-confirmation toast")
            .eventName("2 step verification deactivation")
            .eventComplete("true")
            .level4("2 step verification|registered|deactivation|confirmation toast")
            .track()
    }

    // Authentication flow events

    fun trackTryingToSignIn() {
        // Page view for the are you trying to sign in prompt; trackYesItsMe, trackNotMe and
        // trackNeedMoreDetails send tags on the same path.
        analytics.state("2 step verification-authentication flow-are you trying to sign in")
            .level2("2 step verification")
            .level3("2 step verification-authentication flow-are you trying to sign in")
            .level4("2 step verification|authentication flow|are you trying to sign in")
            .track()
    }

    fun trackNewDeviceNew() {
        // Page view for the new untrusted device screen, whose didnt get notification tag is sent
        // by trackDidNotGetNotification.
        analytics.state("2 step verification-authentication flow-untrusted new device-new")
            .level2("2 step verification")
            .level3("2 step verification-authentication flow-untrusted new device-new")
            .level4("2 step verification|authentication flow|untrusted new device|new")
            .track()
    }

    fun trackSignInCancelledUpdatePassword() {
        analytics.trackTag("2 step verification-authentication flow-sign in cancelled-update your password")
    }

    fun trackSignInCancelledClose() {
        analytics.trackTag("2 step verification-authentication flow-sign in cancelled-close")
    }

    // Confirmed events

    fun trackConfirmedPrimary() {
        // Primary and secondary share level3 and level4 and differ in level5. The primary state
        // string also ends in on primary, while the secondary one ends at confirmed.
        analytics.state("2 step verification-authentication flow-confirmed on primary")
            .level2("2 step verification")
            .level3("2 step verification-authentication flow-confirmed")
            .level4("2 step verification|authentication flow|confirmed")
            .level5("primary")
            .track()
    }

    fun trackConfirmedSecondary() {
        analytics.state("2 step verification-authentication flow-confirmed")
            .level2("2 step verification")
            .level3("2 step verification-authentication flow-confirmed")
            .level4("2 step verification|authentication flow|confirmed")
            .level5("secondary")
            .track()
    }

    fun trackConfirmedTrustDevice() {
        // Checked and unchecked trust device send separate tags, so the checkbox state is carried
        // by the tag name rather than by a value.
        analytics.trackTag("2 step verification-authentication flow-confirmed-checked trust device")
    }

    fun trackConfirmedUntrustDevice() {
        analytics.trackTag("2 step verification-authentication flow-confirmed-unchecked trust device")
    }

    fun trackConfirmedContinue() {
        analytics.trackTag("2 step verification-authentication flow-confirmed-continue")
    }

    // Sign-in prompt events

    fun trackYesItsMe() {
        analytics.trackTag("2 step verification-authentication flow-are you trying to sign in-yes its me")
    }

    fun trackNotMe() {
        analytics.trackTag("2 step verification-authentication flow-are you trying to sign in-no its not me")
    }

    fun trackDidNotGetNotification() {
        analytics.trackTag("2 step verification-authentication flow-untrusted new device-new-didnt get notification")
    }

    fun trackNotificationTips() {
        // Tips page view; trackStillNeedHelp tags its still need help control.
        analytics.state("2 step verification-authentication flow-tips to get notifications")
            .level2("2 step verification")
            .level3("2 step verification-authentication flow-tips to get notifications")
            .level4("2 step verification|authentication flow|tips to get notifications")
            .track()
    }

    // Reason event

    fun trackReasonsDontApply() {
        analytics.trackTag("2 step verification-authentication flow-reasons you may not be getting notifications-reasons dont apply")
    }

    fun trackRemoveAndReenroll() {
        analytics.trackTag("2 step verification-authentication flow-reasons you may not be getting notifications-remove and reenroll")
    }

    fun trackNotificationReasons() {
        // Reasons page view; trackReasonsDontApply and trackRemoveAndReenroll extend its state
        // path.
        analytics.state("2 step verification-authentication flow-reasons you may not be getting notifications")
            .level2("2 step verification")
            .level3("2 step verification-authentication flow-reasons you may not be getting notifications")
            .level4("2 step verification|authentication flow|reasons you may not be getting notifications")
            .track()
    }

    fun trackStillNeedHelp() {
        analytics.trackTag("2 step verification-authentication flow-tips to get notifications-still need help")
    }

    fun trackNeedMoreDetails() {
        analytics.trackTag("2 step verification-authentication flow-are you trying to sign in-need more details")
    }

    // Misc events

    fun trackRegistrationFailedReturn() {
        // Return to sign in from registration failed, recorded under the intercept channel only.
        analytics.trackTag("2 step verification-registration-intercept-registration failed-return to sign in")
    }

    fun trackEnrolledCustomer() {
        analytics.state("2 step verification-authentication flow-enrolled customer")
            .level2("2 step verification")
            .level3("2 step verification-authentication flow-enrolled customer")
            .level4("2 step verification|authentication flow|enrolled customer")
            .track()
    }

    fun trackContinueBanking() {
        // Action event built like trackDeactivation: the same string is both the action key and
        // actionName, and value true goes with the continue banking action name.
        analytics.action("2 step verification-authentication flow-continue banking")
            .actionName("2 step verification-authentication flow-continue banking")
            .action("2 step verification continue banking")
            .value("true")
            .track()
    }

    fun trackPhoneCallSignIn() {
        analytics.trackTag("2 step verification-authentication flow-sign in cancelled-phone call")
    }

    fun trackSymmetricKeyError() {
        // Error page view without an eventName; like the generic error, it sets screenName to the
        // state string.
        analytics.state("2 step verification-error-no symmetric key error")
            .level2("2 step verification")
            .level3("2 step verification-error-no symmetric key error")
            .screenName("2 step verification-error-no symmetric key error")
            .level4("2 step verification|error|no symmetric key error")
            .track()
    }

    // Page error methods

    fun trackPageError(pageName: String, errorCode: String?): Unit? =
        errorCode?.takeIf { it.isNotEmpty() }?.let { code ->
            analytics.pageError(pageName)
                .e2eAndFrontEndID(code)
                .track()
        }

    /**
     * Like trackPageError above and trackPageStatusError below, this sends nothing for a null or
     * empty code and otherwise builds pageError(pageName). The three differ only in the field that
     * gets the code: e2eAndFrontEndID, errorCodeFailure or status. pageName is passed as given.
     */
    fun trackPageFailure(pageName: String, errorCode: String?): Unit? =
        errorCode?.takeIf { it.isNotEmpty() }?.let { code ->
            analytics.pageError(pageName)
                .errorCodeFailure(code)
                .track()
        }

    fun trackPageStatusError(pageName: String, errorCode: String?): Unit? =
        errorCode?.takeIf { it.isNotEmpty() }?.let { code ->
            analytics.pageError(pageName)
                .status(code)
                .track()
        }

    fun trackSignInCancelled() {
        // Page view for sign in cancelled; the update password, close and phone call tags extend
        // this state string.
        analytics.state("2 step verification-authentication flow-sign in cancelled")
            .level2("2 step verification")
            .level3("2 step verification-authentication flow-sign in cancelled")
            .level4("2 step verification|authentication flow|sign in cancelled")
            .track()
    }
}
