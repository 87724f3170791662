/*
 * Sends fixed analytics events for the credit report and its tips through the injected
 * AnalyticsTracker. Screen-view methods set a hyphen-joined state, the fixed action "my activity",
 * a section equal to that state and a pipe-joined deeplink path, then track. Tip interaction
 * methods set identical action and state strings and track with no section or deeplink. Each call
 * sends one event built from literals, and the class holds no state of its own.
 */
package app.statement.factory

import analytics.AnalyticsTracker

class CreditReportAnalytics(private val analytics: AnalyticsTracker) {

    fun trackAccountDetails() {
        // The section variable holds the same path as state, with pipes in place of hyphens. It
        // goes to trackDeeplink, while trackSection receives state.
        val state = "my activity-meldedor credit score-credit report-account details"
        val section = "my activity|meldedor credit score|credit report|account details"

        analytics
            .state(state)
            .action("my activity")
            .trackSection(state)
            .trackDeeplink(section)
            .track()
    }

    fun trackBalancesTipClose() {
        // Close and view-options events use the same string for action and state.
        val action = "my activity-meldedor credit score-credit score report-balances tip-close"
        val state = "my activity-meldedor credit score-credit score report-balances tip-close"

        val balancesTipClose = analytics.action(action).state(state)
        balancesTipClose.track()
    }

    fun trackBalancesTipOptions() {
        val action = "my activity-meldedor credit score-credit score report-balances tip-view options"
        val state = "my activity-meldedor credit score-credit score report-balances tip-view options"

        val balancesTipViewOptions = analytics.action(action).state(state)
        balancesTipViewOptions.track()
    }

    fun trackLatePaymentTipClose() {
        val action = "my activity-meldedor credit score-credit score report-late payment tip-close"
        val state = "my activity-meldedor credit score-credit score report-late payment tip-close"

        val latePaymentTipClose = analytics.action(action).state(state)
        latePaymentTipClose.track()
    }

    fun trackLatePaymentTipOptions() {
        val action = "my activity-meldedor credit score-credit score report-late payment tip-view options"
        val state = "my activity-meldedor credit score-credit score report-late payment tip-view options"

        val latePaymentTipOptions = analytics.action(action).state(state)
        latePaymentTipOptions.track()
    }

    fun trackBalancesTip() {
        // Same screen-view pattern as trackAccountDetails, but under the credit score report path
        // instead of the credit report path.
        val state = "my activity-meldedor credit score-credit score report-balances tip"
        val section = "my activity|meldedor credit score|credit score report|balances tip"

        analytics
            .state(state)
            .action("my activity")
            .trackSection(state)
            .trackDeeplink(section)
            .track()
    }

    fun trackLatePaymentTip() {
        val state = "my activity-meldedor credit score-credit score report-late payment tip"
        val section = "my activity|meldedor credit score|credit score report|late payment tip"

        analytics
            .state(state)
            .action("my activity")
            .trackSection(state)
            .trackDeeplink(section)
            .track()
    }

    fun trackToolTip() {
        // The tool tip path has no report segment and matches CreditScoreAnalytics.trackToolTip
        // exactly, so both classes send the same event.
        val action = "my activity-meldedor credit score-tool tip"
        val state = "my activity-meldedor credit score-tool tip"

        val latePaymentTipInfo = analytics.action(action).state(state)
        latePaymentTipInfo.track()
    }

    companion object
}
