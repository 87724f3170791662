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
import com.zenrivik.micr.OCRCommon.ErrorCode
import app.callback.StringConsumer
import app.deeplink.BillPaymentParameters
import app.di4.BackPressHandler
import app.dialog.BaseDialogFragment
import app.dialog.InfoDialogFragment
import app.dialog.LoadingDialog
import app.dialog2.CanvasDialogs
import app.factories.presenter.BillsFragmentArgs
import app.factories.presenter.BillsView
import app.fonts.AppFonts
import app.mfa.BillsNavDirections
import modalerror.ModalError
import app.navigation3.FlowRegistry
import app.navigation3.NavResults
import app.navigator.destination.NavigationTarget
import app.payment.options.BillPaymentAccount
import app.payment.options.PayeeAccount
import app.payment.options.PaymentExecutedConfirmation
import app.phone.callPhoneNumber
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

class MakePaymentFragment :
    BaseViewModelFragment<BillPaymentPresenter, MakePaymentBinding>(),
    BillPaymentView,
    BackPressHandler {

    enum class FormState {
        FULL_FORM,
        FROM_SELECTION,
        PAYEE_SELECTION,
        AMOUNT_SELECTION,
        ERROR,
    }

    companion object Factory {
        fun newInstance(args: Bundle?): MakePaymentFragment =
            MakePaymentFragment().apply { arguments = args }
    }

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(context)
    }
    private var focusedSection: String = PaymentField.NONE.value
    private var buddyTipVisible = false
    private var viewMorePayees = false
    private var formState: FormState = FormState.FULL_FORM

    private var navigator: BillsView? = null

    // Maps error codes to the field that displays the error message.
    private val errorMessages: Map<String, StringConsumer> by lazy {
        mapOf(
            ErrorCode.PAYMENT_1301.code to binding.e,
            ErrorCode.PAYMENT_1302.code to binding.e,
            ErrorCode.PAYMENT_1303.code to binding.e,
            ErrorCode.PAYMENT_1304.code to binding.e,
            ErrorCode.PAYMENT_1305.code to binding.e,
            ErrorCode.PAYMENT_1306.code to binding.e,
            ErrorCode.PAYMENT_1307.code to binding.e,
            ErrorCode.BPE001.code to binding.e,
            ErrorCode.BPE002.code to binding.e,
            ErrorCode.BPE003.code to binding.e,
            ErrorCode.BILLPAY_VALIDATION_AMOUNT_MISSING.code to binding.e,
            ErrorCode.BILLPAY_VALIDATION_MINIMUM_AMOUNT_FAILED.code to binding.e,
            ErrorCode.BILLPAY_VALIDATION_MAXIMUM_AMOUNT_EXCEED.code to binding.e,
            ErrorCode.PAYMENT_1203.code to binding.i,
            ErrorCode.PAYMENT_1208.code to binding.i,
            ErrorCode.PAYMENT_1209.code to binding.i,
            ErrorCode.BILLPAY_VALIDATION_PAYEE_MISSING.code to binding.t.d,
            ErrorCode.BILLPAY_VALIDATION_ACCOUNT_MISSING.code to binding.t.b,
            ErrorCode.BILLPAY_VALIDATION_PAYMENTS_MISSING.code to binding.s,
            ErrorCode.BILLPAY_VALIDATION_PAYMENTS_EXCEED.code to binding.s
        )
    }

    /**
     * Re-parsed from arguments on every access. Without arguments, the initial amount, account and
     * payee are all derived from null.
     */
    private val paymentArgs: BillsFragmentArgs?
        get() = arguments?.let { BillsFragmentArgs.fromBundle(it) }

    private val initialAmount: Double
        get() = paymentArgs?.amount.toDoubleOrZero()

    private val initialAccountId: String?
        get() = paymentArgs?.accountId

    private val initialPayeeId: String?
        get() = paymentArgs?.payeeId

    /**
     * Looked up in FlowRegistry on each access and may be null.
     */
    private val accountRepository: BillPaymentParameters?
        get() = FlowRegistry.instance.get(BillPaymentParameters::class.java)

    override val viewModelClass: Class<BillPaymentPresenter> = BillPaymentPresenter::class.java

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> MakePaymentBinding =
        MakePaymentBinding::inflate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing parent fragment leaves navigator null, so closeFlow and showSchedule then do
        // nothing. A parent of another type fails here with a ClassCastException that names the
        // parent.
        navigator = try {
            parentFragment as BillsView?
        } catch (exception: ClassCastException) {
            throw ClassCastException("${parentFragment} must implement BillsNavigator")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The soft keyboard overlays the window instead of resizing it, so the card heights from
        // computeCardHeight are not changed by the keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        viewModel.onHelpClicked()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reports the form state and focused field that were current when the view was destroyed.
        viewModel.onFieldFocusChanged(
            formState = formState,
            focusedField = focusedSection
        )
    }

    override fun onStop() {
        super.onStop()
        viewModel.clearAppUpgradeState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // Each result key triggers a reload of the selected payee. A payee deletion also resets
        // the payee selector first, and a reversed payment resets the from-account first.
        NavResults.getResultLiveData(this, "addPayee")?.observe(viewLifecycleOwner) { encodedPayeeId ->
            loadAccountsForSearch(encodedPayeeId)
        }
        NavResults.getResultLiveData(this, "deletePayeeSearch")
            ?.observe(viewLifecycleOwner) {
                resetPayeeSelector()
                viewModel.loadSelectedPayee(initialPayeeId, accountRepository)
            }
        NavResults.getResultLiveData(this, "paymentReversed")
            ?.observe(viewLifecycleOwner) {
                resetFromAccount()
                viewModel.loadSelectedPayee(initialPayeeId, accountRepository)
            }
        // The load-failure view stays hidden until showLoadFailure. showSnackbar hides it again.
        binding.m.visibility = View.GONE
        binding.t.b.setAccountTitle(
            resources.getString(R.string.transfer_setup_from)
        )
        binding.t.d.setPayeeTitle(
            resources.getString(R.string.bills_setup_payto)
        )
        binding.q.setLearnMoreListener { isLearnMore ->
            if (isLearnMore) {
                viewModel.onLearnMoreClicked()
            }
        }
        setupDatePicker()
        setupFrequencySelector()
        setupDurationSelector()
        setupSubmitSlider()
        setupAmountSelector()
        viewModel.loadSelectedPayee(initialPayeeId, accountRepository)
        setupFromSelector()
        setupPayeeSelector()
    }

    override fun setPayeeAccounts(
        payeeAccounts: List<PayeeAccount>,
        selectedPayeeId: String?,
        suggestedPayeeAccounts: List<PayeeAccount>,
        error: String?
    ) {
        binding.t.d.setAccounts(payeeAccounts, suggestedPayeeAccounts, selectedPayeeId)
        error?.let { binding.t.d.showError(it) }
        // Paired with loadAccountsForSearch, which hides the form's descendants from
        // accessibility. Half a second after the payee list is set, the container is switched to
        // IMPORTANT_FOR_ACCESSIBILITY_NO.
        binding.h.postDelayed({ restoreAccessibility() }, 500)
    }

    private fun setupPayeeSelector() {
        val payeeSelector = binding.t.d
        // On collapse, the dialog is dismissed and a fee summary is requested for whichever payee
        // is selected now, which may be null.
        payeeSelector.setOnCollapseListener {
            viewModel.onDialogDismissed()
            viewModel.onFeeSummaryRequested(payeeSelector.getSelectedAccount())
        }
        payeeSelector.setOnExpandListener(::showPayeeSelection)
        payeeSelector.setOnErrorListener { viewModel.onAccountsUnavailable() }
        payeeSelector.setOnAddNewPayeeListener(::openAddPayee)
        payeeSelector.setOnViewMorePayeeListener {
            viewModel.onDatePickerOpened()
            // Passed to the confirmation screen as part of its navigation arguments.
            viewMorePayees = true
        }
        payeeSelector.setOnPayeeSelectedListener(viewModel::onDateChipSelected)
    }

    private fun setupFromSelector() {
        val fromSelector = binding.t.b
        fromSelector.setOnCollapseListener { viewModel.onDialogDismissed() }
        fromSelector.setOnExpandListener(::showFromSelection)
        fromSelector.setOnErrorListener { showFromSelection() }
        fromSelector.setOnAccountSelectedListener {
            showContent()
        }
    }

    override fun clearFields() {
        binding.d.visibility = View.GONE
    }

    override fun showDate(minDate: Int, day: Int, maxDate: Int) {
        formState = FormState.ERROR
        binding.g.visibility = View.GONE
        binding.c.bind(minDate, day, maxDate)
    }

    override fun showDates(invalidDates: List<Date>) {
        binding.i.setInvalidDatesList(invalidDates)
    }

    override fun showPairMessage(minDate: String?, maxDate: String?) {
        binding.i.run {
            setMinDate(minDate)
            setMaxDate(maxDate)
        }
    }

    override fun showDatePicker() {
        InfoDialogFragment.Builder()
            .setMessage(getString(R.string.error_cash_advance_limit_message))
            .setPositive(getString(R.string.ok_all_uppercase))
            .build()
            .show(childFragmentManager, InfoDialogFragment::class.java.canonicalName)
        showCancelled()
    }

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
        binding.d.apply {
            setDescription(reminder)
            setBuddyTipIcon(R.drawable.icon_buddy_tip_reminder)
            setOnClickListener {
                // Acts only when a payee is selected. The amount becomes that payee's last paid
                // amount, and any amount error is cleared.
                if (binding.t.d.selectedAccount != null) {
                    viewModel.onUseLastPaymentClicked()
                    binding.e.setAmount(binding.t.d.selectedAccount?.lastPaidAmountAsDouble)
                    binding.e.clearError()
                    // Fades out over 500 ms, then hides the view and restores alpha to 1. Without
                    // that reset, the tip would be invisible the next time it is shown.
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
        // Passed to the confirmation screen as part of its navigation arguments.
        buddyTipVisible = true
    }

    private fun setupAmountSelector() {
        binding.e.run {
            configure(getString(R.string.bills_amount_hint), true, true)
            setAmount(initialAmount)
            focusInput()
            // Finishing the amount entry returns the state to FULL_FORM. Opening the amount input
            // hides the keyboard and sets the state to AMOUNT_SELECTION.
            setOnInputCompletedListener { formState = FormState.FULL_FORM }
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

    private fun setupDatePicker(): DatePickerComponent = binding.i.apply {
        setLabels(getString(R.string.make_payment_date), null)
        setOnInteractionListener { hideKeyboard() }
        isEnabled = true
        contentDescription = getString(R.string.make_payment_date) +
            getString(R.string.unicode_space) + datePickerText
    }

    private fun setupFrequencySelector(): RecurringFrequencySelectorComponent {
        return binding.k.apply {
            isEnabled = true
            // Expanding the selector hides the other sections and stretches the card over the
            // remaining container height. Collapsing restores the sections, shows the tip only if
            // the view model has one, and reports the frequency together with the picker date.
            setOnExpandListener {
                hideKeyboard()

                binding.h.visibility = View.GONE
                binding.f.visibility = View.GONE
                binding.q.visibility = View.GONE
                binding.p.visibility = View.GONE
                binding.i.visibility = View.GONE
                binding.s.visibility = View.GONE
                binding.r.visibility = View.GONE
                binding.j.visibility = View.GONE
                applyCardHeight(binding.k)
                binding.l.layoutParams =
                    (binding.j.layoutParams as LinearLayout.LayoutParams).also {
                        resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_14)
                    }
            }
            setOnCollapseListener {
                binding.h.visibility = View.VISIBLE
                binding.f.visibility = View.VISIBLE
                showBuddyTip()
                binding.p.visibility = View.VISIBLE
                binding.i.visibility = View.VISIBLE
                binding.j.visibility = View.VISIBLE
                setViewWrapContent(binding.k)
                binding.l.layoutParams =
                    (binding.j.layoutParams as LinearLayout.LayoutParams).also {
                        it.topMargin = resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_14)
                    }
                viewModel.onFrequencySelected(binding.k.frequency, binding.i.date)
            }
            setOnFrequencySelectedListener { viewModel.updateFrequencyDisplay(binding.k.frequency) }
        }
    }

    private fun setupDurationSelector(): PaymentDurationSelector = binding.s.apply {
        // Same expand and collapse pattern as the frequency selector. Here the frequency selector
        // is hidden and restored along with the others.
        setOnExpandListener {
            binding.h.visibility = View.GONE
            binding.f.visibility = View.GONE
            binding.q.visibility = View.GONE
            binding.p.visibility = View.GONE
            binding.i.visibility = View.GONE
            binding.k.visibility = View.GONE
            binding.r.visibility = View.GONE
            binding.l.visibility = View.GONE
            applyCardHeight(binding.s)
            binding.j.layoutParams =
                (binding.j.layoutParams as LinearLayout.LayoutParams).also {
                    it.topMargin = resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_14)
                }
        }
        setOnCollapseListener {
            binding.h.visibility = View.VISIBLE
            binding.f.visibility = View.VISIBLE
            showBuddyTip()
            binding.p.visibility = View.VISIBLE
            binding.i.visibility = View.VISIBLE
            binding.k.visibility = View.VISIBLE
            binding.r.visibility = View.VISIBLE
            binding.l.visibility = View.VISIBLE
            setViewWrapContent(binding.s)
            binding.j.layoutParams =
                (binding.j.layoutParams as LinearLayout.LayoutParams).also {
                    it.topMargin = resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_14)
                }
            // The scroll is posted 100 ms later instead of running at once. The sections made
            // visible above only change the layout on a later pass.
            binding.n.postDelayed({ binding.n.scrollTo(0, binding.n.bottom) }, 100)
        }
    }

    private fun setupSubmitSlider(): SlideToCompleteButton = binding.p.apply {
        setCallbacks(
            object : SlideToCompleteButton.Callbacks {
                override fun onCancel() {
                    binding.n.requestDisallowInterceptTouchEvent(false)
                }

                override fun onStart() {
                    // While the slide is in progress the scroll container may not intercept
                    // touches, so a diagonal drag is not taken over as a scroll. onCancel hands
                    // touch interception back.
                    binding.n.requestDisallowInterceptTouchEvent(true)
                }

                // disableInputs runs before the payments check, so on the early return below the
                // from, payee and amount inputs stay disabled until showCancelled or showSnackbar
                // re-enables them.
                override fun onSuccess() {
                    disableInputs()
                    val paymentsCount = binding.s.numOfPayments
                    // Checked only when the duration selector is shown and "ongoing" is not
                    // chosen. A count of zero is reported instead of submitted, and any positive
                    // count passes through.
                    if (binding.s.visibility == View.VISIBLE && !binding.s.isOngoingSelected() && paymentsCount == 0) {
                        viewModel.onPaymentsMissing()
                        return
                    }

                    // An unselected from-account is sent as an empty string. A selected account
                    // must be a BillPaymentAccount or the cast throws. The start date is the
                    // current time, and the end date comes from the date picker.
                    viewModel.submitPayment(
                        accountNumber = if (binding.t.b.selectedAccount != null) (binding.t.b.selectedAccount as BillPaymentAccount).key else "",
                        payeeAccountNumber = binding.t.d.selectedAccountKey,
                        payeeAmount = binding.e.amount,
                        startOfWeekDate = Date(),
                        endOfWeekDate = binding.i.date,
                        frequency = binding.k.frequency,
                        paymentsCount = paymentsCount
                    )
                }
            }
        )
        setHint(R.string.bills_setup_submit_action)
        setProgressText(R.string.bills_setup_sending)
        setAccessibilityActionHint(R.string.talkback_bills_setup_slider_action)
    }

    /**
     * The FROM_SELECTION state lets a back press collapse this selector. focusedSection records
     * which field was open when the view is destroyed.
     */
    private fun showFromSelection() {
        hideKeyboard()
        focusedSection = PaymentField.FROM.value
        applyCardHeight(binding.t.b)
        binding.t.b.announceForAccessibility(
            resources.getString(R.string.account_selector_hint)
        )
        binding.t.d.visibility = View.GONE
        binding.f.visibility = View.GONE
        binding.q.visibility = View.GONE
        binding.l.visibility = View.GONE
        binding.p.visibility = View.GONE
        binding.t.c.visibility = View.GONE
        binding.j.visibility = View.GONE
        formState = FormState.FROM_SELECTION
    }

    /**
     * The PAYEE_SELECTION state lets a back press collapse this selector.
     */
    private fun showPayeeSelection() {
        hideKeyboard()
        focusedSection = PaymentField.PAY_TO.value
        applyCardHeight(binding.t.d)
        binding.t.d.announceForAccessibility(
            resources.getString(R.string.payee_selector_hint)
        )
        binding.t.b.visibility = View.GONE
        binding.f.visibility = View.GONE
        binding.l.visibility = View.GONE
        binding.q.visibility = View.GONE
        binding.p.visibility = View.GONE
        binding.t.c.visibility = View.GONE
        binding.j.visibility = View.GONE
        formState = FormState.PAYEE_SELECTION
    }

    override fun showLoadError() {
        binding.p.resetState(true)
    }

    override fun showWarningRes(messageRes: Int) {
        binding.t.d.apply {
            announceForAccessibility(getString(R.string.talkback_error))
            showError(getString(messageRes))
        }
    }

    /**
     * The retry button reloads the selected payee using the same arguments as the first load.
     */
    override fun showLoadFailure() {
        binding.m.visibility = View.VISIBLE
        binding.h.visibility = View.GONE
        binding.m.setRetryClickListener {
            viewModel.loadSelectedPayee(initialPayeeId, accountRepository)
        }
    }

    override fun showRetry() {
        val callText = getString(R.string.transfer_error_account_selector_call)
        val close = getString(R.string.close)
        val dialogFragment = InfoDialogFragment.Builder()
            .setType(3)
            .setMessage(getString(R.string.bills_error_account_selector_empty))
            .setPositive(callText)
            .setNegative(close)
            .build()
        handleDialogFragment(dialogFragment)
        dialogFragment.show(childFragmentManager, InfoDialogFragment::class.java.canonicalName)
    }

    override fun handleDialogFragment(fragment: DialogFragment) {
        super.handleDialogFragment(fragment)
        // Only InfoDialogFragment instances get actions. Request code 1 retries loading the payee.
        // Request code 3 dials the support number and reports the button text, and its secondary
        // action reports "close".
        if (fragment is InfoDialogFragment) {
            val baseCanvasDialogFragment: BaseDialogFragment = fragment
            val requestCode = baseCanvasDialogFragment.requestCode()
            if (requestCode == 1) {
                baseCanvasDialogFragment.bindDialogActions {
                    viewModel.loadSelectedPayee(
                        initialPayeeId,
                        accountRepository
                    )
                }
            } else if (requestCode == 3) {
                val callText = getString(R.string.transfer_error_account_selector_call)
                val close = getString(R.string.close)
                baseCanvasDialogFragment.bindDialogActions {
                    callPhoneNumber(context, R.string.error_no_accounts_call)
                    viewModel.onActionClicked(callText)
                }
                baseCanvasDialogFragment.bindSecondaryAction {
                    viewModel.onActionClicked(close)
                }
            }
        }
    }

    override fun showConfirmation(paymentExecutedConfirmation: PaymentExecutedConfirmation?) {
        focusedSection = PaymentField.NONE.value
        binding.p.apply {
            showCompleteState(R.string.bills_setup_complete)
            announceForAccessibility(getString(R.string.bills_setup_complete))
        }
        // The confirmation is stored in the registry before the form is reset and before
        // navigating. The frequency passed on is read from binding.k, which none of the resets
        // below touch.
        FlowRegistry.instance.put(
            PaymentExecutedConfirmation::class.java,
            paymentExecutedConfirmation
        )
        resetFromAccount()
        resetPayeeSelector()
        resetAmountInput()
        // resetState(true) returns the slider from its complete state so it can be used again if
        // the user comes back.
        showLoadError()
        navigateTo(
            NavigationTarget.MAKE_PAYMENT_CONFIRMATION,
            BillsNavDirections.confirmationArgs(binding.k.frequency, buddyTipVisible, viewMorePayees)
        )
    }

    /**
     * Restores the form after a failure view: the host becomes visible, and the slider and inputs
     * are enabled.
     */
    override fun showSnackbar() {
        binding.m.visibility = View.GONE
        binding.h.visibility = View.VISIBLE
        binding.p.isEnabled = true
        enableInputs()
    }

    override fun showGenericError() {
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
        showCancelled()
        val dialogFragment = InfoDialogFragment.Builder()
            .setType(2)
            .setMessage(getString(R.string.error_generic_message))
            .setPositive(getString(R.string.ok_all_uppercase))
            .build()
        dialogFragment.show(childFragmentManager, dialogFragment.javaClass.canonicalName)
    }

    /**
     * Hides the form's descendants from accessibility while the payee list reloads.
     * setPayeeAccounts undoes this after 500 ms.
     */
    private fun loadAccountsForSearch(payeeId: String?) {
        binding.h.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
        viewModel.loadSelectedPayee(payeeId, accountRepository)
    }

    override fun showProgress() {
        binding.b.apply {
            show()
            bringToFront()
        }
    }

    override fun showContent() {
        binding.b.hide()
    }

    /**
     * Puts every section back and sets the state to FULL_FORM, so a back press then collapses
     * nothing.
     */
    override fun showFrequencies() {
        setViewWrapContent(binding.t.b)
        binding.t.b.visibility = View.VISIBLE
        setViewWrapContent(binding.t.d)
        binding.t.d.visibility = View.VISIBLE
        binding.f.visibility = View.VISIBLE
        binding.l.visibility = View.VISIBLE
        showBuddyTip()
        binding.p.visibility = View.VISIBLE
        binding.t.c.visibility = View.VISIBLE
        binding.j.visibility = View.VISIBLE
        formState = FormState.FULL_FORM
    }

    override fun showMessage(textRes: String?) {
        binding.i.setDate(textRes)
    }

    override fun closeFlow() {
        navigator?.close()
    }

    override fun showSchedule() {
        navigator?.showBills()
    }

    override fun showAccounts(accounts: List<BillPaymentAccount>?, key: String?) {
        accounts?.let { fromAccounts ->
            binding.t.b.setAccounts(fromAccounts, initialAccountId)

            // Applied only when no initial account id was supplied. The first account whose key
            // matches is selected, and no match leaves the selection as setAccounts made it. Null
            // accounts are ignored entirely.
            if (initialAccountId == null && key != null) {
                for (account in fromAccounts) {
                    if (account.key == key) {
                        binding.t.b.setSelectedAccount(account)
                        break
                    }
                }
            }
        }
    }

    override fun showFormattedMessage(messageRes: Int, text: String?) {
        binding.s.showError(getString(messageRes, text))
        binding.p.run {
            resetState(true)
        }
    }

    override fun showInfoRes(messageRes: Int) {
        binding.i.apply {
            announceForAccessibility(getString(R.string.talkback_error))
            showError(getString(messageRes))
        }
        showCancelled()
    }

    override fun showAmount(modalError: ModalError) {
        CanvasDialogs.showErrorDialogInFragment(this, modalError)
    }

    override fun showTitleRes(messageRes: Int) {
        binding.e.apply {
            announceForAccessibility(getString(R.string.talkback_error))
            showError(getString(messageRes))
        }
        showCancelled()
    }

    override fun showTitleWithArg(messageRes: Int, arg1: String?) {
        binding.e.apply {
            this.announceForAccessibility(getString(R.string.talkback_error))
            showError(getString(messageRes, arg1))
        }
        showCancelled()
    }

    override fun showButtonRes(messageRes: Int) {
        binding.t.b.run {
            announceForAccessibility(getString(R.string.talkback_error))
            showError(getString(messageRes))
        }
    }

    override fun showMessageRes(messageRes: Int) {
        binding.s.showError(getString(messageRes))
        binding.p.run {
            resetState(true)
        }
    }

    override fun showFee(fee: Double) {
        binding.e.setAmount(fee)
    }

    private fun showBuddyTip() {
        if (viewModel.hasBuddyTip()) {
            binding.q.visibility = View.VISIBLE
        }
    }

    fun resetPayeeSelector() {
        binding.t.d.reset()
    }

    /**
     * Showing the duration changes the date label to a start date. showKeyboard reverses this and
     * clears any entered payment count.
     */
    override fun showPaymentDuration() {
        binding.s.visibility = View.VISIBLE
        binding.r.visibility = View.VISIBLE
        binding.i.setTitleText(getString(R.string.make_payment_start_date))
    }

    override fun showPrompt() {
        loadingDialog.dismiss()
    }

    override fun showKeyboard() {
        binding.s.clearInput()
        binding.s.visibility = View.GONE
        binding.r.visibility = View.GONE
        binding.i.setTitleText(getString(R.string.make_payment_date))
    }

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

        binding.q.run {
            setDescriptions(
                collapsed = showMoreReminder,
                expanded = showLessReminder,
                collapsedContentDescription = getString(R.string.talkback_buddy_tip_learn_more),
                collapsedAccessibilityModeContentDescription = getString(
                    R.string.talkback_buddy_tip_double_tap_to_learn_more
                ),
                expandedContentDescription = getString(R.string.talkback_buddy_tip_show_less)
            )
            setBuddyTipIcon(R.drawable.icon_announcement)
        }
    }

    override fun showCancelled() {
        binding.p.apply {
            showErrorState(R.string.bills_error_submit_unsuccessful)
            // The error state stays on the slider for one second before onReviewTapped is called.
            // Inputs are re-enabled at once, without waiting for that delay.
            postDelayed({ viewModel.onReviewTapped() }, 1000)
        }
        enableInputs()
    }

    fun resetAmountInput() {
        binding.e.reset()
    }

    fun resetFromAccount() {
        binding.t.b.reset()
    }

    override fun showCompleted() {
        loadingDialog.show()
    }

    private fun openAddPayee() {
        binding.t.d.collapse()
        navigateTo(NavigationTarget.ADD_PAYEE)
        viewModel.onAddNewPayeeClick()
    }

    private fun enableInputs() {
        binding.t.b.isEnabled = true
        binding.t.d.isEnabled = true
        binding.e.isEnabled = true
    }

    private fun disableInputs() {
        binding.t.b.isEnabled = false
        binding.t.d.isEnabled = false
        binding.e.isEnabled = false
    }

    // Height left for an expanded selector card inside the scroll container.
    private fun computeCardHeight(): Int {
        // Before the first layout pass measuredHeight is 0, so this returns 0 and the card is
        // given zero height. Example: a 1200 px container with 4 px elevation (times 3), 16 px top
        // padding and 16 px bottom padding gives 1200 - 12 - 16 - 16 = 1156 px.
        val containerHeight = binding.n.measuredHeight
        if (containerHeight == 0) {
            return 0
        }
        return containerHeight -
            requireContext().resources.getDimensionPixelOffset(R.dimen.cloned_card_elevation) * 3 -
            requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top) -
            requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom)
    }

    /**
     * Assigning layoutParams back to the view makes it request a new layout. Changing height on
     * the existing params alone would not re-measure the view.
     */
    private fun setViewWrapContent(view: View?) {
        view?.layoutParams?.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.also {
            view?.layoutParams = it
        }
    }

    /**
     * Uses the same reassignment as setViewWrapContent so the new height takes effect. A null view
     * is skipped.
     */
    private fun applyCardHeight(view: View?) {
        view?.layoutParams?.apply {
            height = computeCardHeight()
        }.also {
            view?.layoutParams = it
        }
    }

    /**
     * Always returns false, so the host still handles the back press after an open from or payee
     * selector has been collapsed.
     */
    override fun onBackPressed(): Boolean {
        when (formState) {
            FormState.FROM_SELECTION -> binding.t.b.collapse()
            FormState.PAYEE_SELECTION -> binding.t.d.collapse()
            else -> Unit
        }
        return false
    }

    private fun restoreAccessibility() {
        binding.h.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private fun observeViewModel() {
        viewModel.billsErrorHandler.apply {
            fieldErrors.observe(viewLifecycleOwner) { fieldError ->
                errorMessages[fieldError.code]?.accept(fieldError.message)
                showCancelled()
            }
            modalErrors.observe(viewLifecycleOwner) {
                CanvasDialogs.showErrorDialogInFragment(this@MakePaymentFragment, it)
            }
            genericErrors.observe(viewLifecycleOwner) { showGenericError() }
        }
    }
}
