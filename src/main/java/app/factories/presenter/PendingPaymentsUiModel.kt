/*
 * Pairs a possibly null list of pending bills with an error code.
 */
package app.factories.presenter

data class PendingPaymentsUiModel(
    val pendingBillsUiModels: List<PendingBillsUiModel>?,
    val errorCode: String?
)
