/*
 * Sends Google Assistant deeplink analytics events through the tracker. Each public method passes
 * its own fixed suffix to one shared helper.
 */
package app.assistant

import analytics.AnalyticsTracker

class AssistantAnalytics(private val analytics: AnalyticsTracker) {

    companion object

    /**
     * The suffix is joined with no separator, so "/bills/payment" becomes "google
     * assistant/bills/payment" and " successfully prepopulating fields" relies on its own leading
     * space.
     */
    private fun trackEvent(event: String) =
        analytics.trackDeeplink("google assistant$event")

    fun trackBillsPayment() {
        trackEvent("/bills/payment")
    }

    fun trackInteracTransfer() {
        trackEvent("/transfers/interac")
    }
    fun trackPrepopulatingFields() {
        trackEvent(" successfully prepopulating fields")
    }
    fun trackAccountsTransfer() {
        trackEvent("/transfers/accounts")
    }
    fun trackUnresolvedAppActions() {
        trackEvent("-E-VAL.QUERY_UNRESOLVED_APP_ACTIONS")
    }
}
