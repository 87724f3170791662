/*
 * Shows the outcome of a bill payment. It reads the PaymentExecutedConfirmation left in
 * FlowRegistry, passes it with the navigation args to presenter.onPaymentConfirmed, and the
 * presenter then fills the views through the BillPaymentScreen callbacks. FlowRegistry is the
 * shared state: this screen reads the confirmation, writes detail models before opening a detail
 * screen, and removes the confirmation when destroyed. Opening either detail screen follows one
 * fixed sequence: navigate up, store the model, navigate, then publish the bills-tab result.
 */
package com.mivaria.nova.bills.makepayment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import com.mivaria.banking.R
import app.payment.options.PaymentExecutedConfirmation
import app.ui.binding.MakePaymentConfirmationBinding
import app.navigator.destination.NavigationTarget
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.product.AccountFeature
import app.fonts.AppFonts
import paymenthistory.CompletedBillPaymentUiModel
import accessibility.DescriptionClickDelegate
import app.navigation3.FlowRegistry
import app.navigation3.setResult
import app.bills.payment.BillPaymentScreen
import app.bills.payment.MakePaymentConfirmationFragmentArgs
import app.bills.payment.MakePaymentConfirmationPresenter
import app.factories.presenter.PendingBillsUiModel
import app.payments.model.FrequencyLabels.frequencyLabelRes
import app.ui.feedback.SurveyEvent
import app.text.SpannableBuilder

class MakePaymentConfirmationFragment :
    BaseFragment<MakePaymentConfirmationPresenter, MakePaymentConfirmationBinding>(),
    BillPaymentScreen {

    override val presenterClass: Class<MakePaymentConfirmationPresenter> = MakePaymentConfirmationPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MakePaymentConfirmationBinding =
        MakePaymentConfirmationBinding::inflate

    /**
     * Removing the confirmation here keeps it from staying in FlowRegistry after this screen is
     * gone, so a later flow cannot read an old payment.
     */
    override fun onDestroy() {
        super.onDestroy()
        FlowRegistry.remove(PaymentExecutedConfirmation::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initializeViews runs before setupAccessibility, so the presenter has filled the bound
        // views before accessibility behaviour is attached to them.
        super.onViewCreated(view, savedInstanceState)
        initializeViews()

        setupAccessibility()
    }

    private fun setupAccessibility() {
        // The context is null when the fragment is detached, and the safe cast then gives null. In
        // that case, or when no accessibility service is on, the reference container keeps its
        // layout defaults.
        val accessibilityManager = this.context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        if (accessibilityManager?.isEnabled == true) {
            binding.referenceNumberContainer.apply {
                isFocusable = true
                isClickable = true
                contentDescription =
                    getString(R.string.talkback_confirmation_reference_number)
                accessibilityDelegate = DescriptionClickDelegate(
                    getString(R.string.talkback_transfer_confirmation_read_reference_number)
                )

                // The announcement reads whatever paymentReferenceNumberText holds at tap time,
                // which is the value last set by showTitle.
                setOnClickListener {
                    binding.paymentReferenceNumberText.text
                        .run { announceForAccessibility(this) }
                }
            }
        }
    }

    override fun showProgress() {
        binding.effectiveDateLabel.setText(R.string.start_date)
    }

    override fun dismissDialog() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideProgress() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showDialog() {
        // Two variants of the same tip are built. The collapsed one ends with a coloured "show
        // more" link. The expanded one inserts the expanded message and ends with "show less". If
        // the context is null, the typeface spans get a null font.
        val descriptionCollapsed = SpannableBuilder(context).apply {
            appendString(R.string.bills_payment_buddy_tip_collapsed_message_begin)
            appendResourceWithSpan(R.string.bills_payment_buddy_tip_collapsed_message_mid,
                createTypefaceSpan(this@MakePaymentConfirmationFragment.context?.let { AppFonts.getRegularFont(it) }))
            appendString(R.string.bills_payment_buddy_tip_collapsed_message_end)
            appendResourceWithSpans(R.string.transfer_buddy_tip_show_more,
                createTypefaceSpan(this@MakePaymentConfirmationFragment.context?.let { AppFonts.getRegularFont(it) }),
                createColorSpan(R.color.UiEmphasis))
        }
        val descriptionExpanded = SpannableBuilder(context).apply {
            appendString(R.string.bills_payment_buddy_tip_collapsed_message_begin)
            appendResourceWithSpan(R.string.bills_payment_buddy_tip_collapsed_message_mid,
                createTypefaceSpan(this@MakePaymentConfirmationFragment.context?.let { AppFonts.getRegularFont(it) }))
            appendString(R.string.bills_payment_buddy_tip_collapsed_message_end)
            appendString(R.string.bills_payment_buddy_tip_expanded_message)
            appendResourceWithSpans(R.string.transfer_buddy_tip_show_less,
                createTypefaceSpan(this@MakePaymentConfirmationFragment.context?.let { AppFonts.getRegularFont(it) }),
                createColorSpan(R.color.UiEmphasis))
        }

        // The collapsed and expanded texts go to the tip together with three talkback strings, so
        // the widget can switch between the texts itself.
        binding.buddyTip.run {
            setDescriptions(
                descriptionCollapsed,
                descriptionExpanded,
                resources.getString(R.string.talkback_buddy_tip_learn_more),
                resources.getString(R.string.talkback_buddy_tip_double_tap_to_learn_more),
                resources.getString(R.string.talkback_buddy_tip_show_less)
            )
            setBuddyTipIcon(R.drawable.icon_announcement)
        }
    }

    override fun showAmountError(name: String, number: String) {
        binding.accountNameComponent.apply {
            setAccountName(name)
            setAccountNumber(number)
        }
    }

    override fun showPaymentDetails(pendingBillUiModel: PendingBillsUiModel) {
        // Popping this screen first means the back action from the details screen does not return
        // to this confirmation. The model must be put into FlowRegistry before navigate, so the
        // destination can read it on arrival.
        navController.navigateUp()
        FlowRegistry.put(PendingBillsUiModel::class.java, pendingBillUiModel)
        navigate(NavigationTarget.PENDING_BILL_DETAILS)
        publishBillsTabResult()
    }

    override fun showConfirmation(
        fromName: String?,
        fromNumber: String?,
        balanceAfter: String?,
        buddyTip: String?
    ) {
        binding.fromAccountName.run {
            setAccountName(fromName)
            setAccountNumber(fromNumber)
        }
        // The account name and number are set directly. The balance and the optional tip text go
        // on to showNewBalance, which chooses between them.
        showNewBalance(balanceAfter, buddyTip)
    }

    override fun showNumberOfPayments(numberOfPayments: Int?) {
        // The divider, the label and the value become visible together. A null count gives the
        // value an empty text, because TextView treats null text as empty.
        binding.run {
            numberOfPaymentsDivider.visibility = View.VISIBLE
            numberOfPaymentsText.visibility = View.VISIBLE
            numberOfPaymentsValue.let {
                it.visibility = View.VISIBLE
                it.text = numberOfPayments?.toString()
            }
        }
    }

    override fun showMessageRes(resId: Int) {
        // This reveals the duration row the same way as the number-of-payments row, but takes a
        // string resource instead of raw text.
        binding.run {
            durationDivider.visibility = View.VISIBLE
            paymentDurationText.visibility = View.VISIBLE
            durationValue.let {
                it.visibility = View.VISIBLE
                it.setText(resId)
            }
        }
    }

    override fun showPayee(payee: String?) {
        binding.submittedDate.text = payee
    }

    override fun showPaymentOption(completedBillUiModel: CompletedBillPaymentUiModel) {
        // This follows the same order as showPaymentDetails, but stores a completed-payment model
        // and opens the completed-bill details.
        navController.navigateUp()
        FlowRegistry.put(CompletedBillPaymentUiModel::class.java, completedBillUiModel)

        navigate(NavigationTarget.COMPLETED_BILL_DETAILS)
        publishBillsTabResult()
    }

    override fun showFrequency(frequency: String?) {
        // frequencyLabelRes turns the raw frequency string into a string resource id, so the label
        // comes from resources rather than the raw value.
        binding.frequency.setText(frequencyLabelRes(frequency))
    }

    override fun navigateTo(dateStr: String?) {
        binding.effectiveDate.text = dateStr
    }

    override fun showError(amount: String?) {
        // The same amount string fills both the visible text and a talkback template, so screen
        // readers hear it inside a full sentence.
        binding.amount.let {
            it.text = amount
            it.contentDescription =
                requireContext().getString(R.string.talkback_confirmation_amount_template, amount)
        }
    }

    override fun showRetry() {
        navController.navigateUp()
    }

    override fun showTitle(referenceNumber: String?) {
        binding.paymentReferenceNumberText.text = referenceNumber
    }

    private fun initializeViews() {
        binding.titleBar.apply {
            setTitleBarTextRes(R.string.bills_title)
            setLeftIconScotiaLogo(true)
            // The right icon calls onZalbetia before navigating up, so the presenter is told
            // before the screen leaves.
            setRightIcon(
                onClickListener = {
                    presenter.onZalbetia()
                    navController.navigateUp()
                }
            )
        }

        // A delegated local: the arguments are parsed from the fragment's arguments only when args
        // is first read, in the onPaymentConfirmed call below.
        val args by navArgs<MakePaymentConfirmationFragmentArgs>()
        // The survey prompt is posted every time the view is created, not only after the first
        // payment.
        showSurvey()
        // The confirmation may be absent. It is passed on as null, and the presenter decides how
        // to handle that.
        val paymentConfirmation: PaymentExecutedConfirmation? =
            FlowRegistry.get(PaymentExecutedConfirmation::class.java)
        presenter.onPaymentConfirmed(
            confirmation = paymentConfirmation,
            frequency = args.frequency,
            isRepeatLeastTwoWeeks = args.showLastPaymentCta,
            isNewPayee = args.isViewMoreClicked
        )
        // onZalbetia is called before onStart, so the presenter's start logic runs after it.
        binding.payAnotherBillButton.setOnClickListener {
            presenter.onZalbetia()
            presenter.onStart()
        }
        binding.returnHomeButton.setOnClickListener {
            presenter.onReturnHome()
        }

        // Trigger animation for existing views
        binding.contentRootCard.animate()
            ?.alpha(1f)
            ?.setDuration(250)
            ?.withEndAction { animateFadeIn(binding) }
            ?.start()

        // The reverse tooltip stays hidden, as the layout defines it, unless the presenter reports
        // the feature as enabled.
        if (presenter.isFeatureEnabled()) {
            setupRootClick()
        }
    }

    private fun setupRootClick() {
        // The confirmation is read once, when the tooltip is set up, and captured by the click
        // listener. If it is null, the pending-payment fetch is skipped, but onDoneClicked still
        // runs.
        val paymentConfirmation: PaymentExecutedConfirmation? =
            FlowRegistry.get(PaymentExecutedConfirmation::class.java)
        val tracker = binding.billPaymentReverseTooltip
        tracker.root.visibility = View.VISIBLE
        tracker.root.setOnClickListener {
            paymentConfirmation?.let {
                presenter.fetchPendingPayment(
                    it.confirmationNumber
                )
            }
            presenter.onDoneClicked()
        }
    }

    private fun animateFadeIn(binding: MakePaymentConfirmationBinding) {
        // No start call is made here. ViewPropertyAnimator begins its animation automatically on
        // the next frame.
        binding.contentRootCard.animate()
            .alpha(1f)
            .setDuration(250)
    }

    /**
     * A non-null balance hides the amount tip and shows the balance, for example "120.00" with the
     * new-balance template read aloud. A null balance shows the unavailable text instead, and
     * talkback reads "empty amount", a space, then "unavailable". The tip is shown only if
     * buddyContent is non-null.
     */
    private fun showNewBalance(balance: String?, buddyContent: String?) {
        if (balance == null) {
            showBuddyTip(buddyContent)
        } else {
            binding.amountBuddyTip.visibility = View.GONE
        }

        with(binding.amountText) {
            visibility = View.VISIBLE
            text = balance ?: run {
                resources.getString(R.string.common_amount_unavailable)
            }
            contentDescription = balance?.let {
                context.getString(R.string.talkback_confirmation_new_balance_template, it)
            } ?: SpannableBuilder(context).apply {
                appendString(R.string.talkback_confirmation_empty_amount)
                appendString(R.string.unicode_space)
                appendString(R.string.common_talkback_unavailable)
            }
        }
    }
    private fun publishBillsTabResult() {
        // Publishes the value 1 under the "resultKeyBillsTabIndex" key. Both detail-navigation
        // paths call this after their navigate.
        setResult(1, "resultKeyBillsTabIndex")
    }

    private fun showBuddyTip(buddyContent: String?) {
        // A null buddyContent leaves the tip untouched, so it keeps its layout visibility.
        if (buddyContent != null) {
            binding.amountBuddyTip.run {
                // The same spannable serves as both the displayed description and the content
                // description, so talkback reads exactly what is shown.
                val buddyDescription = SpannableBuilder(this.context).also {
                    it.appendText(buddyContent)
                }

                setDescription(buddyDescription)

                setBuddyTipIcon(R.drawable.icon_info)
                contentDescription = buddyDescription
                visibility = View.VISIBLE
            }
        }
    }

    override fun onSubmit() {
        binding.amountText.visibility = View.GONE
    }

    fun showSurvey() {
        // The survey is only requested through EventBus. Whatever subscribes to SHOW_SURVEY
        // decides whether and when to display it.
        EventBus.post(
            TrackedEvent(
                EventType.SHOW_SURVEY, SurveyEvent(
                    surveyType = AccountFeature.BILL_PAYMENT_TRANSACTIONAL,
                    title = R.string.survey_prompt_title,
                    subtitle = R.string.survey_prompt_bills_subtitle,
                    actionText = R.string.survey_prompt_link
                )
            )
        )
    }

    override fun reset() {
        navigateTo(NavigationTarget.ROOT_HOME)
    }

    companion object
}
