/*
 * Maps nullable ActiveBudget records to display models without failing on missing data. A null
 * list gives an empty list. A null entry or field becomes an empty string or a 0.0 amount instead
 * of being dropped.
 */
package budget.ui

import app.model2.ActiveBudget

fun toUiModels(activeBudgets: List<ActiveBudget?>?): List<ActiveBudgetUiModel> {
    return activeBudgets?.map {
        toUiModel(it)
    } ?: emptyList()
}

/**
 * A null entry still yields a model, so the output size always equals the input size; for example,
 * [null] gives one model whose strings are empty and whose amounts are 0.0.
 */
fun toUiModel(activeBudget: ActiveBudget?): ActiveBudgetUiModel {
    return ActiveBudgetUiModel(
        budgetId = activeBudget?.budgetId ?: "",
        categoryCode = activeBudget?.categoryCode ?: "",
        label = activeBudget?.label ?: "",
        subLabel = activeBudget?.subLabel ?: "",
        budgetedAmount = activeBudget?.budgetedAmount ?: 0.0,
        budgetUsed = activeBudget?.budgetUsed ?: 0.0
    )
}
