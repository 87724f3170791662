package app.autopay

import app.ui2.ErrorDialogView
import autopay.AutopayFromAccountUiModel
import autopay.AutopayDetailsUiModel

/**
 * Shows details, navigates with a from-account model, and takes separate back and retry listeners.
 */
interface AutopayEditView: ErrorDialogView {
    fun showEvent(model: AutopayDetailsUiModel)
    fun showNavigation(model: AutopayFromAccountUiModel)
    fun onBackClick()
    fun onContinue(): Unit?
    fun onRetry(): Unit?
    fun setRetryAction(listener: () -> Unit)
    fun setBackAction(listener: () -> Unit)
}
