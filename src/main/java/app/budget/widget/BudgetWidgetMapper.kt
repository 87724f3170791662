package app.budget.widget

import app.config3.FeatureFlags
import budget.ui.DmmInsightsModel
import persona.insights.ContextId
import persona.insights.TalviraUiModel
import persona.insights.WidgetType

/**
 * Mapper that converts the domain [DmmInsightsModel] object into a [TalviraUiModel] for the manage budgets widget.
 * Returns null when the feature is disabled or no insight with a non-blank id matches the budget id.
 */
class BudgetWidgetMapper(private val featureFlags: FeatureFlags) {

    fun map(dmmUiModel: DmmInsightsModel): TalviraUiModel? {
        // Takes the first insight whose id equals the always-on budget id. The result is null when
        // either side is null or nothing matches.
        val budgetItem = dmmUiModel.insights?.firstOrNull { it.id == dmmUiModel.alwaysOn?.budget }
        // The feature flag wins: when it is off, the result is null even if an insight matched.
        return if (!featureFlags.isManageBudgetsWidgetEnabled()) null
        else if (budgetItem?.id.isNullOrBlank()) null
        else {
            // budgetItem is non-null here. A missing title becomes "" and a missing category
            // becomes "no category".
            TalviraUiModel(
                budgetItem?.id ?: "",
                budgetItem?.blocks?.title ?: "",
                WidgetType.MANAGE_BUDGETS_WIDGET,
                ContextId.FINANCIAL_HUB,
                budgetItem?.category ?: "no category",
                budgetItem?.useCaseId
            )
        }
    }
}
