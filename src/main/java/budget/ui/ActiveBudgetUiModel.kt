/*
 * Holds one active budget's display fields, with the budgeted and used amounts left nullable.
 */
package budget.ui

data class ActiveBudgetUiModel(
    val budgetId: String,
    val categoryCode: String,
    val label: String,
    val subLabel: String,
    val budgetedAmount: Double?,
    val budgetUsed: Double?
)
