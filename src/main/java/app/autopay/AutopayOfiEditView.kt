package app.autopay

import app.ui2.ErrorDialogView
import autopay.AutopayDetailsUiModel

/**
 * The other-bank autopay's edit form (AutopayOfiEditFragment) as AutopaySetupEditPresenter drives
 * it: the form's field errors, its continue button, the save confirmation, loading, the saved
 * toast and the changed details.
 */
interface AutopayOfiEditView : ErrorDialogView {
    fun showTransitError()
    fun clearTransitError()
    fun showInstitutionError()
    fun clearInstitutionError()
    fun showAccountNumberError()
    fun clearAccountNumberError()
    fun showConfirmationValidError()
    fun showConfirmationMismatchError()
    fun clearConfirmationError()
    fun setViewMoreAction(trackViewMoreCtaFunction: () -> Unit)
    fun enableContinueButton()
    fun disableContinueButton()
    fun onAutopayEditSuccess(autopayDetailsUiModel: AutopayDetailsUiModel)
    fun showOfflineRetry(retry: () -> Unit)
    fun showEditConfirmDialog(confirmCallback: () -> Unit)
    fun showLoadingIndicator()
    fun hideLoadingIndicator()
    fun showEditToast()
}
