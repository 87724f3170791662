package app.autopay

import app.ui2.ErrorDialogView
import autopay.AutopaySelectAccountTypeUiModel
import app.transactions2.CalteVioNavArgs
import autopay.SetupBnsAutopayUiModel

/**
 * Screen contract for the autopay flow. It inherits error dialog display from ErrorDialogView.
 */
interface AutopayView : ErrorDialogView {
    fun showAutopayState(autoPayPayLoad: AutopaySelectAccountTypeUiModel)
    fun showEditForm(autoPayPayLoad: CalteVioNavArgs)
    fun showResult(autoPayPayLoad: SetupBnsAutopayUiModel)
    fun showRefresh()
    fun showLoading(): Unit?
    fun hideLoading(): Unit?
    fun post(runnable: () -> Unit)
}
