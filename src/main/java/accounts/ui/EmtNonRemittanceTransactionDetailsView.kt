/*
 * Lists the display and navigation calls the transaction details screen makes to its view, adding
 * to those of ErrorDialogView.
 */
package accounts.ui

import app.transactions.details.TransactionDetailsAdapter
import app.ui2.ErrorDialogView

interface EmtNonRemittanceTransactionDetailsView : ErrorDialogView {
    fun showTitle(title: String)

    /**
     * Takes a separate accessibilityValue so that screen readers can be given different text from
     * the displayed value.
     */
    fun showDetailValues(key: String, value: String, accessibilityValue: String)

    fun showDetailItems(detailItems: List<TransactionDetailsAdapter.DetailItem>)

    fun showBudgetItems(budgetItems: List<TransactionDetailsAdapter.DetailItem>)

    fun showError()

    fun navigateToMerchant(merchantLink: String?)

    fun showBuddyTips(items: List<TransactionDetailsAdapter.DetailItem>)
}
