/*
 * Maps an Insight into the image teaser UI model for the cash flow card. The image url comes from
 * TeaserItemMapper.extractText, and a missing block text uses the cash flow review description
 * string. A missing title becomes an empty string and a missing category becomes "no category".
 */
package app.cashflow

import app.insights.TeaserItemMapper
import app.model2.Insight
import app.util.ResourceStringProvider
import budget.ui.BudgetCashFlowImageTeaserUiModel
import com.mivaria.banking.R

class CashFlowImageTeaserMapper(
    private val insightsParser: TeaserItemMapper,
    private val stringResourceProvider: ResourceStringProvider
) {

    fun toUiModel(insight: Insight): BudgetCashFlowImageTeaserUiModel = BudgetCashFlowImageTeaserUiModel(
        insightId = insight.id,
        headerTitle = insight.blocks?.title ?: "",
        description = insight.blocks?.text
            ?: stringResourceProvider.getString(R.string.cashflow_review_description),
        url = insightsParser.extractText(insight),
        category = insight.category ?: "no category",
        useCaseId = insight.useCaseId
    )
}
