/*
 * Reports the password reset screen through trackPage with four fixed strings, and the
 * return-to-sign-in tap through trackTag with one hyphenated label.
 */
package app.transactions

import analytics.AnalyticsTracker

/**
 * Analytics helper for the password reset notice screen.
 */
internal class PasswordResetNoticeAnalytics
constructor(private val analytics: AnalyticsTracker) {
    fun trackPasswordResetView() {
        analytics.trackPage(
            "password reset",
            "Password",
            "password reset",
            "password|reset"
        )
    }

    fun trackPasswordResetReturn() {
        analytics.trackTag("password reset-return to sign in")
    }
}
