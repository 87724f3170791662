/*
 * Filters the full bill payment list by a query and passes the result to the view, logging
 * analytics events.
 */
package app.billpayments

import app.ui2.BasePresenter
import paymenthistory.CompletedBillPaymentUiModel

class BillPaymentSearchPresenter(
        private val analytics: BillsAnalyticsEvents
) : BasePresenter<BillPaymentSearchView>() {

    fun search(listOfAllBillPayments: List<CompletedBillPaymentUiModel>, searchQuery: String) {
        withView {
            // Case-insensitive substring match on the payee name, where a null name never matches.
            val filtered = listOfAllBillPayments.filter { billPayment ->
                billPayment.payeeDisplayName?.contains(searchQuery, ignoreCase = true) ?: false
            }

            view.showFilteredBillPayments(filtered, searchQuery)
        }
    }

    fun showAll(listOfAllBillPayments: List<CompletedBillPaymentUiModel>) {
        withView {
            // Unlike search, this keeps every item, including null names, and logs results.
            view.showFilteredBillPayments(listOfAllBillPayments, "")
            logSearchResults()
        }
    }

    fun logSearchResults() {
        analytics.trackSearchResults()
    }

    fun logScreenExit() {
        analytics.trackSearchResultsInteraction()
    }
}
