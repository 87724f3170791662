/*
 * Screen contract for the error presenter: show a dialog, with or without a web action, or leave.
 */
package app.autopay

import app.ui2.ErrorDialogView
import modalerror.ErrorAction

interface AutopayErrorView : ErrorDialogView {

  fun showWebAction(title: String?, message: String?,
                    errorAction: ErrorAction?)

  fun showErrorMessage(title: String?, message: String?)

  fun navigateBack()
}
