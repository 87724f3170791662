package service.factories

import analytics.AnalyticsTracker
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class MeldeDorUnderstandScoreAnalytics(
    private val analytics: AnalyticsTracker
) {

    fun trackLearnAboutScore() {
        analytics
            .action("$STATE-understand your score-learn about your score")
            .action("$STATE-understand your score-learn about your score")
            .trackAction()
    }

    fun trackToolTip() {
        analytics
            .action("$STATE-tool tip")
            .action("$STATE-tool tip")
            .trackAction()
    }

    /**
     * Same prefix as MeldeDorAnalytics, so a tool tip tap from either class reports the same
     * action name.
     */
    companion object {
        private const val STATE = "my activity-meldedor credit score"
    }
}
