/*
 * Builds insight teasers from a model's insights and its carousel account summary. It hands them
 * to the caller together with a title that depends on how many teasers there are.
 */
package app.factory.profile

import app.config3.FeatureFlags
import app.insights.TeaserItemMapper
import app.util.ResourceStringProvider
import budget.ui.DmmInsightsModel
import chart.InsightTeaser
import com.mivaria.banking.R

class DmmInsightsTeaser(
    private val featureFlags: FeatureFlags,
    private val insightsParser: TeaserItemMapper,
    private val stringResourceProvider: ResourceStringProvider
) {

    /**
     * More than one teaser selects the plural string and a single teaser the singular. For
     * example, a size of 2 gives insights_items_needs_attention.
     */
    private fun getTeaserTitle(
        teaserList: List<InsightTeaser>
    ) = when(teaserList.size > 1) {
        true -> stringResourceProvider.getString(R.string.insights_items_needs_attention)
        else -> stringResourceProvider.getString(R.string.insights_item_needs_attention)
    }

    fun showTeasers(dmmUiModel: DmmInsightsModel, showTeaserList: (List<InsightTeaser>, String) -> Unit) {
        // Nothing is reported when the flag is off or the mapped list is empty, so showTeaserList
        // only ever receives a non-empty list.
        if (featureFlags.isInsightsTeaserEnabled()) {
            val insights = dmmUiModel.insights
            val accountSummary = dmmUiModel.carousel?.accountSummary
            val teaserList = insightsParser.mapInsights(
                insights, accountSummary, "accountSummary")
            if (teaserList.isNotEmpty()) {
                showTeaserList(teaserList, getTeaserTitle(teaserList))
            }
        }
    }
}
