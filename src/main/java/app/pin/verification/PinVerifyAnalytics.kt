/*
 * Sends analytics events for the PIN verification screen through AnalyticsTracker. Each method
 * takes the current PinVerificationFlow and puts its analyticPrefix at the start of every tag,
 * page name, error and hierarchy it sends, so each flow produces its own set of event names.
 * Button taps and the two inline errors go out as single tags or actions. The PIN-required and
 * lock-out screens are recorded as states that carry a category, a page name, an error and a
 * pipe-separated hierarchy.
 */
package app.pin.verification

import analytics.AnalyticsTracker
import com.mivaria.nova.navigator.params.PinVerificationFlow

class PinVerifyAnalytics(private val analytics: AnalyticsTracker) {

    fun trackPinBack(pinVerificationFlow: PinVerificationFlow) {
        analytics.trackTag("${pinVerificationFlow.analyticPrefix}-manage-add contact-pin-back")
    }

    /**
     * An invalid PIN and an unavailable PIN send the same action name and differ only in the error
     * code attached to it.
     */
    fun trackPinError(pinVerificationFlow: PinVerificationFlow) {
        val prefix = pinVerificationFlow.analyticPrefix
        analytics.action("$prefix-manage-add contact-pin-error")
            .error("$prefix-manage-add contact-pin-E-INVALID_PIN")
            .track()
    }

    fun trackLockedOut(pinVerificationFlow: PinVerificationFlow) {
        val prefix = pinVerificationFlow.analyticPrefix
        analytics.state("$prefix-manage-add contact-pin-lock out error")
            .category("EMT")
            .pageName("$prefix-manage-add contact-pin-lock out error")
            .error("$prefix-manage-add contact-pin-lock out error-PIN_VALIDATION_FAILED")
            .hierarchy("$prefix|manage|add contact|pin")
            .trackState()
    }

    fun trackPinUnavailable(pinVerificationFlow: PinVerificationFlow) {
        val prefix = pinVerificationFlow.analyticPrefix
        analytics.action("$prefix-manage-add contact-pin-error")
            .error("$prefix-manage-add contact-pin-E-PIN_UNAVAILABLE")
            .track()
    }

    fun trackPinRequired(pinVerificationFlow: PinVerificationFlow) {
        val prefix = pinVerificationFlow.analyticPrefix
        analytics.state("$prefix-manage-add contact-pin")
            .category("EMT")
            .pageName("$prefix-manage-add contact-pin")
            .error("$prefix-manage-add contact-pin-PIN_REQUIRED")
            .hierarchy("$prefix|manage|add contact|pin")
            .trackState()
    }

    fun trackLockoutReturnHome(pinVerificationFlow: PinVerificationFlow) {
        analytics.trackTag("${pinVerificationFlow.analyticPrefix}-manage-add contact-pin-lock out error-return to home")
    }

    fun trackPinContinue(pinVerificationFlow: PinVerificationFlow) {
        analytics.trackTag("${pinVerificationFlow.analyticPrefix}-manage-add contact-pin-continue")
    }
}
