/*
 * Runs the bill payment form screen: from-account and payee selectors, amount, start date,
 * recurrence frequency, number of payments, and a slide-to-submit control. User gestures go to
 * BillPaymentPresenter, which calls back through the BillPaymentView methods here to fill
 * selectors, show field or dialog errors, toggle the duration picker and report a confirmation.
 * That confirmation is put in FlowRegistry before the form is reset and the screen navigates on.
 * Opening a selector hides the rest of the form and sizes that selector to the scroll area;
 * formState and focusedSection record the open section for back-press handling and are reported to
 * the presenter when the view is destroyed.
 */
package app.bills.payment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.bills.error.ErrorCode
import app.callback.StringConsumer
import app.deeplink.BillPaymentParameters
import app.di4.BackPressHandler
import app.dialog.BaseDialogFragment
import app.dialog.InfoDialogFragment
import app.dialog.LoadingDialog2 as LoadingDialog
import app.dialog2.showErrorDialogInFragment
import app.factories.presenter.BillsFragmentArgs
import app.factories.presenter.BillsView
import app.fonts.AppFonts
import app.mfa.BillsNavDirections
import modalerror.ModalError
import app.navigation3.FlowRegistry
import app.navigation3.getResultLiveData
import app.navigator.destination.NavigationTarget
import app.payment.options.BillPaymentAccount
import app.payment.options.PayeeAccount
import app.payment.options.PaymentExecutedConfirmation
import app.ui.util.dialResource as callPhoneNumber
import app.text.SpannableBuilder
import app.ui.binding.MakePaymentBinding
import app.ui2.BaseViewModelFragment
import app.views3.toDoubleOrZero
import com.mivaria.banking.R
import com.mivaria.canvascore.buttons.SlideToCompleteButton
import com.mivaria.nova.bills.makepayment.ui.PaymentDurationSelector
import com.mivaria.nova.bills.makepayment.ui.RecurringFrequencySelectorComponent
import com.mivaria.nova.common.ui.DatePickerComponent
import java.util.Date

/**
 * The fragment is the presenter's view and also answers back presses. Most methods touch binding,
 * so they are only meaningful between onViewCreated and onDestroyView.
 */
internal class MakePaymentFragment :
    BaseViewModelFragment<BillPaymentPresenter, MakePaymentBinding>(),
    BillPaymentView,
    BackPressHandler {

    /**
     * Tracks which part of the form has focus. FROM_SELECTION and PAYEE_SELECTION change
     * back-press handling. AMOUNT_SELECTION and FULL_FORM are switched by the amount selector's
     * listeners. ERROR is set when the full-page error replaces the form.
     */
    enum class FormState {
        FULL_FORM,
        FROM_SELECTION,
        PAYEE_SELECTION,
        AMOUNT_SELECTION,
        ERROR,
    }

    companion object Factory {
        /**
         * The bundle becomes the fragment arguments, which paymentArgs parses again each time it
         * is read.
         */
        fun newInstance(args: Bundle?): MakePaymentFragment =
            MakePaymentFragment().apply { arguments = args }
    }

    /**
     * Created on first use with requireContext(), so the first showCompleted or showPrompt call
     * must happen while the fragment is attached. showCompleted shows this dialog and showPrompt
     * dismisses it.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }
    /**
     * Holds a PaymentField value for the section last opened. It is reset to NONE on confirmation
     * and handed to the presenter in onDestroyView.
     */
    private var focusedSection: String = PaymentField.NONE.value
    /**
     * Set to true once the last-payment reminder is shown, and passed to the confirmation
     * destination. Nothing in this class sets it back to false, even after the reminder fades out.
     */
    private var buddyTipVisible = false
    /**
     * Becomes true when the user asks to view more payees, and is passed to the confirmation
     * destination.
     */
    private var viewMorePayees = false
    private var formState: FormState = FormState.FULL_FORM

    /**
     * Set in onAttach from the parent fragment. It stays null when there is no parent, which turns
     * closeFlow and showSchedule into no-ops.
     */
    private var navigator: BillsView? = null

    // Maps error codes to the field that displays the error message.
    private val errorMessages: Map<String, StringConsumer>
        get() = run {
        // A new map is built on every read and it dereferences binding, so it can only be read
        // while the view exists. Amount-related codes route to the amount selector, date codes to
        // the date picker, payee and account codes to the two selectors, and payment-count codes
        // to the duration picker.
        mapOf(
            ErrorCode.PAYMENT_1301.code to binding.makePaymentAmountSelector,
            ErrorCode.PAYMENT_1302.code to binding.makePaymentAmountSelector,
            ErrorCode.PAYMENT_1303.code to binding.makePaymentAmountSelector,
            ErrorCode.PAYMENT_1304.code to binding.makePaymentAmountSelector,
            ErrorCode.PAYMENT_1305.code to binding.makePaymentAmountSelector,
            ErrorCode.PAYMENT_1306.code to binding.makePaymentAmountSelector,
            ErrorCode.PAYMENT_1307.code to binding.makePaymentAmountSelector,
            ErrorCode.BPE001.code to binding.makePaymentAmountSelector,
            ErrorCode.BPE002.code to binding.makePaymentAmountSelector,
            ErrorCode.BPE003.code to binding.makePaymentAmountSelector,
            ErrorCode.BILLPAY_VALIDATION_AMOUNT_MISSING.code to binding.makePaymentAmountSelector,
            ErrorCode.BILLPAY_VALIDATION_MINIMUM_AMOUNT_FAILED.code to binding.makePaymentAmountSelector,
            ErrorCode.BILLPAY_VALIDATION_MAXIMUM_AMOUNT_EXCEED.code to binding.makePaymentAmountSelector,
            ErrorCode.PAYMENT_1203.code to binding.makePaymentDatePicker,
            ErrorCode.PAYMENT_1208.code to binding.makePaymentDatePicker,
            ErrorCode.PAYMENT_1209.code to binding.makePaymentDatePicker,
            ErrorCode.BILLPAY_VALIDATION_PAYEE_MISSING.code to binding.viewBillsCard.payeeSelector,
            ErrorCode.BILLPAY_VALIDATION_ACCOUNT_MISSING.code to binding.viewBillsCard.accountSelector,
            ErrorCode.BILLPAY_VALIDATION_PAYMENTS_MISSING.code to binding.paymentDurationPicker,
            ErrorCode.BILLPAY_VALIDATION_PAYMENTS_EXCEED.code to binding.paymentDurationPicker
        )
    }

    /**
     * Parsed from the arguments bundle on every access. It is null when the fragment was created
     * without arguments, which makes the three initial values below fall back.
     */
    private val paymentArgs: BillsFragmentArgs?
        get() = arguments?.let { BillsFragmentArgs.fromBundle(it) }

    /**
     * Feeds the amount selector once in setupAmountSelector. Later argument changes are not
     * reflected in the field.
     */
    private val initialAmount: Double
        get() = paymentArgs?.amount.toDoubleOrZero()

    /**
     * When present, showAccounts preselects this account and ignores the key suggested by the
     * presenter.
     */
    private val initialAccountId: String?
        get() = paymentArgs?.accountId

    /**
     * Passed to every loadSelectedPayee call except the one triggered by the add-payee result,
     * which uses the returned id instead.
     */
    private val initialPayeeId: String?
        get() = paymentArgs?.payeeId

    /**
     * Looked up in FlowRegistry on each access, so it may be null. It is passed alongside the
     * payee id to every loadSelectedPayee call.
     */
    private val accountRepository: BillPaymentParameters?
        get() = FlowRegistry.instance.get(BillPaymentParameters::class.java)

    /**
     * Identifies the presenter type for the base fragment.
     */
    override val presenterClass: Class<BillPaymentPresenter> = BillPaymentPresenter::class.java

    /**
     * Points at the binding's inflate function; the base fragment uses it to build the layout.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MakePaymentBinding =
        MakePaymentBinding::inflate

    /**
     * The parent fragment must implement BillsView. A non-matching parent fails attachment here
     * with a message naming the parent, while a missing parent leaves navigator null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigator = try {
            // The nullable cast turns a null parent into null instead of failing. Only a non-null
            // parent of the wrong type throws.
            parentFragment as BillsView?
        } catch (exception: ClassCastException) {
            throw ClassCastException("${parentFragment} must implement BillsNavigator")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_NOTHING keeps the activity window from resizing or panning when the keyboard
        // opens. The expanded selectors rely on the scroll view's measured height staying fixed.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Notifies the presenter once per fragment creation, not once per view creation.
        presenter.onHelpClicked()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the view is torn down, so it uses only the plain fields and never binding.
        presenter.onFieldFocusChanged(
            currentState = formState,
            lastFocusedField = focusedSection
        )
    }

    override fun onStop() {
        super.onStop()
        // Gives the presenter a chance to clear its upgrade state each time the fragment stops.
        presenter.clearAppUpgradeState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Error observers are registered first, so field, modal and generic errors reach the UI
        // from the start of the view's lifecycle.
        observeViewModel()
        // The add-payee screen returns an encoded payee id. Reloading with it selects the new
        // payee rather than the one from the arguments.
        getResultLiveData<String>("addPayee")?.observe(viewLifecycleOwner) { encodedPayeeId ->
            loadAccountsForSearch(encodedPayeeId)
        }
        // After a payee is deleted elsewhere, the selector is cleared before reloading, so the
        // stale payee is not kept as selected.
        getResultLiveData<Any>("deletePayeeSearch")
            ?.observe(viewLifecycleOwner) {
                resetPayeeSelector()
                presenter.loadSelectedPayee(initialPayeeId, accountRepository)
            }
        // A reversed payment clears the from-account choice and then reloads the payee data from
        // the original arguments.
        getResultLiveData<Any>("paymentReversed")
            ?.observe(viewLifecycleOwner) {
                resetFromAccount()
                presenter.loadSelectedPayee(initialPayeeId, accountRepository)
            }
        // The offline panel starts hidden. showLoadFailure reveals it and showSnackbar hides it
        // again.
        binding.makePaymentOfflineComponent.visibility = View.GONE
        binding.viewBillsCard.accountSelector.setAccountTitle(
            resources.getString(R.string.transfer_setup_from)
        )
        binding.viewBillsCard.payeeSelector.setPayeeTitle(
            resources.getString(R.string.bills_setup_payto)
        )
        // Only the learn-more action is forwarded; other interactions with this tip are ignored
        // here.
        binding.makePaymentWarningBuddyTip.setLearnMoreListener { isLearnMore ->
            if (isLearnMore) {
                presenter.onCancelClicked()
            }
        }
        setupDatePicker()
        setupFrequencySelector()
        setupDurationSelector()
        setupSubmitSlider()
        setupAmountSelector()
        // The payee load is requested after the amount and date controls are set up, but before
        // the from and payee selectors receive their listeners.
        presenter.loadSelectedPayee(initialPayeeId, accountRepository)
        setupFromSelector()
        setupPayeeSelector()
    }

    override fun setPayeeAccounts(
        payeeAccounts: List<PayeeAccount>,
        selectedPayeeId: String?,
        suggestedPayeeAccounts: List<PayeeAccount>,
        error: String?
    ) {
        // Suggested payees are passed separately from the full list, together with the id that
        // should appear selected.
        binding.viewBillsCard.payeeSelector.setAccounts(payeeAccounts, suggestedPayeeAccounts, selectedPayeeId)
        error?.let { binding.viewBillsCard.payeeSelector.showError(it) }
        // Undoes the accessibility hiding from loadAccountsForSearch half a second after the
        // accounts are applied, giving the selector time to update first.
        binding.makePaymentContentRoot.postDelayed({ restoreAccessibility() }, 500)
    }

    /**
     * Wires the payee selector into the presenter. Collapsing asks for a fee summary for whatever
     * payee is now selected, which may be null.
     */
    private fun setupPayeeSelector() {
        val payeeSelector = binding.viewBillsCard.payeeSelector
        payeeSelector.onCollapseListener = {
            presenter.onDialogDismissed()
            presenter.onFeeSummaryRequested(payeeSelector.getSelectedAccount())
        }
        // Expanding hides the rest of the form through showPayeeSelection. Adding a payee goes
        // through openAddPayee.
        payeeSelector.onExpandListener = ::showPayeeSelection
        payeeSelector.onErrorListener = { presenter.onAccountsUnavailable() }
        payeeSelector.onAddNewPayeeListener = ::openAddPayee
        payeeSelector.onViewMorePayeeListener = {
            presenter.onDatePickerOpened()
            viewMorePayees = true
        }
        // A chosen payee is forwarded directly to the presenter's onDateChipSelected.
        payeeSelector.onPayeeSelectedListener = presenter::onDateChipSelected
    }

    /**
     * The from selector has no fee request on collapse. An error reopens the selection layout, and
     * choosing an account hides the blocking spinner.
     */
    private fun setupFromSelector() {
        val fromSelector = binding.viewBillsCard.accountSelector
        fromSelector.setOnCollapseListener { presenter.onDialogDismissed() }
        fromSelector.setOnExpandListener(::showFromSelection)
        fromSelector.setOnErrorListener { showFromSelection() }
        fromSelector.setOnAccountSelectedListener {
            showContent()
        }
    }

    override fun clearFields() {
        // Only the last-payment reminder is hidden; the field values themselves are left
        // unchanged.
        binding.lastPaymentBuddyTip.visibility = View.GONE
    }

    /**
     * Replaces the whole form with the full-page error built from the three integers. It sets
     * ERROR, so a back press is no longer consumed by the fragment.
     */
    override fun showDate(minDate: Int, day: Int, maxDate: Int) {
        formState = FormState.ERROR
        binding.makePaymentContent.visibility = View.GONE
        binding.fullpageError.setErrorContent(minDate, day, maxDate)
    }

    override fun showDates(invalidDates: List<Date>) {
        // These dates become unselectable in the date picker.
        binding.makePaymentDatePicker.setInvalidDatesList(invalidDates)
    }

    override fun showPairMessage(minDate: String?, maxDate: String?) {
        // Both bounds are applied as given, including null values.
        binding.makePaymentDatePicker.run {
            setMinDate(minDate)
            setMaxDate(maxDate)
        }
    }

    /**
     * Shows an informational dialog with a single OK button. The submit attempt is then marked as
     * failed through showCancelled, which also re-enables the inputs.
     */
    override fun showDatePicker() {
        InfoDialogFragment.Builder()
            .setMessage(getString(R.string.error_cash_advance_limit_message))
            .setPositive(getString(R.string.ok_all_uppercase))
            .build()
            .show(childFragmentManager, InfoDialogFragment::class.java.canonicalName)
        showCancelled()
    }

    /**
     * Builds the last-payment reminder. The text includes the date, then the amount in the regular
     * font, a period and a space, then a "use this amount" phrase drawn in the regular font and
     * blue.
     */
    override fun showDialog(lastPaymentDate: String?, lastPaymentAmount: String?) {
        val reminder = SpannableBuilder(context)
        reminder.appendText(getString(R.string.bills_payment_last_payment_buddy_tip, lastPaymentDate))
        reminder.appendTextWithSpan(
            lastPaymentAmount,
            reminder.createTypefaceSpan(AppFonts.getRegularFont(requireContext()))
        )
        reminder.appendString(R.string.unicode_period)
        reminder.appendString(R.string.unicode_space)
        reminder.appendResourceWithSpans(
            R.string.bills_payment_last_payment_buddy_tip_use_this_amount,
            reminder.createTypefaceSpan(AppFonts.getRegularFont(requireContext())),
            reminder.createColorSpan(R.color.CanvasBlue)
        )
        binding.lastPaymentBuddyTip.apply {
            setDescription(reminder)
            setBuddyTipIcon(R.drawable.icon_buddy_tip_reminder)
            // The tap does nothing until a payee is selected. With one, it copies that payee's
            // last paid amount into the amount field, clears any amount error and fades the tip
            // out.
            setOnClickListener {
                if (binding.viewBillsCard.payeeSelector.getSelectedAccount() != null) {
                    presenter.onBackClicked()
                    binding.makePaymentAmountSelector.setAmount(binding.viewBillsCard.payeeSelector.getSelectedAccount()?.getLastPaidAmountAsDouble())
                    binding.makePaymentAmountSelector.clearError()
                    // Fades out over 500 ms. When the fade ends the tip becomes GONE and its alpha
                    // returns to 1, so a later showDialog displays it fully opaque.
                    animate().alpha(0f).setDuration(500)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                visibility = View.GONE
                                alpha = 1f
                            }
                        })
                }
            }
            visibility = View.VISIBLE
        }
        // Stays true after the fade-out; see the field comment.
        buddyTipVisible = true
    }

    /**
     * Prefills the amount from the arguments and opens input mode. The two listeners switch
     * formState between AMOUNT_SELECTION and FULL_FORM.
     */
    private fun setupAmountSelector() {
        binding.makePaymentAmountSelector.run {
            configure(getString(R.string.bills_amount_hint), true, true)
            setAmount(initialAmount)
            openInputMode()
            setOnInputCompletedListener { formState = FormState.FULL_FORM }
            // When amount input is requested, the keyboard is hidden, AMOUNT is recorded as the
            // focused field, and the hint is read out for accessibility users.
            setOnInputRequestedListener {
                hideKeyboard()
                focusedSection = PaymentField.AMOUNT.value
                announceForAccessibility(
                    resources.getText(R.string.bills_amount_hint)
                )
                formState = FormState.AMOUNT_SELECTION
            }
        }
    }

    /**
     * The content description is label, space, then the picker's text, computed once at setup. It
     * does not track later date changes.
     */
    private fun setupDatePicker(): DatePickerComponent = binding.makePaymentDatePicker.apply {
        setLabels(getString(R.string.make_payment_date), null)
        setOnInteractionListener { hideKeyboard() }
        isEnabled = true
        contentDescription = getString(R.string.make_payment_date) +
            getString(R.string.unicode_space) + datePickerText
    }

    /**
     * Expanding gives the frequency list the computed card height and hides everything else.
     * Collapsing restores the form and reports the chosen frequency and start date to the
     * presenter.
     */
    private fun setupFrequencySelector(): RecurringFrequencySelectorComponent {
        return binding.makePaymentFrequencySelector.apply {
            isEnabled = true
            // The duration picker and its divider are hidden on expand, but the collapse branch
            // does not restore them. Within this class, only showPaymentDuration makes them
            // visible again.
            onExpandListener = {
                hideKeyboard()

                binding.makePaymentContentRoot.visibility = View.GONE
                binding.makePaymentAmountSelectorRoot.visibility = View.GONE
                binding.makePaymentWarningBuddyTip.visibility = View.GONE
                binding.makePaymentSlider.visibility = View.GONE
                binding.makePaymentDatePicker.visibility = View.GONE
                binding.paymentDurationPicker.visibility = View.GONE
                binding.paymentDurationDivider.visibility = View.GONE
                binding.makePaymentDateSelectorRoot.visibility = View.GONE
                applyCardHeight(binding.makePaymentFrequencySelector)
                binding.makePaymentFrequencySelectorRoot.layoutParams =
                    (binding.makePaymentDateSelectorRoot.layoutParams as LinearLayout.LayoutParams).also {
                        it.topMargin = resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_14)
                    }
            }
            onCollapseListener = {
                binding.makePaymentContentRoot.visibility = View.VISIBLE
                binding.makePaymentAmountSelectorRoot.visibility = View.VISIBLE
                showBuddyTip()
                binding.makePaymentSlider.visibility = View.VISIBLE
                binding.makePaymentDatePicker.visibility = View.VISIBLE
                binding.makePaymentDateSelectorRoot.visibility = View.VISIBLE
                setViewWrapContent(binding.makePaymentFrequencySelector)
                binding.makePaymentFrequencySelectorRoot.layoutParams =
                    (binding.makePaymentDateSelectorRoot.layoutParams as LinearLayout.LayoutParams).also {
                        it.topMargin = resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_14)
                    }
                presenter.onFrequencySelected(binding.makePaymentFrequencySelector.frequency, binding.makePaymentDatePicker.date)
            }
            // Each selection change is sent to the presenter right away, while the frequency and
            // start date are reported together on collapse.
            onFrequencySelectedListener = { presenter.updateFrequencyDisplay(binding.makePaymentFrequencySelector.frequency) }
        }
    }

    /**
     * Works like the frequency selector, with the duration picker taking the card height.
     * Collapsing restores every section it hid.
     */
    private fun setupDurationSelector(): PaymentDurationSelector = binding.paymentDurationPicker.apply {
        setOnExpandListener {
            binding.makePaymentContentRoot.visibility = View.GONE
            binding.makePaymentAmountSelectorRoot.visibility = View.GONE
            binding.makePaymentWarningBuddyTip.visibility = View.GONE
            binding.makePaymentSlider.visibility = View.GONE
            binding.makePaymentDatePicker.visibility = View.GONE
            binding.makePaymentFrequencySelector.visibility = View.GONE
            binding.paymentDurationDivider.visibility = View.GONE
            binding.makePaymentFrequencySelectorRoot.visibility = View.GONE
            // With the scroll view not yet measured, computeCardHeight returns 0 and the picker
            // receives a height of 0.
            applyCardHeight(binding.paymentDurationPicker)
            binding.makePaymentDateSelectorRoot.layoutParams =
                (binding.makePaymentDateSelectorRoot.layoutParams as LinearLayout.LayoutParams).also {
                    it.topMargin = resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_14)
                }
        }
        setOnCollapseListener {
            binding.makePaymentContentRoot.visibility = View.VISIBLE
            binding.makePaymentAmountSelectorRoot.visibility = View.VISIBLE
            showBuddyTip()
            binding.makePaymentSlider.visibility = View.VISIBLE
            binding.makePaymentDatePicker.visibility = View.VISIBLE
            binding.makePaymentFrequencySelector.visibility = View.VISIBLE
            binding.paymentDurationDivider.visibility = View.VISIBLE
            binding.makePaymentFrequencySelectorRoot.visibility = View.VISIBLE
            setViewWrapContent(binding.paymentDurationPicker)
            binding.makePaymentDateSelectorRoot.layoutParams =
                (binding.makePaymentDateSelectorRoot.layoutParams as LinearLayout.LayoutParams).also {
                    it.topMargin = resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_14)
                }
            // Scrolls after a 100 ms delay so the restored sections have been re-shown first. The
            // offset used is the scroll view's own bottom coordinate.
            binding.scrollView.postDelayed({ binding.scrollView.scrollTo(0, binding.scrollView.bottom) }, 100)
        }
    }

    /**
     * The slider drives submission. While a slide is in progress, the scroll view is told not to
     * intercept touches so vertical scrolling cannot steal the gesture.
     */
    private fun setupSubmitSlider(): SlideToCompleteButton = binding.makePaymentSlider.apply {
        setCallbacks(
            object : SlideToCompleteButton.Callbacks {
                override fun onCancel() {
                    binding.scrollView.requestDisallowInterceptTouchEvent(false)
                }

                override fun onStart() {
                    binding.scrollView.requestDisallowInterceptTouchEvent(true)
                }

                override fun onSuccess() {
                    // Inputs are locked before validation. The missing-count branch returns
                    // without re-enabling them here.
                    disableInputs()
                    val paymentsCount = binding.paymentDurationPicker.numOfPayments
                    // A count is required only when the duration picker is visible and a fixed,
                    // non-ongoing duration is chosen. For example, a visible picker with 0
                    // payments and not ongoing stops here, while a hidden picker submits with
                    // repeatCount 0.
                    if (binding.paymentDurationPicker.visibility == View.VISIBLE && !binding.paymentDurationPicker.isOngoingSelected() && paymentsCount == 0) {
                        presenter.onPaymentsMissing()
                        return
                    }

                    // With no from account selected, an empty key is sent. A selected account that
                    // is not a BillPaymentAccount makes the cast throw.
                    presenter.submitPayment(
                        sourceAccountKey = if (binding.viewBillsCard.accountSelector.selectedAccount != null) (binding.viewBillsCard.accountSelector.selectedAccount as BillPaymentAccount).key else "",
                        payeeKey = binding.viewBillsCard.payeeSelector.getSelectedAccountKey(),
                        amount = binding.makePaymentAmountSelector.amount,
                        dateEffective = Date(),
                        startDate = binding.makePaymentDatePicker.date,
                        frequency = binding.makePaymentFrequencySelector.frequency,
                        repeatCount = paymentsCount
                    )
                }
            }
        )
        setHint(R.string.bills_setup_submit_action)
        setProgressText(R.string.bills_setup_sending)
        setAccessibilityActionHint(R.string.talkback_bills_setup_slider_action)
    }

    /**
     * Leaves only the from selector visible, sized to the scroll area. Setting FROM_SELECTION lets
     * onBackPressed collapse it.
     */
    private fun showFromSelection() {
        hideKeyboard()
        focusedSection = PaymentField.FROM.value
        applyCardHeight(binding.viewBillsCard.accountSelector)
        binding.viewBillsCard.accountSelector.announceForAccessibility(
            resources.getString(R.string.account_selector_hint)
        )
        binding.viewBillsCard.payeeSelector.visibility = View.GONE
        binding.makePaymentAmountSelectorRoot.visibility = View.GONE
        binding.makePaymentWarningBuddyTip.visibility = View.GONE
        binding.makePaymentFrequencySelectorRoot.visibility = View.GONE
        binding.makePaymentSlider.visibility = View.GONE
        binding.viewBillsCard.divider.visibility = View.GONE
        binding.makePaymentDateSelectorRoot.visibility = View.GONE
        formState = FormState.FROM_SELECTION
    }

    /**
     * The mirror of showFromSelection for the payee selector. Setting PAYEE_SELECTION lets
     * onBackPressed collapse the payee list.
     */
    private fun showPayeeSelection() {
        hideKeyboard()
        focusedSection = PaymentField.PAY_TO.value
        applyCardHeight(binding.viewBillsCard.payeeSelector)
        binding.viewBillsCard.payeeSelector.announceForAccessibility(
            resources.getString(R.string.payee_selector_hint)
        )
        binding.viewBillsCard.accountSelector.visibility = View.GONE
        binding.makePaymentAmountSelectorRoot.visibility = View.GONE
        binding.makePaymentFrequencySelectorRoot.visibility = View.GONE
        binding.makePaymentWarningBuddyTip.visibility = View.GONE
        binding.makePaymentSlider.visibility = View.GONE
        binding.viewBillsCard.divider.visibility = View.GONE
        binding.makePaymentDateSelectorRoot.visibility = View.GONE
        formState = FormState.PAYEE_SELECTION
    }

    override fun showLoadError() {
        // Puts the slider back in its initial state. showConfirmation also calls this after
        // resetting the form.
        binding.makePaymentSlider.resetState(true)
    }

    override fun showWarningRes(messageRes: Int) {
        // The error is announced for accessibility first, then shown on the payee selector.
        binding.viewBillsCard.payeeSelector.apply {
            announceForAccessibility(getString(R.string.talkback_error))
            showError(getString(messageRes))
        }
    }

    override fun showLoadFailure() {
        // Swaps the form for the offline panel. Retry reloads the payee with the original
        // arguments, and showSnackbar reverses the swap.
        binding.makePaymentOfflineComponent.visibility = View.VISIBLE
        binding.makePaymentContentRoot.visibility = View.GONE
        binding.makePaymentOfflineComponent.setRetryClickListener {
            presenter.loadSelectedPayee(initialPayeeId, accountRepository)
        }
    }

    override fun showRetry() {
        val callText = getString(R.string.transfer_error_account_selector_call)
        val close = getString(R.string.close)
        // The dialog's actions are attached by handleDialogFragment before it is shown, so showing
        // it first would leave the buttons without those actions.
        val dialogFragment = InfoDialogFragment.Builder()
            .setType(3)
            .setMessage(getString(R.string.bills_error_account_selector_empty))
            .setPositive(callText)
            .setNegative(close)
            .build()
        handleDialogFragment(dialogFragment)
        dialogFragment.show(childFragmentManager, InfoDialogFragment::class.java.canonicalName)
    }

    /**
     * Attaches actions according to the dialog's requestCode. Code 1 reloads the payee data, code
     * 3 dials the support number and reports which button was pressed, and any other code gets
     * only the base behaviour.
     */
    override fun handleDialogFragment(fragment: DialogFragment) {
        super.handleDialogFragment(fragment)
        if (fragment is InfoDialogFragment) {
            val baseCanvasDialogFragment: BaseDialogFragment = fragment
            val requestCode = baseCanvasDialogFragment.requestCode
            if (requestCode == 1) {
                baseCanvasDialogFragment.setPositiveAction {
                    presenter.loadSelectedPayee(
                        initialPayeeId,
                        accountRepository
                    )
                }
            } else if (requestCode == 3) {
                // These labels match the button text built in showRetry, so the presenter receives
                // the same text the user saw.
                val callText = getString(R.string.transfer_error_account_selector_call)
                val close = getString(R.string.close)
                baseCanvasDialogFragment.setPositiveAction {
                    callPhoneNumber(context, R.string.error_no_accounts_call)
                    presenter.onActionClicked(callText)
                }
                baseCanvasDialogFragment.setNegativeAction {
                    presenter.onActionClicked(close)
                }
            }
        }
    }

    /**
     * Marks the slider complete and announces it. The form is then cleared and the flow continues
     * to the confirmation screen with the frequency, reminder flag and view-more flag.
     */
    override fun showConfirmation(paymentExecutedConfirmation: PaymentExecutedConfirmation?) {
        focusedSection = PaymentField.NONE.value
        binding.makePaymentSlider.apply {
            showCompleteState(R.string.bills_setup_complete)
            announceForAccessibility(getString(R.string.bills_setup_complete))
        }
        // The confirmation is stored in the registry before the form is reset and before
        // navigating. The frequency passed on is read from binding.makePaymentFrequencySelector, which none of the resets
        // below touch.
        FlowRegistry.instance.put(
            PaymentExecutedConfirmation::class.java,
            paymentExecutedConfirmation
        )
        // Clears the from account, payee and amount, then returns the slider to its start state
        // through showLoadError.
        resetFromAccount()
        resetPayeeSelector()
        resetAmountInput()
        showLoadError()
        navigateTo(
            NavigationTarget.MAKE_PAYMENT_CONFIRMATION,
            BillsNavDirections.toMakePaymentConfirmationAction(binding.makePaymentFrequencySelector.frequency, buddyTipVisible, viewMorePayees)
        )
    }

    override fun showSnackbar() {
        // Reverses showLoadFailure. It also re-enables the slider and the three inputs that
        // disableInputs locks.
        binding.makePaymentOfflineComponent.visibility = View.GONE
        binding.makePaymentContentRoot.visibility = View.VISIBLE
        binding.makePaymentSlider.isEnabled = true
        enableInputs()
    }

    override fun showGenericError() {
        // This dialog is built with type 1 and passed through handleDialogFragment before showing,
        // so that method decides what its Retry button does.
        val dialogFragment = InfoDialogFragment.Builder()
            .setType(1)
            .setTitle(getString(R.string.error_dialog_title))
            .setMessage(getString(R.string.error_dialog_generic))
            .setNegative(getString(R.string.ok_all_uppercase))
            .setPositive(getString(R.string.retry))
            .build()
        handleDialogFragment(dialogFragment)
        dialogFragment.show(childFragmentManager, dialogFragment.javaClass.canonicalName)
    }

    override fun showEmptyState() {
        // Marks the submission failed first. The dialog that follows is not passed through
        // handleDialogFragment, so it gets no extra actions.
        showCancelled()
        val dialogFragment = InfoDialogFragment.Builder()
            .setType(2)
            .setMessage(getString(R.string.error_generic_message))
            .setPositive(getString(R.string.ok_all_uppercase))
            .build()
        dialogFragment.show(childFragmentManager, dialogFragment.javaClass.canonicalName)
    }

    /**
     * Hides the form's descendants from accessibility services while the new payee loads.
     * setPayeeAccounts restores them half a second after the data arrives.
     */
    private fun loadAccountsForSearch(payeeId: String?) {
        binding.makePaymentContentRoot.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
        presenter.loadSelectedPayee(payeeId, accountRepository)
    }

    override fun showProgress() {
        // bringToFront draws the spinner above its siblings so it covers the form while it is
        // visible.
        binding.contentBlockingSpinner.apply {
            show()
            bringToFront()
        }
    }

    override fun showContent() {
        // Only the spinner is hidden; section visibility is not changed.
        binding.contentBlockingSpinner.hide()
    }

    /**
     * Undoes showFromSelection and showPayeeSelection: both selectors return to wrap-content
     * height and the hidden sections reappear. formState goes back to FULL_FORM.
     */
    override fun showFrequencies() {
        setViewWrapContent(binding.viewBillsCard.accountSelector)
        binding.viewBillsCard.accountSelector.visibility = View.VISIBLE
        setViewWrapContent(binding.viewBillsCard.payeeSelector)
        binding.viewBillsCard.payeeSelector.visibility = View.VISIBLE
        binding.makePaymentAmountSelectorRoot.visibility = View.VISIBLE
        binding.makePaymentFrequencySelectorRoot.visibility = View.VISIBLE
        showBuddyTip()
        binding.makePaymentSlider.visibility = View.VISIBLE
        binding.viewBillsCard.divider.visibility = View.VISIBLE
        binding.makePaymentDateSelectorRoot.visibility = View.VISIBLE
        formState = FormState.FULL_FORM
    }

    override fun showMessage(textRes: String?) {
        // Sets the date picker's date from the given string.
        binding.makePaymentDatePicker.setDate(textRes)
    }

    override fun closeFlow() {
        // Both navigation calls go to the parent and do nothing when there is no parent.
        navigator?.showBills()
    }

    override fun showSchedule() {
        navigator?.showEmptyState()
    }

    /**
     * A null list changes nothing. The initial account id passed to setAccounts takes priority;
     * only when it is absent is the presenter's key used.
     */
    override fun showAccounts(accounts: List<BillPaymentAccount>?, key: String?) {
        accounts?.let { fromAccounts ->
            binding.viewBillsCard.accountSelector.setAccounts(fromAccounts, initialAccountId)

            // For example, with no initial id and key "B" among accounts A, B and C, B is
            // selected. If no account has that key, nothing extra is selected.
            if (initialAccountId == null && key != null) {
                for (account in fromAccounts) {
                    if (account.key == key) {
                        binding.viewBillsCard.accountSelector.setSelectedAccount(account)
                        break
                    }
                }
            }
        }
    }

    override fun showFormattedMessage(messageRes: Int, text: String?) {
        // Errors on the payment count reset the slider so the user can slide again. Unlike the
        // amount and date errors, this does not call showCancelled.
        binding.paymentDurationPicker.showError(getString(messageRes, text))
        binding.makePaymentSlider.run {
            resetState(true)
        }
    }

    override fun showInfoRes(messageRes: Int) {
        // Date errors are announced and shown on the picker. The submit attempt is then marked
        // failed.
        binding.makePaymentDatePicker.apply {
            announceForAccessibility(getString(R.string.talkback_error))
            showError(getString(messageRes))
        }
        showCancelled()
    }

    override fun showAmount(modalError: ModalError) {
        showErrorDialogInFragment(modalError)
    }

    override fun showTitleRes(messageRes: Int) {
        // The amount field shows the error, and showTitleWithArg does the same with a format
        // argument. Both end with showCancelled.
        binding.makePaymentAmountSelector.apply {
            announceForAccessibility(getString(R.string.talkback_error))
            showError(getString(messageRes))
        }
        showCancelled()
    }

    override fun showTitleWithArg(messageRes: Int, formatArg: String?) {
        binding.makePaymentAmountSelector.apply {
            this.announceForAccessibility(getString(R.string.talkback_error))
            showError(getString(messageRes, formatArg))
        }
        showCancelled()
    }

    override fun showButtonRes(messageRes: Int) {
        // Errors on the from account are shown on its selector without touching the slider or the
        // inputs.
        binding.viewBillsCard.accountSelector.run {
            announceForAccessibility(getString(R.string.talkback_error))
            showErrorMessage(getString(messageRes))
        }
    }

    override fun showMessageRes(messageRes: Int) {
        binding.paymentDurationPicker.showError(getString(messageRes))
        binding.makePaymentSlider.run {
            resetState(true)
        }
    }

    override fun showFee(fee: Double) {
        // Writes the value into the amount field, replacing what the user typed.
        binding.makePaymentAmountSelector.setAmount(fee)
    }

    /**
     * Can only reveal the warning tip. When the presenter reports none, a tip that is currently
     * showing stays visible.
     */
    private fun showBuddyTip() {
        if (presenter.hasBuddyTip()) {
            binding.makePaymentWarningBuddyTip.visibility = View.VISIBLE
        }
    }

    /**
     * Public so the result observers and showConfirmation can clear the payee choice.
     */
    fun resetPayeeSelector() {
        binding.viewBillsCard.payeeSelector.reset()
    }

    /**
     * Recurring payments show the count picker, and the date label changes to the start-date
     * wording.
     */
    override fun showPaymentDuration() {
        binding.paymentDurationPicker.visibility = View.VISIBLE
        binding.paymentDurationDivider.visibility = View.VISIBLE
        binding.makePaymentDatePicker.setTitleText(getString(R.string.make_payment_start_date))
    }

    override fun showPrompt() {
        loadingDialog.dismiss()
    }

    override fun showKeyboard() {
        // Hiding the count picker also clears its input. Because the picker is then hidden,
        // onSuccess no longer asks for a payment count.
        binding.paymentDurationPicker.clearInput()
        binding.paymentDurationPicker.visibility = View.GONE
        binding.paymentDurationDivider.visibility = View.GONE
        binding.makePaymentDatePicker.setTitleText(getString(R.string.make_payment_date))
    }

    /**
     * The collapsed text is the given builder plus a "show more" link, and the expanded text is
     * the other builder plus "show less". Both links use the regular font and the emphasis colour.
     */
    override fun showPayeeDetails(
        show: SpannableBuilder?,
        less: SpannableBuilder?
    ) {
        val showMoreReminder = SpannableBuilder(context)
        showMoreReminder.appendBuilder(show)
        showMoreReminder.appendResourceWithSpans(
            R.string.transfer_buddy_tip_show_more,
            showMoreReminder.createTypefaceSpan(AppFonts.getRegularFont(requireContext())),
            showMoreReminder.createColorSpan(R.color.UiEmphasis)
        )

        val showLessReminder = SpannableBuilder(context)
        showLessReminder.appendBuilder(less)
        showLessReminder.appendResourceWithSpans(
            R.string.transfer_buddy_tip_show_less,
            showLessReminder.createTypefaceSpan(AppFonts.getRegularFont(requireContext())),
            showLessReminder.createColorSpan(R.color.UiEmphasis)
        )

        binding.makePaymentWarningBuddyTip.run {
            setDescriptions(
                description = showMoreReminder,
                expandedDescription = showLessReminder,
                accessibilityActionLabel = getString(R.string.talkback_buddy_tip_learn_more),
                accessibilityDescription = getString(
                    R.string.talkback_buddy_tip_double_tap_to_learn_more
                ),
                expandedAccessibilityDescription = getString(R.string.talkback_buddy_tip_show_less)
            )
            setBuddyTipIcon(R.drawable.icon_announcement)
        }
    }

    override fun showCancelled() {
        // Puts the slider into its failed state and, one second later, tells the presenter through
        // onReviewTapped. The inputs are re-enabled straight away.
        binding.makePaymentSlider.apply {
            showErrorState(R.string.bills_error_submit_unsuccessful)
            postDelayed({ presenter.onReviewTapped() }, 1000)
        }
        enableInputs()
    }

    fun resetAmountInput() {
        binding.makePaymentAmountSelector.reset()
    }

    fun resetFromAccount() {
        binding.viewBillsCard.accountSelector.reset()
    }

    override fun showCompleted() {
        loadingDialog.show()
    }

    /**
     * Collapses the payee list before navigating away. The new payee comes back through the
     * "addPayee" result observed in onViewCreated.
     */
    private fun openAddPayee() {
        binding.viewBillsCard.payeeSelector.collapse()
        navigateTo(NavigationTarget.ADD_PAYEE)
        presenter.onContinueClicked()
    }

    /**
     * Covers the from selector, payee selector and amount field. The date, frequency and duration
     * controls are not touched by this method or disableInputs.
     */
    private fun enableInputs() {
        binding.viewBillsCard.accountSelector.isEnabled = true
        binding.viewBillsCard.payeeSelector.isEnabled = true
        binding.makePaymentAmountSelector.isEnabled = true
    }

    private fun disableInputs() {
        binding.viewBillsCard.accountSelector.isEnabled = false
        binding.viewBillsCard.payeeSelector.isEnabled = false
        binding.makePaymentAmountSelector.isEnabled = false
    }

    // Height left for an expanded selector card inside the scroll container.
    private fun computeCardHeight(): Int {
        // The scroll view is 0 tall before its first layout pass, and the method returns 0 then.
        // Otherwise it subtracts three card elevations and the top and bottom padding; for
        // example, 1800 − 3×8 − 16 − 16 = 1744 px.
        val containerHeight = binding.scrollView.measuredHeight
        if (containerHeight == 0) {
            return 0
        }
        return containerHeight -
            requireContext().resources.getDimensionPixelOffset(R.dimen.cloned_card_elevation) * 3 -
            requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top) -
            requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom)
    }

    /**
     * The params are assigned back to the view because setting layoutParams requests a new layout.
     * Changing the height alone would not. A null view is ignored.
     */
    private fun setViewWrapContent(view: View?) {
        view?.layoutParams?.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.also {
            view?.layoutParams = it
        }
    }

    /**
     * Does the same as setViewWrapContent but uses the computed card height, so the expanded
     * selector fills the scroll area.
     */
    private fun applyCardHeight(view: View?) {
        view?.layoutParams?.apply {
            height = computeCardHeight()
        }.also {
            view?.layoutParams = it
        }
    }

    /**
     * Returns true after an open from or payee selector has been collapsed, so the host does not
     * also handle the back press.
     */
    override fun onBackPressed(): Boolean {
        // Any other state, including AMOUNT_SELECTION and ERROR, leaves the back press to the
        // host.
        when (formState) {
            FormState.FROM_SELECTION -> { binding.viewBillsCard.accountSelector.collapse(); return true }
            FormState.PAYEE_SELECTION -> { binding.viewBillsCard.payeeSelector.collapse(); return true }
            else -> Unit
        }
        return false
    }

    private fun restoreAccessibility() {
        // Switches the form root from NO_HIDE_DESCENDANTS to NO, so its children become reachable
        // by accessibility services again while the root itself stays unannounced.
        binding.makePaymentContentRoot.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private fun observeViewModel() {
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again for each new view.
        presenter.billsErrorHandler.apply {
            // Codes not in errorMessages display no field message, but the submit attempt is still
            // marked failed through showCancelled.
            fieldErrors.observe(viewLifecycleOwner) { fieldError ->
                errorMessages[fieldError.code]?.accept(fieldError.message)
                showCancelled()
            }
            // Modal errors go straight to a dialog, and generic errors open the retryable generic
            // dialog.
            modalErrors.observe(viewLifecycleOwner) {
                showErrorDialogInFragment(it)
            }
            genericErrors.observe(viewLifecycleOwner) { showGenericError() }
        }
    }
}
