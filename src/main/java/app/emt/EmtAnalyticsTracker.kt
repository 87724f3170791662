/*
 * Builds analytics events for the EMT deposit and decline flows and sends each one through the
 * injected AnalyticsTracker. Every public method starts a fresh builder chain on the tracker, adds
 * its keys and ends with send(), so calls share no state and may come in any order. Screen events
 * go through stateEvent and carry a page name, a hierarchy1 value and, for start and complete
 * steps, self-service flags. Button taps use action events, and the receive start uses a
 * page-error event tagged with a caller-supplied value.
 */
package app.emt

import analytics.AnalyticsTracker

class EmtAnalyticsTracker(private val analytics: AnalyticsTracker) {

    /**
     * ***********************************************************
     * Analytics Helper Methods
     * ***********************************************************
     */

    private fun stateEvent(state: String) = analytics.state(state).channel("EMT")

    /**
     * ***********************************************************
     * Analytics Methods
     * ***********************************************************
     */

    fun trackDepositInteracContinueAgain() {
        analytics
            .action("emt-deposit-interac-continue")
            .action("emt-deposit-interac-continue")
            .send()
    }

    /**
     * Sends the same action name, "emt-deposit-interac-continue", as
     * trackDepositInteracContinueAgain, so the two calls cannot be told apart in the sent data.
     */
    fun trackDepositInteracContinue() {
        analytics
            .action("emt-deposit-interac-continue")
            .action("emt-deposit-interac-continue")
            .send()
    }

    fun trackDepositInteracDecline() {
        analytics
            .action("emt-deposit-interac-decline")
            .action("emt-deposit-interac-decline")
            .send()
    }

    /**
     * Unlike the start and complete events, hierarchy1 here repeats the hyphenated page name
     * rather than a pipe-separated path, and no self-service flags are set.
     */
    fun trackDepositInterac() {
        stateEvent("emt-deposit-interac")
            .pageName("emt-deposit-interac")
            .put("hierarchy1", "emt-deposit-interac")
            .send()
    }

    /**
     * The amount and reference number go out exactly as passed, with no formatting, so callers
     * must supply the display form they want recorded.
     */
    fun trackDepositComplete(amount: String, referenceNumber: String) {
        stateEvent("emt-deposit-interac-complete")
            .pageName("emt-deposit-interac-complete")
            .put("selfservicename", "EMT-deposit")
            .put("event.selfservicecomplete", "true")
            .put("hierarchy1", "emt|deposit|complete")
            .put("event.emtamount", amount)
            .put("referencenumber", referenceNumber)
            .send()
    }

    /**
     * Carries the same keys as trackDepositComplete except referencenumber; selfservicename
     * "EMT-decline" pairs it with trackDeclineStart.
     */
    fun trackDeclineComplete(amount: String) {
        stateEvent("emt-decline-interac-complete")
            .pageName("emt-decline-interac-complete")
            .put("selfservicename", "EMT-decline")
            .put("event.selfservicecomplete", "true")
            .put("hierarchy1", "emt|decline|complete")
            .put("event.emtamount", amount)
            .send()
    }

    fun trackDeclineReturnHome() {
        analytics
            .action("emt-decline-interac-returnhome")
            .action("emt-decline-interac-returnhome")
            .send()
    }

    /**
     * Marks the start of the deposit flow; it shares selfservicename "EMT-deposit" with
     * trackDepositComplete, which sets the matching complete flag.
     */
    fun trackDepositStart() {
        stateEvent("emt-deposit-interac-start")
            .pageName("emt-deposit-interac-start")
            .put("selfservicename", "EMT-deposit")
            .put("event.selfservicestart", "true")
            .put("hierarchy1", "emt|deposit|start")
            .send()
    }

    /**
     * Skips stateEvent, so this event has no "EMT" channel; the caller's hierarchy1 string is
     * attached only as a tag.
     */
    fun trackReceiveStart(hierarchy1: String) {
        analytics.pageError("emtreceive-start")
            .trackTag(hierarchy1)
            .send()
    }

    fun trackDeclineStart() {
        stateEvent("emt-decline-interac-start")
            .pageName("emt-decline-interac-start")
            .put("selfservicename", "EMT-decline")
            .put("event.selfservicestart", "true")
            .put("hierarchy1", "emt|decline|start")
            .send()
    }

    fun trackDepositToastClose() {
        analytics
            .action("emt-deposit-toast-close X")
            .action("emt-deposit-toast-close X")
            .send()
    }

    fun trackDepositToastSetUpTorvidex() {
        analytics
            .action("emt-deposit-toast-set up torvidex")
            .action("emt-deposit-toast-set up torvidex")
            .send()
    }

    companion object
}
