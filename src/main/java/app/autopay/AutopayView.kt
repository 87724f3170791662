package app.autopay

import app.ui2.ErrorDialogView
import autopay.AutopaySelectAccountTypeUiModel
import autopay.SetupOfiAutopayUiModel
import autopay.SetupBnsAutopayUiModel

/**
 * Screen contract for the autopay onboarding call to action. It inherits error dialog display from
 * ErrorDialogView.
 */
interface AutopayView : ErrorDialogView {
    fun showState(autopaySelectAccountTypeFragment: AutopaySelectAccountTypeUiModel)
    fun showOfiSetup(setupAutopayUiModel: SetupOfiAutopayUiModel)
    fun showResult(setupUiModel: SetupBnsAutopayUiModel)
    fun showManageError()
    fun showLoading()
    fun hideLoading()
    fun runOnUi(function: () -> Unit)
}
