/*
 * Runs a cash-pickup international send form: onViewCreated asks the presenter for create-send
 * data, and showFailure then fills the contact and account selectors from the response. Picking a
 * contact fills the pickup-currency selector and the security question and answer fields. Picking
 * a currency shows either a CAD amount selector or the exchange-rate component, and every amount
 * change goes through refreshQuote to presenter.sendMoney, with quotes bound in showPayee.
 * Continue passes every field to presenter.validateAndSend; the presenter answers through the
 * PaymentsView overrides, which show field errors, a full-page message, or showSummary, which
 * stores a review model in FlowRegistry and navigates to review. The expand methods reduce the
 * form to one full-height selector, showFullSetupForm rebuilds it, and a process-wide minute stamp
 * is handed to the presenter on every resume.
 */
package com.mivaria.nova.transfers.torbetia.send

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.ui2.BaseFragment
import app.callback.StringConsumer
import com.mivaria.banking.R
import app.ui.binding.TorbeTiaSendBinding as FragmentTorbeTiaSendBinding
import com.mivaria.nova.navigator.params.ProdAppsFlow
import gardavo.TorbeTiaAccount
import gardavo.TorbeTiaCode
import gardavo.TorbeTiaContact
import gardavo.TorbeTiaCreateSendResponse
import gardavo.TorbeTiaExchangeRate
import app.navigator.destination.NavigationTarget
import app.dialog.InfoDialogFragment
import app.apply.ProdAppsDirections
import app.torbetia.model.TorbeTiaExchangeRateUiModel as ExchangeRateUiModel
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import app.contacts.KeyboardUtils
import app.log.Logger2
import app.dialog2.showErrorDialogInFragment
import app.payments.model.MoneyAmount
import app.navigation3.FlowRegistry
import app.navigation3.getResultLiveData
import app.transfer.PaymentsView
import app.transfer.TorbeTiaSendPresenter
import lanvedex.TorbeTiaTransferReviewUiModel
import app.text.SpannableBuilder
import app.contacts.support.emboldenSubstring

/**
 * The presenter and binding used throughout come from BaseFragment, set up through presenterClass
 * and bindingInflater below, and the PaymentsView overrides are the presenter's way back into this
 * screen.
 */
@StabilityInferred(parameters = 0)
class TorbeTiaSendFragment :
    BaseFragment<TorbeTiaSendPresenter, FragmentTorbeTiaSendBinding>(),
    PaymentsView {
    /**
     * Records which exchange-rate input the user set last; it starts as YOU_SEND, the CAD amount
     * selector path never changes it, and only the continue handler reads it to choose a tracking
     * call.
     */
    private var activeAmountField: AmountSource = AmountSource.YOU_SEND
    /**
     * Second source for the security question and answer in restoreEmtFields, used only when the
     * values passed in are blank.
     */
    private var retrievedTransferData: TorbeTiaTransferReviewUiModel? = null

    /**
     * Read from resources on first use, so the fragment must be attached by then; a selected
     * pickup currency code equal to this value chooses the CAD path.
     */
    private val cadCurrency by lazy { resources.getString(R.string.cad_currency) }
    /**
     * Sent as the you-send side when the user types into the they-receive field, so that quote
     * request carries an amount only on the receive side.
     */
    private val zeroAmount by lazy { MoneyAmount(BigDecimal("0"), cadCurrency) }

    // Error codes from the presenter mapped to the component that displays the message.
    private val fieldComponents: Map<String, StringConsumer>
        get() = run {
        // WU014, WU015 and WU016 are routed to both fragmentTorbeTiaInputQuestion and
        // fragmentTorbeTiaInputAnswer. The map is built on each access from the current
        // binding, so the three amount codes go to whichever amount component is visible at
        // that moment.
        mapOf<String, StringConsumer>(
            TorbeTiaCode.WU009.value to binding.fragmentTorbeTiaPickupCurrencySelector,
            TorbeTiaCode.WU010.value to binding.fragmentTorbeTiaContactSelector,
            TorbeTiaCode.WU011.value to getActiveAmountComponent(),
            TorbeTiaCode.WU012.value to binding.fragmentTorbeTiaInputQuestion,
            TorbeTiaCode.WU013.value to binding.fragmentTorbeTiaInputAnswer,
            TorbeTiaCode.WU014.value to bothSecurityFields(),
            TorbeTiaCode.WU015.value to bothSecurityFields(),
            TorbeTiaCode.WU016.value to bothSecurityFields(),
            TorbeTiaCode.WU017.value to binding.fragmentTorbeTiaPromoCodeComponent,
            TorbeTiaCode.WU028.value to getActiveAmountComponent(),
            TorbeTiaCode.WU031.value to getActiveAmountComponent(),
        )
    }

    companion object {
        /**
         * Shared by every instance and kept for the life of the process, so a recreated fragment
         * still sees the last stamp. Starts at class-load time in whole minutes and is refreshed
         * when a new fragment is first created and whenever create-send data or a quote arrives.
         */
        private var lastActivityMinute =
            TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
    }

    override val presenterClass = TorbeTiaSendPresenter::class.java
    /**
     * Reference to the generated inflate function, which matches the (LayoutInflater, ViewGroup?,
     * Boolean) shape BaseFragment expects.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTorbeTiaSendBinding =
        FragmentTorbeTiaSendBinding::inflate

    /**
     * Runs from onViewCreated and again from clearForm, so each step must be safe to repeat; it
     * requests create-send data first, then hides every card that depends on a contact or currency
     * choice and wires the listeners.
     */
    private fun setupViews() {
        presenter.loadCreateSend()
        setupTitleBar()

        binding.fragmentTorbeTiaContactSelector.setContactTitle(getString(R.string.transfer_setup_to))
        binding.fragmentTorbeTiaFromAccountSelector.setAccountTitle(getString(R.string.transfer_setup_from))
        // Both cards stay hidden until updateContactVisibility decides, from the chosen contact's
        // currency count, which one to show.
        binding.fragmentTorbeTiaCurrencySelectorCard.visibility = View.GONE
        binding.fragmentTorbeTiaExchangeRateCard.visibility = View.GONE

        binding.fragmentTorbeTiaPickupCurrencySelector.apply {
            setCurrencyTitle(resources.getString(R.string.pickup_currency))
            // Expanding leaves only the currency selector on screen at full height; collapsing
            // rebuilds the whole form.
            setOnExpandListener { expandCurrencySelection() }
            setOnCollapseListener { showFullSetupForm() }
        }

        // The question and answer card stays hidden until restoreEmtFields finds the selected
        // contact eligible.
        binding.fragmentTorbeTiaInputQuestionAnswerCard.visibility = View.GONE
        binding.fragmentTorbeTiaInputQuestion.apply {
            setTitle(R.string.emt_security_question_title)
            attachListeners()
            setHint(R.string.emt_message_hint_collapsed)
            // Validation happens in the presenter, and any error comes back through one of the
            // view callbacks below that checks the card's visibility.
            setOnInputCompletedListener {
                presenter.validateSecurityQuestionInput(binding.fragmentTorbeTiaInputQuestion.enteredText)
            }
            // Starting to edit either field hides the caution tip that showFromAccount displays
            // for overlength text.
            setOnInputRequestedListener {
                binding.fragmentTorbeTiaInputQuestionAnswerCardBuddyTip.visibility = View.GONE
            }
        }

        binding.fragmentTorbeTiaInputAnswer.apply {
            setTitle(R.string.emt_security_answer_title)
            attachListeners()
            setHint(R.string.emt_message_hint_collapsed)
            setOnInputCompletedListener {
                presenter.checkSecurityAnswer(binding.fragmentTorbeTiaInputAnswer.enteredText)
            }
            setOnInputRequestedListener {
                binding.fragmentTorbeTiaInputQuestionAnswerCardBuddyTip.visibility = View.GONE
            }
        }

        val exchangeRate = binding.fragmentTorbeTiaExchangeRateComponent
        // Typing 500 into the receive field requests a quote for (0 CAD, 500 in the receive
        // currency); the flag is set after the request so the continue handler later reports
        // THEY_RECEIVE.
        exchangeRate.setOnTheyReceiveAmountSetListener {
            refreshQuote(zeroAmount, exchangeRate.theyReceiveBigDecimalAmount)
            activeAmountField = AmountSource.THEY_RECEIVE
        }
        // The receive side is zeroed in the currency currently set on the component, so only the
        // send amount drives this quote.
        exchangeRate.setOnYouSendAmountSetListener {
            refreshQuote(
                exchangeRate.youSendAmount,
                MoneyAmount(BigDecimal("0"), exchangeRate.getTheyReceiveCurrency())
            )
            activeAmountField = AmountSource.YOU_SEND
        }

        // CAD path: the single amount is written into both sides of the hidden exchange-rate
        // component, so it stays the source for validateAndSend and showSummary; entering 250
        // gives youSend 250 CAD and theyReceive 250 CAD before the quote request.
        binding.fragmentTorbeTiaAmountSelectorComponent.setOnInputCompletedListener {
            val amount = binding.fragmentTorbeTiaAmountSelectorComponent.getAmount()
            exchangeRate.setTheyReceiveCurrency(cadCurrency)
            exchangeRate.setTheyReceiveAmount(BigDecimal(amount), cadCurrency)
            exchangeRate.setYouSendAmount(BigDecimal(amount), cadCurrency)
            refreshQuote(
                exchangeRate.youSendAmount,
                exchangeRate.theyReceiveBigDecimalAmount
            )
        }

        // Hidden until showFullSetupForm finds a pickup currency selected.
        binding.fragmentTorbeTiaPromoCodeCard.visibility = View.GONE
        binding.fragmentTorbeTiaPromoCodeComponent.apply {
            setTitle(R.string.western_union_promo_code_title)
            attachListeners()
        }

        // The account is passed with a safe cast, so no selection or another account type reaches
        // the presenter as null for it to report; the tracking call below runs as soon as
        // validateAndSend returns, whatever the validation outcome.
        binding.fragmentTorbeTiaContinueButton.setOnClickListener {
            presenter.validateAndSend(
                binding.fragmentTorbeTiaInputQuestion.enteredText,
                binding.fragmentTorbeTiaInputAnswer.enteredText,
                binding.fragmentTorbeTiaPickupCurrencySelector.selectedCurrency?.currencyCode,
                binding.fragmentTorbeTiaContactSelector.getSelectedContact(),
                binding.fragmentTorbeTiaFromAccountSelector.selectedAccount as? TorbeTiaAccount,
                exchangeRate.youSendAmount,
                exchangeRate.theyReceiveBigDecimalAmount,
                binding.fragmentTorbeTiaPromoCodeComponent.enteredText,
            )
            when (activeAmountField) {
                AmountSource.YOU_SEND -> presenter.trackLinkClicked()
                AmountSource.THEY_RECEIVE -> presenter.trackScreenViewed()
            }
        }
    }

    /**
     * Scroll view height minus three card elevations and the top card's paddings; with 1600 px
     * measured, 8 px elevation and 24 and 16 px paddings the result is 1600 − 24 − 24 − 16 = 1536.
     * It relies on the scroll view having been measured, since measuredHeight is 0 before the
     * first layout pass.
     */
    private fun computeAvailableHeight(): Int {
        val availableHeight = binding.torbeTiaContentScrollView.measuredHeight -
                requireContext().resources.getDimensionPixelOffset(R.dimen.cloned_card_elevation) * 3 -
                requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top) -
                requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom)
        return availableHeight
    }

    private fun hideLeftIcon() {
        binding.fragmentTorbeTiaToolbar.setLeftIconVisibility(false)
    }

    /**
     * A contact with exactly one currency skips the selector and shows the rate card directly; for
     * example ["USD"] gives selector GONE and rate VISIBLE, while ["USD","MXN"], an empty list or
     * a null list gives selector VISIBLE and rate GONE. A null contact hides both.
     */
    private fun updateContactVisibility(contact: TorbeTiaContact?) {
        if (contact != null && contact.currencies != null && contact.currencies!!.size == 1) {
            binding.fragmentTorbeTiaCurrencySelectorCard.visibility = View.GONE
            binding.fragmentTorbeTiaExchangeRateCard.visibility = View.VISIBLE
        } else {
            binding.fragmentTorbeTiaCurrencySelectorCard.visibility =
                if (contact == null) View.GONE else View.VISIBLE
            binding.fragmentTorbeTiaExchangeRateCard.visibility = View.GONE
        }
    }

    /**
     * Called again from showFullSetupForm because every expand method hides the left icon.
     */
    private fun setupTitleBar() {
        binding.fragmentTorbeTiaToolbar.run {
            setTitleBarTextRes(R.string.send_money_internationally_cash_pickup)
            setLeftIconVisibility(true)
            announceTitle()
        }
    }

    /**
     * Clears the rate component's loading states, hides every other section and stretches the
     * account selector to computeAvailableHeight; showFullSetupForm, registered as its collapse
     * listener, undoes this.
     */
    private fun expandAccountSelection() = with(binding) {
        fragmentTorbeTiaExchangeRateComponent.resetLoadingStates()
        fragmentTorbeTiaContactSelector.visibility = View.GONE
        fragmentTorbeTiaContinueButton.visibility = View.GONE
        fragmentTorbeTiaFromToDividerLine.visibility = View.GONE
        fragmentTorbeTiaPickupCurrencySelector.visibility = View.GONE
        fragmentTorbeTiaCurrencySelectorCard.visibility = View.GONE
        fragmentTorbeTiaExchangeRateCard.visibility = View.GONE
        fragmentTorbeTiaInputQuestionAnswerCard.visibility = View.GONE
        fragmentTorbeTiaPromoCodeCard.visibility = View.GONE
        hideLeftIcon()
        setFullHeight(fragmentTorbeTiaFromAccountSelector)
    }

    /**
     * Same reduction as expandAccountSelection, but keeps the contact selector and hides the
     * account selector.
     */
    private fun expandContactSelection() = with(binding) {
        fragmentTorbeTiaExchangeRateComponent.resetLoadingStates()
        fragmentTorbeTiaFromAccountSelector.visibility = View.GONE
        fragmentTorbeTiaContinueButton.visibility = View.GONE
        fragmentTorbeTiaFromToDividerLine.visibility = View.GONE
        fragmentTorbeTiaPickupCurrencySelector.visibility = View.GONE
        fragmentTorbeTiaCurrencySelectorCard.visibility = View.GONE
        fragmentTorbeTiaExchangeRateCard.visibility = View.GONE
        fragmentTorbeTiaInputQuestionAnswerCard.visibility = View.GONE
        fragmentTorbeTiaPromoCodeCard.visibility = View.GONE
        hideLeftIcon()
        setFullHeight(fragmentTorbeTiaContactSelector)
    }

    /**
     * Unlike the other expand methods this neither calls resetStates nor touches
     * fragmentTorbeTiaCurrencySelectorCard, and it also hides fragmentTorbeTiaFromToCard.
     */
    private fun expandCurrencySelection() = with(binding) {
        fragmentTorbeTiaFromAccountSelector.visibility = View.GONE
        fragmentTorbeTiaContactSelector.visibility = View.GONE
        fragmentTorbeTiaFromToCard.visibility = View.GONE
        fragmentTorbeTiaContinueButton.visibility = View.GONE
        fragmentTorbeTiaFromToDividerLine.visibility = View.GONE
        fragmentTorbeTiaExchangeRateCard.visibility = View.GONE
        fragmentTorbeTiaInputQuestionAnswerCard.visibility = View.GONE
        fragmentTorbeTiaPromoCodeCard.visibility = View.GONE
        hideLeftIcon()
        // The pickup selector keeps its visibility here; only its height changes.
        setFullHeight(fragmentTorbeTiaPickupCurrencySelector)
    }

    /**
     * Sends the selected contact's key (null when none is selected), both amounts and the current
     * promo text to presenter.sendMoney; a returned quote is bound by showPayee, which also
     * refreshes the activity stamp.
     */
    private fun refreshQuote(youSend: MoneyAmount, theyReceive: MoneyAmount) {
        with(binding) {
            presenter.sendMoney(
                fragmentTorbeTiaContactSelector.getSelectedContact()?.contactKey,
                youSend,
                theyReceive,
                fragmentTorbeTiaPromoCodeComponent.enteredText,
            )
        }
    }

    /**
     * Receives the string delivered under the "wuContactSuccess" result key and asks the presenter
     * for create-send data keyed on it.
     */
    private fun addContact(contactKey: String) = presenter.fetchCreateSend(contactKey)

    /**
     * The heights go back to wrap content before the views are shown, undoing setFullHeight;
     * updateContactVisibility then sets the currency and rate cards, and the rate, promo and
     * security sections come back only when a pickup currency is already chosen.
     */
    private fun showFullSetupForm() {
        with(binding) {
            fragmentTorbeTiaFromAccountSelector.apply {
                setWrapHeight(this)
                visibility = View.VISIBLE
            }
            fragmentTorbeTiaContactSelector.apply {
                setWrapHeight(this)
                visibility = View.VISIBLE
            }
            fragmentTorbeTiaPickupCurrencySelector.apply {
                setWrapHeight(this)
                visibility = View.VISIBLE
            }
            updateContactVisibility(fragmentTorbeTiaContactSelector.getSelectedContact())
            // For a multi-currency contact this turns the rate card back on after
            // updateContactVisibility hid it, because a currency has been chosen.
            if (fragmentTorbeTiaPickupCurrencySelector.hasSelection()) {
                fragmentTorbeTiaExchangeRateCard.visibility = View.VISIBLE
                fragmentTorbeTiaPromoCodeCard.visibility = View.VISIBLE
                val selectedContact = fragmentTorbeTiaContactSelector.getSelectedContact()
                restoreEmtFields(selectedContact?.securityQuestion, selectedContact?.securityAnswer)
            }
            setupTitleBar()
            fragmentTorbeTiaContinueButton.visibility = View.VISIBLE
            fragmentTorbeTiaFromToDividerLine.visibility = View.VISIBLE
            fragmentTorbeTiaFromToCard.visibility = View.VISIBLE
        }
    }

    /**
     * Both helpers change the existing layoutParams in place without requesting layout; the
     * visibility changes made alongside them trigger the relayout.
     */
    private fun setWrapHeight(view: View) { view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT }
    private fun setFullHeight(view: View) { view.layoutParams.height = computeAvailableHeight() }

    /**
     * A null contact gives an empty currency list and a null default; the selection listener is
     * registered again on every contact choice.
     */
    private fun populateCurrencies(contact: TorbeTiaContact?) {
        updateContactVisibility(contact)
        binding.fragmentTorbeTiaPickupCurrencySelector.apply {
            setCurrencies(contact?.currencies ?: emptyList(), contact?.defaultPickupCurrency)
            setOnCurrencySelectedListener { currency ->
                val code = currency.currencyCode ?: return@setOnCurrencySelectedListener
                with(binding) {
                    // CAD path: the rate card stays visible but its exchange component is hidden
                    // and the amount selector, capped at 999.99, takes its place; no quote is
                    // requested until an amount is entered, and getActiveAmountComponent and
                    // showPayee follow this visibility.
                    if (code == cadCurrency) {
                        fragmentTorbeTiaExchangeRateComponent.visibility = View.GONE
                        fragmentTorbeTiaExchangeRateCard.visibility = View.VISIBLE
                        fragmentTorbeTiaAmountSelectorComponent.apply {
                            val cadLabel = resources.getString(R.string.zero_balance) +
                                    resources.getString(R.string.unicode_space) +
                                    resources.getString(R.string.cad_currency)
                            configure(cadLabel, true, true)
                            limitMaxAmount(999.99)
                            visibility = View.VISIBLE
                        }
                    } else {
                        // The previous currency is read before the new code is set because
                        // resetInputs receives it; the quote then uses the component's amounts
                        // after the reset.
                        val exchangeRate = binding.fragmentTorbeTiaExchangeRateComponent
                        val previousCurrency = exchangeRate.getTheyReceiveCurrency()
                        exchangeRate.setTheyReceiveCurrency(code)
                        exchangeRate.resetInputs(previousCurrency)
                        refreshQuote(
                            exchangeRate.youSendAmount,
                            exchangeRate.theyReceiveBigDecimalAmount
                        )
                        fragmentTorbeTiaExchangeRateCard.visibility = View.VISIBLE
                        fragmentTorbeTiaExchangeRateComponent.visibility = View.VISIBLE
                        fragmentTorbeTiaAmountSelectorComponent.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Priority order: the passed question and answer when both are non-blank, then the pair from
     * retrievedTransferData when both are non-blank, otherwise both fields are cleared with
     * collapsed hints. One side alone never counts: the question "Pet?" with a blank answer falls
     * through. An ineligible contact hides the card, which turns the question and answer error
     * callbacks into no-ops.
     */
    private fun restoreEmtFields(questionText: String?, answerText: String?) {
        val isEmt =  presenter.isContactEligible(binding.fragmentTorbeTiaContactSelector.getSelectedContact())
        with(binding) {
            if (isEmt) {
                val transferData = retrievedTransferData
                when {
                    !questionText.isNullOrBlank() && !answerText.isNullOrBlank() ->
                    {
                        fragmentTorbeTiaInputQuestion.setEnteredText(questionText)
                        fragmentTorbeTiaInputAnswer.setEnteredText(answerText)
                    }
                    transferData?.securityQuestion.isNullOrBlank().not() &&
                    transferData?.securityAnswer.isNullOrBlank().not() -> {
                        fragmentTorbeTiaInputQuestion.setEnteredText(transferData?.securityQuestion)
                        fragmentTorbeTiaInputAnswer.setEnteredText(transferData?. securityAnswer)
                    }
                    else -> {
                        fragmentTorbeTiaInputAnswer.clearInput()
                        fragmentTorbeTiaInputAnswer.setHint(R.string.emt_message_hint_collapsed)
                        fragmentTorbeTiaInputQuestion.clearInput()
                        fragmentTorbeTiaInputQuestion.setHint(R.string.emt_message_hint_collapsed)
                    }
                }
                fragmentTorbeTiaInputQuestionAnswerCard.visibility = View.VISIBLE
                fragmentTorbeTiaInputQuestion.setIsEmtFlow(false)
                fragmentTorbeTiaInputAnswer.setIsEmtFlow(false)
            } else {
                fragmentTorbeTiaInputQuestion.setEnteredText(null)
                fragmentTorbeTiaInputAnswer.setEnteredText(null)
                fragmentTorbeTiaInputQuestionAnswerCard.visibility = View.GONE
            }
        }
    }

    /**
     * Every stream is observed with viewLifecycleOwner, so the observers go away with the view and
     * come back on the next onViewCreated.
     */
    private fun observeViewModel() {
        presenter.handleWuErrorUseCase.error.observe(viewLifecycleOwner) {
            showErrorDialogInFragment(it)
        }
        presenter.handleWuErrorUseCase.refresh.observe(viewLifecycleOwner) {
            showGenericError()
        }
        presenter.handleWuErrorUseCase.state.observe(viewLifecycleOwner) {
            navigateTo(it)
        }
        presenter.handleWuErrorUseCase.dialog.observe(viewLifecycleOwner) {
            // fieldComponents is rebuilt on every lookup, so amount codes reach whichever amount
            // view is visible now; a code with no entry is dropped without a message.
            when (it.errorCode) {
                TorbeTiaCode.WU007.value -> presenter.loadDisclaimer()
                else -> fieldComponents[it.errorCode]?.accept(it.errorMessage)
            }
        }
    }

    /**
     * The two views are captured at call time, and each message goes to the question first, then
     * the answer.
     */
    private fun bothSecurityFields(): StringConsumer {
        val question = binding.fragmentTorbeTiaInputQuestion
        val answer = binding.fragmentTorbeTiaInputAnswer
        return object : StringConsumer {
            override fun accept(value: String?) {
                question.accept(value)
                answer.accept(value)
            }
        }
    }

    /**
     * Picks by visibility of fragmentTorbeTiaAmountSelectorComponent, which is shown only for a CAD pickup.
     */
    private fun getActiveAmountComponent(): StringConsumer =
        if (binding.fragmentTorbeTiaAmountSelectorComponent.visibility == View.VISIBLE) binding.fragmentTorbeTiaAmountSelectorComponent
        else binding.fragmentTorbeTiaExchangeRateComponent

    /**
     * Answer-field error, shown only while the security card is visible; clearErrors runs first so
     * the new message replaces any earlier one.
     */
    override fun showAccountName(errorMessage: String?) {
        with(binding) {
            if (fragmentTorbeTiaInputQuestionAnswerCard.visibility == View.VISIBLE) {
                fragmentTorbeTiaInputAnswer.clearErrors()
                fragmentTorbeTiaInputAnswer.showError(
                    errorMessage ?: getString(R.string.western_union_answer_wrong_format_error_message)
                )
            }
        }
    }

    /**
     * The message goes to the contact selector, falling back to the empty-recipient text.
     */
    override fun showAmount(errorMessage: String?) =
        binding.fragmentTorbeTiaContactSelector.showError(errorMessage ?: getString(R.string.emt_error_recipient_empty))

    /**
     * Shown with childFragmentManager and tagged with the dialog's canonical class name.
     */
    override fun showGenericError() {
        val dialogFragment = InfoDialogFragment.Builder()
            .setMessage(
                getString(R.string.error_generic_message)
            )
            .setButtonText(getString(R.string.ok_all_uppercase))
            .build()
        dialogFragment.show(
            childFragmentManager,
            dialogFragment.javaClass.canonicalName
        )
    }

    /**
     * Shown only when the currency selector card is visible, that is, for a contact with other
     * than one currency; otherwise the message is dropped.
     */
    override fun showDate(errorMessage: String?) {
        with(binding) {
            if (fragmentTorbeTiaCurrencySelectorCard.visibility == View.VISIBLE) {
                fragmentTorbeTiaPickupCurrencySelector.showErrorText(
                    errorMessage ?: getString(R.string.western_union_pickup_currency_selector_error_message)
                )
            }
        }
    }

    /**
     * Shown only once the promo card is visible, which needs a selected pickup currency.
     */
    override fun showReference(errorMessage: String?) {
        with(binding) {
            if (fragmentTorbeTiaPromoCodeCard.visibility == View.VISIBLE) {
                fragmentTorbeTiaPromoCodeComponent.showError(
                    errorMessage ?: getString(R.string.western_union_invalid_promo_code_error_message)
                )
            }
        }
    }

    /**
     * Navigates to PROD_APPS with the HUBBLE_BANK_ACCOUNTS flow; the blocking spinner is driven by
     * navigateBack and dismiss instead.
     */
    override fun showLoading() = navigate(
        NavigationTarget.PROD_APPS,
        ProdAppsDirections.toDirections(
            flow = ProdAppsFlow.HUBBLE_BANK_ACCOUNTS
        )
    )

    /**
     * Sets the given contact as the selection.
     */
    override fun showError(contact: TorbeTiaContact) =
        binding.fragmentTorbeTiaContactSelector.setSelectedContact(contact)

    /**
     * The message goes to the account selector, falling back to the generic account-selector text.
     */
    override fun showPadName(errorMessage: String?) =
        binding.fragmentTorbeTiaFromAccountSelector.showErrorMessage(
            errorMessage ?: getString(R.string.transfer_error_account_selector)
        )

    /**
     * Question-field error with the wrong-format fallback; like the other security-field
     * callbacks, it is dropped while the card is hidden.
     */
    override fun showMemo(errorMessage: String?) {
        with(binding) {
            if (fragmentTorbeTiaInputQuestionAnswerCard.visibility == View.VISIBLE) {
                fragmentTorbeTiaInputQuestion.clearErrors()
                fragmentTorbeTiaInputQuestion.showError(
                    errorMessage ?: getString(R.string.western_union_question_wrong_format_error_message)
                )
            }
        }
    }

    /**
     * Navigates to PROD_APPS with a flow converted from the same URI string that is also passed as
     * uri.
     */
    override fun hideLoading() =
        navigate(
            NavigationTarget.PROD_APPS,
            ProdAppsDirections.toDirections(
                flow = ProdAppsFlow.convertToFlow("scotiabank://nova/products/add?bankingaccounts"),
                uri = "scotiabank://nova/products/add?bankingaccounts",
            )
        )

    /**
     * Targets the answer field, like showAccountName, but falls back to the empty-answer text
     * instead.
     */
    override fun showStatus(errorMessage: String?) {
        with(binding) {
            if (fragmentTorbeTiaInputQuestionAnswerCard.visibility == View.VISIBLE) {
                fragmentTorbeTiaInputAnswer.clearErrors()
                fragmentTorbeTiaInputAnswer.showError(
                    errorMessage ?: getString(R.string.emt_error_security_answer_empty)
                )
            }
        }
    }

    /**
     * Resets the rate inputs while keeping the current receive currency, but only while the rate
     * card is visible.
     */
    override fun onRetry() {
        with(binding) {
            if (fragmentTorbeTiaExchangeRateCard.visibility == View.VISIBLE) {
                val exchangeRate = binding.fragmentTorbeTiaExchangeRateComponent
                exchangeRate.resetInputs(exchangeRate.getTheyReceiveCurrency())
            }
        }
    }

    /**
     * Neither branch runs if no amount view is shown, so the empty-amount error is then dropped.
     */
    override fun showContent() {
        with(binding) {
            when {
                // isShown needs the view and every ancestor visible; fragmentTorbeTiaAmountSelectorComponent wins if both
                // qualify.
                fragmentTorbeTiaAmountSelectorComponent.isShown ->
                    fragmentTorbeTiaAmountSelectorComponent.showError(getString(R.string.emt_error_amount_empty))

                fragmentTorbeTiaExchangeRateComponent.isShown ->
                    fragmentTorbeTiaExchangeRateComponent.setError(getString(R.string.emt_error_amount_empty))
            }
        }
    }

    /**
     * Overlength case: the caution tip shows the message in the error colour with one substring in
     * bold, and both fields take the error style; editing either field hides the tip again.
     */
    override fun showFromAccount(errorMessage: String?) {
        with(binding) {
            if (fragmentTorbeTiaInputQuestionAnswerCard.visibility == View.VISIBLE) {
                fragmentTorbeTiaInputQuestionAnswerCardBuddyTip.apply {
                    visibility = View.VISIBLE
                    val spannableBuilder = SpannableBuilder(context)
                    spannableBuilder.appendTextWithSpan(
                        errorMessage ?: getString(R.string.western_union_qa_overlength_error_message),
                        spannableBuilder.createColorSpan(R.color.ErrorMessaging)
                    )
                    spannableBuilder.emboldenSubstring(
                        context,
                        getString(R.string.western_union_39_character_embolden_message)
                    )
                    setDescription(spannableBuilder)
                    setBuddyTipIcon(R.drawable.icon_caution)
                }
                fragmentTorbeTiaInputAnswer.applyErrorStyle()
                fragmentTorbeTiaInputQuestion.applyErrorStyle()
            }
        }
    }

    /**
     * The whole scroll content is hidden behind the full-page view; the icon is set either way,
     * and a button labelled ctaLabel appears only when action is non-null, so ctaLabel is ignored
     * without an action.
     */
    override fun showConfirmDialog(
        title: String,
        message: String,
        iconRes: Int,
        ctaLabel: String?,
        action: (() -> Unit)?,
    ) {
        with(binding) {
            torbeTiaContentScrollView.visibility = View.GONE
            fullpageError.apply {
                visibility = View.VISIBLE
                if (action != null) {
                    setIconDrawable(
                        ContextCompat.getDrawable(context, iconRes)
                    )
                    showPrimaryButton(ctaLabel) { action() }
                } else {
                    setIconDrawable(
                        ContextCompat.getDrawable(context, iconRes)
                    )
                }
                setTitle(title)
                setMessage(message)
            }
        }
    }

    /**
     * Runs when the "wuContactDeleted" result arrives: the three selectors are reset, then
     * setupViews requests fresh create-send data and hides the dependent cards again.
     */
    override fun clearForm() {
        with(binding) {
            fragmentTorbeTiaContactSelector.reset()
            fragmentTorbeTiaFromAccountSelector.reset()
            fragmentTorbeTiaPickupCurrencySelector.reset()
            setupViews()
        }
    }

    /**
     * navigateBack hides the blocking spinner, and dismiss below shows it.
     */
    override fun navigateBack() =
        binding.torbeTiaContentBlockingSpinner.hide()

    override fun dismiss() =
        binding.torbeTiaContentBlockingSpinner.show()

    /**
     * Values for activeAmountField, one per exchange-rate input.
     */
    enum class AmountSource { YOU_SEND, THEY_RECEIVE }

    /**
     * Only a fresh creation restamps the time; a fragment rebuilt from saved state keeps the older
     * stamp, so with a stamp at minute 1000 and a rotation at minute 1010, onResume still passes
     * 1000.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            lastActivityMinute = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume hands the last stamp to the presenter, including the first resume right
        // after creation.
        presenter.checkTimeout(lastActivityMinute)
    }

    /**
     * Both result observers are registered before setupViews, so results that arrive as this view
     * comes up are already observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getResultLiveData<String>(
            "wuContactSuccess"
        )?.observe(viewLifecycleOwner) { addContact(it)
        }

        getResultLiveData<String>(
            "wuContactDeleted"
        )?.observe(viewLifecycleOwner) {
            clearForm()
        }
        setupViews()
        observeViewModel()
        presenter.trackFormSubmitted()
    }

    /**
     * A quote refreshes the activity stamp; it binds to the exchange-rate component when that is
     * visible, otherwise to the CAD amount selector, with fee and total converted to Double, or
     * null when missing.
     */
    override fun showPayee(response: ExchangeRateUiModel) {
        lastActivityMinute = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
        Logger2.log("Timer started")
        with(binding) {
            if (fragmentTorbeTiaExchangeRateComponent.visibility == View.VISIBLE) {
                fragmentTorbeTiaExchangeRateComponent.bindExchangeRate(
                    response, response.transactionFee, response.totalAmount
                )
            } else fragmentTorbeTiaAmountSelectorComponent.showExchangeRate(
                response.transactionFee?.value?.toDouble(),
                response.totalAmount?.value?.toDouble()
            )
        }
    }

    /**
     * Only the rate component's loading states are reset; amounts and other fields are left alone.
     */
    override fun showEmptyState() {
        with(binding) {
            fragmentTorbeTiaExchangeRateComponent.resetLoadingStates()
        }
    }

    /**
     * Question-field error with the empty-question fallback, shown only while the security card is
     * visible.
     */
    override fun showBranch(errorMessage: String?) {
        with(binding) {
            if (fragmentTorbeTiaInputQuestionAnswerCard.visibility == View.VISIBLE) {
                fragmentTorbeTiaInputQuestion.clearErrors()
                fragmentTorbeTiaInputQuestion.showError(
                    errorMessage ?: getString(R.string.emt_error_security_question_empty)
                )
            }
        }
    }

    /**
     * Create-send data arrives here: the stamp is refreshed and both selectors are wired and
     * filled, with null lists passed as empty and a null default account key passed as an empty
     * string.
     */
    override fun showFailure(torbeTiaCreateSendResponse: TorbeTiaCreateSendResponse) {
        lastActivityMinute = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
        Logger2.log("Timer started")
        with(binding) {
            fragmentTorbeTiaContactSelector.apply {
                setOnExpandListener { expandContactSelection() }
                setOnCollapseListener { showFullSetupForm() }
                // The currencies are filled first, since that sets the card visibility, and then
                // the security fields are restored from the contact's stored values.
                setOnContactSelectedListener { contact ->
                    populateCurrencies(contact)
                    restoreEmtFields(contact.securityQuestion, contact.securityAnswer)
                }
                setOnAddNewContactListener {
                    // The soft keyboard is hidden from whatever view has focus before leaving for
                    // the add-contact screen.
                    activity?.currentFocus?.let { KeyboardUtils.hideSoftInput(it) }
                    this@TorbeTiaSendFragment.navigate(NavigationTarget.WU_ADD_CONTACT_INFO)
                }
                setContacts(torbeTiaCreateSendResponse.contacts ?: emptyList())
            }

            fragmentTorbeTiaFromAccountSelector.apply {
                setOnExpandListener { expandAccountSelection() }
                setOnCollapseListener { showFullSetupForm() }
                // The selector collapses straight after a choice.
                setOnAccountSelectedListener { this.collapse() }
                setAccounts(
                    torbeTiaCreateSendResponse.accounts ?: emptyList(),
                    torbeTiaCreateSendResponse.defaultAccountKey ?: ""
                )
            }
        }
    }

    /**
     * Builds the review model from the quote's send amount, fee, rate currencies, promotion and
     * total, the receive amount entered in the component, and the security text (blank when null);
     * uetrString becomes transactionKey and status becomes nonce.
     */
    override fun showSummary(
        response: ExchangeRateUiModel,
        uetrString: String?,
        status: String?,
    ) {
        with(binding) {
            val selectedContact: TorbeTiaContact? = fragmentTorbeTiaContactSelector.getSelectedContact()
            // Unlike the safe cast in the continue handler, this hard cast throws if no account is
            // selected or it is not a TorbeTiaAccount.
            val selectedAccount: TorbeTiaAccount = fragmentTorbeTiaFromAccountSelector.selectedAccount as TorbeTiaAccount

            // In the CAD path the amount selector handler also writes into fragmentTorbeTiaExchangeRateComponent,
            // so this reads the entered amount in either path.
            val amountToReceive = fragmentTorbeTiaExchangeRateComponent.theyReceiveBigDecimalAmount

            val transferReviewModel = TorbeTiaTransferReviewUiModel(
                selectedContact = selectedContact,
                selectedAccount = selectedAccount,
                theyReceiveAmount = amountToReceive,
                youSendAmount = response.sendAmount,
                fees = response.transactionFee,
                exchangeRate = TorbeTiaExchangeRate(
                    response.sendAmount?.currency,
                    response.receiveAmount?.currency,
                    response.rate,
                ),
                securityQuestion = fragmentTorbeTiaInputQuestion.enteredText.orEmpty(),
                securityAnswer = fragmentTorbeTiaInputAnswer.enteredText.orEmpty(),
                promoCode = response.promotion,
                totalAmount = response.totalAmount,
                transactionKey =  uetrString,
                nonce = status,
            )

            // The model is stored keyed by its class, so a later screen can retrieve it by that
            // key after the navigation below.
            FlowRegistry.instance.put(
                TorbeTiaTransferReviewUiModel::class.java,
                transferReviewModel
            )

            this@TorbeTiaSendFragment.navigate(NavigationTarget.WU_REVIEW)
        }
    }
}
