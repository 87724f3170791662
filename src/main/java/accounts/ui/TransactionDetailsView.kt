/*
 * Declares the screen calls the presenter makes: empty state, merchant details, note screen and
 * the built row list.
 */
package accounts.ui

import app.ui2.ErrorDialogView

interface TransactionDetailsView: ErrorDialogView {
    fun showEmptyState()
    fun showMerchantDetails(merchandId: String?, merchantName: String, cleanDescription: String)
    fun showNote(string: String?)
    fun showItems(items: List<ListItem>)
}
