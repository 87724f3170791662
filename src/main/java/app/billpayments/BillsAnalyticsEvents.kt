/*
 * Sends bill-payment analytics through AnalyticsTracker in two shapes. Action events are built
 * with action, then detail, and finished with send. Page states are built with state, section,
 * pageName and hierarchy, and finished with track. Every label is a fixed string except in
 * trackSearchHistory, which appends caller input.
 */
package app.billpayments

import analytics.AnalyticsTracker

class BillsAnalyticsEvents(private val analytics: AnalyticsTracker) {
    /**
     * Action events here repeat the action name as the detail, except in trackSearchHistory.
     */
    fun trackMakeAnotherPayment() {
        analytics.action("billpayment-history details-make another payment")
                .detail("billpayment-history details-make another payment")
                .send()
    }

    fun trackManagePayees() {
        analytics.action("billpayment-manage bills-manage payees")
                .detail("billpayment-manage bills-manage payees")
                .send()
    }

    /**
     * Each state sets section "Bill Payment", and its hierarchy is the page name with each "-"
     * replaced by "|".
     */
    fun trackHistoryDetails() {
        analytics.state("billpayment-history details")
                .section("Bill Payment")
                .pageName("billpayment-history details")
                .hierarchy("billpayment|history details")
                .track()
    }

    fun trackSearchResults() {
        analytics.state("billpayment-search payment results")
                .section("Bill Payment")
                .pageName("billpayment-search payment results")
                .hierarchy("billpayment|search payment results")
                .track()
    }

    /**
     * The action name stays fixed while the detail appends the option after a hyphen. For example,
     * "date" gives "billpayment-search payment history-date".
     */
    fun trackSearchHistory(option: String) {
        analytics.action("billpayment-search payment history")
                .detail("billpayment-search payment history-" + option)
                .send()
    }

    fun trackSearchResultsInteraction() {
        analytics.action("billpayment-search payment results-interaction")
                .detail("billpayment-search payment results-interaction")
                .send()
    }

    fun trackManageBills() {
        analytics.state("billpayment-manage bills")
                .section("Bill Payment")
                .pageName("billpayment-manage bills")
                .hierarchy("billpayment|manage bills")
                .track()
    }

    fun trackSwitchBills() {
        analytics.action("billpayment-manage bills-switch bills to acme")
                .detail("billpayment-manage bills-switch bills to acme")
                .send()
    }

    /**
     * This is the only event here that sets errorName, and it uses the same string as the state
     * and the page name.
     */
    fun trackSwitchBillsError() {
        analytics.state("billpayment-manage bills-switch bills to acme-error-couldnt complete request")
                .section("Bill Payment")
                .pageName("billpayment-manage bills-switch bills to acme-error-couldnt complete request")
                .errorName("billpayment-manage bills-switch bills to acme-error-couldnt complete request")
                .hierarchy("billpayment|manage bills|switch bills to acme|error|couldnt complete request")
                .track()
    }
}
