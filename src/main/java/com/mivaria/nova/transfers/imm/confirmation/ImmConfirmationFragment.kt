/*
 * Shows the confirmation details of a transfer and handles the ways off the screen. Once the view
 * exists, setUpViews sets up the title bar and buttons, then takes the TransferReceipt held in
 * FlowRegistry, converts it with ImmTransactionDetails.of and passes it to the presenter's
 * showDetails. The TransactionDetailsView overrides write the received values into the bound
 * views. A survey event is posted during setup, and the presenter's showSurvey also runs when the
 * user closes the screen or sends another transfer.
 */
package com.mivaria.nova.transfers.imm.confirmation

import app.product.AccountFeature
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import app.ui2.BaseFragment
import com.mivaria.banking.R
import app.ui.binding.ImmConfirmationBinding as FragmentImmConfirmationBinding
import app.di4.BackPressHandler
import app.navigator.destination.NavigationTarget
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.fonts.AppFonts
import app.navigation3.FlowRegistry
import app.navigation3.setResultAndUpdate
import transfer.receipt.TransferReceipt
import app.ui.feedback.SurveyEvent
import app.text.SpannableBuilder as TextFormatStringBuilder
import app.transactions3.TransactionDetailsPresenter
import app.transactions3.TransactionDetailsView
import transactiondata.ImmTransactionDetails

class ImmConfirmationFragment :
    BaseFragment<TransactionDetailsPresenter, FragmentImmConfirmationBinding>(),
    BackPressHandler,
    TransactionDetailsView {
    companion object {}
    override val bindingInflater:
            (LayoutInflater, ViewGroup?, Boolean) -> FragmentImmConfirmationBinding =
        FragmentImmConfirmationBinding::inflate
    override val presenterClass = TransactionDetailsPresenter::class.java

    override fun showMemo(memo: String?) {
        binding.imConfirmationPurpose.text = memo
    }

    override fun showSecondaryAccount(type: String?, accountNumber: String?) {
        binding.imConfirmationToAccount.text = accountNumber
        binding.imConfirmationToAccountTitle.text = type
    }

    override fun showFromAccount(type: String?, accountNumber: String?) {
        binding.imConfirmationBankName.text = accountNumber
        binding.imConfirmationBankTitle.text = type
    }

    override fun showConvertedAmount(receiveAmount: String?, currency: String?) {
        binding.imConfirmationReceiveAmount.text = buildAmountText(receiveAmount, currency)
    }

    @VisibleForTesting
    fun buildAmountText(amount: String?, amountCurrency: String?): TextFormatStringBuilder {
        val builder = TextFormatStringBuilder(context)
        builder.appendText(amount)
        builder.appendText(resources.getString(R.string.unicode_space))

        return builder.appendTextWithSpans(
            amountCurrency,
            builder.createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }),
            builder.createAbsoluteSizeSpan(R.dimen.font_12))
    }

    override fun showAmount(sendAmount: String?, currency: String?) {
        binding.imConfirmationSendAmount.text = buildAmountText(sendAmount, currency)
    }

    override fun showExchangeRate(rate: String?, currency: String?) {
        binding.imConfirmationExchangeRate.text = resources.getString(
            R.string.exchange_rate_component_value_formatted, rate, currency
        )
    }

    override fun showCalculatedTotal(totalAmount: String?, currency: String?) {
        binding.imConfirmationTotalAmountValue.text =
            getString(R.string.imm_two_values_format, totalAmount, currency)
    }

    override fun showBalance(feeAmount: String?, currency: String?, hasWaivedFees: Boolean) {
        binding.imConfirmationFlatFee.text = getString(
            if (hasWaivedFees) R.string.fees_waived else R.string.imm_two_values_format,
            feeAmount,
            currency
        )
    }

    override fun showPaymentInfo(name: String?, type: String?) {
        binding.imConfirmationRecipientName.text = name
        binding.imRecipientCountry.text =  type
    }

    override fun showToAccount(type: String?, recipientAccountNumber: String?) {
        binding.imConfirmationRoutingCodeTitle.text = type
        binding.imConfirmationRoutingCode.text = recipientAccountNumber
    }

    override fun showReference(reference: String?) {
        binding.imReferenceNumberValue.text = reference
        // The listener captures this call's reference, so a later showReference call replaces both
        // the value shown and the value that gets copied.
        binding.imCopyReferenceNumberButton.setOnClickListener { copyReferenceNumber(reference, it) }
        val builder = TextFormatStringBuilder(context)
        builder.appendText(getString(R.string.imm_reference_number_message))
        // Applies the regular font to the lowercased reference-number label within the message.
        builder.applySpanToText(
            getString(R.string.imm_reference_number).lowercase(),
            builder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }))
        binding.imReferenceNumberTitle.text = builder
    }

    override fun showAccountDetails(
        name: String?,
        momentLabelResId: Int,
        fromShortNumber: String?,
        fromAmount: String?
    ) =
        with(binding.imConfirmationAccount) {
            // A label of common_unavailable means there is no label, so only the name is shown;
            // any other label is joined to the name through account_name_format. The
            // this@ImmConfirmationFragment qualifiers take resources and context from the
            // fragment, not from the with receiver.
            setAccountName(
                if (momentLabelResId != R.string.common_unavailable) {
                    this@ImmConfirmationFragment.resources.getString(
                        R.string.account_name_format,
                        this@ImmConfirmationFragment.context?.getString(momentLabelResId),
                        name)
                } else {
                    name
                }
            )
            setAccountNumber(fromShortNumber)
            binding.imConfirmationAccountBalance.text = fromAmount
        }

    override fun showFormattedDate(effectiveDate: String) {
        binding.imConfirmationDate.text = effectiveDate
    }

    private fun copyReferenceNumber(text: String?, view: View) {
        copyToClipboard(getString(R.string.imm_reference_number), "$text")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    /**
     * Displays all of the details for the imm transaction.
     * Binds to the title bar component and sets the appropriate behaviour for the button.
     * Binds to the "Send another" button and "Return home" button and sets their respective
     * onclick listeners.
     */

    fun setUpViews() {
        with(binding.titleBar) {
            setTitleBarTextRes(R.string.send_money_internationally_bank_deposit_confirmation_header)
            // Closing the screen runs the presenter's survey step first and then moves to
            // MOVE_MONEY instead of going back.
            leftIconCloseListener = {
                this@ImmConfirmationFragment.presenter.showSurvey()
                this@ImmConfirmationFragment.navigateTo(NavigationTarget.MOVE_MONEY)
            }
            announceTitle()
        }
        binding.imConfirmationSendAnother.setOnClickListener { onSendClicked(it) }
        binding.imConfirmationReturnToHome.setOnClickListener { onHomeClicked(it) }
        // The receipt is read from FlowRegistry each time the view is set up and converted before
        // it reaches the presenter.
        val transferReceipt = FlowRegistry.get(TransferReceipt::class.java)
        presenter.showDetails(ImmTransactionDetails.of(transferReceipt))
        // Posted on every setup, separately from the presenter's showSurvey calls in the close and
        // send handlers.
        showSurvey()
    }

    private fun onSendClicked(view: View) {
        // Survey step, then navigation to IMM, then the immSendSuccess result set to true, then
        // primary-action tracking, in that order.
        presenter.showSurvey()
        navigateTo(NavigationTarget.IMM)
        this@ImmConfirmationFragment.setResultAndUpdate(
            "",
            "immSendSuccess",
            true
        )
        presenter.trackPrimaryAction()
    }

    private fun onHomeClicked(view: View) {
        // Going home skips the survey step and records the secondary action.
        navigateTo(NavigationTarget.ROOT_HOME)
        presenter.trackSecondaryAction()
    }

    override fun onBackPressed(): Boolean {
        // Back pops to the IMM flow rather than to the previous screen, and the method returns
        // true in every case.
        popBackToFlow(NavigationTarget.IMM)
        return true
    }

    fun showSurvey() {
        // The event carries the IMM_TRANSACTIONAL feature plus the title, subtitle and link string
        // resources for the prompt.
        EventBus.post(
            TrackedEvent(
                EventType.SHOW_SURVEY,
                SurveyEvent(
                    AccountFeature.IMM_TRANSACTIONAL,
                    R.string.survey_prompt_title,
                    R.string.survey_prompt_imm_subtitle,
                    R.string.survey_prompt_link
                )
            )
        )
    }
}
