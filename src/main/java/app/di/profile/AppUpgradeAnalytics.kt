/*
 * Records the two app-upgrade modal actions: hard upgrade as a tracked event with a matching
 * action, soft upgrade through createPVEvent only.
 */
package app.di.profile

import analytics.AnalyticsTracker

class AppUpgradeAnalytics(private val analytics: AnalyticsTracker) {

    fun trackHardUpgradeUpdateNow() {
        analytics.createEvent("generic-modal-hard upgrade-update now").action("generic-modal-hard upgrade-update now").track()
    }

    fun trackSoftUpgradeUpdateNow() {
        analytics.createPVEvent("generic-modal-soft upgrade-update now")
    }

    companion object
}
