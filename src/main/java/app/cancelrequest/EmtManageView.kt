/*
 * Declares the contract the presenter drives: loading and error display, navigation to search,
 * detail and contact screens, and list updates with paging. List state flows in through
 * updateTransactionItems and showTransactions, and paging requests go out through the two
 * load-more methods.
 */
package app.cancelrequest

import app.model.EmtRemittanceDataUiModel
import emt2.EmtTransactionUiModel
import app.factory4.ItemListAdapter.ListItem
import app.factory4.ItemListAdapter.ListItem.ViewMoreLoadingItem
import app.ui2.ErrorDialogView

interface EmtManageView : ErrorDialogView {
    fun showLoading()
    fun hideLoading()
    fun setupListeners()
    fun showErrorDialog()
    fun openSearch()
    fun openTransactionDetail(transaction: EmtTransactionUiModel)
    fun openRemittanceDetail(transaction: EmtRemittanceDataUiModel)
    fun openManageContacts()
    /**
     * Only the history list and cursor change; the pending list and the pending cursor are kept.
     */
    fun showTransactions(
            newItems: List<ListItem>,
            history: List<EmtTransactionUiModel>?,
            historyCursor: String?
    )
    /**
     * All state parameters default to null. In EmtManageFragment, null lists keep the stored lists
     * but null cursors clear the stored cursors.
     */
    fun updateTransactionItems(
            newItems: List<ListItem>,
            pending: List<EmtTransactionUiModel>? = null,
            pendingCursor: String? = null,
            history: List<EmtTransactionUiModel>? = null,
            historyCursor: String? = null,
    )
    /**
     * EmtManageFragment ignores positions outside the current item list.
     */
    fun updateLoadingItem(viewMoreLoading: ViewMoreLoadingItem, position: Int)
    fun loadMoreHistory(reachedEndId: String)
    fun loadMorePendingTransactions(viewMorePendingId: String)
}
