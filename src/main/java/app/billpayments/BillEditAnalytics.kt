/*
 * Sends bill-payment edit analytics events through the injected AnalyticsTracker's fluent chain.
 * Screen events use one name as both state and page, tag the category "Bill Payment" and a
 * pipe-separated deeplink, then call send(). The save-changes click instead passes one name to
 * action twice and ends with sendAction().
 */
package app.billpayments

import analytics.AnalyticsTracker

class BillEditAnalytics(private val analytics: AnalyticsTracker) {
    fun trackEditSinglePaymentToast() {
        analytics.state("billpayment-edit payment single-toast")
            .action("Bill Payment")
            .page("billpayment-edit payment single-toast")
            .trackDeeplink("billpayment|edit payment single|toast")
            .send()
    }

    fun trackEditRecurringPaymentToast() {
        analytics.state("billpayment-edit payment recurring-toast")
            .action("Bill Payment")
            .page("billpayment-edit payment recurring-toast")
            .trackDeeplink("billpayment|edit payment recurring|toast")
            .send()
    }

    fun trackSaveChanges() {
        analytics.action("billpayment-edit payment-save changes")
            .action("billpayment-edit payment-save changes")
            .sendAction()
    }

    fun trackEditPayment() {
        analytics.state("billpayment-edit payment")
            .action("Bill Payment")
            .page("billpayment-edit payment")
            .trackDeeplink("billpayment|edit payment")
            .send()
    }
}
