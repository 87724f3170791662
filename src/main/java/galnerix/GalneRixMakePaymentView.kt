/*
 * Lists the callbacks a payment screen implements: going back or home, showing or hiding loading,
 * showing the account amount, a scheduled, confirmed or successful payment, and failures or
 * generic errors.
 */
package galnerix

import app.payment.Amount
import app.ui2.BaseView
import modalerror.ErrorEntry

interface GalneRixMakePaymentView : BaseView {
    fun navigateBack()
    fun navigateToHome()
    fun showPaymentSuccess()
    fun showPaymentScheduled(paymentAmount: Amount?, statementDate: String?, accountNumber: String?)
    fun showPaymentConfirmation(paymentAmount: Amount?, statementDate: String?, accountNumber: String?)
    fun showFailure(error: ErrorEntry?)
    fun showError()
    fun showAccount(amount: Amount?)
    fun showLoading()
    fun hideLoading()
}
