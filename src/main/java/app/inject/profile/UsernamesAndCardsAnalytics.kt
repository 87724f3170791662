/*
 * Sends the AnalyticsTracker a page view for the usernames and cards screen and a tag for choosing
 * to sign in with another card.
 */
package app.inject.profile

import analytics.AnalyticsTracker

/**
 * Analytics tracking for Usernames and Cards screen
 */
class UsernamesAndCardsAnalytics(
    private val analytics: AnalyticsTracker
) {
    
    fun trackUsernamesAndCardsShown() {
        analytics.trackPage(
            "signin-usernames and cards",
            "signin",
            "signin-usernames and cards",
            ""
        )
    }
    
    fun trackSignInWithAnotherCard() {
        analytics.trackTag("signin-sign in with another card")
    }
}
