/*
 * Renders the between-accounts setup tab and forwards every input to BetweenAccountsPresenter.
 * Account selectors, amount field, frequency selector and date picker each report changes as they
 * happen. The slider pushes the current amount once more and then calls submit. The presenter
 * answers through a small part of BetweenAccountsView: loading spinner, account lists,
 * amount-field errors, slider reset, navigation and modal errors. The fragment holds the start and
 * end dates itself, because each picker callback gives only one date.
 */
package app.di.factory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.dialog2.showErrorDialogInFragment
import app.di.factory.TransferAnalytics.TransferFrequency as Frequency
import app.navigator.destination.NavigationTarget
import app.payments.model.MoneyAmount
import app.payment.toAmount
import app.text.SpannableBuilder
import app.transfer.model.MpsaInfoTip
import app.transfer.model.TransferConfirmationUiModel
import app.ui.binding.TransferBinding
import app.ui2.BaseFragment
import bwa.navigation.BwaFragmentArgs
import com.mivaria.canvascore.buttons.SlideToCompleteButton
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.AccountOption
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.BeneficiaryInfo
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransfersRealTimeFxResponseUiModel as RealTimeExchangeRateResult
import java.math.BigDecimal
import java.util.Date
import modalerror.ErrorEntry
import modalerror.ModalError

/**
 * The first tab of the between-accounts screen (BwaPagerAdapter): from and to accounts, amount,
 * frequency and dates, and the slider that sends the transfer. The confirmation opens once the
 * presenter has executed it.
 */
class TransferSetupFragment : BaseFragment<BetweenAccountsPresenter, TransferBinding>(), BetweenAccountsView {

    override val presenterClass: Class<BetweenAccountsPresenter> = BetweenAccountsPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TransferBinding = TransferBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no arguments were set, fromBundle reads an empty Bundle.
        val args = BwaFragmentArgs.fromBundle(arguments ?: Bundle())
        with(binding) {
            transferAmountSelector.configure("", true, true)
            // The selectors pass no toAccountId, so picking a source by hand never preselects a
            // destination.
            transfersCard.fromAccountSelector.setOnAccountSelectedListener { presenter.onFromAccountSelected(it) }
            transfersCard.toAccountSelector.setOnAccountSelectedListener { presenter.onToAccountSelected(it) }
            // The amount is sent when input is completed. onSuccess sends it again, so a value
            // typed without completing input is still used.
            transferAmountSelector.setOnInputCompletedListener { presenter.onAmountChanged(transferAmountSelector.amount) }
            // The frequency is read from the selector inside onScheduleChanged, so the listener's
            // own argument is not needed.
            transfersFrequencySelector.onFrequencySelectedListener = { onScheduleChanged() }
            // Each picker updates only its own date, then all three schedule values are sent
            // together.
            transfersDatePicker.onStartDatePickedListener = { startDate = it; onScheduleChanged() }
            transfersDatePicker.onEndDatePickedListener = { endDate = it; onScheduleChanged() }
            transferSlider.setCallbacks(object : SlideToCompleteButton.Callbacks {
                override fun onStart() {}

                override fun onCancel() {}

                // The order matters: the amount is pushed before submit, because submit reads the
                // presenter's stored amount.
                override fun onSuccess() {
                    presenter.onAmountChanged(transferAmountSelector.amount)
                    presenter.submit()
                }
            })
        }
        // The callers hand the amount as an Amount's JSON (app.payment.asJson).
        args.defaultAmount.toAmount()?.value?.let {
            // The default amount goes to both the field and the presenter, so it is submitted even
            // if the customer never edits the field.
            binding.transferAmountSelector.setAmount(it)
            presenter.onAmountChanged(it)
        }
        // This is called last, after the listeners and default amount are in place. Its results
        // return through showAccountOptions and showPayeeOptions.
        presenter.loadAccounts(args.fromAccountId, args.toAccountId)
    }

    /**
     * These are initialised when the fragment is constructed, before onViewCreated can attach the
     * picker callbacks that write them.
     */
    private var startDate: String? = null
    private var endDate: String? = null

    private fun onScheduleChanged() {
        presenter.onScheduleChanged(startDate, endDate, binding.transfersFrequencySelector.frequency)
    }

    override fun setLoadingVisible(visible: Boolean) {
        if (visible) binding.contentBlockingSpinner.show() else binding.contentBlockingSpinner.hide()
    }

    /**
     * The presenter passes the chosen source key as a one-item list; only its first element is
     * used as the selection.
     */
    override fun showAccountOptions(fromOptions: List<TransferSummary>, toOptions: List<String>) {
        binding.transfersCard.fromAccountSelector.setAccounts(fromOptions, toOptions.firstOrNull(), null)
    }

    /**
     * labels holds the preselected destination key, if any. Its first element becomes the
     * selection, and null selects none.
     */
    override fun showPayeeOptions(options: List<TransferSummary>, labels: List<String>) {
        binding.transfersCard.toAccountSelector.setAccounts(options, labels.firstOrNull(), null)
    }

    /**
     * Messages from the presenter appear as the amount field's error text.
     */
    override fun showSearchHint(hint: String) {
        binding.transferAmountSelector.showError(hint)
    }

    override fun showErrorRes(@StringRes messageRes: Int) {
        binding.transferAmountSelector.showError(getString(messageRes))
    }

    /**
     * Only start's value is used; it becomes the field's amount, and a null value passes null to
     * setAmount. end is ignored.
     */
    override fun showScheduleRange(start: MoneyAmount, end: MoneyAmount) {
        binding.transferAmountSelector.setAmount(start.value?.toDouble())
    }

    /**
     * The amount field's previous error is cleared when a submit starts.
     */
    override fun showSubmitting() {
        binding.transferAmountSelector.clearError()
    }

    /**
     * The slider returns to its start so the customer can slide again after an error or a stopped
     * submit.
     */
    override fun resetState() {
        binding.transferSlider.resetState(true)
    }

    /**
     * The presenter calls this only after storing the confirmation in FlowRegistry.
     */
    override fun showNextStep() {
        navigateTo(NavigationTarget.TRANSFER_CONFIRMATION)
    }

    /**
     * A failure that isn't a dictionary or transfer exception falls back to the base fragment's
     * generic error.
     */
    override fun showNetworkError() {
        showGenericError()
    }

    override fun showModalError(modalError: ModalError) {
        showErrorDialogInFragment(modalError)
    }

    /**
     * The rest of BetweenAccountsView has empty bodies here, so presenter calls to these methods
     * have no effect on this tab.
     */
    override fun showDate(date: String) {}
    override fun setHint(hint: CharSequence?) {}
    override fun hideErrorBanner() {}
    override fun openCalendar() {}
    override fun showReference(reference: String) {}
    override fun showMessageWithTitle(title: String, message: String) {}
    override fun hideInfo() {}
    override fun showAmountWithCurrency(amount: BigDecimal, currency: String, label: String) {}
    override fun showDateRange(start: MoneyAmount, end: MoneyAmount) {}
    override fun showAccountList(accounts: List<AccountOption>) {}
    override fun hideFields() {}
    override fun showBankName(bankName: String) {}
    override fun showSuccessRes(@StringRes messageRes: Int) {}
    override fun clearErrors() {}
    override fun showSuccessDialog() {}
    override fun showHelperText(text: CharSequence?) {}
    override fun showTransferId(transferId: String) {}
    override fun showCancelButton() {}
    override fun setSubmitEnabled(enabled: Boolean) {}
    override fun showProgress() {}
    override fun showFee(fee: ErrorEntry) {}
    override fun showCurrency(currency: String) {}
    override fun showFeeRange(min: SpannableBuilder, max: SpannableBuilder) {}
    override fun navigateUp() {}
    override fun showTitleRes(@StringRes titleRes: Int) {}
    override fun showAuthPrompt() {}
    override fun showDisclaimer() {}
    override fun showTransferSummary(summary: RealTimeExchangeRateResult) {}
    override fun showSelectedFrequency(frequency: Frequency) {}
    override fun showInfoRes(@StringRes messageRes: Int) {}
    override fun showLabelRes(@StringRes labelRes: Int) {}
    override fun reloadData() {}
    override fun resetForm() {}
    override fun showReview() {}
    override fun hideLoading() {}
    override fun showAccountNumber(accountNumber: String) {}
    override fun showEditScreen() {}
    override fun openAccountPicker() {}
    override fun hideDialog() {}
    override fun showEmpty() {}
    override fun enableSubmit() {}
    override fun dismissDialog() {}
    override fun showConfirmationDialog() {}
    override fun showTransferList(transfers: List<BeneficiaryInfo>) {}
    override fun showTermsAccepted() {}
    override fun hideCalendar() {}
    override fun showAmountRange(min: SpannableBuilder, max: SpannableBuilder) {}
    override fun showEmail(email: String) {}
    override fun finishScreen() {}
    override fun showNoteText(note: String) {}
    override fun showSubtitle(subtitle: String) {}
    override fun showLimitWarning() {}
    override fun showAlert(message: TransferConfirmationUiModel) {}
    override fun showRecipientName(name: String) {}
    override fun hideKeyboard() {}
    override fun showSuccess() {}
    override fun showInterface() {}
    override fun showHistory(items: List<Date>, status: String, errorCode: String) {}
    override fun showIntro() {}
    override fun showSummaryCard() {}
    override fun showIdentityCheck() {}
    override fun showWarningRes(@StringRes messageRes: Int) {}
    override fun showFrequency(label: String) {}
    override fun showFeeDetails(fee: ErrorEntry) {}
    override fun showSelectedAccount(summary: TransferSummary) {}
    override fun showCancelConfirm() {}
    override fun showChanges() {}
    override fun showContinueButton() {}
    override fun showBottomSheet(details: MpsaInfoTip) {}
    override fun showCalendar(year: Int, month: Int, dayOfMonth: Int) {}
    override fun showSubmit() {}
    override fun showRetryDialog() {}
    override fun showRetry(onRetry: () -> Unit) {}
    override fun showReviewButton() {}
    override fun showDatePicker() {}

    companion object {
        /**
         * The given Bundle becomes the fragment's arguments, which onViewCreated reads through
         * BwaFragmentArgs.
         */
        fun newInstance(args: Bundle?) = TransferSetupFragment().apply { arguments = args }
    }
}
