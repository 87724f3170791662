/*
 * Maps an insight to the image teaser model, using empty strings for a missing title or text and
 * "no category" for a missing category, with the url taken from the injected teaser mapper.
 */
package app.budget

import app.insights.TeaserItemMapper
import app.model2.Insight
import budget.ui.BudgetCashFlowImageTeaserUiModel

class InsightMapper(
    private val insightsParser: TeaserItemMapper,
) {
    fun toUiModel(insight: Insight) = BudgetCashFlowImageTeaserUiModel(
        insightId = insight.id,
        headerTitle = insight.blocks?.title ?: "",
        description = insight.blocks?.text ?: "",
        url = insightsParser.extractText(insight),
        category = insight.category ?: "no category",
        useCaseId = insight.useCaseId,
    )
}
