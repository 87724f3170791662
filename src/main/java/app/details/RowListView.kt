/*
 * Contract for a screen that shows DetailRow lists, messages, progress and error dialogs.
 */
package app.details

import app.ui2.ErrorDialogView

interface RowListView : ErrorDialogView {
    fun showRows(rows: List<DetailRow>)
    fun showMessage(message: String?)
    fun hideProgress()
    fun showErrorDialog(title: String, body: String, status: String)
}
