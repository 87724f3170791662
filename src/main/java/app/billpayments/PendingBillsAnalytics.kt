/*
 * Reports pending-bill events for the manage-bills screens through AnalyticsTracker. Click events
 * (cancel, edit, reverse) pass one constant to action twice and finish with sendAction(). Screen
 * events (reverse toast, individual payment) use one constant as both state and page, set the
 * category ANALYTICS_TYPE and a pipe-separated deeplink, then call send(). Every event name except
 * the deeplinks lives in the private companion constants, so changing a constant changes what the
 * tracker receives.
 */
package app.billpayments

import analytics.AnalyticsTracker

class PendingBillsAnalytics(private val analytics: AnalyticsTracker) {
    fun trackCancelOneTimePayment() {
        analytics.action(CANCEL_ONE_TIME_PAYMENT)
            .action(CANCEL_ONE_TIME_PAYMENT)
            .sendAction()
    }

    fun trackEditPayment() {
        analytics.action(EDIT_PAYMENT)
            .action(EDIT_PAYMENT)
            .sendAction()
    }

    fun trackEditUpcomingPayments() {
        analytics.action(EDIT_UPCOMING_PAYMENTS)
            .action(EDIT_UPCOMING_PAYMENTS)
            .sendAction()
    }

    fun trackReversePayment() {
        analytics.action(REVERSE_PAYMENT)
            .action(REVERSE_PAYMENT)
            .sendAction()
    }

    fun trackReverseToast() {
        analytics.state(REVERSE_PAYMENT_TOAST)
            .action(ANALYTICS_TYPE)
            .page(REVERSE_PAYMENT_TOAST)
            .trackDeeplink("billpayment|reverse payment|toast")
            .send()
    }

    fun trackIndividualPayment() {
        analytics.state(INDIVIDUAL_PAYMENT)
            .action(ANALYTICS_TYPE)
            .page(INDIVIDUAL_PAYMENT)
            .trackDeeplink("billpayment|manage bills|individual payment")
            .send()
    }

    fun trackCancelRecurringPayments() {
        analytics.action(CANCEL_RECURRING_PAYMENTS)
            .action(CANCEL_RECURRING_PAYMENTS)
            .sendAction()
    }

    companion object {
        private const val EDIT_PAYMENT =
            "billpayment-edit payment"
        private const val EDIT_UPCOMING_PAYMENTS =
            "billpayment-edit upcoming payments"
        /**
         * Both cancel event names include a "yes" step and differ only in their final words,
         * one-time versus recurring.
         */
        private const val CANCEL_ONE_TIME_PAYMENT =
            "billpayment-manage bills-manage payees-yes cancel one time payment"
        private const val CANCEL_RECURRING_PAYMENTS =
            "billpayment-manage bills-manage payees-yes cancel recurring payments"
        private const val REVERSE_PAYMENT = "billpayment-reverse payment"
        private const val REVERSE_PAYMENT_TOAST =
            "billpayment-reverse payment-toast"
        private const val ANALYTICS_TYPE = "Bill Payment"
        private const val INDIVIDUAL_PAYMENT =
            "billpayment-manage bills-individual payment"
    }
}
