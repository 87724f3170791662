/*
 * Holds cash flow inflow and outflow values and labels as ready-made strings; the insight id
 * defaults to null and the header title to empty.
 */
package budget.ui

data class CashFlowUiModel(
    val insightId: String? = null,
    val headerTitle: String = "",
    val inFlowVal: String,
    val inFlowLabel: String,
    val outFlowVal: String,
    val outFlowLabel: String,
    val category: String?,
    val useCaseId: String?
)
