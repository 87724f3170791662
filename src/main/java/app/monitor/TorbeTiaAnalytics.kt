/*
 * Sends states and actions for the "wu" screens to the injected AnalyticsTracker on the "EMT"
 * channel. State methods chain state, channel, page name and, for most, a hierarchy before send().
 * Action methods repeat one name in action() and the builder's action() before trackAction(). The
 * class keeps no state, so calls may come in any order.
 */
package app.monitor

import analytics.AnalyticsTracker

class TorbeTiaAnalytics(private val analytics: AnalyticsTracker) {

    /**
     * Unlike the other state methods, this one sets no hierarchy.
     */
    fun trackActiveStart() {
        analytics.state("wu-active start")
            .channel("EMT")
            .pageName("wu-active start")
            .send()
    }

    fun trackContinueReceive() {
        analytics.action("wu-to from-continue-receive")
            .action("wu-to from-continue-receive")
            .trackAction()
    }

    fun trackContinueSend() {
        analytics.action("wu-to from-continue-send")
            .action("wu-to from-continue-send")
            .trackAction()
    }

    fun trackCopyMtcn() {
        analytics.action("wu-complete-copy mtcn")
            .action("wu-complete-copy mtcn")
            .trackAction()
    }

    fun trackMakeAnotherTransfer() {
        analytics.action("wu-make another transfer")
            .action("wu-make another transfer")
            .trackAction()
    }

    fun trackReturnToHome() {
        analytics.action("wu-return to home")
            .action("wu-return to home")
            .trackAction()
    }

    fun trackReview() {
        analytics.state("wu-review")
            .channel("EMT")
            .pageName("wu-review")
            .hierarchy("wu|review")
            .send()
    }

    /**
     * Only this state and trackComplete add selfservicename "WU"; this one flags the self-service
     * start.
     */
    fun trackStart() {
        analytics.state("wu-start")
            .channel("EMT")
            .pageName("wu-start")
            .hierarchy("wu|start")
            .put("selfservicename", "WU")
            .put("event.selfservicestart", "true")
            .send()
    }

    /**
     * A null wuAmount is sent as the string "null", because Kotlin's toString on a nullable value
     * returns that text. A value of 50.0 is sent as "50.0".
     */
    fun trackComplete(wuAmount: Double?, referenceNumber: String?) {
        analytics.state("wu-complete")
            .channel("EMT")
            .pageName("wu-complete")
            .put("event.selfservicecomplete", "true")
            .put("selfservicename", "WU")
            .put("event.emtamount", wuAmount.toString())
            .put("referencenumber", referenceNumber)
            .hierarchy("wu|complete")
            .send()
    }

    fun trackToFrom() {
        analytics.state("wu-to from")
            .channel("EMT")
            .pageName("wu-to from")
            .hierarchy("wu|to from")
            .send()
    }

    companion object
}
