/*
 * Handles a budget teaser click. When the budget teaser flag is on, it takes the first insight
 * whose id equals the always-on budget id and picks a mapper and callback by that insight's
 * template. Nothing is called when the flag is off, the insight list is null or no insight
 * matches.
 */
package app.budget

import app.config3.FeatureFlags
import app.model2.Insight
import budget.ui.BudgetCashFlowImageTeaserUiModel
import budget.ui.BudgetPieChartTeaserUiModel
import budget.ui.DmmInsightsModel

class BudgetInsightRouter (
    private val featureFlags: FeatureFlags,
    private val showBudgetUseCase: BudgetPieChartMapper,
    private val showBudgetImageTeaserUseCase: InsightMapper
) {
    fun routeTeaserClick(
        dmmUiModel: DmmInsightsModel,
        showManageBudget: (BudgetCashFlowImageTeaserUiModel) -> Unit,
        showBudgetPieChartTeaser: (BudgetPieChartTeaserUiModel) -> Unit
    ) {
        val budgetsEnabled = featureFlags.isBudgetTeaserEnabled()
        if (!budgetsEnabled) return

        val firstTeaser = dmmUiModel.insights?.find { 
            it.id == dmmUiModel.alwaysOn?.budget 
        }

        firstTeaser?.let { insight ->
            when (insight.template) {
                // Only the BUDGET and IMAGE templates invoke a callback; any other template falls
                // through to the empty branch.
                Insight.Template.BUDGET -> 
                    showBudgetPieChartTeaser(showBudgetUseCase.toPieChartModel(insight))
                Insight.Template.IMAGE -> 
                    showManageBudget(showBudgetImageTeaserUseCase.toUiModel(insight))
                else -> { /* No-op */ }
            }
        }
    }
}
