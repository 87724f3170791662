package app.factory.limits

import analytics.AnalyticsTracker

/**
 * This component is a class that groups the logic around tracking user events in onboarding
 *
 */
class OnboardingAnalytics(private val analytics: AnalyticsTracker) {

    /**
     * tracking Action for sign in on the welcome screen
     *
     */
    fun trackSignInClicked() {
        analytics.trackTag("welcome screen-sign in")
    }

    /**
     * tracking Action when user goes to next slide from the given position
     *
     */
    fun trackNextClicked(position: Int) {
        // The position is appended raw, so position 2 gives the tag "welcome screen-next 2".
        analytics.trackTag("welcome screen-next $position")
    }

    /**
     * tracking Action when user skips from the given position
     *
     */
    fun trackSkipClicked(position: Int) {
        // This uses the same raw position suffix as the next tag.
        analytics.trackTag("welcome screen-skip $position")
    }

    /**
     * tracking the sign up welcome page
     *
     */
    fun trackSignUpClicked() {
        // Unlike the other methods, this reports a page view rather than a tag, and the last
        // argument is left empty.
        analytics.trackPage("signup-welcome to nova", "signup", "signup-welcome to nova", "")
    }

    /**
     * tracking Action for the main sign in on the welcome screen
     *
     */
    fun trackMainSignInClicked() {
        analytics.trackTag("welcome screen-main sign in")
    }

    /**
     * tracking Action for What's new on the welcome screen
     *
     */
    fun trackWhatsNewClicked() {
        analytics.trackTag("welcome screen-whats new")
    }
}
