/*
 * Shows the details of a finished bill payment and starts a new payment or transfer from it. On
 * view creation it reads the CompletedBillPaymentUiModel from FlowRegistry and hands it to
 * BillPaymentPresenter, which fills each field through the show and hide callbacks; the hide
 * variants put an unavailable text in place. The payee and source-account lines are spannables
 * with the short account number in the default font and medium-emphasis colour, each paired with a
 * separate spoken description. Navigation to the between-accounts transfer or to the bills flow
 * happens in showTransferTo and showPayeeAmount.
 */
package com.mivaria.nova.bills.paymenthistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.payments.model.DoubleAmount
import billpayment.BillPaymentPresenter
import billpayment.BillPaymentView
import app.mfa.BillsNavDirections
import bwa.navigation.BwaFragmentDirections
import com.mivaria.banking.R
import app.ui.binding.CompletedBillPaymentDetailsBinding
import app.navigator.destination.NavigationTarget
import app.navigation3.FlowRegistry
import app.fonts.AppFonts
import app.ui2.BaseFragment
import app.payment.Amount
import app.payment.asJson
import paymenthistory.CompletedBillPaymentUiModel
import app.text.SpannableBuilder

class CompletedBillPaymentDetailsFragment :
    BaseFragment<BillPaymentPresenter, CompletedBillPaymentDetailsBinding>(), BillPaymentView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CompletedBillPaymentDetailsBinding =
        CompletedBillPaymentDetailsBinding::inflate

    override val presenterClass: Class<BillPaymentPresenter> = BillPaymentPresenter::class.java

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.titleBar) {
            setTitleBarTextRes(R.string.bill_payment_details_title)
            announceTitle()
        }
        // The getter reads FlowRegistry on every access, so the presenter gets whatever model is
        // registered now, which the type allows to be null.
        presenter.setBillPayment(paymentRouter)
    }

    override fun showScheduled() {
        binding.reversedBadge.visibility = View.VISIBLE
    }

    override fun hideScheduled() {
        binding.reversedBadge.visibility = View.GONE
    }

    override fun showTitle(
        referenceNumber: String
    ) {
        binding.referenceNumberText.text = referenceNumber
    }

    override fun showAmount(
        amount: String,
        contentDescription: String
    ) {
        binding.amountText.run {
            text = amount
            this.contentDescription = contentDescription
        }
    }

    override fun hideAmount() {
        binding.amountText.text = getString(R.string.common_amount_unavailable)
    }

    override fun showTransactionDate(
        paymentDate: String,
        contentDescription: String
    ) {
        binding.paymentDateText.run {
            text = paymentDate
            this.contentDescription = contentDescription
        }
    }

    override fun hideTransactionDate() {
        binding.paymentDateText.text = getString(R.string.common_unavailable)
    }

    override fun showPayee(
        name: String,
        shortAccountNumber: String,
        contentDescription: String,
        isPayeeDeleted: Boolean
    ) {
        // This is empty unless the payee was deleted, so the suffix appears in both the visible
        // and spoken text only for deleted payees.
        val result = if (isPayeeDeleted) getString(R.string.bill_payment_deleted_payee) else ""

        val builder = SpannableBuilder(context)
        builder.appendText(name)
        builder.appendText(getString(R.string.unicode_space))
        builder.appendTextWithSpans(
            shortAccountNumber,
            builder.createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }),
            builder.createColorSpan(R.color.MediumEmphasis)
        )
        builder.appendText(result)

        with(binding.payeeText) {
            text = builder

            // TalkBack reads the name, the number wrapped in the account-number template and the
            // deleted suffix, not the styled text.
            this.contentDescription = "$name ${getString(R.string.talkback_home_account_number_template, contentDescription)} $result"
        }
    }

    override fun hideDescription() {
        binding.referenceNumberText.text = getString(R.string.common_unavailable)
    }

    override fun hideAccountNumbers() {
        binding.fromAccountText.text = getString(R.string.common_unavailable)
    }

    override fun showFromAccount(
        @StringRes accountType: Int,
        accountName: String,
        shortAccountNumber: String,
        shortAccountNumberContentDescription: String
    ) {
        val builder = SpannableBuilder(context)
        builder.appendText(formatAccountName(accountType, accountName))
        builder.appendString(R.string.unicode_space)
        builder.appendTextWithSpans(
            shortAccountNumber,
            builder.createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }),
            builder.createColorSpan(R.color.MediumEmphasis)
        )

        with(binding.fromAccountText) {
            text = builder

            contentDescription = "${getString(accountType)} $accountName ${getString(R.string.talkback_home_account_number_template, shortAccountNumberContentDescription)}"
        }
    }

    override fun showTransferTo(
        transferId: String?,
        payeeId: String?,
        amount: DoubleAmount?
    ) {
        // Null ids become empty strings, and the amount is wrapped in Amount with a possibly null
        // value and currency and then serialised to JSON for the destination.
        navigateTo(
            NavigationTarget.BETWEEN_ACCOUNTS_TRANSFER,
            BwaFragmentDirections.toBwaFragment(
                fromAccountId = transferId.orEmpty(),
                defaultAmount = Amount(amount?.value, amount?.currency).asJson(),
                toAccountId = payeeId.orEmpty()
            )
        )
    }

    override fun showPayeeAmount(
        fromAccountId: String?,
        payeeId: String?,
        amount: Double?
    ) {
        // The back stack is popped to MOVE_MONEY first, so the bills destination is opened from
        // there and not above this details screen.
        popBackToFlow(NavigationTarget.MOVE_MONEY)

        // A null amount becomes an empty string here.
        val bilssAction = BillsNavDirections.toBillsAction(fromAccountId, payeeId, amount?.toString().orEmpty())
        navigateTo(NavigationTarget.BILLS, bilssAction)
    }

    override fun setPayeeDeleted(payeeDeleted: Boolean) {
        with(binding.actionButton) {
            // For a deleted payee the button is hidden and no listener is set; otherwise it is
            // relabelled and each click passes the current model back to the presenter.
            if (payeeDeleted) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = getString(R.string.make_another_payment)
                setOnClickListener {
                    presenter.refreshBillPayment(paymentRouter)
                }
            }
        }
    }

    /**
     * There is no backing field, so each click handler gets the model registered at click time,
     * not the one from view creation.
     */
    private val paymentRouter: CompletedBillPaymentUiModel?
        get() = FlowRegistry.get(CompletedBillPaymentUiModel::class.java)

    /**
     * This joins the type and name through account_name_format when both are present, falls back
     * to whichever one is present, and uses the unavailable text when neither is. For example,
     * type common_unavailable with name "Savings" gives "Savings", and an empty name with a valid
     * type gives just the type label.
     */
    private fun formatAccountName(
        @StringRes
        accountType: Int,
        displayName: String
    ): String =
        when {
            accountType != R.string.common_unavailable && displayName.isNotEmpty() ->
                getString(R.string.account_name_format, getString(accountType), displayName)

            accountType != R.string.common_unavailable -> getString(accountType)
            displayName.isNotEmpty() -> displayName
            else -> getString(R.string.common_unavailable)
        }
}
