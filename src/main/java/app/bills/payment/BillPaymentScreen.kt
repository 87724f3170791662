/*
 * Defines the view contract for the bill payment screen. It covers progress and dialog toggles,
 * the payment details, payee, frequency, payment count and completed-payment option, plus
 * confirmation, amount-error, retry and error states. Because it extends ErrorDialogView,
 * implementers must also provide that interface's members.
 */
package app.bills.payment

import androidx.annotation.StringRes
import app.factories.presenter.PendingBillsUiModel
import app.ui2.ErrorDialogView
import paymenthistory.CompletedBillPaymentUiModel

interface BillPaymentScreen : ErrorDialogView {
    fun showProgress()
    fun hideProgress()

    fun showDialog()
    fun dismissDialog()

    fun showPaymentDetails(detailsModel: PendingBillsUiModel)
    fun showPayee(payee: String?)
    fun showFrequency(frequency: String?)
    fun showNumberOfPayments(numberOfPayments: Int?)

    fun showPaymentOption(paymentOption: CompletedBillPaymentUiModel)

    fun showTitle(title: String?)
    fun showMessageRes(@StringRes messageRes: Int)

    fun navigateTo(route: String?)

    /**
     * Unlike showNumberOfPayments, which takes an Int, the payment count arrives here already as a
     * nullable String.
     */
    fun showConfirmation(
        payee: String?,
        frequency: String?,
        amount: String?,
        numberOfPayments: String?
    )

    fun showAmountError(payee: String, amount: String)

    fun onSubmit()
    fun showRetry()
    fun showError(message: String?)
    fun reset()
}
