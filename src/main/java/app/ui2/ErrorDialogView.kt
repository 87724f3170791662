/*
 * Declares view callbacks for error dialogs, with empty defaults to override.
 */
package app.ui2

interface ErrorDialogView : BaseView {

    fun showInfoDialog(title : String?, message: String?, dialogId: Int?) {}

    fun showGenericError() {
        // Overridable
    }
}
