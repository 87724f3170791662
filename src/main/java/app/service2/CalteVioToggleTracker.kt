/*
 * Maps a toggle state to one of two analytics events: expanding tracks re-enrol, collapsing tracks
 * get-started.
 */
package app.service2

import app.insights.InsightsTracker

class CalteVioToggleTracker(
    private val calteVioAnalytics: InsightsTracker,
) {
    fun setExpanded(expanded: Boolean) {
        if (expanded) {
            calteVioAnalytics.trackReEnrol()
        } else {
            calteVioAnalytics.trackGetStarted()
        }
    }
}
