/*
 * Declares the transfer error dialogs a view must be able to show, on top of BaseView.
 * ErrorDialogHostFragment implements each one. Callers pass what the dialog needs, usually an
 * optional ErrorEntry, and the implementation decides texts and buttons.
 */
package app.di.factory

import app.ui2.BaseView
import modalerror.ErrorEntry
import modalerror.ModalError

/**
 * Contract for the transfer error dialogs. Most take an ErrorEntry that may be null.
 */
interface ErrorDialogView : BaseView {

  fun showErrorWithCode(errorCode: String?, errorEntry: ErrorEntry?)

  fun showGenericErrorDialog(errorEntry: ErrorEntry?)

  fun showSinExpiredErrorDialog(errorEntry: ErrorEntry?)

  fun showSisExpiredErrorDialog(errorEntry: ErrorEntry?)

  fun showEmptyAccountSelectorError()

  fun showSisCallFailedError(errorEntry: ErrorEntry?)

  fun showPersonalPhoneMissingError(errorEntry: ErrorEntry?)

  fun showModalError(modalError: ModalError)

  fun showRetryErrorDialog()

  fun showCountryNotCanadaError(errorEntry: ErrorEntry?)

  fun showSisSinExpiredError(errorEntry: ErrorEntry?)

  fun showTfsaWithdrawLimitError(errorEntry: ErrorEntry?)
}
