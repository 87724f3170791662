package app.autopay

import app.ui2.ErrorDialogView
import autopay.OfiAutoPayAmountSetupUiModel

/**
 * The other-bank account form of the autopay set-up (SetupOfiAutopayDetailsFragment) as
 * AutopaySetupPresenter drives it: each field's error, the offline retry, loading, and the amount
 * step once the bank has taken the account.
 */
interface AutopayOfiSetupView : ErrorDialogView {
    fun showTransitError()
    fun clearTransitError()
    fun showInstitutionError()
    fun clearInstitutionError()
    fun showAccountNumberError()
    fun clearAccountNumberError()
    fun showConfirmationValidError()
    fun showConfirmationMismatchError()
    fun clearConfirmationError()
    fun showOfflineRetry(retryClosure: () -> Unit)
    fun showLoadingState()
    fun hideLoadingState()
    fun navigateToAmountSetup(ofiAutopayAmountSetupUiModel: OfiAutoPayAmountSetupUiModel)
}
