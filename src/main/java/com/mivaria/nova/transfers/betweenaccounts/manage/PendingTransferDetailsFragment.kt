/*
 * Shows one pending transfer between accounts and lets the user cancel or edit it. The transfer
 * model is read from FlowRegistry and passed to PendingTransferPresenter in onViewCreated. The
 * presenter then calls back through the ManageTransfersView methods, each of which sets text,
 * content descriptions or visibility on the binding's views. Cancelling runs from
 * presenter.onCancelClick to the yes/no dialog built in showActionDialog, whose positive button
 * calls presenter.cancelTransfer, and then to showInfoDialog, which posts a snackbar and navigates
 * up. An edited transfer comes back under a result key, is rendered again, and a completion result
 * is published.
 */
package com.mivaria.nova.transfers.betweenaccounts.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.ui2.BaseViewModelFragment
import com.mivaria.banking.R
import app.ui.binding.PendingTransferDetailsBinding as FragmentPendingTransferDetailsBinding
import errors.ErrorDialogFragment
import app.dialog.InfoDialogFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.navigation3.FlowRegistry
import app.navigation3.getResultLiveData
import app.navigation3.setResultAndUpdate
import app.fonts.AppFonts
import app.navigator.destination.NavigationTarget
import app.factory4.ManageTransfersView
import app.factory4.PendingTransferPresenter
import app.ui.feedback.SnackBarMessage
import app.text.SpannableBuilder
import app.transfer.model.PendingTransferUiModel

class PendingTransferDetailsFragment : BaseViewModelFragment<PendingTransferPresenter, FragmentPendingTransferDetailsBinding>(), ManageTransfersView {

    /**
     * Returned by presenterClass so the base class can obtain the presenter of this type.
     */
    private val viewModelClass = PendingTransferPresenter::class.java

    /**
     * Read from FlowRegistry on every access, so it always reflects the model last stored there,
     * including one stored by onEditClicked. It may be null, and callers pass null on to the
     * presenter unchanged.
     */
    private val pendingTransfer: PendingTransferUiModel?
        get() = FlowRegistry.get(PendingTransferUiModel::class.java)

    override val presenterClass: Class<PendingTransferPresenter>
        get() = viewModelClass

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPendingTransferDetailsBinding
        get() = FragmentPendingTransferDetailsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observes results coming back from the edit flow. Each value is cast unchecked, so
        // anything other than a PendingTransferUiModel under this key throws a ClassCastException.
        getResultLiveData<Any>(TRANSFER_ACCOUNT_RESULT_KEY)
            ?.observe(viewLifecycleOwner) { newTransfer ->
                bindPendingTransfer(newTransfer as PendingTransferUiModel)
            }
        // Views are set up before renderTransfer, so the listeners and tip are already in place
        // when the presenter's callbacks start writing into the views.
        initializeViews()
        presenter.renderTransfer(pendingTransfer)
    }

    private fun initializeViews() = with(binding) {
        with(titleBar) {
            titleBarTextRes = R.string.pending_transfer_details_title
            announceTitle()
        }

        // Setup BuddyTip
        val typeface = context?.let { AppFonts.getRegularFont(it) }
        // The tip is built from three strings, and only the middle one gets the regular font. The
        // typeface is null when the fragment has no context.
        val tipMessage = SpannableBuilder(context).apply {
            appendString(R.string.pending_transfer_info_1)
            appendResourceWithSpan(
                R.string.pending_transfer_info_2,
                createTypefaceSpan(typeface)
            )
            appendString(R.string.pending_transfer_info_3)
        }
        with(buddyTip) {
            setDescription(tipMessage)
            setBuddyTipIcon(R.drawable.icon_info)
        }

        // Setup buttons
        with(cancelButton) {
            setOnClickListener {
                onDeleteClicked()
            }
        }
        // This listener edits the transfer held in FlowRegistry. bindPendingTransfer later
        // replaces it with a listener bound to the model returned from the edit flow.
        with(editButton) {
            setOnClickListener {
                onRecurringEditClicked()
            }
        }

    }
    override fun showDetails(amount: String, contentDescription: String) = with(binding) {
        amountText.run {
            text = amount
            setContentDescription(contentDescription)
        }
    }

    /**
     * showWarning and showNotice write the same title and text pair and differ only in the title
     * string, so whichever runs last decides what is shown.
     */
    override fun showWarning(transferDate: String) {
        binding.transferDateTitle.text = getString(R.string.pending_transfer_transfer_date)
        binding.transferDateText.text = transferDate
    }

    override fun showNotice(nextTransferDate: String) {
        binding.transferDateTitle.text = getString(R.string.pending_transfer_next_transfer)
        binding.transferDateText.text = nextTransferDate
    }

    /**
     * Shows the unavailable placeholder under the transfer-date title. navigateBack does the same
     * under the next-transfer title.
     */
    override fun showCancelled() {
        binding.transferDateTitle.text = getString(R.string.pending_transfer_transfer_date)
        binding.transferDateText.text = getString(R.string.common_unavailable)
    }

    override fun navigateBack() {
        binding.transferDateTitle.text = getString(R.string.pending_transfer_next_transfer)
        binding.transferDateText.text = getString(R.string.common_unavailable)
    }

    override fun showActionDialog(
        @StringRes titleStringRes: Int,
        @StringRes messageStringRes: Int,
        @StringRes toAccountType: Int,
        accountName: String,
        shortAccountNumber: String
    ) {
        val typeface = context?.let { AppFonts.getRegularFont(it) }
        // Builds the question as the message, then the account name in the regular font, a space,
        // the short account number and a question mark. For a type label and the name Main, the
        // name part comes from account_name_format.
        val message = SpannableBuilder(context).apply {
            appendString(messageStringRes)
            appendTextWithSpan(
                formatAccountName(toAccountType, accountName),
                createTypefaceSpan(typeface)
            )
            appendString(R.string.unicode_space)
            appendText(shortAccountNumber)
            appendString(R.string.question_mark)
        }
        val dialog = ErrorDialogFragment.Builder().apply {
            setDialogId(ERROR_DIALOG_FRAGMENT_DIALOG_ID)
            setTitle(getString(titleStringRes))
            setMessage(message)
            setNegativeButtonText(getString(R.string.no))
            setPositiveButtonText(getString(R.string.yes))
        }.build()
        // This call must come before show so that handleDialogFragment attaches the positive
        // listener, which matches this dialog by its ID.
        handleDialogFragment(dialog)
        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
    }

    override fun showConfirmDialog(
        @StringRes messageStringRes: Int,
        toAccountName: String,
        shortAccountNumber: String,
        shortAccountNumberContentDescription: String
    ) {
        // The short account number gets the default font and the MediumEmphasis colour, while the
        // name part stays unstyled.
        val typeface = context?.let { AppFonts.getDefaultFont(it) }
        val accountNumber = SpannableBuilder(context).apply {
            appendText(formatAccountName(messageStringRes, toAccountName))
            appendString(R.string.unicode_space)
            appendTextWithSpans(
                shortAccountNumber,
                createTypefaceSpan(typeface),
                createColorSpan(R.color.MediumEmphasis)
            )
        }
        binding.toAccountText.run {
            text = accountNumber
            // Built as plain text so a screen reader hears the spoken form of the account number
            // rather than its styled digits.
            contentDescription = getString(messageStringRes) + " " + toAccountName + " " +
                    shortAccountNumberContentDescription
        }
    }

    override fun showInfoDialog(
        @StringRes toAccountType: Int,
        accountName: String,
        shortAccountNumber: String,
        referenceNumber: String
    ) {
        // Publishes the cancel-completion result with an empty payload before navigating up, so
        // the previous screen can react.
        setResultAndUpdate(
            "",
            CANCEL_TRANSFER_ACCOUNT_COMPLETE_RESULT_KEY
        )
        val typeface = context?.let { AppFonts.getRegularFont(it) }
        val message = SpannableBuilder(context).apply {
            appendString(R.string.pending_transfer_cancelled_message_1)
            appendTextWithSpan(
                formatAccountName(toAccountType, accountName),
                createTypefaceSpan(typeface)
            )
            appendString(R.string.unicode_space)
            appendText(shortAccountNumber)
            appendText(getString(R.string.pending_transfer_cancelled_message_2, referenceNumber))
        }

        // The snackbar goes through EventBus because this fragment leaves the screen straight
        // afterwards with navigateUp.
        EventBus.post(TrackedEvent(EventType.DISPLAY_SNACKBAR, SnackBarMessage(message = message)))
        navController.navigateUp()
    }

    override fun showErrorDialog(
        @StringRes messageStringRes: Int,
        accountName: String,
        shortAccountNumber: String,
        shortAccountNumberContentDescription: String
    ) {
        val typeface = context?.let { AppFonts.getDefaultFont(it) }
        // Built the same way as in showConfirmDialog, but written to fromAccountText.
        val accountNumber = SpannableBuilder(context).apply {
            appendText(formatAccountName(messageStringRes, accountName))
            appendString(R.string.unicode_space)
            appendTextWithSpans(
                shortAccountNumber,
                createTypefaceSpan(typeface),
                createColorSpan(R.color.MediumEmphasis)
            )
        }
        binding.fromAccountText.run {
            text = accountNumber
            contentDescription = getString(messageStringRes) + " " + accountName + " " + shortAccountNumberContentDescription
        }
    }

    override fun showGenericError() {
        val dialog = InfoDialogFragment.Builder().apply {
            setTitle(getString(R.string.error_generic_title))
            setMessage(getString(R.string.error_generic_failed_request_message))
            setPositiveButtonText(getString(R.string.okay))
        }.build()
        // Shown on parentFragmentManager and not passed through handleDialogFragment, so this
        // dialog gets no positive-click listener from this class.
        dialog.show(parentFragmentManager, dialog.javaClass.canonicalName)
    }

    override fun showError(referenceNumber: String) {
        binding.referenceNumberText.text = referenceNumber
    }

    /**
     * Puts the unavailable placeholder into the reference number field.
     */
    override fun showLoading() = with(binding) {
        referenceNumberText.text = getString(R.string.common_unavailable)
    }

    override fun showEmptyState() = with(binding) {
        amountText.text = getString(R.string.common_amount_unavailable)
    }

    override fun showProgress() = with(binding) {
        editButton.visibility = View.VISIBLE
    }

    override fun hideLoading() = with(binding) {
        buddyTip.visibility = View.VISIBLE
    }

    /**
     * Puts the unavailable placeholder into the from-account field.
     */
    override fun showRetry() = with(binding) {
        fromAccountText.text = getString(R.string.common_unavailable)
    }

    override fun showEditError() {
        binding.toAccountText.text = getString(R.string.common_unavailable)
    }

    override fun showMessage(stringRes: Int) {
        binding.cancelButton.text = getString(stringRes)
    }

    /**
     * Sets the edit button's label, which navigateToEditFlow later compares against the
     * recurring-edit string.
     */
    override fun showSnackbar(stringRes: Int) {
        binding.editButton.text = getString(stringRes)
    }

    override fun clearForm() {
        binding.buddyTip.visibility = View.GONE
    }

    /**
     * Shows the frequency icon and label, and wraps the label in the frequency talkback string for
     * accessibility.
     */
    override fun showToast(stringRes: Int) = with(binding) {
        frequencyIcon.visibility = View.VISIBLE
        frequencyType.run {
            visibility = View.VISIBLE
            text = getString(stringRes)
            contentDescription = getString(R.string.pending_transfer_frequency_talkback, getString(stringRes))
        }
    }

    override fun showNetworkError() {
        binding.editButton.visibility = View.GONE
    }

    /**
     * Hides the full-screen blocking spinner. dismissDialog below shows it.
     */
    override fun hideKeyboard() {
        binding.contentBlockingSpinner.hide()
    }

    override fun dismissDialog() {
        binding.contentBlockingSpinner.show()
    }

    override fun handleDialogFragment(dialog: DialogFragment) {
        super.handleDialogFragment(dialog)
        // Only the yes/no cancel dialog, identified by its ID, gets the cancel action. Other
        // dialogs get only the base handling.
        if (dialog is ErrorDialogFragment && dialog.getDialogId() == ERROR_DIALOG_FRAGMENT_DIALOG_ID) {
            dialog.setOnPositiveClickListener {
                cancelPendingTransfer()
            }
        }
    }

    /**
     * Renders the returned model, rebinds the edit button to it and publishes the edit-completion
     * result, in that order.
     */
    private fun bindPendingTransfer(pendingTransferUiModel: PendingTransferUiModel) {
        presenter.renderTransfer(pendingTransferUiModel)
        binding.editButton.setOnClickListener {
            onEditClicked(pendingTransferUiModel)
        }
        setResultAndUpdate("", TRANSFER_ACCOUNT_EDITED_COMPLETE_RESULT_KEY)
    }

    private fun onEditClicked(pendingTransferUiModel: PendingTransferUiModel) {
        // Stores the model so the edit destination and the pendingTransfer getter both see it.
        FlowRegistry.put(PendingTransferUiModel::class.java, pendingTransferUiModel)
        navigateTo(NavigationTarget.EDIT_ACCOUNT_TRANSFER)
        // The presenter is notified only after navigation has been requested.
        navigateToEditFlow()
    }

    /**
     * Handles the deletion process when a pending transfer delete is requested
     */
    private fun onDeleteClicked() {
        presenter.onCancelClick(pendingTransfer)
    }

    /**
     * Handles the edit process when the edit button is clicked
     */
    private fun onRecurringEditClicked() {
        // When no model is registered, there is no navigation, but navigateToEditFlow still
        // notifies the presenter.
        pendingTransfer?.let { fragmentModel ->
            FlowRegistry.put(PendingTransferUiModel::class.java, fragmentModel)
            navigateTo(NavigationTarget.EDIT_ACCOUNT_TRANSFER)
        }
        navigateToEditFlow()
    }

    // Notifies the presenter depending on whether the edit button offers a recurring edit
    private fun navigateToEditFlow() {
        // Compares the edit button's current label with the recurring-edit string. If showSnackbar
        // set that exact label, onUpcomingTransfersClick is called; any other label, including the
        // default one, leads to onBackPressed.
        if (binding.editButton.text == getText(R.string.pending_transfer_edit_recurring)) {
            presenter.onUpcomingTransfersClick()
        } else {
            presenter.onBackPressed()
        }
    }

    private fun cancelPendingTransfer() {
        presenter.cancelTransfer(pendingTransfer)
    }

    /**
     * For example, a type other than unavailable plus the name Main gives the account_name_format
     * of the type label and Main. The type alone gives only its label, the name alone gives the
     * name, and when neither is usable the result is the unavailable string.
     */
    private fun formatAccountName(@StringRes accountType: Int, accountName: String): String {
        return when {
            accountType != R.string.common_unavailable && accountName.isNotEmpty() ->
                getString(
                    R.string.account_name_format,
                    getString(accountType),
                    accountName
                )
            accountType != R.string.common_unavailable -> getString(accountType)
            accountName.isNotEmpty() -> accountName
            else -> getString(R.string.common_unavailable)
        }
    }

    companion object {
        /**
         * The result key under which edited transfers arrive from the edit flow.
         */
        private const val TRANSFER_ACCOUNT_RESULT_KEY = "transferAccountEdited"

        /**
         * The result key published after an edited transfer has been rendered.
         */
        private const val TRANSFER_ACCOUNT_EDITED_COMPLETE_RESULT_KEY = "transferAccountEditedComplete"

        /**
         * The result key published by showInfoDialog after a successful cancellation.
         */
        private const val CANCEL_TRANSFER_ACCOUNT_COMPLETE_RESULT_KEY = "transferAccountCancelled"

        /**
         * Links the dialog built in showActionDialog to the listener check in
         * handleDialogFragment, so both must use this same value.
         */
        private const val ERROR_DIALOG_FRAGMENT_DIALOG_ID = 1
    }
}
