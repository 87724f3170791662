/*
 * Sends analytics events for the pending-activity and cancel-transfer flows through an injected
 * AnalyticsTracker. Each method builds one event with fixed names and sends it at once. Nothing is
 * stored between calls.
 */
package app.pending.args

import androidx.compose.runtime.internal.StabilityInferred
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker.StateEvent

@StabilityInferred(parameters = 0)
class PendingActivityAnalytics(private val analytics: AnalyticsTracker) {
    /**
     * The same string is used for the state, the channel and the page name. Callers such as
     * trackDepositMoney then overwrite some of these.
     */
    private fun stateTracker(event: String): StateEvent {
        return analytics.state(event)
            .channel(event)
            .pageName(event)
    }

    fun trackPendingStart(state: String) {
        // The caller's state value becomes the tag on a fixed page-error event.
        analytics.pageError("emtpending-start").trackTag(state) .track()
    }

    fun trackCancelTransfer() {
        val event = "myactivity-canceltransfer"
        analytics.action(event)
            .channel(event)
            .put("selfservicename", "My activity cancel transfer")
            .put("event.selfservicestart", "true")
            .track()
    }

    fun trackCancelRequestYes() {
        val event = "emt-request-cancelrequest-yes"
        analytics.action(event)
            .channel(event)
            .track()
    }

    fun trackCancelRequestClose() {
        val event = "emt-request-cancelrequest-close"
        analytics.action(event)
            .channel(event)
            .track()
    }

    fun trackDepositMoney() {
        // stateTracker first sets the channel to the full event name. The chain here then sets it
        // to "my activity" and adds a hierarchy before send.
        stateTracker("my activity-deposit money")
            .channel("my activity")
            .pageName("my activity-deposit money")
            .hierarchy("my activity|deposit money")
            .send()
    }

    fun trackAccountNumberCode() {
        // The two error trackers share the page "my activity" and differ only in their fixed tag
        // string.
        analytics.pageError("my activity")
            .trackTag("8011647")
            .track()
    }

    fun trackApiCode() {
        analytics.pageError("my activity")
            .trackTag("API code")
            .track()
    }
}
