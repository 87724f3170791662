/*
 * Displays the result of a mortgage prepayment. On creation it loads the
 * TransferConfirmationUiModel stored in FlowRegistry into the presenter, posts a survey event, and
 * wires the close icon and the return button to returnToAccount. The view methods fill in the
 * recipient, source account, date, amount and reference number. The next-step call pops back to
 * the mortgage flow. The back key goes to the same returnToAccount as the buttons.
 */
package com.mivaria.nova.details.mortgages.prepayment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di4.BackPressHandler
import app.ui2.BaseFragment
import com.mivaria.banking.R
import com.mivaria.nova.common.ui.GenericAccountNameComponent
import app.ui.binding.MortgagePrepaymentConfirmationBinding as FragmentMortgagePrepaymentConfirmationBinding
import app.navigator.destination.NavigationTarget
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SurveyEvent
import mortgage.prepayment.MortgagePrepaymentPresenter
import mortgage.prepayment.MortgagePrepaymentView
import app.navigation3.FlowRegistry
import app.product.AccountFeature
import app.text.SpannableBuilder
import app.transfer.model.TransferConfirmationUiModel

class MortgagePrepaymentConfirmationFragment :
        BaseFragment<MortgagePrepaymentPresenter, FragmentMortgagePrepaymentConfirmationBinding>(), MortgagePrepaymentView,
        BackPressHandler {

    override val bindingInflater:
            (LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> FragmentMortgagePrepaymentConfirmationBinding
        get() = FragmentMortgagePrepaymentConfirmationBinding::inflate

    override val presenterClass: Class<MortgagePrepaymentPresenter>
        get() = MortgagePrepaymentPresenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Fetch the confirmation details from the shared state
        FlowRegistry.get(TransferConfirmationUiModel::class.java)?.let {
            presenter.loadConfirmation(it)
        }

        // Request a feedback survey prompt
        EventBus.post(TrackedEvent(EventType.SHOW_SURVEY,
                SurveyEvent(AccountFeature.MORTGAGE_PREPAYMENT_TRANSACTIONAL,
                        R.string.survey_prompt_title,
                        R.string.survey_prompt_mortgage_subtitle,
                        R.string.survey_prompt_link)))

        binding.prepaymentConfirmationTitleBar.apply {
            // The close icon, the return button and the back key all share this one exit through
            // the presenter.
            setLeftIconCloseListener(presenter::returnToAccount)
            announceTitle()
        }
        binding.prepaymentConfirmationReturnAccount.setOnClickListener {
            presenter.returnToAccount()
        }
    }

    override fun showRecipient(alias: String?, mask: String?) {
        // A null alias or mask becomes an empty string, so the component always receives non-null
        // text.
        binding.prepaymentConfirmationToAccountName.setAccountNameAndNumber(
                alias ?: "", mask ?: "")
        val buddyTip = binding.prepaymentConfirmationBuddyTip
        // The tip text is one fixed string, the same for every recipient. The built value is
        // passed straight to setDescription.
        SpannableBuilder(buddyTip.context)
                .appendText(getString(R.string.prepayment_confirmation_to_account_buddy_tip))
                .also { buddyTip.setDescription(it) }
        buddyTip.setBuddyTipIcon(R.drawable.icon_info)
    }

    override fun showConfirmationDetails(alias: String?, mask: String?, balance: String?, availableCredit: String) {
        // The balance and available credit go to a separate text view, which the bindFromAccount
        // extension below fills or hides.
        binding.prepaymentConfirmationFromAccountName.bindFromAccount(
            binding.prepaymentConfirmationFromAccountBalance,
            alias ?: "", mask ?: "", balance, availableCredit)
    }

    override fun showDate(date: String?) {
        binding.prepaymentConfirmationTransferDate.text = date
    }

    override fun showAmount(amount: String?) {
        binding.apply {
            prepaymentConfirmationAmount.text = amount
            // The container's description puts the amount into a template, so a screen reader
            // announces the whole row as one phrase.
            prepaymentConfirmationAmountContainer.contentDescription = getString(
                    R.string.talkback_transfer_confirmation_amount_template, amount)
        }
    }

    override fun showTransferId(transactionId: String?) {
        binding.apply {
            // TextUtils.isEmpty treats null and "" the same way, so both take the branch that
            // hides the reference row.
            if (!TextUtils.isEmpty(transactionId)) {
                prepaymentConfirmationReferenceNumberContainer.visibility = View.VISIBLE
                prepaymentConfirmationReferenceNumberText.text = transactionId
            } else {
                // With no reference row, only the bottom padding of the title message changes, to
                // the margin_48 dimension. Left, top and right keep their current values.
                prepaymentConfirmationTitleMessage.setPadding(prepaymentConfirmationTitleMessage.paddingLeft,
                        prepaymentConfirmationTitleMessage.paddingTop, prepaymentConfirmationTitleMessage.paddingRight,
                        resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_48))
                prepaymentConfirmationReferenceNumberContainer.visibility = View.GONE
            }
        }
    }

    override fun showNextScreen(nextStep: String?, currentStepNumber: String?, totalSteps: String?) {
        // The step arguments are ignored, and this screen always returns to the mortgage it prepaid, on the back stack.
        popBackToFlow(NavigationTarget.MORTGAGE)
    }

    /** The prepaid mortgage (its key, number and type) is the account returned to; the navigation needs none of it. */
    override fun showAccountDetails(accountKey: String?, accountNumber: String?, accountType: String) = Unit

    /**
     * This always delegates to the presenter and returns true, taking the same path as the close
     * icon and return button.
     */
    override fun onBackPressed(): Boolean {
        presenter.returnToAccount()
        return true
    }

    /**
     * Sets the account name and number, then shows a balance line only when a balance exists.
     */
    private fun GenericAccountNameComponent.bindFromAccount(
            balanceTextView: TextView,
            name: String,
            mask: String,
            balance: String?,
            availableCredit: String?
    ) {
        setAccountNameAndNumber(name, mask)
        // A null balance hides the view and ignores availableCredit entirely.
        when (balance) {
            null -> {
                balanceTextView.visibility = View.GONE
            }
            else -> {
                // Example: a balance of "$1,000.00" with availableCredit "$500.00" gives the two
                // joined by the unicode_space string. A null availableCredit leaves the balance on
                // its own.
                val text = StringBuilder().apply {
                    append(balance)
                    availableCredit?.let {
                        append(getString(R.string.unicode_space))
                        append(it)
                    }
                }
                balanceTextView.text = text
                // The spoken description uses only the balance, not the available credit added to
                // the visible text.
                balanceTextView.contentDescription = getString(R.string.talkback_confirmation_new_balance_template, balance)
                // VISIBLE is set explicitly because an earlier call with a null balance may have
                // hidden this view.
                balanceTextView.visibility = View.VISIBLE
            }
        }
    }
}
