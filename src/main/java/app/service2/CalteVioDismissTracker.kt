/*
 * Forwards a dismiss call to the bottom-nav onboarding analytics event.
 */
package app.service2

import app.insights.InsightsTracker

class CalteVioDismissTracker(
    private val calteVioAnalytics: InsightsTracker,
) {
    fun dismiss() {
        calteVioAnalytics.trackBottomNavOnboarding()
    }
}
