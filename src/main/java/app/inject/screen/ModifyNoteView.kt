/*
 * Declares the callbacks that ModifyNotePresenter drives: note display, validation and error
 * dialogs, loading, save button state and closing.
 */
package app.inject.screen

import app.ui2.ErrorDialogView
import modalerror.ErrorEntry

interface ModifyNoteView : ErrorDialogView {

    fun showNotes(updatedNote: String?, isUpdated: Boolean)

    fun showInvalidNoteError()

    fun showSpecialCharsError()

    fun showLoading()

    fun hideLoading()

    fun setSaveEnabled(enabled: Boolean)

    fun showError(errorEntry: ErrorEntry?, errorCode: String?)

    fun closeView()

    fun showJavascriptError()
}
