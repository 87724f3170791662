/*
 * Sends one analytics event for the statements accounts screen, using the same value for state and
 * screen name.
 */
package app.notifications

import analytics.AnalyticsTracker

class AccountsAnalytics(private val analytics: AnalyticsTracker) {

    companion object {
        private const val STATE = "statements-accounts"
        private const val ACTION = "statements"
    }

    fun trackScreenView() {
        analytics.state(STATE)
                .action(ACTION)
                .screenName(STATE)
                .track()
    }
}
