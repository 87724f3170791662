/*
 * Lets the user edit a pending bill payment. The pending bill is read from FlowRegistry and handed
 * to the presenter, which fills the screen through the BillPaymentView callbacks below. Payee,
 * date and frequency controls are disabled once filled. Changing the from-account or the amount
 * triggers presenter.validateAmount. The save button starts the payment flow, and submitPayment
 * runs from showPaymentNotScheduled, which the error dialog's retry button also calls. Whether the
 * account selector is expanded is tracked in a flag that back handling reads. A successful edit
 * publishes a result, posts a snackbar event and navigates up.
 */
package com.mivaria.nova.bills.managebills

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import app.di4.BackPressHandler
import app.ui2.BaseFragment
import app.billpayments.BillPaymentPresenter
import app.billpayments.BillPaymentView
import com.mivaria.banking.R
import app.ui.binding.EditPendingBillPaymentBinding as FragmentEditPendingBillPaymentBinding
import app.payment.options.BillPaymentAccount
import app.dialog.InfoDialogFragment
import app.dialog2.showErrorDialogInFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.navigation3.FlowRegistry
import app.navigation3.setResultAndUpdate
import app.fonts.AppFonts
import app.factories.presenter.PendingBillsUiModel
import app.ui.feedback.SnackBarMessage
import app.text.SpannableBuilder

@StabilityInferred(parameters = 0)
class EditPendingBillPaymentFragment :
    BaseFragment<BillPaymentPresenter, FragmentEditPendingBillPaymentBinding>(), BillPaymentView,
    BackPressHandler {

    /**
     * Re-reads FlowRegistry on every access, so each use sees the currently registered model. A
     * null result is passed to the presenter unchanged.
     */
    private val pendingBill: PendingBillsUiModel?
        get() = FlowRegistry.get(PendingBillsUiModel::class.java)
    /**
     * Set to true only in expandAccountSelector and to false only in collapseAccountSelector;
     * onBackPressed reads it to decide whether to consume the press.
     */
    private var accountSelectorExpanded = false

    /**
     * Height given to the expanded selector: the scroll view's measured height minus three
     * elevation offsets and the top and bottom card paddings. For example, 1200 − 3×4 − 16 − 16 =
     * 1156 px. measuredHeight is 0 until the scroll view has been measured.
     */
    private val accountSelectorHeight: Int
        get() {
            val verticalMarginPx =
                resources.getDimensionPixelOffset(R.dimen.cloned_card_elevation) * 3
            return binding.editPendingBillPaymentScroll.measuredHeight - verticalMarginPx
                    - resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top)
                    - resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom)
        }

    /**
     * These extension lambdas only assign layoutParams.height; they switch the selector between
     * wrap-content and the expanded height.
     */
    private val setWrapContentHeight: View.() -> Unit = {
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    private val setExpandedHeight: View.() -> Unit = {
        layoutParams.height = accountSelectorHeight
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop receiving once the view is
     * destroyed. Modal errors carry their payload into a dialog, while generic errors ignore
     * theirs.
     */
    private fun observeViewModel() {
        presenter.billsErrorHandler.modalErrors.observe(viewLifecycleOwner) { error ->
            showErrorDialogInFragment(error)
        }
        presenter.billsErrorHandler.genericErrors.observe(viewLifecycleOwner) {
            showGenericError()
        }
    }

    private fun setupTitle() {
        binding.editPendingBillPaymentTitlebar.setTitleBarTextRes(R.string.edit_pending_bill_title)
    }

    /**
     * Reached from both the selector's expand listener and its error listener. It sizes the
     * selector, announces the hint for accessibility services, then asks the presenter for the
     * payee screen.
     */
    private fun expandAccountSelector() {
        accountSelectorExpanded = true
        binding.editPendingBillPaymentFromAccountSelector
            .apply { setExpandedHeight() }
            .run {
                this.announceForAccessibility(
                    resources.getString(R.string.account_selector_hint)
                )
            }
        presenter.loadPayeeScreen()
    }

    /**
     * Restores wrap-content height and asks the presenter to show the pending bill again, passing
     * the possibly null model.
     */
    private fun collapseAccountSelector() {
        accountSelectorExpanded = false
        binding.editPendingBillPaymentFromAccountSelector.setWrapContentHeight()
        presenter.showPendingBillScreen(pendingBill)
    }

    /**
     * Returning true marks the press as handled while the selector is expanded; otherwise false is
     * returned.
     */
    override fun onBackPressed(): Boolean {
        if (accountSelectorExpanded) {
            binding.editPendingBillPaymentFromAccountSelector.collapse()
            return true
        }

        return false
    }

    /**
     * Tells BaseFragment how to inflate the binding and which presenter class to use.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, attachToRoot: Boolean) -> FragmentEditPendingBillPaymentBinding
        get() = FragmentEditPendingBillPaymentBinding::inflate
    override val presenterClass: Class<BillPaymentPresenter>
        get() = BillPaymentPresenter::class.java

    /**
     * Views and observers are set up first, and applyPendingBill runs last, so the presenter's
     * view callbacks find the bindings and listeners already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitle()
        observeViewModel()
        binding.editPendingBillPaymentFromAccountSelector.setAccountTitle(getString(R.string.transfer_setup_from))
        binding.editPendingBillPaymentSaveButton.setOnClickListener {
            presenter.showPaymentStartedView()
        }
        binding.editPendingBillPaymentAmountSelector.configure("", true, true)
        presenter.applyPendingBill(pendingBill)
    }

    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showProgress() {
        binding.contentBlockingSpinner.show()
    }

    /**
     * Listeners are attached here, after the accounts are set. When the selector collapses, the
     * amount is revalidated with the selected account's key, or with null if the selection is not
     * a BillPaymentAccount.
     */
    override fun showPayeeList(payees: List<BillPaymentAccount>, preselectedPayee: String) {
        binding.editPendingBillPaymentFromAccountSelector.run {
            setAccounts(payees.orEmpty(), preselectedPayee)
            setOnExpandListener { expandAccountSelector() }
            setOnCollapseListener {
                collapseAccountSelector()
                presenter.validateAmount(
                    pendingBill,
                    (selectedAccount as? BillPaymentAccount)?.key,
                    binding.editPendingBillPaymentAmountSelector.amount
                )
            }
            setOnErrorListener { expandAccountSelector() }
        }
    }

    /**
     * Shows a title and the given date, hides the date list and disables the picker so it is
     * display only.
     */
    override fun showPaymentDate(paymentDate: String) {
        binding.editPendingBillPaymentDatePicker.run {
            setDatePickerTitles(
                getString(R.string.bill_payment_date),
                paymentDate,
                null,
                null
            )
            hideDates()
            setEnabled(false)
        }
    }

    /**
     * The value shown comes from pendingBill.frequency and is assigned only when both the model
     * and its frequency are non-null; the control is then disabled.
     */
    override fun setFrequency(frequency: String) {
        binding.editPendingBillPaymentFrequencySelector.apply {
            pendingBill?.frequency?.let { this.frequency = it }
            setEnabled(false)
        }
    }

    /**
     * Starting input clears any previous error; finishing input validates with the same arguments
     * the selector's collapse listener uses.
     */
    override fun showAmount(amount: Double) {
        binding.editPendingBillPaymentAmountSelector.apply {
            setAmount(amount)
            setOnInputRequestedListener { clearError() }
            setOnInputCompletedListener { presenter.validateAmount(pendingBill, (binding.editPendingBillPaymentFromAccountSelector.selectedAccount as? BillPaymentAccount)?.key, binding.editPendingBillPaymentAmountSelector.amount) }
        }
    }

    override fun showPayeeDetails(displayName: String, shortAccountNumber: String) {
        binding.editPendingBillPaymentToPayeeSelector.apply {
            setPayeeTitle(getString(R.string.bills_setup_payto))
            showSelectedPayee(displayName, shortAccountNumber)
            setEnabled(false)
        }
    }

    /**
     * Each of these callbacks changes a single view's visibility or enabled state.
     */
    override fun showPayeeListUpdated() {
        binding.editPendingBillPaymentSaveButton.visibility = View.VISIBLE
    }

    override fun showNextScreen() {
        binding.editPendingBillPaymentSaveButton.visibility = View.GONE
    }

    override fun showPayeeRemoved() {
        binding.editPendingBillPaymentFrequencyCard.visibility = View.VISIBLE
    }

    override fun showPayeeSelectionError() {
        binding.editPendingBillPaymentFrequencyCard.visibility = View.GONE
    }

    override fun showNoConnectionMessage() {
        binding.run {
            editPendingBillPaymentScroll.visibility = View.GONE
            editPendingBillPaymentOfflineComponent.visibility = View.VISIBLE
        }
    }

    override fun hideSaveButton() {
        binding.editPendingBillPaymentToPayeeCard.visibility = View.VISIBLE
    }

    override fun showPaymentScheduledMessage() {
        binding.editPendingBillPaymentSaveButton.isEnabled = false
    }

    /**
     * The negative button, labelled retry, calls showPaymentNotScheduled, which submits the
     * payment again. The dialog is tagged with its own class name.
     */
    override fun showError() {
        InfoDialogFragment.Builder()
            .setButtonLayout(1)
            .setTitle(getString(R.string.error_dialog_title))
            .setMessage(getString(R.string.error_dialog_generic))
            .setPositiveButton(getString(R.string.ok_all_uppercase))
            .setNegativeButton(getString(R.string.retry))
            .setOnNegativeClickListener { showPaymentNotScheduled() }
                .build()
            .run { show(childFragmentManager, this.javaClass.canonicalName) }
    }

    override fun showPaymentCompleted() {
        binding.editPendingBillPaymentAmountCard.visibility = View.VISIBLE
    }

    /**
     * Same picker setup as showPaymentDate, but with the next-payment title, and the date text may
     * be null.
     */
    override fun showPaymentNote(nextPayment: String?) {
        binding.editPendingBillPaymentDatePicker.run {
            setDatePickerTitles(
                    getString(R.string.bill_next_payment),
                    nextPayment,
                    null,
                    null
            )
            hideDates()
            setEnabled(false)
        }
    }

    override fun showPaymentStarted() {
        binding.editPendingBillPaymentToPayeeCard.visibility = View.GONE
    }

    override fun showDatePicker() {
        binding.editPendingBillPaymentBuddyTip.visibility = View.GONE
    }

    override fun showPaymentSummaryError() {
        binding.editPendingBillPaymentSaveButton.isEnabled = true
    }

    override fun showPaymentFrequency() {
        binding.editPendingBillPaymentDateCard.visibility = View.VISIBLE
    }

    override fun showPaymentAccountError() {
        binding.editPendingBillPaymentDateCard.visibility = View.GONE
    }

    /**
     * Submits only when the selected account is a BillPaymentAccount; with no such selection it
     * returns without doing anything.
     */
    override fun showPaymentNotScheduled() {
        val account = binding.editPendingBillPaymentFromAccountSelector.selectedAccount as? BillPaymentAccount ?: return
        presenter.submitPayment(pendingBill, account.key, binding.editPendingBillPaymentAmountSelector.amount)
    }

    override fun showPayeeEditing() {
        binding.editPendingBillPaymentAmountCard.visibility = View.GONE
    }

    /**
     * Publishes the edited model under the "editPayee" key before leaving. The snackbar text is
     * two fixed strings around the payee's display name set in the regular font; it is posted on
     * EventBus, and then the fragment pops itself.
     */
    override fun showEditedPendingBill(editedPendingBill: PendingBillsUiModel) {
        setResultAndUpdate(editedPendingBill, "editPayee")
        val text = SpannableBuilder(context)
        text.appendString(R.string.pending_bill_edited_message_1)
        text.appendTextWithSpan(
                editedPendingBill.payee?.displayName,
                text.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
        )
        text.appendText(getString(R.string.pending_bill_edited_message_2))

        EventBus.post(TrackedEvent(EventType.DISPLAY_SNACKBAR, SnackBarMessage(message = text)))
        navController.navigateUp()
    }

    /**
     * Every string-resource error is shown on the amount selector, whatever field it concerns.
     */
    override fun showErrorMessage(@StringRes stringId: Int) {
        binding.editPendingBillPaymentAmountSelector.showError(getString(stringId))
    }
    /**
     * Builds a three-part description with the middle part in the regular font, sets the
     * announcement icon and makes the tip visible.
     */
    override fun showFormError() {
        binding.editPendingBillPaymentBuddyTip.apply {
            val description = SpannableBuilder(context)
            description.appendString(R.string.edit_pending_bill_tooltip_1)
            description.appendResourceWithSpan(
                R.string.edit_pending_bill_tooltip_2,
                description.createTypefaceSpan(AppFonts.getRegularFont(context)))
            description.appendString(R.string.edit_pending_bill_tooltip_3)
            setDescription(description)
            setBuddyTipIcon(R.drawable.icon_announcement)
            setVisibility(View.VISIBLE)
        }
    }

    companion object
}
