/*
 * Declares the commands BillPaymentPresenter sends to the bill-payment edit screen. Every method
 * returns Unit, so the presenter only pushes state into the view and never reads anything back
 * from it.
 */
package app.billpayments

import androidx.annotation.StringRes
import app.factories.presenter.PendingBillsUiModel
import app.payment.options.BillPaymentAccount
import app.ui2.ErrorDialogView

interface BillPaymentView : ErrorDialogView {
    fun showPayeeList(userPayeeList: List<BillPaymentAccount>, preSelectedPayeeKey: String)
    fun showPayeeDetails(displayName: String, accountNumber: String)
    fun showAmount(amount: Double)
    fun setFrequency(frequency: String)
    fun showErrorMessage(@StringRes resId: Int)
    fun showDatePicker()
    fun showProgress()
    fun showNoConnectionMessage()
    fun showPayeeListUpdated()
    fun showPayeeRemoved()
    fun showEditedPendingBill(response: PendingBillsUiModel)
    fun showPaymentStarted()
    fun showPaymentCompleted()
    fun showPaymentNotScheduled()
    fun showPaymentFrequency()
    fun hideSaveButton()
    fun showPaymentDate(paymentDate: String)
    /**
     * Declared nullable, but the presenter always passes a String, which is "" when the date is
     * missing or cannot be parsed.
     */
    fun showPaymentNote(scheduledFor: String?)
    fun showPaymentAccountError()
    fun showPaymentSummaryError()
    fun showPaymentScheduledMessage()
    fun showFormError()
    fun showPayeeEditing()
    fun showPayeeSelectionError()
    fun showNextScreen()
    fun showError()
    fun hideLoading()
}
