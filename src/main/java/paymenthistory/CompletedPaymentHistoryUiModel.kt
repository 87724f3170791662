/*
 * Pairs a list of completed bill payments with an optional error code.
 */
package paymenthistory

data class CompletedPaymentHistoryUiModel(
    val completedBillPaymentUiModels: List<CompletedBillPaymentUiModel>?,
    val errorCode: String?
)
