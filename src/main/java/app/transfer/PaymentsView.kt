/*
 * Declares the screen contract a payments presenter drives: loading, content, empty and error
 * states, per-field display calls for account, payee, amount, date, status, branch and reference,
 * and a confirm dialog. It extends ErrorDialogView. Every per-field string setter takes a nullable
 * value, so implementations must handle absent fields.
 */
package app.transfer

import app.ui2.ErrorDialogView
import app.torbetia.model.TorbeTiaExchangeRateUiModel as ExchangeRateUiModel
import gardavo.TorbeTiaContact
import gardavo.TorbeTiaCreateSendResponse

interface PaymentsView: ErrorDialogView {
    fun showLoading()
    fun hideLoading()
    fun showError(error: TorbeTiaContact)
    fun showContent()
    fun showEmptyState()
    fun navigateBack()
    fun showFromAccount(fromAccount: String?)
    fun showAccountName(accountNumber: String?)
    fun showPadName(padName: String?)
    fun showMemo(memo: String?)
    fun onRetry()
    fun showSummary(exchangeRate: ExchangeRateUiModel,
                    amount: String?,
                    fee: String?)
    fun showPayee(exchangeRate: ExchangeRateUiModel)
    fun showStatus(status: String?)
    fun showAmount(amount: String?)
    fun showDate(date: String?)
    fun showReference(mtcn: String?)
    fun showFailure(response: TorbeTiaCreateSendResponse)
    fun showBranch(branch: String?)
    /**
     * Both ctaText and onConfirmCallback are nullable, so a dialog can be requested with no button
     * label and no confirm action.
     */
    fun showConfirmDialog(title: String,
                          message: String,
                          icon: Int,
                          ctaText: String?,
                          onConfirmCallback: (() -> Unit)?)
    fun dismiss()
    fun clearForm()
}
