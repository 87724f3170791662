/*
 * Chooses which cash flow screen to open when an insight is clicked. With the cash flow feature
 * flag on, it looks for the insight whose id matches the always-on cash flow id. An IMAGE template
 * goes through the teaser mapper to one callback, and any other template goes through the detail
 * mapper to the other.
 */
package app.cashflow

import app.config3.FeatureFlags
import app.model2.Insight
import budget.ui.BudgetCashFlowImageTeaserUiModel
import budget.ui.CashFlowUiModel
import budget.ui.DmmInsightsModel

class CashFlowInsightRouter(
    private val featureFlags: FeatureFlags,
    private val showCashFlowUseCase: CashFlowDetailMapper,
    private val showCashFlowImageTeaserUseCase: CashFlowImageTeaserMapper
) {

    fun routeInsightClick(
        dmmUiModel: DmmInsightsModel,
        showCashFlowImageTeaser: (BudgetCashFlowImageTeaserUiModel) -> Unit,
        showCashFlow: (CashFlowUiModel) -> Unit
    ) {
        if (featureFlags.isCashFlowInsightEnabled()) {
            // Nothing is shown, and neither callback runs, when the flag is off, the insight list
            // is null, or no insight id matches.
            dmmUiModel.insights
                ?.find { it.id == dmmUiModel.alwaysOn?.cashflow }
                ?.let {
                    if (it.template == Insight.Template.IMAGE) {
                        showCashFlowImageTeaser(showCashFlowImageTeaserUseCase.toUiModel(it))
                    } else {
                        showCashFlow(showCashFlowUseCase.toDetailUiModel(it))
                    }
                }
        }
    }
}
