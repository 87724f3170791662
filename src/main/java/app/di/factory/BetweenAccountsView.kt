/*
 * Declares the display calls a screen for moving money between accounts must provide, beyond those
 * inherited from BaseTransferView. Callers hand over finished values, such as plain strings,
 * string resource ids, SpannableBuilder text and shared transfer models, so the implementing view
 * only renders them. No shared state or call order is defined here. Paired calls such as
 * showProgress and hideLoading, or showCalendar and hideCalendar, are separate methods, so keeping
 * them matched is up to the caller.
 */
package app.di.factory

import androidx.annotation.StringRes
import app.payments.model.MoneyAmount
import app.text.SpannableBuilder
import app.transfer.model.MpsaInfoTip
import app.transfer.model.TransferConfirmationUiModel
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.AccountOption
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.BeneficiaryInfo
import app.di.factory.TransferAnalytics.TransferFrequency as Frequency
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransfersRealTimeFxResponseUiModel as RealTimeExchangeRateResult
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary
import java.math.BigDecimal
import java.util.Date
import modalerror.ErrorEntry

interface BetweenAccountsView : BaseTransferView {
    fun setLoadingVisible(visible: Boolean)

    /**
     * Source choices arrive as full TransferSummary objects and destination choices as plain
     * strings. Nothing here ties the lengths of the two lists together.
     */
    fun showAccountOptions(fromOptions: List<TransferSummary>, toOptions: List<String>)

    fun showDate(date: String)

    /**
     * Null is accepted, so callers can pass null instead of an empty string to show no hint.
     */
    fun setHint(hint: CharSequence?)

    fun hideErrorBanner()

    fun openCalendar()

    fun showReference(reference: String)

    fun showMessageWithTitle(title: String, message: String)

    fun hideInfo()

    /**
     * The amount stays a BigDecimal, so its exact decimal value reaches the view unrounded.
     * Formatting it with the currency and label is left to the implementation.
     */
    fun showAmountWithCurrency(amount: BigDecimal, currency: String, label: String)

    /**
     * Both bounds are typed as MoneyAmount, the same as in showScheduleRange.
     */
    fun showDateRange(start: MoneyAmount, end: MoneyAmount)

    fun showAccountList(accounts: List<AccountOption>)

    fun hideFields()

    fun showBankName(bankName: String)

    fun showSuccessRes(@StringRes messageRes: Int)

    fun clearErrors()

    fun showSuccessDialog()

    fun showHelperText(text: CharSequence?)

    fun showTransferId(transferId: String)

    fun showCancelButton()

    fun setSubmitEnabled(enabled: Boolean)

    fun showProgress()

    /**
     * The fee is passed as a modalerror ErrorEntry, the same type that showFeeDetails takes.
     */
    fun showFee(fee: ErrorEntry)

    fun showNextStep()

    fun showCurrency(currency: String)

    /**
     * Both bounds come as SpannableBuilder, so any styling is built by the caller before this
     * call.
     */
    fun showFeeRange(min: SpannableBuilder, max: SpannableBuilder)

    fun navigateUp()

    fun showTitleRes(@StringRes titleRes: Int)

    fun showAuthPrompt()

    fun showDisclaimer()

    /**
     * RealTimeExchangeRateResult is the import alias of TransfersRealTimeFxResponseUiModel.
     */
    fun showTransferSummary(summary: RealTimeExchangeRateResult)

    /**
     * Frequency is the import alias of TransferAnalytics.TransferFrequency, which is in this same
     * package.
     */
    fun showSelectedFrequency(frequency: Frequency)

    fun showInfoRes(@StringRes messageRes: Int)

    fun showLabelRes(@StringRes labelRes: Int)

    fun showSubmitting()

    fun reloadData()

    fun resetForm()

    fun showReview()

    fun hideLoading()

    fun showAccountNumber(accountNumber: String)

    fun showEditScreen()

    fun openAccountPicker()

    fun showNetworkError()

    fun showScheduleRange(start: MoneyAmount, end: MoneyAmount)

    fun hideDialog()

    fun showEmpty()

    fun enableSubmit()

    fun dismissDialog()

    fun showConfirmationDialog()

    fun showTransferList(transfers: List<BeneficiaryInfo>)

    fun showTermsAccepted()

    fun hideCalendar()

    fun showAmountRange(min: SpannableBuilder, max: SpannableBuilder)

    fun showEmail(email: String)

    fun showSearchHint(hint: String)

    fun finishScreen()

    fun showNoteText(note: String)

    fun showSubtitle(subtitle: String)

    fun showLimitWarning()

    fun showAlert(message: TransferConfirmationUiModel)

    fun showRecipientName(name: String)

    fun hideKeyboard()

    fun showSuccess()

    fun showInterface()

    /**
     * The list of dates comes with one status and one error code that cover the whole list, not
     * one per entry.
     */
    fun showHistory(items: List<Date>, status: String, errorCode: String)

    fun showIntro()

    fun showSummaryCard()

    fun showIdentityCheck()

    fun showWarningRes(@StringRes messageRes: Int)

    fun showFrequency(label: String)

    fun showFeeDetails(fee: ErrorEntry)

    fun showPayeeOptions(options: List<TransferSummary>, labels: List<String>)

    fun showSelectedAccount(summary: TransferSummary)

    fun showCancelConfirm()

    fun showChanges()

    fun showErrorRes(@StringRes messageRes: Int)

    fun showContinueButton()

    fun resetState()

    fun showBottomSheet(details: MpsaInfoTip)

    /**
     * The date is passed as separate fields, and this interface does not fix whether month counts
     * from zero or one.
     */
    fun showCalendar(year: Int, month: Int, dayOfMonth: Int)

    fun showSubmit()

    fun showRetryDialog()

    /**
     * The retry action comes as a no-argument lambda, so the view needs no reference back to the
     * object that calls it.
     */
    fun showRetry(onRetry: () -> Unit)

    fun showReviewButton()

    fun showDatePicker()
}
