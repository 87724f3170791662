/*
 * Declares the calls a credit-account management screen must answer: dialogs, messages, loading
 * and progress, navigation, input state and bottom sheets, on top of what ErrorDialogView
 * requires. Every method returns Unit. Confirmation, retry, delete and dialog-action results
 * therefore reach the caller only through the lambdas passed in.
 */
package app.cardlock

import app.cardlock2.PlasticCardUiModel
import app.ui2.ErrorDialogView
import com.mivaria.nova.details.common.ManageCreditAccountFragment
import modalerror.ErrorEntry

interface ManageCreditAccountView : ErrorDialogView {

    fun showAlertDialog(title: String?, description: String?, code: String)

    fun showErrorMessage(cvvErrorMessage: String?, otherError: String?)

    fun showTitle(title: String?)

    fun showSnackbar(resId: String?, actionResId: String?)

    fun showLoading()

    fun navigateToUrl(url: String?)

    fun navigateBack()

    fun showMessage(message: String?)

    /**
     * The user's answer reaches the caller only as the Boolean given to onConfirm, together with
     * the card passed here.
     */
    fun askConfirmation(deletedCard: PlasticCardUiModel, title: String?, onConfirm: (Boolean) -> Unit)

    fun showProgress()

    fun dismissDialog()

    fun onRetry(placeholderAction: () -> Unit)

    fun hideProgress()

    fun closeScreen()

    fun showEmptyState()

    fun refreshContent()

    fun setOnDeleteListener(any: (ManageCreditAccountFragment.ViewState?) -> Unit)

    fun scrollToTop()

    fun setDescription(description: String?)

    fun showDialogWithActions(positiveAction: () -> Unit,negativeAction: () -> Unit)

    fun showSubtitle(title: String?)

    fun enableSubmit()

    fun showBottomSheet(error: ErrorEntry?)

    fun clearInput()

    fun openSettings()


}
