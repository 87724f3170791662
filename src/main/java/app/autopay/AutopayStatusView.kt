/*
 * Contract for an autopay status screen: it receives user-action and lifecycle callbacks, accepts
 * back, cancel and retry listeners, toggles loading and error states, and renders an autopay
 * details model.
 */
package app.autopay

import app.ui2.ErrorDialogView
import autopay.AutopayDetailsUiModel

interface AutopayStatusView : ErrorDialogView {
    fun onBackClick()
    fun onSubmitClick()
    fun onDeleteClick()
    fun onEditClick()
    fun onCloseClick()
    fun onAgreeClick()
    fun onRetry()
    fun onContinue()
    fun showEvent(rc: AutopayDetailsUiModel)
    fun setBackAction(listener: () -> Unit)
    fun setCancelAction(listener: () -> Unit)
    fun setRetryAction(onRetryListener: () -> Unit)
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun onStart()
    fun onStop()
    fun onResume()
}
