/*
 * A contract only: each method returns Unit, so the presenter gets nothing back from these calls,
 * and the screen that implements it decides how each state is drawn; ErrorDialogView adds the
 * error dialogs on top.
 */
package app.bills.payment

import app.payment.options.BillPaymentAccount
import app.payment.options.PayeeAccount
import app.payment.options.PaymentExecutedConfirmation
import app.text.SpannableBuilder
import app.ui2.ErrorDialogView
import modalerror.ModalError
import java.util.Date

/**
 * The make payment form as its presenter drives it: the accounts, payees and dates it offers, the
 * state of its submit slider, the confirmation, and the errors on its fields.
 */
interface BillPaymentView : ErrorDialogView {
    /**
     * error defaults to null, so a caller going through this interface may leave it out; an
     * implementation cannot declare a different default.
     */
    fun setPayeeAccounts(
        payeeAccounts: List<PayeeAccount>,
        selectedPayeeId: String?,
        suggestedPayeeAccounts: List<PayeeAccount>,
        error: String? = null
    )

    fun clearFields()

    /**
     * Three plain Ints, whereas showDates below takes the invalid days as Date objects.
     */
    fun showDate(minDate: Int, day: Int, maxDate: Int)

    fun showDates(invalidDates: List<Date>)

    fun showPairMessage(minDate: String?, maxDate: String?)

    fun showDatePicker()

    fun showDialog(lastPaymentDate: String?, lastPaymentAmount: String?)

    fun showLoadError()

    fun showWarningRes(messageRes: Int)

    fun showLoadFailure()

    fun showRetry()

    fun showConfirmation(paymentExecutedConfirmation: PaymentExecutedConfirmation?)

    fun showSnackbar()

    fun showEmptyState()

    fun showProgress()

    fun showContent()

    fun showFrequencies()

    /**
     * textRes is ready text or null, not a resource id, unlike the Int messageRes the other show
     * methods take.
     */
    fun showMessage(textRes: String?)

    fun closeFlow()

    fun showSchedule()

    fun showAccounts(accounts: List<BillPaymentAccount>?, key: String?)

    fun showFormattedMessage(messageRes: Int, text: String?)

    fun showInfoRes(messageRes: Int)

    fun showAmount(modalError: ModalError)

    fun showTitleRes(messageRes: Int)

    fun showTitleWithArg(messageRes: Int, formatArg: String?)

    fun showButtonRes(messageRes: Int)

    fun showMessageRes(messageRes: Int)

    /**
     * The fee arrives as a raw Double, not as formatted text.
     */
    fun showFee(fee: Double)

    fun showPaymentDuration()

    fun showPrompt()

    fun showKeyboard()

    fun showPayeeDetails(show: SpannableBuilder?, less: SpannableBuilder?)

    fun showCancelled()

    fun showCompleted()
}
