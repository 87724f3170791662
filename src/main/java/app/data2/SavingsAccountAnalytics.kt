/*
 * Sends savings-account analytics events through the inherited analytics tracker, one method per
 * user action or screen state. Navigation taps call trackTag with a fixed tag. Tooltips and
 * account actions send an action with a matching label. The load error sends a state carrying a
 * label, page name, error description and hierarchy. A few methods build tags from their arguments
 * or delegate to inherited helpers, so their final tag depends on the caller's values.
 */
package app.data2

import accountdetails.AccountDetailsAnalytics
import analytics.AnalyticsTracker

/**
 * Savings account analytics
 */
class SavingsAccountAnalytics(
    analytics: AnalyticsTracker
) : AccountDetailsAnalytics(analytics) {

    /**
     * Overrides the base class's account type with a fixed value for this account kind.
     */
    override val accountType = "bank account"

    fun viewAllStatements() {
        analytics.trackTag("account details-bank account-savings-manage-view all statements")
    }

    fun showFewerDetails() {
        analytics.trackTag("account details-bank account-savings-manage-view fewer details")
    }

    fun showMoreDetails() {
        analytics.trackTag("account details-bank account-savings-manage-view more details")
    }

    fun trackChequeHoldPolicy() {
        // The action and its label carry the same string, so a rename must change both; the action
        // methods below follow the same pattern.
        analytics.action("account details-account info-savings-on hold tool tip-cheque hold policy")
            .withLabel("account details-account info-savings-on hold tool tip-cheque hold policy").send()
    }

    fun trackHoldToolTip() {
        analytics.action("account details-account info-savings-on hold tool tip")
            .withLabel("account details-account info-savings-on hold tool tip").send()
    }

    fun openPaymentTransactions() {
        analytics.trackTag("account details-account action-savings-manage-transfer and payments-payments-transactions")
    }

    fun openTransactionDetails() {
        analytics.trackTag("account details-bank account-savings-transaction details")
    }

    fun depositCheque() {
        analytics.action("account details-savings-deposit a cheque").withLabel("account details-savings-deposit a cheque").send()
    }

    fun payBill() {
        analytics.action("account details-account action-savings-pay bill").withLabel("account details-account action-savings-pay bill").send()
    }

    fun transferFrom() {
        analytics.action("account details-account action-savings-transfer from").withLabel("account details-account action-savings-transfer from").send()
    }

    fun transferTo() {
        analytics.action("account details-account action-savings-transfer to").withLabel("account details-account action-savings-transfer to").send()
    }

    fun requestStopPayment() {
        analytics.trackTag("account details-account action-savings-manage-transfer and payments-request a stop payment")
    }

    fun openTransferTransactions() {
        analytics.trackTag("account details-account action-savings-manage-transfer and payments-transfers-transactions")
    }

    fun manageTransferAndPayments() {
        analytics.trackTag("account details-account action-savings-manage-transfer and payments")
    }

    /**
     * Months go straight into the tag: 6 gives "account details-bank account-savings-history-6".
     */
    fun trackHistoryPeriod(months: Int) = trackTag("account details-bank account-savings-history-$months")

    /**
     * The string template renders nulls as "null": title "limits" with a null tip gives "account
     * details-bank account-savings-limits-null".
     */
    fun trackEvent(title: String?, tip: String?) = trackTag("account details-bank account-savings-$title-$tip")

    /**
     * Forwards the code to the inherited trackStartError with an empty second argument.
     */
    fun trackServerError(code: String?) = trackStartError(code, "")

    /**
     * Generic errors reuse the unable-to-load state event below.
     */
    fun trackGenericError() = reportLoadError()

    fun reportLoadError() {
        // The hierarchy separates the path with pipes while the page name uses dashes, and this
        // event ends with track() rather than send().
        analytics.state("account details-account info-change account-savings-error-unable to load")
            .withLabel("account details")
            .withPageName("account details-account info-change account-savings-error-unable to load")
            .withErrorDescription("account details-account info-change account-savings-error-unable to load")
            .withHierarchy("account details|account info|change account|savings|error|unable to load")
            .track()
    }

    fun viewAccountFeatures() {
        analytics.trackTag("account details-bank account-savings-manage-account features-view")
    }

    fun manageDocumentDelivery() {
        analytics.trackTag("account details-account action-savings-manage-document delivery")
    }

    fun manageRenriRia() {
        analytics.trackTag("account details-account action-savings-manage-renriria")
    }

    fun manageAccount() {
        analytics.trackTag("account details-account action-savings-manage")
    }

    fun viewDirectDeposit() {
        analytics.trackTag("account details-bank account-savings-manage-direct deposit-view")
    }

    fun viewTransactionLimits() {
        analytics.trackTag("account details-account action-savings-manage-transaction limits")
    }
}
