/*
 * Contract for an autopay confirm screen: user-action and lifecycle callbacks, a route model to
 * show, a retry listener setter, and loading and error states.
 */
package app.autopay

import app.ui2.ErrorDialogView
import autopay.OfiAutoPayAmountSetupUiModel

interface AutopayConfirmView : ErrorDialogView {
    fun onEditClick()
    fun onCloseClick()
    fun onAgreeClick()
    fun onRetry()
    fun onContinue()
    fun showRoute(route: OfiAutoPayAmountSetupUiModel)
    fun setRetryAction(onRetryListener: () -> Unit)
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun onStart()
    fun onStop()
    fun onResume()
}
