package app.viewmodel

import analytics.AnalyticsTracker

/**
 * Analytics tracker for the Transfers Home screen event flows.
 */
class TransfersHomeAnalytics(private val analytics: AnalyticsTracker) {

    // region Screen tracking

    /** Tracks the transfers home screen view. */
    fun trackHome() {
        // The "Transfer" channel comes from trackState, so only the page name and hierarchy are
        // set here.
        trackState("transfer-home")
            .pageName("transfer-home")
            .put("hierarchy1", "transfer|home")
            .send()
    }

    // endregion

    // region Action tracking — transfer actions

    /** Interac e-Transfer tapped. */
    fun trackInteracRallaRen() {
        analytics.action("transfer-interac rallaren")
            .channel("transfer-interac rallaren")
            .send()
    }

    /** Bank deposit tapped. */
    fun trackBankDeposit() {
        analytics.action("transfer-bank deposit")
            .channel("transfer-bank deposit")
            .send()
    }

    /** Cash pickup tapped. */
    fun trackCashPickup() {
        analytics.action("transfer-cash pickup")
            .channel("transfer-cash pickup")
            .send()
    }

    /** Transfer between accounts tapped. */
    fun trackTransferBetweenAccounts() {
        analytics.action("transfer-transferbetweenaccounts")
            .channel("transfer-transferbetweenaccounts")
            .send()
    }

    /** Deposit cheque tapped. */
    fun trackDepositCheque() {
        analytics.action("transfer-depositcheque")
            .channel("transfer-depositcheque")
            .send()
    }

    /** Pay bill tapped from transfers home. */
    fun trackPayBill() {
        // Unlike the other actions on this screen, pay bill uses the "move money" prefix rather
        // than "transfer".
        analytics.action("move money-pay a bill")
            .channel("move money-pay a bill")
            .send()
    }

    /** Help icon tapped on transfers home. */
    fun trackHelpIcon() {
        analytics.action("generic-helpicon")
            .channel("generic-helpicon")
            .send()
    }

    // endregion

    // region Private helpers

    private fun trackState(state: String): AnalyticsTracker.StateEvent {
        // Every state event built here gets the "Transfer" channel. Action events set their own
        // channel, equal to the action name.
        return analytics.state(state).channel("Transfer")
    }

    // endregion
}
