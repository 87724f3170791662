/*
 * Reports completion states and follow-up actions for three transfer flows (contribution,
 * withdrawal and transfer within plan) to the injected AnalyticsTracker. Each completion method
 * starts from buildEvent, which sets the state, the "Transfer" channel and selfservicename. It
 * then adds the page name, the completion flag, the hierarchy, the amount and the reference number
 * before calling send(). Action methods pass the same name to action() and again to the builder's
 * action() before trackAction(). The class keeps no state of its own, so calls may come in any
 * order.
 */
package app.analytics.transfer

import analytics.AnalyticsTracker

/**
 * Analytics tracking for Transfer "Complete" states and action events.
 */
class TransferCompletionAnalytics(private val analytics: AnalyticsTracker) {

    /**
     * The amount is sent as Double.toString, so 25.0 is sent as "25.0" and 1e7 as "1.0E7".
     * referenceNumber is passed on unchanged and may be null.
     */
    fun trackContributionComplete(amount: Double, referenceNumber: String?) {
        buildEvent("transfer-make a contribution-complete", "Transfer-Make a contribution")
            .pageName("transfer-make a contribution-complete")
            .put("event.selfservicecomplete", "true")
            .put("hierarchy1", "transfer|make a contribution|complete")
            .put("event.transferamount", amount.toString())
            .put("referencenumber", referenceNumber)
            .send()
    }

    /**
     * The same string is given as the tracker's action name and as the builder's action value; all
     * five action methods here follow this pattern.
     */
    fun trackContributionReturnToAccount() {
        analytics.action("transfer-make a contribution-return to account")
            .action("transfer-make a contribution-return to account")
            .trackAction()
    }

    fun trackWithdrawalComplete(amount: Double, referenceNumber: String?) {
        buildEvent("transfer-make a withdrawal-complete", "Transfer-Make a withdrawal")
            .pageName("transfer-make a withdrawal-complete")
            .put("event.selfservicecomplete", "true")
            .put("hierarchy1", "transfer|make a withdrawal|complete")
            .put("event.transferamount", amount.toString())
            .put("referencenumber", referenceNumber)
            .send()
    }

    fun trackWithdrawalReturnToAccount() {
        analytics.action("transfer-make a withdrawal-return to account")
            .action("transfer-make a withdrawal-return to account")
            .trackAction()
    }

    fun trackMakeAnotherContribution() {
        analytics.action("transfer-make another contribution")
            .action("transfer-make another contribution")
            .trackAction()
    }

    fun trackMakeAnotherTransfer() {
        analytics.action("transfer-transfer within plan-make another transfer")
            .action("transfer-transfer within plan-make another transfer")
            .trackAction()
    }

    /**
     * This has the same shape as the contribution and withdrawal completions; only the state,
     * page, hierarchy and selfservicename strings differ.
     */
    fun trackTransferWithinPlanComplete(amount: Double, referenceNumber: String?) {
        buildEvent("transfer-transfer within plan-complete", "Transfer-Transfer within plan")
            .pageName("transfer-transfer within plan-complete")
            .put("event.selfservicecomplete", "true")
            .put("hierarchy1", "transfer|transfer within plan|complete")
            .put("event.transferamount", amount.toString())
            .put("referencenumber", referenceNumber)
            .send()
    }

    fun trackTransferWithinPlanReturnToAccount() {
        analytics.action("transfer-transfer within plan-return to account")
            .action("transfer-transfer within plan-return to account")
            .trackAction()
    }

    /**
     * Returns the partly built state event without sending it, so each caller must finish with
     * send() or nothing is reported.
     */
    private fun buildEvent(state: String, selfServiceName: String) =
        analytics.state(state)
            .channel("Transfer")
            .put("selfservicename", selfServiceName)

    companion object
}
