/*
 * Sends analytics events for the PAD details flow through the injected AnalyticsTracker. Three
 * methods build an action label and finish with trackAction. trackBankAccountManageTransfers
 * instead builds a state with a page name and a deeplink, then finishes with trackState.
 */
package app.storage2

import analytics.AnalyticsTracker

class PadAnalytics constructor(private val analytics: AnalyticsTracker) {

    fun trackChequingManageTransfers() {
        analytics.action("account details-account action-chequing-manage-transfer and payments-specific PAD")
                .action("account details-account action-chequing-manage-transfer and payments-specific PAD").trackAction()
    }

    /**
     * Kotlin string templates write a null accountType as the text null, so the labels then read
     * "bank account-null-manage".
     */
    fun trackBankAccountManageTransfers(accountType: String?) {
        analytics.state("account details-bank account-$accountType-manage-transfers and payments-pad details")
                .action("account details")
                .pageName("account details-bank account-$accountType-manage-transfers and payments-pad details")
                .trackDeeplink("my accounts|account details|bank account|$accountType|manage|transfers and payments-pad details")
                .trackState()
    }

    fun trackSavingsManageTransfers() {
        analytics.action("account details-account action-savings-manage-transfer and payments-specific PAD")
                .action("account details-account action-savings-manage-transfer and payments-specific PAD").trackAction()
    }

    fun trackStopPayment(accountType: String?) {
        // A null accountType appears as null in this label too.
        analytics.action("account details-bank account-$accountType-manage-transfers and payments-pad details-stop payment")
        .action("account details-bank account-$accountType-manage-transfers and payments-pad details-stop payment").trackAction()
    }
}
