/*
 * Declares the screen operations that a DCV presenter drives, adding messages, errors, choice
 * lists, code entry, loading, empty and timeout states to ErrorDialogView. Methods marked
 * @StringRes take resource ids, and the other methods take text that is already resolved, some of
 * it nullable. The six choice methods share one signature, a nullable title plus a list of
 * AnswerChoice, so each implementation decides how each list is presented.
 */
package app.dcv

import androidx.annotation.StringRes
import app.login.model.AnswerChoice
import app.ui2.ErrorDialogView

interface DcvView : ErrorDialogView {

    fun showMessage(@StringRes messageRes: Int)
    fun showErrorMessage(@StringRes messageRes: Int)

    fun showNamedError(name: String?, @StringRes messageRes: Int)
    fun showTitledError(@StringRes titleRes: Int, message: String?)

    fun showErrorWithDetail(message: String?, @StringRes titleRes: Int)
    fun showErrorTitle(@StringRes titleRes: Int, message: String?)

    fun showStatus(status: String?)
    fun showHint(hint: String)
    fun showNotice(message: String)

    fun showSelection(title: String?, choices: List<AnswerChoice>)
    fun showOptions(title: String?, choices: List<AnswerChoice>)
    fun showMethods(title: String?, choices: List<AnswerChoice>)
    fun showAlternatives(title: String?, choices: List<AnswerChoice>)
    fun showChoices(title: String?, choices: List<AnswerChoice>)
    fun showVerifiedOptions(title: String?, choices: List<AnswerChoice>)

    fun showCodeEntry()
    fun showContent()

    fun showSuccess()
    fun showDone()

    fun showRetry()

    fun showLoader()
    fun hideLoader()

    fun showEmpty()

    fun timeout()
    fun showTimeoutDialog()
}
