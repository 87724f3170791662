/*
 * Shows the confirmation screen for a transfer between accounts, filling each section of the
 * layout binding from the `ConfirmationView` callbacks that the presenter calls. `onViewCreated`
 * takes a `TransferConfirmationUiModel` from `FlowRegistry` and passes it to the presenter unless
 * a "refreshAutoPay" result is present. It also wires the close, make-another and return buttons
 * and starts the app-review flow. An autopay offer is shown either as a bottom sheet
 * (`showAccount`) or as a snackbar event posted on `EventBus` (`showRecipient`). Both report the
 * user's choice back through the presenter's tracking, `showAutopayPrompt` and
 * `dismissAutopayPrompt` calls.
 */
package com.mivaria.nova.transfers.betweenaccounts.send

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.accounts4.AppReviewFlow
import bottomsheet.BottomSheetCardView
import app.dialog.BottomSheetDialogFactory
import app.di.factory.ConfirmationView
import app.di.factory.TransferConfirmationFragmentArgs
import app.di.factory.TransferConfirmationViewModel
import app.di4.BackPressHandler
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.fonts.AppFonts
import app.navigation3.FlowRegistry
import app.navigation3.getResultLiveData
import app.navigation3.setResultAndUpdate
import app.navigator.destination.NavigationTarget
import app.text.SpannableBuilder
import app.transfer.model.TransferConfirmationUiModel
import app.ui.LinkSpan
import app.ui.binding.TransferConfirmationBinding
import app.ui.feedback.IconMessage
import app.ui2.BaseViewModelFragment
import autopay.AutopayLandingPageUiModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivaria.banking.R
import com.mivaria.canvascore.views.BuddyTip
import com.mivaria.nova.common.ui.GenericAccountNameComponent

/**
 * Doubles as the back-press handler: `onBackPressed` always reports the press as handled after
 * navigating away.
 */
class TransferConfirmationFragment: BaseViewModelFragment<TransferConfirmationViewModel, TransferConfirmationBinding>(), ConfirmationView, BackPressHandler {

    /**
     * Holds the autopay sheet built by `showAutopaySheet`; it stays null until that runs with a
     * non-null context, and the sheet's own callbacks dismiss through this field.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Title chosen by `showWarning` for the start-date row, kept after it is copied onto the
     * label.
     */
    private var startDateTitle: String? = null
    /**
     * Title chosen by `showAccountError` for the end-date row, kept after it is copied onto the
     * label.
     */
    private var endDateTitle: String? = null

    /**
     * Gives the base class the generated inflate function for this screen's binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TransferConfirmationBinding get() {
        return TransferConfirmationBinding::inflate
    }

    /**
     * Names the view model type for the base class; `presenter` in this fragment is of this type.
     */
    override val presenterClass: Class<TransferConfirmationViewModel> get() {
        return TransferConfirmationViewModel::class.java
    }

    /**
     * Routes through `onBackPressed`, so this leaves the screen for the transfer screen or the
     * move-money screen, depending on the `fromQuickActions` argument.
     */
    override fun hideProgress() {
        onBackPressed()
    }

    /**
     * Fills the cross-currency destination amount using the same format resource that `showLabels`
     * uses for the source amount, with amount then currency as arguments.
     */
    override fun showStatus(sourceAmount: String, sourceCurrency: String) {
        binding.crossCurrencyToAmount.text = getString(
            R.string.rdc_currency_selector_exchange_amount,
            sourceAmount,
            sourceCurrency
        )
    }

    override fun showToast(message: String) {
        // An empty message hides the reference-number row; any other text is shown there as the
        // reference number.
        if(message != null && message.isNotEmpty()) {
            binding.referenceNumberContainer.visibility = View.VISIBLE
            binding.referenceNumberText.text = message
        } else {
            binding.referenceNumberContainer.visibility = View.GONE
        }
    }

    /**
     * Reveals the frequency row and its divider; `disableButtons` undoes exactly these three
     * changes.
     */
    override fun showTitle(title: String) {
        binding.frequencyContainer.visibility = View.VISIBLE
        binding.frequencyDivider.visibility = View.VISIBLE
        binding.frequencyText.text = title
    }

    /**
     * Exactly one summary is visible afterwards: true shows the cross-currency summary and false
     * shows the same-currency one.
     */
    override fun setLoading(showSecondary: Boolean) {
        binding.sameCurrencySummaryContainer.visibility = if (showSecondary) View.GONE else View.VISIBLE
        binding.crossCurrencySummaryContainer.visibility = if (showSecondary) View.VISIBLE else View.GONE
    }

    override fun showNote(autopayDetails: AutopayLandingPageUiModel) {
        // The model is registered under its class key before navigation starts.
        FlowRegistry.put(AutopayLandingPageUiModel::class.java, autopayDetails)
        navigateTo(NavigationTarget.AUTO_PAY_LANDING)
    }

    override fun showSchedule(fromDate: String, fromAccessibilityText: String, toDate: String) {
        // An empty `toDate` or the literal "Once" hides the recurring-date row. Otherwise the row
        // shows `fromDate` with `fromAccessibilityText`, so `toDate` itself only decides
        // visibility.
        if (toDate.isNullOrEmpty() || toDate == "Once") {
            binding.submittedRecurringDateContainer.visibility = View.GONE
            binding.submittedRecurringDateDivider.visibility = View.GONE
        } else {
            binding.submittedRecurringDate.text =  fromDate
            binding.submittedRecurringDate.contentDescription = fromAccessibilityText
            binding.submittedRecurringDateContainer.visibility = View.VISIBLE
            binding.submittedRecurringDateDivider.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the cross-currency source amount; `showStatus` fills the matching destination amount.
     */
    override fun showLabels(sourceAmount: String, sourceCurrency: String) {
        binding.crossCurrencyFromAmount.text = getString(
            R.string.rdc_currency_selector_exchange_amount,
            sourceAmount,
            sourceCurrency
        )
    }

    /**
     * The format resource receives rate, from-currency, to-currency and the other amount, in that
     * order.
     */
    override fun showTransferDetails(exchangeRate: String, fromCurrency: String, toCurrency: String, otherCurrencyAmount: String) {
        binding.crossCurrencyExchangeRate.text = getString(
            R.string.rdc_currency_selector_exchange_rate,
            exchangeRate,
            fromCurrency,
            toCurrency,
            otherCurrencyAmount
        )
    }

    /**
     * The visible amount and its talkback description come from the same text; the description
     * wraps it in a template.
     */
    override fun showError(confirmText: String) {
        binding.transferConfirmationAmount.text = confirmText
        binding.transferConfirmationAmountContainer.contentDescription = getString(
            R.string.talkback_transfer_confirmation_amount_template, confirmText
        )
    }

    /**
     * Configures the shared warning buddy tip from caller-supplied text. The first text appends
     * the "show more" resource and the second the "show less" resource, both styled in the regular
     * font and emphasis colour. `showProgress` writes to the same tip, so whichever of the two
     * runs last decides its content.
     */
    override fun showAmountChange(expandedText: SpannableBuilder, collapsedText: SpannableBuilder) {
        binding.transferConfirmationTransferWarningBuddy.apply {
            // Inside this `apply`, `context` is the buddy tip's context, which the font lookup
            // also uses.
            val fullDescription = SpannableBuilder(context).apply {
                appendBuilder(expandedText)
                appendResourceWithSpans(
                    R.string.transfer_buddy_tip_show_more,
                    createTypefaceSpan(AppFonts.getRegularFont(context)),
                    createColorSpan(R.color.UiEmphasis)
                )
            }

            val partialDescription = SpannableBuilder(context).apply {
                appendBuilder(collapsedText)
                appendResourceWithSpans(
                    R.string.transfer_buddy_tip_show_less,
                    createTypefaceSpan(AppFonts.getRegularFont(context)),
                    createColorSpan(R.color.UiEmphasis)
                )
            }

            // Three talkback strings are passed to `setDescriptions` together with the two
            // spannable texts; the tip is made visible only after everything is set.
            val learnMoreMessage = getString(R.string.talkback_buddy_tip_learn_more)
            val doubleTapHint = getString(R.string.talkback_buddy_tip_double_tap_to_learn_more)
            val showLessHint = getString(R.string.talkback_buddy_tip_show_less)
            setDescriptions(
                fullDescription,
                partialDescription,
                learnMoreMessage,
                doubleTapHint,
                showLessHint
            )
            setBuddyTipIcon(R.drawable.icon_announcement)
            visibility = View.VISIBLE
        }
    }

    /**
     * Fills the same warning tip as `showAmountChange`, but from fixed resources. Both texts read
     * beginning, space, middle in the regular typeface, space, end. The second text also appends
     * the expanded ending before its "show less" link.
     */
    override fun showProgress() {
        binding.transferConfirmationTransferWarningBuddy.apply {
            val fullDescription = SpannableBuilder(context).apply {
                appendText(getString(R.string.transfer_future_dated_buddy_tip_beginning))
                appendText(getString(R.string.unicode_space))
                appendTextWithSpan(
                    getString(R.string.transfer_future_dated_buddy_tip_middle),
                    createTypefaceSpan(AppFonts.getRegularFont(context))
                )
                appendText(getString(R.string.unicode_space))
                appendText(getString(R.string.transfer_recurring_buddy_tip_end))
                appendResourceWithSpans(
                    R.string.transfer_buddy_tip_show_more,
                    createTypefaceSpan(AppFonts.getRegularFont(context)),
                    createColorSpan(R.color.UiEmphasis)
                )
            }

            val partialDescription = SpannableBuilder(context).apply {
                appendText(getString(R.string.transfer_future_dated_buddy_tip_beginning))
                appendText(getString(R.string.unicode_space))
                appendTextWithSpan(
                    getString(R.string.transfer_future_dated_buddy_tip_middle),
                    createTypefaceSpan(AppFonts.getRegularFont(context))
                )
                appendText(getString(R.string.unicode_space))
                appendText(getString(R.string.transfer_recurring_buddy_tip_end))
                // Apart from the trailing link resource, this extra ending is the only difference
                // between the two texts.
                appendText(getString(R.string.transfer_recurring_buddy_tip_expanded_end))
                appendResourceWithSpans(
                    R.string.transfer_buddy_tip_show_less,
                    createTypefaceSpan(AppFonts.getRegularFont(context)),
                    createColorSpan(R.color.UiEmphasis)
                )
            }

            val learnMoreMessage = getString(R.string.talkback_buddy_tip_learn_more)
            val doubleTapHint = getString(R.string.talkback_buddy_tip_double_tap_to_learn_more)
            val showLessHint = context.getString(R.string.talkback_buddy_tip_show_less)
            setDescriptions(
                fullDescription,
                partialDescription,
                learnMoreMessage,
                doubleTapHint,
                showLessHint
            )
            setBuddyTipIcon(R.drawable.icon_announcement)
            visibility = View.VISIBLE
        }
    }

    /**
     * Shows the beneficiary row and its divider, with the message used as the beneficiary name.
     */
    override fun showMessage(message: String) {
        binding.transferConfirmationBeneficiaryContainer.visibility = View.VISIBLE
        binding.transferConfirmationDivider.visibility = View.VISIBLE
        binding.transferConfirmationBeneficiaryName.text = message
    }

    /**
     * `showAutopaySheet` must run first because it assigns `bottomSheetDialog`. When the context
     * is null no new dialog is built, and `show()` acts on whatever the field already holds.
     * `trackPromptDismissed` is recorded as soon as the sheet is shown.
     */
    override fun showAccount(autopayDetails: AutopayLandingPageUiModel) {
        showAutopaySheet(autopayDetails)
        bottomSheetDialog?.show()
        presenter.trackPromptDismissed()
    }

    /**
     * Shows the autopay offer as a snackbar by posting a `DISPLAY_CTA_SNACKBAR` event, and records
     * `trackPromptDismissed` before posting. The user's choice comes back as an integer in the
     * trailing callback.
     */
    override fun showRecipient(autopayDetails: AutopayLandingPageUiModel) {
        presenter.trackPromptDismissed()
        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_CTA_SNACKBAR,
                IconMessage(
                    SpannableBuilder(context).apply {
                        // Message layout: banner text in high-emphasis semi-bold, a space, then
                        // the action in brand blue. The action's `LinkSpan` does nothing on click;
                        // the choice is handled by the callback below.
                        appendResourceWithSpans(
                            R.string.autopay_setup_banner_message,
                            createColorSpan(R.color.HighEmphasis),
                            semiBoldTypeface
                        )
                        appendString(R.string.unicode_space)
                        appendResourceWithSpans(
                            R.string.autopay_setup_banner_action,
                            createColorSpan(R.color.canvascore_brand_blue),
                            regularTypeface,
                            LinkSpan(context, "", R.color.canvascore_brand_blue) { /* No-Op */ }
                        )
                    },
                    R.drawable.icon_bills_color
                ) {
                    // 1 opens the autopay setup, 0 dismisses the prompt
                    when (it) {
                        // Records acceptance before handing the model to `showAutopayPrompt`; any
                        // value other than 1 or 0 is ignored.
                        1 -> {
                            presenter.run {
                                trackPromptAccepted()
                                showAutopayPrompt(autopayDetails)
                            }
                        }
                        // Calls `trackPromptShown`, then `dismissAutopayPrompt` with the account
                        // id, or an empty string when the id is null.
                        0 -> {
                            presenter.run {
                                trackPromptShown()
                                dismissAutopayPrompt(autopayDetails?.accountId.orEmpty())
                            }
                        }
                        else -> {}
                    }
                }
            )
        )
    }

    /**
     * Hides the frequency row and divider and clears the text, reversing `showTitle`.
     */
    override fun disableButtons() {
        binding.frequencyContainer.visibility = View.GONE
        binding.frequencyDivider.visibility = View.GONE
        binding.frequencyText.text = null
    }

    /**
     * Binds the "from" account side with no investment option. `balanceSuffix` reaches
     * `bindBalance` as the suffix appended after the balance.
     */
    override fun showPaymentSummary(accountName: String, accountNumber: String, balance: String, balanceSuffix: String, balanceWarning: String) {
        bindAccountBalance(
            binding.fromAccountName,
            binding.fromAccountBalanceBuddyTip,
            binding.fromAccountBalanceWarningBuddyTip,
            binding.fromAccountBalance,
            accountName ?: "",
            accountNumber ?: "",
            balance,
            balanceSuffix,
            null,
            balanceWarning
        )
    }

    /**
     * Binds the "to" account side; unlike the "from" side, it passes an investment option name.
     */
    override fun showReceipt(accountName: String, accountNumber: String, balance: String, balanceSuffix: String, investmentOptionName: String, balanceWarning: String) {
        bindAccountBalance(
            binding.toAccountName,
            binding.toAccountBalanceBuddyTip,
            binding.toAccountBalanceWarningBuddyTip,
            binding.toAccountBalance,
            accountName ?: "",
            accountNumber ?: "",
            balance,
            balanceSuffix,
            investmentOptionName,
            balanceWarning
        )
    }

    /**
     * Leaves the confirmation by navigating to the home root.
     */
    override fun dismiss() {
        navigateTo(NavigationTarget.ROOT_HOME)
    }

    /**
     * Sets an empty result under the key "resetTransfersBwa" while this destination is still
     * current, then navigates up.
     */
    override fun clearInput() {
        setResultAndUpdate("", "resetTransfersBwa")
        navController.navigateUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no model registered, nothing is passed to the presenter, and the sections keep
        // their layout defaults until other callbacks fill them.
        val transferConfirmation = FlowRegistry.get(
            TransferConfirmationUiModel::class.java
        )
        if (transferConfirmation != null) {
            // True whenever a "refreshAutoPay" result holds any value; even `false` counts. In
            // that case the model is not bound again.
            val displayMsg =
                getResultLiveData<Boolean>("refreshAutoPay")?.value != null
            if (!displayMsg) {
                presenter.bindTransferConfirmation(transferConfirmation)
            }
        }

        // The close icon goes through the same back handling; the title is announced for
        // accessibility when the view is created.
        binding.titleBar.run {
            leftIconCloseListener = { onCloseClicked() }
            announceTitle()
        }
        binding.makeAnotherTransfer.setOnClickListener { onDoneClicked() }
        val args: TransferConfirmationFragmentArgs by navArgs()
        binding.returnHome.apply {
            // `fromQuickActions` relabels the button to "return to account" and is also forwarded
            // to `onSaveToggled` on click.
            if (args.fromQuickActions) {
                text = getString(R.string.return_to_account_button)
            }
            setOnClickListener { presenter.onSaveToggled(args.fromQuickActions) }
        }

        // Starts the review flow for `TRANSFER_BETWEEN_ACCOUNTS`, passing the transfer review
        // feature flag and two fixed booleans.
        presenter.appReviewManager.launch(
            activity,
            AppReviewFlow.TRANSFER_BETWEEN_ACCOUNTS,
            false,
            presenter.featureFlags.isGoogleAppReviewPromptTransferEnabled,
            true,
        )
    }

    /**
     * Coming from quick actions, this pops back to and including the between-accounts transfer
     * destination; otherwise it navigates to move money. It returns true in both cases.
     */
    override fun onBackPressed(): Boolean {
        val args: TransferConfirmationFragmentArgs by navArgs()
        if (args.fromQuickActions) {
            popBackToInclusive(NavigationTarget.BETWEEN_ACCOUNTS_TRANSFER, true)
        }
        else {
            navigateTo(NavigationTarget.MOVE_MONEY)
        }
        return true
    }

    private fun onCloseClicked() {
        onBackPressed()
    }

    /**
     * After notifying the presenter, the bottom details and title shadow are set to alpha 0. They
     * become transparent but keep their layout space.
     */
    private fun onDoneClicked() {
        presenter.onDoneClicked()
        binding.transferBottomDetails.alpha = 0f
        binding.confirmationTitleBarShadow.alpha = 0f
    }

    /**
     * Has two modes chosen by whether `balance` is null: show the balance with an optional
     * warning, or hide the balance and show an explanatory info tip.
     */
    private fun bindBalance(
        balanceView: TextView,
        balance: String?,
        balanceSuffix: String?,
        balanceTip: BuddyTip,
        balanceWarningTip: BuddyTip,
        balanceWarning: String?
    ) {
        if (balance != null) {
            balanceView.run {
                // The suffix follows after a space when present, e.g. "1,200.00" and "USD" give
                // "1,200.00 USD". The talkback description uses only the balance.
                text = StringBuilder().apply {
                    append(balance)
                    if (balanceSuffix != null) {
                        append(getString(R.string.unicode_space))
                        append(balanceSuffix)
                    }
                }
                setContentDescription(
                    getString(
                        R.string.talkback_confirmation_new_balance_template,
                        balance
                    )
                )
                visibility = View.VISIBLE
            }
            // With a known balance, the info tip is hidden and the warning tip appears only for
            // non-empty warning text.
            balanceTip.visibility = View.GONE
            if (balanceWarning.isNullOrEmpty()) {
                balanceWarningTip.visibility = View.GONE
            } else {
                balanceWarningTip.run {
                    val warningMessage = SpannableBuilder(context).apply {
                        appendText(balanceWarning)
                    }
                    setDescription(warningMessage)
                    contentDescription = warningMessage
                    setBuddyTipIcon(R.drawable.icon_info)
                    visibility = View.VISIBLE
                }
            }
        } else {
            // Builds begin, space, mid (regular typeface), space, end from resources. In this
            // branch the warning tip's visibility is left unchanged.
            val org = SpannableBuilder(balanceTip.context)
            val tipMessage = org.apply {
                appendString(R.string.transfer_confirmation_account_balance_buddy_tip_message_begin)
                appendString(R.string.unicode_space)
                appendResourceWithSpan(
                    R.string.transfer_confirmation_account_balance_buddy_tip_message_mid,
                    createTypefaceSpan(AppFonts.getRegularFont(balanceTip.context))
                )
                appendString(R.string.unicode_space)
                appendString(R.string.transfer_confirmation_account_balance_buddy_tip_message_end)
            }
            balanceTip.run {
                setDescription(tipMessage)
                contentDescription = tipMessage
                setBuddyTipIcon(R.drawable.icon_info)
            }

            balanceView.visibility = View.GONE
            balanceTip.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing when the fragment has no context; otherwise it builds a new card and dialog and
     * replaces `bottomSheetDialog`.
     */
    private fun showAutopaySheet(autopayDetails: AutopayLandingPageUiModel?) {
        context?.apply {
            val bottomSheetCardView = BottomSheetCardView(this)
                .apply {
                    setIcon(R.drawable.icon_bills_color)
                    setTitle(
                        getString(R.string.autopay_setup_bottom_sheet_title)
                    )
                    setDescription(
                        getString(R.string.autopay_setup_bottom_sheet_description)
                    )
                }
            val dialog = BottomSheetDialogFactory.createWithTheme(this)
            // The card gets a parent only once `setContentView` attaches it, so the parent's
            // background is made transparent after this call.
            dialog.setContentView(bottomSheetCardView)
            bottomSheetDialog = dialog
            (bottomSheetCardView.parent as View).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.transparent
                )
            )
            // Closing the sheet calls `trackPromptShown` and `dismissAutopayPrompt` with the
            // account id, or an empty string, and then closes the dialog.
            bottomSheetCardView.setCloseCallback {
                presenter.run{
                    trackPromptShown()
                    dismissAutopayPrompt(autopayDetails?.accountId.orEmpty())
                }
                bottomSheetDialog?.dismiss()
            }
            // The pill action tracks acceptance and opens the prompt only when details exist; the
            // dialog is dismissed either way.
            bottomSheetCardView.setPillAction(
                actionText = getString(R.string.autopay_setup_banner_action),
                callback = {
                    presenter.run {
                        trackPromptAccepted()
                        autopayDetails?.let { showAutopayPrompt(it) }
                    }
                    bottomSheetDialog?.dismiss()
                }
            )
            // "Remind later" tracks a deferral and dismisses the prompt for the account id or an
            // empty string.
            bottomSheetCardView.setLinkAction(
                actionText = getString(R.string.transfer_prompt_remind_later_button_text),
                callback = {
                    presenter.run {
                        trackPromptDeferred()
                        dismissAutopayPrompt(autopayDetails?.accountId.orEmpty())
                    }
                    bottomSheetDialog?.dismiss()
                }
            )
            // Cancelling, for example with back or an outside tap, only dismisses the dialog, with
            // no tracking or presenter call.
            bottomSheetDialog?.setOnCancelListener { bottomSheetDialog?.dismiss() }
        }
    }

    /**
     * Sets name, number and investment option on the account component, then delegates the
     * balance. `balanceAccessibilityText` is forwarded as `bindBalance`'s suffix argument.
     */
    private fun bindAccountBalance(
        accountItem: GenericAccountNameComponent,
        balanceTip: BuddyTip,
        balanceWarningTip: BuddyTip,
        balanceView: TextView,
        accountName: String,
        accountNumber: String,
        balance: String?,
        balanceAccessibilityText: String?,
        investmentOptionName: String?,
        balanceWarning: String?
    ) {
        accountItem.run {
            setAccountNameAndNumber(accountName, accountNumber)
            setInvestmentOptionName(investmentOptionName)
        }

        bindBalance(
            balanceView,
            balance,
            balanceAccessibilityText,
            balanceTip,
            balanceWarningTip,
            balanceWarning
        )
    }

    /**
     * Fills the end-date row; the title is the transfer-date string for scheduled transfers and
     * the end-date string otherwise.
     */
    override fun showAccountError(
        accountSummary: String,
        accountContentDescription: String,
        isScheduledTransfer: Boolean
    ) {
        endDateTitle = if (isScheduledTransfer) {
            getString(R.string.transfer_transfer_date)
        } else {
            getString(R.string.transfer_end_date)
        }

        binding.run {

            // The left side is the binding's title view and the right side is the fragment field
            // of the same name.
            this.endDateTitle.text = this@TransferConfirmationFragment.endDateTitle

            transferConfirmationEndDate.apply {
                // An empty summary hides the end-date container, while a non-empty one only sets
                // the text and leaves the container's visibility unchanged. The content
                // description is set in both cases.
                if (accountSummary.isNullOrEmpty()) {
                    endDateContainer.visibility = View.GONE
                } else {
                    text = accountSummary
                }
                contentDescription = accountContentDescription
            }
        }
    }

    /**
     * Fills the start-date row; the title is the submitted-date string for scheduled transfers and
     * the start-date string otherwise.
     */
    override fun showWarning(startDate: String, startDateContentDescription: String, isScheduledTransfer: Boolean) {
        startDateTitle = if (isScheduledTransfer) {
            getString(R.string.bills_confirmation_submitted_date)
        } else {
            getString(R.string.transfer_start_date)
        }

        binding.run {
            this.startDate.apply {
                text = startDate
                contentDescription = startDateContentDescription
            }
            // The left side is the binding's title view and the right side is the fragment field
            // just assigned.
            this.startDateTitle.text = this@TransferConfirmationFragment.startDateTitle
        }
    }

}
