/*
 * Forwards an error's analytics code to the insights tracker as a card-down error.
 */
package app.caltevio.insights

import app.insights.InsightsTracker

class TrackInsightsErrorUseCase constructor(private val calteVioAnalytics: InsightsTracker) {
    fun trackError(errorId: String) {
        calteVioAnalytics.trackCardDownError(errorId)
    }
}
