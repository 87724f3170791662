/*
 * Defines what the execute-payment presenter calls to draw review details, loading, the result and
 * errors. Most text arrives preformatted and nullable, so implementations must cope with null
 * strings.
 */
package app.torbetia

import app.ui2.ErrorDialogView
import gardavo.TorbeTiaExchangeRate
import gardavo.TorbeTiaExecutePaymentResponse

interface TorbeTiaExecutePaymentView: ErrorDialogView {
    fun showFees(exchangeRate: TorbeTiaExchangeRate?)
    fun showRecipientAmount(amount: String?, currency: String?, theyReceiveAmount: String?, theyReceiveCurrencyISOCode: String?)
    fun showLoading()
    fun hideLoading()
    fun showResponse(response: TorbeTiaExecutePaymentResponse?)
    fun showContact(sourceAccountLabel: String?, country: String?)
    fun showSourceAccount(sourceAccountLabel: String?, sourceAccountType: Int, sourceAccountNumber: String, sourceAccountBalance: String?)
    fun showFeeDetails(promoAmount: String?, currency: String?, code: String?)
    fun hideFeeDetails()
    fun showSecurityQuestion(securityQuestion: String, securityAnswer: String)
    fun showEmptySecurityInfo()
    fun showSendAmount(sendAmount: String?, currency: String?)
    fun showReceiveAmount(amount: String?, currency: String?)
    fun showRetryButton()
    /**
     * title, message and icon are Android resource ids, since the presenter passes R.string and
     * R.drawable values.
     */
    fun showErrorDialog(title: Int, message: Int, icon: Int)
}
