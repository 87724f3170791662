/*
 * Receives the filtered bill payments along with the query that produced them.
 */
package app.billpayments

import app.ui2.BaseView
import paymenthistory.CompletedBillPaymentUiModel

interface BillPaymentSearchView : BaseView {
    fun showFilteredBillPayments(billPayments: List<CompletedBillPaymentUiModel>, searchQuery: String)
}
