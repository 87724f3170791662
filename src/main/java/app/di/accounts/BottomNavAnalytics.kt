/*
 * Records bottom-navigation analytics: the click methods build an event whose action repeats its
 * label and then track it, while the two scene-plus methods only call createPVEvent.
 */
package app.di.accounts

import analytics.AnalyticsTracker

class BottomNavAnalytics(private val analytics: AnalyticsTracker) {

    fun trackMoveMoneyClick() {
        analytics.createEvent("bottom nav-move money").action("bottom nav-move money").track()
    }

    fun trackScenePlusShown() {
        analytics.createPVEvent("bottom nav-scene plus")
    }

    fun trackScenePlusNotEligible() {
        analytics.createPVEvent("bottom nav-scene plus-not eligible")
    }

    fun trackSettingsClick() {
        analytics.createEvent("bottom nav-settings").action("bottom nav-settings").track()
    }

}
