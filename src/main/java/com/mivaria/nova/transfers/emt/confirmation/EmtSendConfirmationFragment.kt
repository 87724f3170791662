/*
 * Confirmation screen shown after a transfer is sent. On view creation it reads the shared
 * EmtTransferData from FlowRegistry and passes it to presenter.bind, and the overridden show and
 * hide methods of EmtConfirmationView fill in the amount, date, accounts, recipient, message and
 * security question sections. Several of these methods set TalkBack content descriptions from
 * string templates, and showExchangeRate extends the description that showAmountSummary wrote, so
 * those two must be called in that order. The primary and secondary actions both leave the screen
 * and make the content containers transparent, and the secondary one also hands results back to
 * the previous destination.
 */
package com.mivaria.nova.transfers.emt.confirmation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes
import app.ui2.BaseFragment
import app.navigation3.FlowRegistry
import app.navigation3.setResultAndUpdate
import app.navigator.destination.NavigationTarget
import app.model.EmtTransferData
import app.text.SpannableBuilder
import app.contacts.support.italicizeSubstring
import app.ui.binding.EmtConfirmationFragmentBinding
import app.di4.BackPressHandler
import accessibility.DescriptionClickDelegate
import emt.request.EmtNavigationResult
import rallaren.EmtConfirmationPresenter
import rallaren.EmtConfirmationView
import com.mivaria.banking.R

class EmtSendConfirmationFragment : BaseFragment<EmtConfirmationPresenter, EmtConfirmationFragmentBinding>(), EmtConfirmationView, BackPressHandler {

    override val presenterClass: Class<EmtConfirmationPresenter> = EmtConfirmationPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EmtConfirmationFragmentBinding
        get() = EmtConfirmationFragmentBinding::inflate

    /**
     * A null or empty phone hides the phone row rather than showing a blank one.
     */
    private fun updateContactPhone(phone: String?) {
        if (phone.isNullOrEmpty()) {
            binding.confirmationAccountNameComponent.hidePhoneNumber()
        } else {
            binding.confirmationAccountNameComponent.setContactPhoneNumber(phone)
        }
    }

    /**
     * Alpha 0 keeps the layout and sizes unchanged, so the screen keeps its shape while the
     * amounts, accounts and reference number stop being drawn.
     */
    private fun hideSensitiveViews() {
        with(binding) {
            confirmationTopContainer.alpha = 0f
            confirmationMiddleContainer.alpha = 0f
            confirmationBottomContainer.alpha = 0f
        }
    }

    /**
     * Shared by the back button and the title bar close icon, so both leave the screen the same
     * way.
     */
    private fun handleBackOrClosePressedNavigation() {
        popBackToInclusive(NavigationTarget.EMT, true)
    }

    /**
     * Returns null when no EmtTransferData is registered in the flow, and callers then skip
     * binding or posting the account key.
     */
    private fun getTransferState() = FlowRegistry.get<EmtTransferData>(EmtTransferData::class.java)

    override fun onBackPressed(): Boolean {
        handleBackOrClosePressedNavigation()
        return true
    }

    /**
     * The visible date and the spoken description can differ, and the description is wrapped in a
     * template so the screen reader announces it with its label.
     */
    override fun showProcessingDate(date: String, contentDescription: String) {
        with(binding) {
            this.confirmationDate.text = date
            confirmationDateContainer.contentDescription =
                    getString(R.string.talkback_confirmation_date_template, contentDescription)
        }
    }

    override fun showMessageText(message: String) {
        with(binding) {
            emtSecurityConfirmationMessageTitle.text = getString(R.string.emt_message_title)
            emtSecurityConfirmationMessageText.text = message
            emtSecurityConfirmationMessageContainer.visibility = View.VISIBLE
            emtSecurityConfirmationMessageDivider.visibility = View.VISIBLE
        }
    }

    override fun showFromAccountDetails(name: String, accountNumber: String, balance: String, balanceContentDescription: String) {
        with(binding) {
            confirmationFromAccountName.apply {
                setAccountName(name)
                setAccountNumber(accountNumber)
            }
            confirmationFromAccountBalance.apply {
                text = balance
                contentDescription =
                        getString(R.string.talkback_confirmation_new_balance_template, balanceContentDescription)
            }
        }
    }

    override fun showExchangeRate(serviceFee: String) {
        // Reuses the description already set on confirmationAmountContainer. showAmountSummary must run first,
        // or the fee is read without the amount.
        val amountDescription = SpannableBuilder(context).apply {
            append(binding.confirmationAmountContainer.contentDescription)
            append(getString(R.string.emt_amount_service_fee, serviceFee))
        }
        binding.confirmationAmountFee.apply {
            text = getString(R.string.emt_amount_service_fee, serviceFee)
            visibility = View.VISIBLE
        }
        // Stored as a plain String, so any spans in the builder are dropped from the description.
        binding.confirmationAmountContainer.contentDescription = amountDescription.toString()
    }

    override fun showNoMessage() {
        with(binding) {
            emtSecurityConfirmationMessageContainer.visibility = View.GONE
            emtSecurityConfirmationMessageDivider.visibility = View.GONE
        }
    }

    /**
     * Hides the security question block; the answer block is hidden separately by
     * hideQuestionItem.
     */
    override fun showTorviDex() {
        binding.apply {
            emtSecurityConfirmationQuestionContainer.visibility = View.GONE
            emtSecurityConfirmationQuestionDivider.visibility = View.GONE
        }
    }

    /**
     * A null question leaves the text empty, but the block still becomes visible.
     */
    override fun showQuestionText(question: String?) {
        with(binding) {
            emtSecurityConfirmationQuestionTitle.text = getString(R.string.emt_security_question_title)
            emtSecurityConfirmationQuestionText.text = question
            emtSecurityConfirmationQuestionContainer.visibility = View.VISIBLE
            emtSecurityConfirmationQuestionDivider.visibility = View.VISIBLE
        }
    }

    /**
     * The account key result is posted only when the flow holds a non-empty key, while the refresh
     * flag is posted every time; both are set and the containers blanked before navigating up.
     */
    override fun onSecondaryClick() {
        val fromAccountKey = getTransferState()?.fromAccountKey
        if (!fromAccountKey.isNullOrEmpty()) {
            setResultAndUpdate(EmtNavigationResult(fromAccountKey), "emtSendFromAccountKey")
        }
        setResultAndUpdate(true, "emtRefreshTransactions")
        hideSensitiveViews()
        navController.navigateUp()
    }

    override fun showConfirmationNumber(referenceNumber: String) {
        binding.confirmationReferenceNumberText.text = referenceNumber
    }

    override fun showQuestionResponse(answer: String?) {
        with(binding) {
            emtSecurityConfirmationAnswerTitle.text = getString(R.string.emt_security_answer_title)
            emtSecurityConfirmationAnswerText.text = answer
            emtSecurityConfirmationAnswerContainer.visibility = View.VISIBLE
            emtSecurityConfirmationAnswerDivider.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen reader state is checked only once here, so if it is switched on after the
        // view is created, the reference number row gets no tap-to-announce behaviour until the
        // view is created again.
        val accessibilityManager =
            context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

        // With a screen reader on, tapping the reference number reads it aloud
        if (accessibilityManager?.isEnabled == true) {
            binding.confirmationReferenceNumberContainer.apply {
                isFocusable = true
                isClickable = true
                contentDescription = getString(R.string.talkback_confirmation_reference_number)
                accessibilityDelegate =
                    DescriptionClickDelegate(getString(R.string.talkback_transfer_confirmation_read_reference_number))
                // Reads the text at tap time, so it announces whatever value
                // showConfirmationNumber set last.
                setOnClickListener {
                    binding.confirmationReferenceNumberContainer
                        .announceForAccessibility(binding.confirmationReferenceNumberText.text)
                }
            }
        }

        with(binding) {
            confirmationSendAnotherEmt.setOnClickListener { presenter.onDismiss() }
            confirmationReturnToHome.setOnClickListener { presenter.onResume() }
            // The title comes from a string resource, with the company-name substring inside it
            // set in italics.
            confirmationTitle.text =
                SpannableBuilder(context).apply { appendString(R.string.emt_confirmation_message) }
                    .italicizeSubstring(getString(R.string.emt_interac_company_name))
            confirmationTitleBar.leftIconCloseListener = this@EmtSendConfirmationFragment::handleBackOrClosePressedNavigation
            confirmationTitleBar.announceTitle()
        }
        // Binding runs last, after the listeners and title are set up; with no transfer data in
        // the flow the presenter is never bound and every section keeps its layout defaults.
        getTransferState()?.let {
            presenter.bind(it)
        }
    }

    override fun showContactMethod(@StringRes stringRes: Int) {
        binding.confirmationContactMethod.text = getString(stringRes)
    }

    override fun showRecipientDetails(name: String, primaryContact: String?, secondaryContact: String) {
        with(binding.confirmationAccountNameComponent) {
            setName(name)
            if (primaryContact.isNullOrEmpty()) {
                setContactInformation(secondaryContact)
            } else {
                setContactInformation(primaryContact)
                updateContactPhone(secondaryContact)
            }
        }
    }

    override fun hideExchangeRate() {
        binding.confirmationAmountFee.visibility = View.GONE
    }

    /**
     * The description written here is the one that showExchangeRate later reads and extends with
     * the fee.
     */
    override fun showAmountSummary(amount: String, contentDescription: String) {
        binding.apply {
            this.confirmationAmount.text = amount
            confirmationAmountContainer.contentDescription =
                    getString(R.string.talkback_confirmation_amount_template, contentDescription)
        }
    }

    /**
     * Hides only the answer block and its divider; the question block is controlled by
     * showTorviDex and showQuestionText.
     */
    override fun hideQuestionItem() {
        binding.apply {
            emtSecurityConfirmationAnswerContainer.visibility = View.GONE
            emtSecurityConfirmationAnswerDivider.visibility = View.GONE
        }
    }

    /**
     * Pops to the home target first, then blanks the containers so the transfer details are not
     * drawn while this fragment leaves.
     */
    override fun onPrimaryClick() {
        popBackToInclusive(NavigationTarget.ROOT_HOME)
        binding.apply {
            confirmationTopContainer.alpha = 0f
            confirmationMiddleContainer.alpha = 0f
            confirmationBottomContainer.alpha = 0f
        }
    }

    /**
     * Hides the contact method row and its divider together so no divider is left over.
     */
    override fun showNoContactMethod() {
        binding.apply {
            confirmationContactMethodContainer.visibility = View.GONE
            emtSecurityConfirmationContactMethodDivider.visibility = View.GONE
        }
    }
}
