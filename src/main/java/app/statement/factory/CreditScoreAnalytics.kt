/*
 * Sends the fixed analytics events that CreditScoreReportPresenter uses: an account summary screen
 * view with state, section and a pipe-joined deeplink, an inquiries tip close event and a tool tip
 * event. Each call tracks one event built from literals.
 */
package app.statement.factory

import analytics.AnalyticsTracker

class CreditScoreAnalytics(private val analytics: AnalyticsTracker) {

    fun trackAccountSummary() {
        val state = "my activity-meldedor credit score-credit report-account summary"
        val section = "my activity|meldedor credit score|credit report|account summary"

        analytics
            .state(state)
            .action("my activity")
            .trackSection(state)
            .trackDeeplink(section)
            .track()
    }

    fun trackInquiriesTipClose() {
        val action = "my activity-meldedor credit score-credit score report-inquiries tip-close"
        val state = "my activity-meldedor credit score-credit score report-inquiries tip-close"

        val inquiriesTipClose = analytics.action(action).state(state)
        inquiriesTipClose.track()
    }

    /**
     * Same action and state strings as CreditReportAnalytics.trackToolTip.
     */
    fun trackToolTip() {
        val action = "my activity-meldedor credit score-tool tip"
        val state = "my activity-meldedor credit score-tool tip"

        val inquiriesTipClose = analytics.action(action).state(state)
        inquiriesTipClose.track()
    }

    companion object
}
