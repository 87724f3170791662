/*
 * Drives a mortgage prepayment screen in which a presenter loads details for the account id from
 * the navigation arguments and calls back into this fragment through the BetweenAccountsView
 * methods to fill the form, show errors or move on. After the view is created, the fragment
 * observes the presenter's error streams, sets the title and asks for the prepayment details. When
 * the user completes the slider, the inputs are locked and the source account, the mortgage
 * account stored by showSelectedAccount and the entered amount go to the presenter. A successful
 * result is placed in FlowRegistry before navigating to the confirmation target. Tooltip texts
 * stored by showTransferDetails are read later, when the learn-more link is tapped.
 */
package com.mivaria.nova.details.mortgages.prepayment

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.dialog.BottomSheetDialogFactory
import app.dialog.InfoDialogFragment
import app.dialog2.showErrorDialogInFragment
import app.fonts.AppFonts
import app.navigation3.FlowFragment
import app.navigation3.FlowRegistry
import app.navigator.destination.NavigationTarget
import app.text.SpannableBuilder
import app.transfer.model.TransferConfirmationUiModel
import app.ui.util.dial
import app.ui2.BaseViewModelFragment
import com.mivaria.banking.R
import com.mivaria.canvascore.buttons.SlideToCompleteButton
import com.mivaria.canvascore.dialog.model.AttrsCanvasDialogModal
import app.ui.binding.MortgagePrepaymentBinding as FragmentMortgagePrepaymentBinding
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary
import modalerror.ActionType
import mortgage.prepayment.BetweenAccountsView
import mortgage.prepayment.BottomSheetCard
import mortgage.prepayment.MortgagePrepaymentArgs
import mortgage.prepayment.PrepaymentPresenter
import ui.canvasdialog.CanvasDialogFragment

/**
 * Acts as the view for PrepaymentPresenter; the base fragment creates that presenter from
 * presenterClass and the view binding from bindingInflater.
 */
@StabilityInferred(parameters = 0)
class MortgagePrepaymentFragment() :
    BaseViewModelFragment<PrepaymentPresenter, FragmentMortgagePrepaymentBinding>(), BetweenAccountsView {

    override val presenterClass: Class<PrepaymentPresenter> = PrepaymentPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMortgagePrepaymentBinding =
        FragmentMortgagePrepaymentBinding::inflate

    /**
     * Mortgage account last passed to showSelectedAccount; it is sent as the destination on
     * submit, and stays null until that call arrives.
     */
    private var selectedAccount: TransferSummary? = null

    /**
     * These four texts are kept from showTransferDetails and read only when the learn-more link is
     * tapped, so a tap before those details arrive opens the sheet with nulls.
     */
    private var calloutTitle: String? = null
    private var calloutMessage: String? = null
    private var learnMoreTitle: String? = null
    private var learnMoreMessage: String? = null

    /**
     * Supplies accountId, used both for the first load and for the offline retry.
     */
    private val args by navArgs<MortgagePrepaymentArgs>()

    /**
     * Counterpart of disableInputs; showSuccessMessage calls it so the form can be edited again
     * after a failed submit.
     */
    private fun enableInputs() {
        binding.fromAccountSelector.isEnabled = true
        binding.prepaymentAmountSelector.isEnabled = true
    }

    private fun disableInputs() {
        binding.fromAccountSelector.isEnabled = false
        binding.prepaymentAmountSelector.isEnabled = false
    }

    /**
     * Gives the expanded account selector the scroll area's last measured height minus three card
     * elevations and the top card's padding. For example, a 1200px scroll view with 4px elevation,
     * 16px top and 24px bottom padding gives 1200 - 12 - 16 - 24 = 1148px.
     */
    private fun computeSheetHeight(): Int {
        val cardElevation = resources.getDimensionPixelOffset(R.dimen.cloned_card_elevation)
        val paddingTop = resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top)
        val paddingBottom = resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom)
        return binding.scrollView.measuredHeight - cardElevation * 3 - paddingTop - paddingBottom
    }

    /**
     * Runs when the selector expands: the selector takes the fixed sheet height while the other
     * cards and the slider are removed from layout, so it fills the screen. showAccountSelector
     * undoes this.
     */
    private fun hideAccountSelector() {
        setFixedHeight(binding.fromAccountSelector)
        binding.toAccountCard.visibility = View.GONE
        binding.prepaymentAmountCard.visibility = View.GONE
        binding.slideLayout.visibility = View.GONE
    }

    /**
     * Links each error stream to its UI, scoped to the view lifecycle so the observers stop when
     * the view is destroyed. Field errors become a full-page error whose call button uses the URI
     * of the first CALL action, or an empty number if there is none.
     */
    private fun observeViewModel() {
        val errorUseCase = presenter.errorUseCase
        errorUseCase.defaultError.observe(this.viewLifecycleOwner) { error ->
            showErrorDialogInFragment(error)
        }
        errorUseCase.dismissed.observe(this.viewLifecycleOwner) {
            showGenericError()
        }
        errorUseCase.fieldError.observe(this.viewLifecycleOwner) { details ->
            showFullPageError(
                details.entry.title,
                details.entry.message,
                details.entry.actions?.firstOrNull { it.actionType == ActionType.CALL }?.uri.orEmpty()
            )
        }
        errorUseCase.globalError.observe(this.viewLifecycleOwner) { details ->
            showCanvasDialog(details.entry.title, details.entry.message)
        }
    }

    /**
     * Only a completed slide does anything: the inputs are locked before the presenter call, so
     * the amount and account cannot change while the request is running.
     */
    private fun setupSlideButton() {
        val slider = binding.slider
        slider.setCallbacks(object : SlideToCompleteButton.Callbacks {
            override fun onStart() {
            }

            override fun onCancel() {
            }

            override fun onSuccess() {
                disableInputs()
                submitPrepayment()
            }
        })

        slider.setHint(R.string.prepayment_slide_to_prepay)
        slider.setProgressText(R.string.prepaying)
        slider.setAccessibilityActionHint(R.string.prepayment_slide_accessibility_hint)
    }

    /**
     * The learn-more details fill the card's first slot and the callout fills its second. Nothing
     * is shown if the fragment has no context.
     */
    private fun showInfoBottomSheet(
        calloutTitle: String?,
        calloutMessage: String?,
        learnMoreTitle: String?,
        learnMoreMessage: String?
    ) {
        context?.let {
            val bottomSheetDialog = BottomSheetDialogFactory.create(it)
            val bottomSheetView = BottomSheetCard(bottomSheetDialog.context)
            bottomSheetView.setSecondDetail(calloutTitle, calloutMessage)
            bottomSheetView.setFirstDetail(learnMoreTitle, learnMoreMessage)
            bottomSheetView.setCloseCallback(object : () -> Unit {
                override fun invoke() {
                    bottomSheetDialog.dismiss()
                }
            })
            bottomSheetDialog.setContentView(bottomSheetView)

            // The sheet's container is made transparent so that only the card's own background
            // shows.
            val parent = bottomSheetView.parent as View
            parent.setBackgroundColor(ContextCompat.getColor(bottomSheetDialog.context, android.R.color.transparent))
            bottomSheetDialog.show()
        }
    }

    /**
     * The source account is read from the selector at this moment rather than from a selection
     * listener, so the submitted value is whatever the selector holds when the slide completes.
     */
    private fun submitPrepayment() {
        presenter.submitPrepayment(
            binding.fromAccountSelector.selectedAccount,
            selectedAccount,
            binding.prepaymentAmountSelector.amount
        )
    }

    /**
     * Puts the slider back in its reset state with the flag set to true.
     */
    override fun showLoading() {
        binding.slider.resetState(true)
    }

    override fun showTransferDetails(
        calloutTitle: String,
        calloutMessage: String,
        learnMoreTitle: String?,
        learnMoreMessage: String
    ) {
        this.calloutTitle = calloutTitle
        this.calloutMessage = calloutMessage
        this.learnMoreTitle = learnMoreTitle
        this.learnMoreMessage = learnMoreMessage
    }

    /**
     * Fills the full-page error with the ineligible-accounts message and hides the form.
     */
    override fun showAccountSelection() {
        binding.fullPageError.setErrorContent(
            R.string.prepayment_something_went_wrong,
            R.string.prepayment_ineligible_accounts,
            R.drawable.ic_under_construction_service_unavailable
        )
        binding.scrollView.visibility = View.GONE
    }

    /**
     * After the dialog is shown, showSuccessMessage also runs, so the slider shows the
     * failed-submit state and the presenter is asked to dismiss the screen one second later.
     */
    override fun showGenericError() {
        val builder = InfoDialogFragment.Builder()
        builder.setTitle(getString(R.string.error_generic_title))
        builder.setMessage(getString(R.string.error_generic_message))
        builder.setButtonText(getString(R.string.okay))
        val infoDialogFragment = builder.build()
        infoDialogFragment.show(parentFragmentManager, infoDialogFragment.javaClass.canonicalName)
        showSuccessMessage()
    }

    /**
     * Stores the account for submission and renders its name followed by its short number in
     * brackets. The spoken description receives the same two parts separately through the talkback
     * template.
     */
    override fun showSelectedAccount(account: TransferSummary?, balance: String?, balanceContentDescription: String?) {
        val spannableBuilder = SpannableBuilder(context)
        selectedAccount = account
        spannableBuilder.appendTextWithSpans(
            account?.displayName,
            spannableBuilder.createColorSpan(R.color.MediumEmphasis),
            spannableBuilder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
        )

        spannableBuilder.appendTextWithSpans(
            " (" + account?.shortAccountNumber + ")",
            spannableBuilder.createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }),
            spannableBuilder.createColorSpan(R.color.MediumEmphasis)
        )

        binding.toMortgageAccount.text = spannableBuilder
        binding.toMortgageAccount.contentDescription = getString(
            R.string.talkback_transfer_account_name_template, account?.displayName,
            " (" + account?.shortAccountNumber + ")"
        )

        binding.toMortgageAmount.text = balance
        binding.toMortgageAmount.contentDescription =
            getString(R.string.account_selector_talkback_balance_template, balanceContentDescription)
    }

    /**
     * Loads the source accounts and ties the expand and collapse events to the full-screen layout
     * swap.
     */
    override fun showAccounts(accounts: List<TransferSummary>, accountKeys: List<String>) {
        binding.fromAccountSelector.apply {
            setAccounts(accounts, null, accountKeys)
            setOnExpandListener { hideAccountSelector() }
            setOnCollapseListener { showAccountSelector() }
        }
    }

    /**
     * Builds the amount tooltip in four pieces: the remaining-balance lead-in, the formatted
     * balance in high emphasis, a trailing sentence, and a tappable learn-more link. A plain
     * string made from the same resources plus remainingBalance is passed to the selector
     * alongside the styled text.
     */
    override fun showErrorMessage(balance: String?, remainingBalance: String?) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.trackPrepaymentScreen()
                showInfoBottomSheet(calloutTitle, calloutMessage, learnMoreTitle, learnMoreMessage)
            }

            // Shows the link in blue without an underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(requireContext(), R.color.CanvasBlue)
                ds.isUnderlineText = false
            }
        }
        val spannableBuilder = SpannableBuilder(context)
        spannableBuilder.appendResourceWithSpans(
            R.string.prepayment_amount_tooltip_remaining_balance,
            spannableBuilder.createColorSpan(R.color.MediumEmphasis),
            spannableBuilder.createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) })
        )

        val text = getString(R.string.prepayment_amount_balance, balance)
        spannableBuilder.appendTextWithSpans(
            text,
            spannableBuilder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }),
            spannableBuilder.createColorSpan(R.color.HighEmphasis)
        )

        spannableBuilder.appendResourceWithSpans(
            R.string.prepayment_amount_tooltip_remaining_balance_additional,
            spannableBuilder.createColorSpan(R.color.MediumEmphasis),
            spannableBuilder.createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) })
        )

        spannableBuilder.appendResourceWithSpans(
            R.string.prepayment_learn_more,
            spannableBuilder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }),
            clickableSpan
        )

        val errorMessage = (getString(R.string.prepayment_amount_tooltip_remaining_balance) + remainingBalance +
                getString(R.string.unicode_space) +
                getString(R.string.prepayment_amount_tooltip_remaining_balance_additional) +
                getString(R.string.prepayment_learn_more))
        binding.prepaymentAmountSelector.showLink(spannableBuilder, clickableSpan, errorMessage)
    }

    override fun showDate(titleRes: Int, messageRes: Int, iconRes: Int) {
        binding.fullPageError.setErrorContent(titleRes, messageRes, iconRes)
    }

    fun setupTitleBar() {
        with(binding.titleBar) {
            setTitleBarTextRes(R.string.make_a_prepayment_account_details_quick_action_title)
            .also {
                announceTitle()
            }
        }
    }

    /**
     * Replaces the form with a full-page error; the call button dials only when a phone number was
     * given.
     */
    fun showFullPageError(title: String?, message: String?, phoneNumber: String?) {
        val fullPageError = binding.fullPageError
        fullPageError.visibility = View.VISIBLE
        fullPageError.setTitle(title)
        fullPageError.setMessage(message)
        fullPageError.showSecondaryButton(getString(R.string.contact_us_call_us)) {
            phoneNumber?.let {
                dial(fullPageError.context, it)
            }
        }
        fullPageError.setBottomIcon(R.drawable.ic_under_construction_service_unavailable)
        binding.scrollView.visibility = View.GONE
    }

    /**
     * Shows the annual-prepayment-reached sheet. Tapping outside does not close it, so its close
     * button, which also leaves the screen, is the way out.
     */
    override fun clearInputs() {
        val bottomSheetDialog = BottomSheetDialogFactory
            .createWithTheme(requireContext(), R.style.WireTransferLegalInfoBottomSheetDialog)
        // With a null root, the attach flag is ignored and the inflated layout itself is returned;
        // its parent only exists after setContentView.
        val inflater = LayoutInflater.from(activity)
            .inflate(R.layout.view_annual_prepayment_reached, null, true)
        val closeButton = inflater.findViewById<Button>(R.id.prepayment_close_button)
        closeButton.setOnClickListener {
            bottomSheetDialog.dismiss()
            navController.navigateUp()
        }
        bottomSheetDialog.setContentView(inflater)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        val parent = inflater.parent as View
        parent.setBackgroundResource(R.drawable.background_wiretransfer_legal_info)
        bottomSheetDialog.show()
    }

    /**
     * The dialog's OK action pops the parent fragment manager's back stack, which leaves this
     * screen.
     */
    override fun showDisclaimer() {
        val builder = InfoDialogFragment.Builder()
        builder.setTitle(getString(R.string.error_generic_title))
        builder.setMessage(getString(R.string.error_generic_message))
        builder.setButtonText(getString(R.string.ok_all_uppercase))
        val fragment = builder.build().apply {
            setPrimaryAction { this@MortgagePrepaymentFragment.parentFragmentManager.popBackStack() }
        }
        fragment.show(parentFragmentManager, fragment.javaClass.canonicalName)
    }

    /**
     * Title and message fall back to empty text for the dialog model; OK navigates up.
     */
    fun showCanvasDialog(title: String?, message: String?) {
        val positiveTitle = getString(android.R.string.ok)

        CanvasDialogFragment.FACTORY.newInstance(AttrsCanvasDialogModal(title.orEmpty(), message.orEmpty(), positiveTitle))
            .apply {
                primaryAction = { navController.navigateUp() }
            }
            .show(parentFragmentManager, "CanvasDialogModal")
    }

    /**
     * Only hides the blocking spinner; the screen stays where it is.
     */
    override fun navigateBack() {
        binding.contentBlockingSpinner.hide()
    }

    /**
     * Only shows the blocking spinner while the presenter works.
     */
    override fun navigateToConfirmation() {
        binding.contentBlockingSpinner.show()
    }

    /** The prepayment terms are in: the form (as showEmptyState sets it up). */
    override fun showContent() = showEmptyState()

    /**
     * Swaps the form for the offline view. Retry reloads with the same account id, and a later
     * showEmptyState switches the views back.
     */
    override fun showNetworkError() {
        binding.offlineScrollView.visibility = View.VISIBLE
        binding.scrollView.visibility = View.GONE
        binding.offlineComponent.setRetryClickListener {
            presenter.loadPrepaymentDetails(args.accountId)
        }
    }

    /**
     * The selection listener does nothing; the chosen account is read directly in
     * submitPrepayment.
     */
    private fun setupAccountSelector() {
        with(binding.fromAccountSelector) {
            setAccountTitle(resources.getString(R.string.transfer_setup_from))
            setOnAccountSelectedListener { }
        }
    }

    /**
     * Makes the form visible and configures it. The slider callbacks are registered again on each
     * call.
     */
    override fun showEmptyState() {
        binding.offlineScrollView.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE
        setupAccountSelector()
        binding.prepaymentAmountSelector.configure(getString(R.string.prepayment_enter_amount), true, false)
        setupSlideButton()
    }

    /**
     * Observers are attached before the load starts, so errors raised by the first request reach
     * the UI.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupTitleBar()
        presenter.loadPrepaymentDetails(args.accountId)
    }

    /**
     * Shows the failed-submit text on the slider, re-enables the inputs straight away, and asks
     * the presenter to dismiss the screen after 1000 ms.
     */
    override fun showSuccessMessage() {
        val slider = binding.slider
        slider.showErrorState(R.string.transfer_error_submit_unsuccessful)
        slider.postDelayed({
            presenter.dismissScreen()
        }, 1000)
        enableInputs()
    }

    /**
     * The confirmation screen reads the result from FlowRegistry, so it is stored before
     * navigating.
     */
    override fun showTransferConfirmation(response: TransferConfirmationUiModel) {
        FlowRegistry.put(TransferConfirmationUiModel::class.java, response)
        navigateTo(NavigationTarget.MORTGAGE_PRE_PAYMENT_CONFIRMATION)
    }

    /**
     * The amount field announces an error, then clears and requests focus again; enabling focus in
     * touch mode lets it take focus even from a touch, and the limit is formatted into the
     * message.
     */
    override fun showTransferLimitError(@StringRes errorStringId: Int, transferLimit: Double?) {
        binding.prepaymentAmountSelector.apply {
            announceForAccessibility(getString(R.string.talkback_error))
            clearFocus()
            isFocusableInTouchMode = true
            requestFocus()
            showError(getString(errorStringId, transferLimit.toString()))
        }
    }

    /**
     * Assigning the layout params again is what makes the view request a new layout with the
     * changed height.
     */
    private fun setWrapHeight(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = layoutParams
    }

    private fun setFixedHeight(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = computeSheetHeight()
        view.layoutParams = layoutParams
    }

    /**
     * Reverses hideAccountSelector, returning the selector to its content height and showing all
     * the cards and the slider.
     */
    private fun showAccountSelector() {
        setWrapHeight(binding.fromAccountSelector)
        binding.fromAccountSelector.visibility = View.VISIBLE
        binding.toAccountCard.visibility = View.VISIBLE
        binding.prepaymentAmountCard.visibility = View.VISIBLE
        binding.slideLayout.visibility = View.VISIBLE
    }
}
