/*
 * Holds a cash flow image teaser's header, description, image url and category, plus optional
 * insight and use case ids.
 */
package budget.ui

data class BudgetCashFlowImageTeaserUiModel(
    val insightId: String?,
    val headerTitle: String,
    val description: String,
    val url: String,
    val category: String,
    val useCaseId: String?
)
