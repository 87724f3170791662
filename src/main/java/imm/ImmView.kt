/*
 * The display contract a presenter drives on the IMM contact screen: title, progress, results,
 * header text, nickname and detail rows. It also inherits error dialogs from ErrorDialogView.
 */
package imm

import androidx.annotation.StringRes
import app.ui2.ErrorDialogView

interface ImmView : ErrorDialogView {

    fun setTitleResource(@StringRes titleResId: Int)

    fun showContactForm()

    fun showNoInternet()

    fun showProgress()

    fun hideProgress()

    fun showSuccess()

    fun setNickname(nickname: String)

    fun showHeaderText(creditorDescription: String)

    fun showField(label: String, value: String, showDividerLine: Boolean)

    /**
     * Puts two label/value pairs on one line; the divider flag is nullable and is passed through
     * for the implementation to interpret.
     */
    fun showTwoFieldDetails(
        firstTitle: String,
        firstValue: String,
        secondTitle: String,
        secondValue: String,
        dividerVisible: Boolean?
    )
}
