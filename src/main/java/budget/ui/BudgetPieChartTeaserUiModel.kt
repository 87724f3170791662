/*
 * Holds a budget pie chart teaser: title, chart slice models, an accessibility description,
 * optional ids and category, and a flag that selects the newer teaser design.
 */
package budget.ui

import chart.BudgetPieChartUiModel

data class BudgetPieChartTeaserUiModel(
    val insightId: String?,
    val headerTitle: String,
    val budgetPieChartData: List<BudgetPieChartUiModel>,
    val contentDescription: String,
    val category: String?,
    val useCaseId: String?,
    val shouldUseNewBudgetTeaserDesign: Boolean
)
