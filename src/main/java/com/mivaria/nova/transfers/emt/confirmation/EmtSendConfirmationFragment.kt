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

    private fun updateContactPhone(phone: String?) {
        // Null or empty hides the phone row rather than showing it blank.
        if (phone.isNullOrEmpty()) {
            binding.recipientNameComponent.hidePhoneNumber()
        } else {
            binding.recipientNameComponent.setContactPhoneNumber(phone)
        }
    }

    private fun hideSensitiveViews() {
        with(binding) {
            topContainer.alpha = 0f
            middleContainer.alpha = 0f
            bottomContainer.alpha = 0f
        }
    }

    private fun handleBackOrClosePressedNavigation() {
        popBackToInclusive(NavigationTarget.EMT, true)
    }

    private fun getTransferState() = FlowRegistry.get<EmtTransferData>(EmtTransferData::class.java)

    /**
     * Always consumes the press. Instead of one step back, it pops back to and including the EMT
     * target, the same as the close icon.
     */
    override fun onBackPressed(): Boolean {
        handleBackOrClosePressedNavigation()
        return true
    }

    override fun showProcessingDate(date: String, contentDescription: String) {
        with(binding) {
            this.date.text = date
            dateContainer.contentDescription =
                    getString(R.string.talkback_confirmation_date_template, contentDescription)
        }
    }

    override fun showMessageText(message: String) {
        with(binding) {
            securityMessageTitle.text = getString(R.string.emt_message_title)
            securityMessageText.text = message
            securityMessageContainer.visibility = View.VISIBLE
            securityMessageDivider.visibility = View.VISIBLE
        }
    }

    override fun showFromAccount(name: String, accountNumber: String, balance: String, balanceContentDescription: String) {
        with(binding) {
            fromAccountName.apply {
                setAccountName(name)
                setAccountNumber(accountNumber)
            }
            fromAccountBalance.apply {
                text = balance
                contentDescription =
                        getString(R.string.talkback_confirmation_new_balance_template, balanceContentDescription)
            }
        }
    }

    override fun showExchangeRate(serviceFee: String) {
        // Reuses the description already set on amountContainer. showAmountSummary must run first,
        // or the fee is read without the amount.
        val amountDescription = SpannableBuilder(context).apply {
            append(binding.amountContainer.contentDescription)
            append(getString(R.string.emt_amount_service_fee, serviceFee))
        }
        binding.amountFee.apply {
            text = getString(R.string.emt_amount_service_fee, serviceFee)
            visibility = View.VISIBLE
        }
        binding.amountContainer.contentDescription = amountDescription.toString()
    }

    override fun showNoMessage() {
        with(binding) {
            securityMessageContainer.visibility = View.GONE
            securityMessageDivider.visibility = View.GONE
        }
    }

    /**
     * Removes only the question block. The answer block is hidden separately by hideQuestionItem.
     */
    override fun showTorviDex() {
        binding.apply {
            securityQuestionContainer.visibility = View.GONE
            securityQuestionDivider.visibility = View.GONE
        }
    }

    /**
     * A null question still shows the block, with empty text.
     */
    override fun showQuestionText(question: String?) {
        with(binding) {
            securityQuestionTitle.text = getString(R.string.emt_security_question_title)
            securityQuestionText.text = question
            securityQuestionContainer.visibility = View.VISIBLE
            securityQuestionDivider.visibility = View.VISIBLE
        }
    }

    override fun onSecondaryClick() {
        val fromAccountKey = getTransferState()?.fromAccountKey
        if (!fromAccountKey.isNullOrEmpty()) {
            // The source account key is passed back only when present. The refresh flag below is
            // always set.
            setResultAndUpdate(EmtNavigationResult(fromAccountKey), "emtSendFromAccountKey")
        }
        setResultAndUpdate(true, "emtRefreshTransactions")
        // Containers go fully transparent before navigating up, so account and recipient details
        // are not drawn while the screen leaves.
        hideSensitiveViews()
        navController.navigateUp()
    }

    override fun showConfirmationNumber(referenceNumber: String) {
        binding.referenceNumberText.text = referenceNumber
    }

    override fun showQuestionResponse(answer: String?) {
        with(binding) {
            securityAnswerTitle.text = getString(R.string.emt_security_answer_title)
            securityAnswerText.text = answer
            securityAnswerContainer.visibility = View.VISIBLE
            securityAnswerDivider.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe cast: if the service is missing it yields null, which counts as disabled below.
        val accessibilityManager =
            context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

        // With a screen reader on, tapping the reference number reads it aloud
        if (accessibilityManager?.isEnabled == true) {
            // Focusable and clickable so the reader can land on the container and activate it. The
            // click announces the current reference text, not the static description.
            binding.referenceNumberContainer.apply {
                isFocusable = true
                isClickable = true
                contentDescription = getString(R.string.talkback_confirmation_reference_number)
                accessibilityDelegate =
                    DescriptionClickDelegate(getString(R.string.talkback_transfer_confirmation_read_reference_number))
                setOnClickListener {
                    binding.referenceNumberContainer
                        .announceForAccessibility(binding.referenceNumberText.text)
                }
            }
        }

        with(binding) {
            sendAnotherEmt.setOnClickListener { presenter.onSendAnotherTransferClicked() }
            returnToHome.setOnClickListener { presenter.onReturnHomeClicked() }
            // Only the company-name substring inside the message is italicized.
            title.text = italicizeSubstring(
                SpannableBuilder(context).apply { appendString(R.string.emt_confirmation_message) },
                getString(R.string.emt_interac_company_name)
            )
            // The close icon gets the same navigation as system back.
            titleBar.setLeftIconCloseListener(this@EmtSendConfirmationFragment::handleBackOrClosePressedNavigation)
            titleBar.announceTitle()
        }
        // Presenter binds only when EmtTransferData is registered. Otherwise every view keeps its
        // layout defaults.
        getTransferState()?.let {
            presenter.bind(it)
        }
    }

    override fun showContactMethod(@StringRes stringRes: Int) {
        binding.contactMethod.text = getString(stringRes)
    }

    override fun showRecipientDetails(name: String?, primaryContact: String?, secondaryContact: String?) {
        with(binding.recipientNameComponent) {
            setName(name)
            // A non-empty primary contact wins and the secondary is treated as a phone. With no
            // primary, the secondary becomes the main contact and the phone row is left unchanged.
            if (primaryContact.isNullOrEmpty()) {
                setContactInformation(secondaryContact)
            } else {
                setContactInformation(primaryContact)
                updateContactPhone(secondaryContact)
            }
        }
    }

    override fun hideExchangeRate() {
        binding.amountFee.visibility = View.GONE
    }

    override fun showAmountSummary(amount: String, contentDescription: String) {
        binding.apply {
            this.amount.text = amount
            amountContainer.contentDescription =
                    getString(R.string.talkback_confirmation_amount_template, contentDescription)
        }
    }

    override fun hideQuestionItem() {
        binding.apply {
            securityAnswerContainer.visibility = View.GONE
            securityAnswerDivider.visibility = View.GONE
        }
    }

    override fun onPrimaryClick() {
        // The containers are faded after the pop call, mirroring hideSensitiveViews.
        popBackToInclusive(NavigationTarget.ROOT_HOME)
        binding.apply {
            topContainer.alpha = 0f
            middleContainer.alpha = 0f
            bottomContainer.alpha = 0f
        }
    }

    override fun showNoContactMethod() {
        binding.apply {
            contactMethodContainer.visibility = View.GONE
            securityContactMethodDivider.visibility = View.GONE
        }
    }
}
