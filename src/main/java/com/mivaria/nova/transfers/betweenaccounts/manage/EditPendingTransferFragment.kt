/*
 * Edits an existing pending transfer between accounts. The transfer being edited is read from
 * FlowRegistry whenever it is needed, and the presenter is asked to display and load it. The
 * PendingTransfersView callbacks fill in the from-account selector, amount, frequency, to-account
 * card and date. Expanding the from-account selector hides the rest of the form, and collapsing it
 * restores the form, validates the account's notice and rechecks for duplicates. Saving starts
 * amount validation, and a successful edit returns the model under "transferAccountEdited", posts
 * a snackbar event and navigates up.
 */
package com.mivaria.nova.transfers.betweenaccounts.manage

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.mivaria.banking.R
import app.dialog.InfoDialogFragment
import app.factory4.PendingTransfersPresenter2
import app.factory4.PendingTransfersView
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.fonts.AppFonts
import app.navigation3.FlowRegistry
import app.navigation3.setResultAndUpdate
import app.text.SpannableBuilder
import app.transfer.model.PendingTransferUiModel
import app.ui.binding.EditPendingTransferDetailsBinding
import app.ui.feedback.SnackBarMessage
import app.ui2.BaseViewModelFragment
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary

class EditPendingTransferFragment : BaseViewModelFragment<PendingTransfersPresenter2, EditPendingTransferDetailsBinding>(), PendingTransfersView {

    companion object {}

    override val presenterClass: Class<PendingTransfersPresenter2> = PendingTransfersPresenter2::class.java

    override val bindingInflater: (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> EditPendingTransferDetailsBinding = EditPendingTransferDetailsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpView also runs again from the retry action of the fetch-error dialog, so everything
        // it registers is reassigned on retry.
        setUpView()
    }

    override fun showOnceFrequencyLabel() {
        // A one-time transfer shows no tip, and resetFormLayout calls this to hide the tip while
        // the selector is expanded.
        binding.editPendingTransferBuddyTip.visibility = View.GONE
    }

    /**
     * The tip text is three string resources in order, with only the middle part set in the
     * regular typeface.
     */
    override fun showRecurringDetails() {
        binding.editPendingTransferBuddyTip.apply {
            val description = SpannableBuilder(context)
            description.appendString(R.string.edit_pending_transfer_tooltip_1)
            description.appendResourceWithSpan(R.string.edit_pending_transfer_tooltip_2,
                    description.createTypefaceSpan(AppFonts.getRegularFont(context)))
            description.appendString(R.string.edit_pending_transfer_tooltip_3)
            setDescription(description)
            setBuddyTipIcon(R.drawable.icon_announcement)
            visibility = View.VISIBLE
        }
    }


    override fun showRecurringLabel() {
        // This makes the date card visible, and showEmptyDate hides the same card again.
        binding.editPendingEffectiveTransferDateCard.visibility = View.VISIBLE
    }

    override fun showDetailsEditable() {
        binding.editPendingTransferFromAccountSelector.setAccountTitle(getString(R.string.transfer_setup_from))
    }

    override fun showEmptyDate() {
        binding.editPendingEffectiveTransferDateCard.visibility = View.GONE
    }

    override fun showTransferDate(effectiveDate: String) {
        binding.editPendingTransferDetailsTransferDateText.text = effectiveDate
    }

    override fun showFieldError(@StringRes message: Int) {
        // The error text replaces the date card's title instead of appearing in a separate field.
        binding.editPendingTransferDetailsTransferDateTitle.text = getString(message)
    }

    override fun showFetchError() {
        // Dialog type 1 marks this as the retryable fetch error that handleDialogFragment looks
        // for.
        val fragment = InfoDialogFragment.Builder()
                .setDialogType(1)
                .setTitle(getString(R.string.error_dialog_title))
                .setMessage(getString(R.string.error_dialog_generic))
                .setPositiveButtonText(getString(R.string.retry))
                .setNegativeButtonText(getString(R.string.ok_all_uppercase))
                .build()

        // This must run before show so that the retry action is attached before the user can press
        // the button.
        handleDialogFragment(fragment)
        fragment.show(childFragmentManager, fragment.javaClass.canonicalName)
    }

    override fun handleDialogFragment(dialogFragment: DialogFragment) {
        super.handleDialogFragment(dialogFragment)

        // Only type-1 info dialogs get the retry action, and every other dialog keeps just the
        // base handling.
        if (dialogFragment is InfoDialogFragment && dialogFragment.dialogType == 1) {
            dialogFragment.setPositiveAction {
                setUpView()
            }
        }
    }

    override fun showFeeAmount(fee: Double) {
        binding.editPendingTransferAmountSelector.apply {
            amount = fee
            // The duplicate check uses the currently selected from-account and the amount as they
            // are when input completes.
            setOnInputCompletedListener {
                presenter.checkDuplicateTransfer(getPendingTransfer(), binding.editPendingTransferFromAccountSelector.selectedAccountId, binding.editPendingTransferAmountSelector.amount)
            }
        }
    }

    override fun showAccounts(fromAccounts: List<TransferSummary>, restrictedKeys: List<String>?) {
        binding.editPendingTransferFromAccountSelector.apply {
            // The transfer's own fromAccountKey is passed as the preselection, and it is null when
            // no transfer is registered.
            setAccounts(fromAccounts, getPendingTransfer()?.fromAccountKey, restrictedKeys)
            // On collapse the steps run in this order: validate the notice reference, rebuild the
            // collapsed form, then recheck for duplicates with the newly chosen account.
            setOnCollapseListener {
                updateFromAccountDetails()
                restoreCollapsedLayout()
                presenter.checkDuplicateTransfer(getPendingTransfer(), binding.editPendingTransferFromAccountSelector.selectedAccountId, binding.editPendingTransferAmountSelector.amount)
            }
            // Expanding or erroring both collapse the form around the selector so the account list
            // gets the full height.
            setOnExpandListener { resetFormLayout() }
            setOnErrorListener { resetFormLayout() }
        }
    }


    override fun setFrequency(frequency: String) {
        binding.editPendingTransferFrequencySelector.apply {
            // The shown frequency comes from the registered transfer and is set only when it is
            // non-null, and the selector is disabled so the frequency can't be changed here.
            getPendingTransfer()?.frequency?.let { this.frequency = it }
            isEnabled = false
        }
    }

    override fun showNoConnectionError() {
        // When offline, the whole scrollable form is swapped for the offline component.
        binding.editPendingTransferScroll.visibility = View.GONE
        binding.editPendingTransferOfflineComponent.visibility = View.VISIBLE
    }

    override fun showTransferDetails(pendingTransferUiModel: PendingTransferUiModel) {
        // The edited model is handed back to the previous destination under this key before this
        // screen is left.
        setResultAndUpdate(pendingTransferUiModel, "transferAccountEdited")

        presenter.trackFrequency(pendingTransferUiModel.frequency)
        // The message reads part 1, to-account type, a space, name, a space, "(" short number ")",
        // then part 2. All account fields come from the registered transfer, not from the
        // argument. Null fields pass null to appendTextWithSpan.
        val snackBarText = SpannableBuilder(context)
        snackBarText
                .appendString(R.string.edit_pending_transfer_success_snackbar_1)
                .appendTextWithSpan(getPendingTransfer()?.toAccountDisplayType, snackBarText
                        .createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }))
                .appendString(R.string.unicode_space)
                .appendTextWithSpan(getPendingTransfer()?.toAccountDisplayName, snackBarText
                        .createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }))
                .appendString(R.string.unicode_space)
                .appendResourceWithSpan(R.string.left_parentheses, snackBarText
                        .createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }))
                .appendTextWithSpan(getPendingTransfer()?.toAccountShortAccountNumber, snackBarText
                        .createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }))
                .appendResourceWithSpan(R.string.right_parentheses, snackBarText
                        .createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }))
                .appendString(R.string.edit_pending_transfer_success_snackbar_2)
        EventBus.post(TrackedEvent(EventType.DISPLAY_SNACKBAR, SnackBarMessage(message = snackBarText)))
        // This navigates up only after the result is set and the snackbar event is posted.
        navController.navigateUp()
    }

    override fun showTransferConfirmation(displayName: String?, shortAccountNumber: String?, displayType: String?) {

        // Each missing value falls back to the same "unavailable" string, so a null name never
        // reaches the hint.
        val accountName = displayName ?: getString(R.string.common_unavailable)
        val accountNumber = shortAccountNumber ?: getString(R.string.common_unavailable)
        val accountType = displayType ?: getString(R.string.common_unavailable)

        binding.editPendingTransferToAccountSelector.apply {
            val accountHint = SpannableBuilder(context)
            // The hint is built as number, space, name, space, then the account type in
            // parentheses, with the type set in the default typeface.
            accountHint
                    .appendText(accountNumber)
                    .appendString(R.string.unicode_space)
                    .appendText(accountName)
                    .appendString(R.string.unicode_space)
                    .appendString(R.string.left_parentheses)
                    .appendTextWithSpan(accountType, accountHint
                            .createTypefaceSpan(AppFonts.getDefaultFont(context)))
                    .appendString(R.string.right_parentheses)
            setAccountHint(accountHint.toString())
            setAccountTitle(getString(R.string.transfer_setup_to))
            // The destination account is shown but cannot be changed when editing.
            isEnabled = false
        }
    }

    override fun showLoading() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showDuplicateWarning() {
        // A detected duplicate blocks saving until clearDuplicateWarning enables the button again.
        binding.editPendingTransferSaveButton.isEnabled = false
    }

    override fun clearDuplicateWarning() {
        binding.editPendingTransferSaveButton.isEnabled = true
    }

    override fun showReferenceRequiredError() {
        // A missing required reference clears the from-account selection.
        binding.editPendingTransferFromAccountSelector.reset()
    }

    override fun showReferenceNumber(shortMessage: String) {
        binding.editPendingTransferFromAccountSelector.showMessage(SpannableBuilder(context).appendText(shortMessage))
    }

    override fun resetForm() {
        binding.editPendingTransferToAccountSelector.apply {
            setAccountTitle(getString(R.string.transfer_setup_to))
        }
    }

    override fun showMaximumAmountError() {
        binding.editPendingTransferAmountSelector.apply {
            showError(getString(R.string.error_transfer_max_limit_exceeded_exception))
        }
    }

    override fun showMinimumAmountError() {
        binding.editPendingTransferAmountSelector.apply {
            showError(getString(R.string.pending_transfer_amount_low_validation_error))
        }
    }

    /**
     * The steps run in this order: title, show the registered transfer, load it by key, configure
     * the amount field, wire the save button, then track the screen view.
     */
    private fun setUpView() {
        setTitle()
        presenter.displayTransfer(getPendingTransfer())

        // With no registered transfer, an empty key is passed.
        presenter.loadTransfer(getPendingTransfer()?.transferKey ?: "")

        binding.apply {
            editPendingTransferAmountSelector.configure("", true, true)
            editPendingTransferSaveButton.setOnClickListener {
                // Validation receives the transfer key, the selected source account and the
                // currency of the transfer's original amount, and any of the values read from the
                // registered transfer may be null.
                presenter.validateAmount(editPendingTransferAmountSelector.amount,
                        getPendingTransfer()?.transferKey,
                        editPendingTransferFromAccountSelector.selectedAccountId,
                        getPendingTransfer()?.amount?.getCurrency())
            }
        }

        presenter.trackScreenView()
    }

    private fun updateFromAccountDetails() {
        // Reference validation happens only when the selected account has a notice for use as a
        // source, and otherwise nothing is validated.
        binding.editPendingTransferFromAccountSelector.selectedAccount?.let {
            it.notices?.asFrom?.let { asFromNotice ->
                presenter.validateReference(asFromNotice.shortText)
            }
        }
    }

    private fun resetFormLayout() {
        // The expanded selector is sized to the space left in the scroll view, and the cards below
        // are hidden.
        setAvailableHeight(binding.editPendingTransferFromAccountSelector)
        binding.editPendingTransferFromAccountSelector.announceForAccessibility(resources.getString(R.string.account_selector_hint))

        hideToAccountCard()
        hideInfoView()
        hideNoticeView()
        showEmptyDate()
        showOnceFrequencyLabel()
        hideSubmitButton()
    }

    private fun showToAccountCard() {
        binding.editPendingTransferToAccountCard.visibility = View.VISIBLE
    }

    private fun hideToAccountCard() {
        binding.editPendingTransferToAccountCard.visibility = View.GONE
    }

    fun showInfoView() {
        binding.editPendingTransferAmountCard.visibility = View.VISIBLE
    }

    private fun showNoticeView() {
        binding.editPendingTransferFrequencyCard.visibility = View.VISIBLE
    }

    private fun showSubmitButton() {
        binding.editPendingTransferSaveButton.visibility = View.VISIBLE

    }

    private fun hideInfoView() {
        binding.editPendingTransferAmountCard.visibility = View.GONE
    }

    private fun hideNoticeView() {
        binding.editPendingTransferFrequencyCard.visibility = View.GONE
    }

    private fun hideSubmitButton() {
        binding.editPendingTransferSaveButton.visibility = View.GONE
    }

    /**
     * This undoes resetFormLayout by letting the selector wrap its content again and showing the
     * cards and save button.
     */
    private fun restoreCollapsedLayout() {
        setWrapContentHeight(binding.editPendingTransferFromAccountSelector)
        showToAccountCard()
        showInfoView()
        showNoticeView()
        showSubmitButton()
        // The date card and the recurring tip appear only for transfers that have a frequency.
        if (getPendingTransfer()?.frequency != null) {
            showRecurringLabel()
            showRecurringDetails()
        }
    }

    private fun setTitle() {
        binding.editPendingTransferTitlebar.titleBarTextRes = R.string.edit_pending_transfer_title
    }

    /**
     * The registry is queried on every call, so callers can get null when no transfer is
     * registered.
     */
    private fun getPendingTransfer() : PendingTransferUiModel? {
        return FlowRegistry.get(PendingTransferUiModel::class.java)
    }

    /**
     * The result is the scroll view's measured height minus three card elevations and the top and
     * bottom card padding. For example, a height of 1000 with elevation 4 and paddings of 16 gives
     * 1000 - 12 - 16 - 16 = 956. Before the scroll view has been measured its height is 0, so the
     * result is negative.
     */
    private fun calculateAvailableHeight() : Int {
        return (binding.editPendingTransferScroll.measuredHeight)
                .minus(requireContext().resources.getDimensionPixelOffset(R.dimen.cloned_card_elevation) * 3)
                .minus(requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top))
                .minus(requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom))}

    private fun setAvailableHeight(view: View) {
        // This changes the existing layout params of the view in place.
        view.layoutParams.height = calculateAvailableHeight()
    }

    private fun setWrapContentHeight(view: View) {
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

}
