/*
 * Turns a loaded insights model into teaser items and shows either them or the empty state. It
 * then reports the outcome to analytics. With the DMM insights flag off, nothing is shown or
 * tracked.
 */
package app.caltevio.insights

import app.config3.FeatureFlags
import app.insights.InsightsTracker
import app.insights.TeaserItemMapper
import budget.ui.DmmInsightsModel
import chart.InsightTeaser

class InsightsPresenter(
    private val featureFlags: FeatureFlags,
    private val insightsParser: TeaserItemMapper,
    private val calteVioAnalytics: InsightsTracker,
) {
    fun presentInsights(
        dmmUiModel: DmmInsightsModel,
        showNoInsights : () -> Unit,
        showInsights : (insightTeaserItems : ArrayList<InsightTeaser>) -> Unit
    ) {
        if (featureFlags.isDmmInsightsEnabled()) {
            val insightTeaserItems = insightsParser.mapInsights(
                insights = dmmUiModel.insights,
                carouselIds = dmmUiModel.carousel?.calteVio,
                insightContext = "calteVio",
            )

            val isDmmError: Boolean
            val insightIds: String
            val insightCount: String
            // A null or empty mapping counts as a DMM error and uses the same id and count strings
            // that TrackShownInsightUseCase sends.
            if (insightTeaserItems.isNullOrEmpty()) {
                isDmmError = true
                insightIds = "dmm-no insights"
                insightCount = "0"
                showNoInsights()
            } else {
                // Example: one teaser with category "spending" and use case 42, plus one with no
                // category and use case 7, give "dmm-spending-42,dmm-no category-7" and a count of
                // "2".
                insightIds = insightTeaserItems.joinToString(",") { teaser ->
                    "dmm-${teaser.insightCategory ?: "no category"}-${teaser.useCaseId}"
                }
                insightCount = "${insightTeaserItems.size}"
                isDmmError = false
                showInsights(insightTeaserItems)
            }


            // Tracking runs after the UI callback in both branches.
            calteVioAnalytics.trackInsightsStatus(
                dmmUiModel = dmmUiModel,
                isDmmError = isDmmError,
                insightCount = insightCount,
                insightIds = insightIds
            )
        }
    }

    companion object
}
