/*
 * Reports the start state of the three transfer flows through the injected AnalyticsTracker. Each
 * method builds on buildEvent's state, channel and selfservicename, adds a page name, a start flag
 * and a hierarchy, then sends.
 */
package app.analytics.transfer

import analytics.AnalyticsTracker

/**
 * Analytics tracking for Transfer "Start" states.
 */
class TransferStartAnalytics(private val analytics: AnalyticsTracker) {

    /**
     * The page name repeats the state string, and the hierarchy uses "|" separators for the same
     * flow and step.
     */
    fun trackContributionStart() {
        buildEvent("transfer-make a contribution-start", "Transfer-Make a contribution")
            .pageName("transfer-make a contribution-start")
            .put("event.selfservicestart", "true")
            .put("hierarchy1", "transfer|make a contribution|start")
            .send()
    }

    fun trackWithdrawalStart() {
        buildEvent("transfer-make a withdrawal-start", "Transfer-Make a withdrawal")
            .pageName("transfer-make a withdrawal-start")
            .put("event.selfservicestart", "true")
            .put("hierarchy1", "transfer|make a withdrawal|start")
            .send()
    }

    fun trackTransferWithinPlanStart() {
        buildEvent("transfer-transfer within plan-start", "Transfer-Transfer within plan")
            .pageName("transfer-transfer within plan-start")
            .put("event.selfservicestart", "true")
            .put("hierarchy1", "transfer|transfer within plan|start")
            .send()
    }

    /**
     * Shared prefix for the start events. It returns an unsent builder, so callers must call
     * send().
     */
    private fun buildEvent(state: String, selfServiceName: String) =
        analytics.state(state)
            .channel("Transfer")
            .put("selfservicename", selfServiceName)

    companion object
}
