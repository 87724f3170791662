/*
 * Display contract for a screen listing EMT transactions that extends ErrorDialogView:
 * implementers show loading, errors, messages, a header, a title, sections with pending
 * transactions and their paging cursor, empty and retry states and confirmations, and handle
 * selection, navigating back and dismissal.
 */
package emt.nav

import app.factory4.ItemListAdapter
import app.model.EmtRemittanceDataUiModel
import app.transactions2.TransactionCategory
import app.ui2.ErrorDialogView
import emt2.EmtTransactionUiModel

interface EmtTransactionsView : ErrorDialogView {

    fun showError(message: String)

    fun showLoading()

    fun hideLoading()

    fun showSelectedItem(type: EmtTransactionUiModel, hostFragmentClass: String)

    fun showSections(
        sections: List<ItemListAdapter.ListItem>,
        pendingTransactions: List<EmtTransactionUiModel>,
        pendingCursor: String?
    )

    fun showHeader(remittanceData: EmtRemittanceDataUiModel)

    fun showTitle(title: String)

    fun showConfirmation(
        title: String,
        message: String?,
        category: TransactionCategory?,
        isCancelable: Boolean
    )

    fun navigateBack()

    fun dismiss()

    fun showMessage(message: String)

    fun showEmpty()

    fun clearSelection()

    fun showRetry()

    /**
     * Every argument after items defaults to null, so callers can refresh the list without passing
     * transactions or cursors.
     */
    fun updateTransactionItems(
        items: List<ItemListAdapter.ListItem>?,
        pendingTransactions: List<EmtTransactionUiModel>? = null,
        pendingCursor: String? = null,
        transactions: List<EmtTransactionUiModel>? = null,
        cursor: String? = null
    )

    /**
     * removeItemAt and updateItemAt both address a view-more loading row at an explicit list
     * position.
     */
    fun removeItemAt(item: ItemListAdapter.ListItem.ViewMoreLoadingItem, position: Int)

    fun updateItemAt(item: ItemListAdapter.ListItem.ViewMoreLoadingItem, position: Int)
}
