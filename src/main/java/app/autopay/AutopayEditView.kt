package app.autopay

import app.ui2.ErrorDialogView
import autopay.AutopayFromAccountUiModel
import autopay.AutopayDetailsUiModel

/**
 * The autopay edit screen: loading, the offline retry, the selected from-account, the view-more
 * action, the saved toast and the saved details.
 */
interface AutopayEditView: ErrorDialogView {
    fun onShowLoading()
    fun onHideLoading()
    fun showOfflineState(refreshAction: () -> Unit)
    fun onSelectedAccountChanged(account: AutopayFromAccountUiModel?)
    fun setViewMoreAction(action: () -> Unit)
    fun showEditToast()
    fun onAutopayEditSuccess(detail: AutopayDetailsUiModel)
}
