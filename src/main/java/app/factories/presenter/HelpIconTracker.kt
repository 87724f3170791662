package app.factories.presenter

import analytics.AnalyticsTracker

/**
 * Tracks the generic help icon analytics tag.
 */
class HelpIconTracker(private val analytics: AnalyticsTracker) {

    /**
     * Fires one tag per call; repeated calls are not de-duplicated here.
     */
    fun trackGenericHelpIcon() {
        analytics.trackTag("generic-helpicon")
    }
}
