/*
 * Declares what a bill payment confirmation screen must provide beyond ErrorDialogView. Callers
 * drive it to show source accounts, payee and history billers, dates, fees, dialogs and messages,
 * and to navigate back. Messages are given either as string resource ids or as ready text.
 */
package app.bills.payment

import androidx.annotation.StringRes
import java.util.Date
import modalerror.ModalError
import app.ui2.ErrorDialogView
import app.payment.options.BillPaymentAccount
import app.payment.options.PayeeAccount
import app.payment.options.PaymentExecutedConfirmation
import app.text.SpannableBuilder

interface MakePaymentConfirmationView : ErrorDialogView {
    fun showFormattedMessage(@StringRes resId: Int, formattedText: String)

    fun showAccounts(accounts: List<BillPaymentAccount>, defaultAccount: String)

    /**
     * selectedPaymentHistoryShortAccountNumber defaults to null, so callers may omit it when no
     * history biller is selected.
     */
    fun setPayeeAccounts(payeeAccounts: List<PayeeAccount>, selectedPayeeShortAccountNumber: String, paymentHistoryBillers: List<PayeeAccount>, selectedPaymentHistoryShortAccountNumber: String? = null)

    fun showDates(dates: List<Date>)

    fun showAmount(error: ModalError)

    fun showFrequencies()

    fun showFee(fee: Double)

    fun dismiss()

    fun clearFields()

    fun showDatePicker()

    fun showCompleted()

    fun showMessage(message: String)

    fun showWarningRes(@StringRes resId: Int)

    fun showInfoRes(@StringRes resId: Int)

    fun showButtonRes(@StringRes resId: Int)

    fun showPairMessage(
            resId: String,
            formattedText: String
    )

    fun showTitleRes(@StringRes resId: Int)

    fun showTitleWithArg(@StringRes resId: Int, text: String)

    fun showKeyboard()

    fun showEmptyState()

    fun showConfirmation(confirmation: PaymentExecutedConfirmation)

    fun showLoadError()

    fun showMessageRes(@StringRes resId: Int)

    fun hideLoading()

    fun showSchedule()

    fun showPayeeDetails(fromAccount: SpannableBuilder, toAccount: SpannableBuilder)

    /**
     * Takes finished title and message text, unlike the resource-id variants above.
     */
    fun showDialog(title: String, message: String)

    fun showSnackbar()

    fun showCancelled()

    fun showDate(billNumberFrom: Int, billNumberTo: Int, selectedDate: Int)

    fun navigateBack()

    fun showRetry()

    fun showContent()
    fun showPrompt()

    fun refreshView()
}
