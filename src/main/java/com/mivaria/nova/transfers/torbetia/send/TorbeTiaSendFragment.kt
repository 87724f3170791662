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
import ui.model.ExchangeRateUiModel
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import app.contacts.KeyboardUtils
import app.log.Logger2
import modal.ModalErrorDispatch
import app.payments.model.MoneyAmount
import app.navigation3.FlowRegistry
import app.navigation3.NavResults
import navigation.navigate
import navigation.navigateToDestination
import app.transfer.PaymentsView
import app.transfer.TorbeTiaSendPresenter
import lanvedex.TorbeTiaTransferReviewUiModel
import app.text.SpannableBuilder
import app.contacts.support.emboldenSubstring

@StabilityInferred(parameters = 0)
class TorbeTiaSendFragment :
    BaseFragment<TorbeTiaSendPresenter, FragmentTorbeTiaSendBinding>(),
    PaymentsView {
    /**
     * Which amount the user last edited; defaults to the send side.
     */
    private var activeAmountField: AmountSource = AmountSource.YOU_SEND
    private var retrievedTransferData: TorbeTiaTransferReviewUiModel? = null

    private val cadCurrency by lazy { resources.getString(R.string.cad_currency) }
    /**
     * Zero CAD placeholder for the amount side the user did not enter.
     */
    private val zeroAmount by lazy { MoneyAmount(BigDecimal("0"), cadCurrency) }

    // Error codes from the presenter mapped to the component that displays the message.
    private val fieldComponents by lazy {
        // mapOf keeps the last pair for a repeated key, so WU014, WU015 and WU016 end up routed
        // only to answerInput; the questionInput entries for those codes are overwritten. Being
        // lazy, the map is built on first access, so the three amount codes stay bound to
        // whichever amount component was visible at that moment.
        mapOf<String, StringConsumer>(
            TorbeTiaCode.WU009.value to binding.pickupCurrencySelector,
            TorbeTiaCode.WU010.value to binding.contactSelector,
            TorbeTiaCode.WU011.value to getActiveAmountComponent(),
            TorbeTiaCode.WU012.value to binding.questionInput,
            TorbeTiaCode.WU013.value to binding.answerInput,
            TorbeTiaCode.WU014.value to binding.questionInput,
            TorbeTiaCode.WU014.value to binding.answerInput,
            TorbeTiaCode.WU015.value to binding.questionInput,
            TorbeTiaCode.WU015.value to binding.answerInput,
            TorbeTiaCode.WU016.value to binding.questionInput,
            TorbeTiaCode.WU016.value to binding.answerInput,
            TorbeTiaCode.WU017.value to binding.promoCodeComponent,
            TorbeTiaCode.WU028.value to getActiveAmountComponent(),
            TorbeTiaCode.WU031.value to getActiveAmountComponent(),
        )
    }

    companion object {
        /**
         * Shared by every instance and kept for the life of the process, so a recreated fragment
         * still sees the last stamp. Starts at class-load time in whole minutes and is refreshed
         * whenever create-send data or a quote arrives.
         */
        private var lastActivityMinute =
            TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
    }

    override val presenterClass = TorbeTiaSendPresenter::class.java
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTorbeTiaSendBinding =
        FragmentTorbeTiaSendBinding::inflate

    private fun setupViews() {
        presenter.loadCreateSend()
        setupTitleBar()

        binding.contactSelector.setContactTitle(getString(R.string.transfer_setup_to))
        binding.fromAccountSelector.setAccountTitle(getString(R.string.transfer_setup_from))
        binding.currencySelectorCard.visibility = View.GONE
        binding.exchangeRateCard.visibility = View.GONE

        binding.pickupCurrencySelector.apply {
            setCurrencyTitle(resources.getString(R.string.pickup_currency))
            setOnExpandListener { expandCurrencySelection() }
            setOnCollapseListener { showFullSetupForm() }
        }

        binding.questionAnswerCard.visibility = View.GONE
        binding.questionInput.apply {
            setTitle(R.string.emt_security_question_title)
            attachListeners()
            setHint(R.string.emt_message_hint_collapsed)
            setOnInputCompletedListener {
                presenter.validateSecurityQuestionInput(binding.questionInput.enteredText)
            }
            setOnInputRequestedListener {
                binding.questionAnswerBuddyTip.visibility = View.GONE
            }
        }

        binding.answerInput.apply {
            setTitle(R.string.emt_security_answer_title)
            attachListeners()
            setHint(R.string.emt_message_hint_collapsed)
            setOnInputCompletedListener {
                presenter.checkSecurityAnswer(binding.answerInput.enteredText)
            }
            setOnInputRequestedListener {
                binding.questionAnswerBuddyTip.visibility = View.GONE
            }
        }

        val exchangeRate = binding.exchangeRateComponent
        exchangeRate.setOnTheyReceiveAmountSetListener {
            // Editing the receive side sends you-send as zero CAD, so the quote is worked out from
            // the receive amount. The active field is recorded after the request.
            refreshQuote(zeroAmount, exchangeRate.getTheyReceiveBigDecimalAmount())
            activeAmountField = AmountSource.THEY_RECEIVE
        }
        exchangeRate.setOnYouSendAmountSetListener {
            // Editing the send side sends a zero receive amount in the current receive currency,
            // so the quote is worked out from the send amount.
            refreshQuote(
                exchangeRate.getYouSendAmount(),
                MoneyAmount(BigDecimal("0"), exchangeRate.getTheyReceiveCurrency())
            )
            activeAmountField = AmountSource.YOU_SEND
        }

        binding.amountSelector.setOnInputCompletedListener {
            val amount = binding.amountSelector.getAmount()
            // A CAD pickup has no conversion, so both sides get the same entered amount in CAD
            // before the quote is requested.
            exchangeRate.setTheyReceiveCurrency(cadCurrency)
            exchangeRate.setTheyReceiveAmount(BigDecimal(amount), cadCurrency)
            exchangeRate.setYouSendAmount(BigDecimal(amount), cadCurrency)
            refreshQuote(
                exchangeRate.getYouSendAmount(),
                exchangeRate.getTheyReceiveBigDecimalAmount()
            )
        }

        binding.promoCodeCard.visibility = View.GONE
        binding.promoCodeComponent.apply {
            setTitle(R.string.western_union_promo_code_title)
            attachListeners()
        }

        binding.continueButton.setOnClickListener {
            presenter.validateAndSend(
                binding.questionInput.enteredText,
                binding.answerInput.enteredText,
                binding.pickupCurrencySelector.getSelectedCurrency()?.currencyCode,
                binding.contactSelector.getSelectedContact(),
                binding.fromAccountSelector.getSelectedAccount() as? TorbeTiaAccount,
                exchangeRate.getYouSendAmount(),
                exchangeRate.getTheyReceiveBigDecimalAmount(),
                binding.promoCodeComponent.enteredText,
            )
            // Only the analytics call differs by which amount the user last edited.
            when (activeAmountField) {
                AmountSource.YOU_SEND -> presenter.trackLinkClicked()
                AmountSource.THEY_RECEIVE -> presenter.trackScreenViewed()
            }
        }
    }

    private fun computeAvailableHeight(): Int {
        // Must run after layout, since measuredHeight is 0 before the container is measured and
        // the result would be negative. Example: 1200 px container, 4 px elevation, 16 px top and
        // bottom padding gives 1200 - 12 - 16 - 16 = 1156.
        val availableHeight = binding.contentContainer.measuredHeight -
                requireContext().resources.getDimensionPixelOffset(R.dimen.cloned_card_elevation) * 3 -
                requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top) -
                requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom)
        return availableHeight
    }

    private fun hideLeftIcon() {
        binding.toolbar.setLeftIconVisibility(false)
    }

    private fun updateContactVisibility(contact: TorbeTiaContact?) {
        // With exactly one currency the picker is skipped and the exchange rate card is shown
        // directly. A null contact hides both cards; any other count shows the picker.
        if (contact != null && contact.currencies != null && contact.currencies!!.size == 1) {
            binding.currencySelectorCard.visibility = View.GONE
            binding.exchangeRateCard.visibility = View.VISIBLE
        } else {
            binding.currencySelectorCard.visibility =
                if (contact == null) View.GONE else View.VISIBLE
            binding.exchangeRateCard.visibility = View.GONE
        }
    }

    private fun setupTitleBar() {
        binding.toolbar.run {
            setTitleBarTextRes(R.string.send_money_internationally_cash_pickup)
            setLeftIconVisibility(true)
            announceTitle()
        }
    }

    private fun expandAccountSelection() = with(binding) {
        resetStates()
        contactSelector.visibility = View.GONE
        continueButton.visibility = View.GONE
        fromToDividerLine.visibility = View.GONE
        pickupCurrencySelector.visibility = View.GONE
        currencySelectorCard.visibility = View.GONE
        exchangeRateCard.visibility = View.GONE
        questionAnswerCard.visibility = View.GONE
        promoCodeCard.visibility = View.GONE
        hideLeftIcon()
        setFullHeight(fromAccountSelector)
    }

    private fun expandContactSelection() = with(binding) {
        resetStates()
        fromAccountSelector.visibility = View.GONE
        continueButton.visibility = View.GONE
        fromToDividerLine.visibility = View.GONE
        pickupCurrencySelector.visibility = View.GONE
        currencySelectorCard.visibility = View.GONE
        exchangeRateCard.visibility = View.GONE
        questionAnswerCard.visibility = View.GONE
        promoCodeCard.visibility = View.GONE
        hideLeftIcon()
        setFullHeight(contactSelector)
    }

    /**
     * Unlike the other expand methods this neither calls resetStates nor touches
     * currencySelectorCard, and it also hides fromToCard.
     */
    private fun expandCurrencySelection() = with(binding) {
        fromAccountSelector.visibility = View.GONE
        contactSelector.visibility = View.GONE
        fromToCard.visibility = View.GONE
        continueButton.visibility = View.GONE
        fromToDividerLine.visibility = View.GONE
        exchangeRateCard.visibility = View.GONE
        questionAnswerCard.visibility = View.GONE
        promoCodeCard.visibility = View.GONE
        hideLeftIcon()
        setFullHeight(pickupCurrencySelector)
    }

    private fun refreshQuote(youSend: MoneyAmount?, theyReceive: MoneyAmount?) {
        with(binding) {
            presenter.requestQuote(
                contactSelector.getSelectedContact()?.contactKey,
                youSend,
                theyReceive,
                promoCodeComponent.enteredText,
            )
        }
    }

    private fun addContact(contactKey: String) = presenter.fetchCreateSend(contactKey)

    /**
     * Heights are restored to wrap content because the expand methods set a fixed full height.
     * Security question fields and promo code appear only once a pickup currency is selected.
     */
    private fun showFullSetupForm() {
        with(binding) {
            fromAccountSelector.apply {
                setWrapHeight(this)
                visibility = View.VISIBLE
            }
            contactSelector.apply {
                setWrapHeight(this)
                visibility = View.VISIBLE
            }
            pickupCurrencySelector.apply {
                setWrapHeight(this)
                visibility = View.VISIBLE
            }
            // Recomputes which currency card to show from the current contact after the expand
            // methods hid them.
            updateContactVisibility(contactSelector.getSelectedContact())
            if (pickupCurrencySelector.isCurrencySelected()) {
                exchangeRateCard.visibility = View.VISIBLE
                promoCodeCard.visibility = View.VISIBLE
                val selectedContact = contactSelector.getSelectedContact()
                restoreEmtFields(selectedContact?.securityQuestion, selectedContact?.securityAnswer)
            }
            setupTitleBar()
            continueButton.visibility = View.VISIBLE
            fromToDividerLine.visibility = View.VISIBLE
            fromToCard.visibility = View.VISIBLE
        }
    }

    private fun setWrapHeight(view: View) { view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT }
    private fun setFullHeight(view: View) { view.layoutParams.height = computeAvailableHeight() }

    private fun populateCurrencies(contact: TorbeTiaContact?) {
        updateContactVisibility(contact)
        binding.pickupCurrencySelector.apply {
            setCurrencies(contact?.currencies ?: emptyList(), contact?.defaultPickupCurrency)
            setOnCurrencySelectedListener { currency ->
                val code = currency.currencyCode ?: return@setOnCurrencySelectedListener
                with(binding) {
                    // CAD is taken by the amount selector, capped at 999.99; every other currency
                    // uses the exchange rate component, and its quote is refreshed at once.
                    if (code == cadCurrency) {
                        exchangeRateComponent.visibility = View.GONE
                        exchangeRateCard.visibility = View.VISIBLE
                        amountSelector.apply {
                            val cadLabel = resources.getString(R.string.zero_balance) +
                                    resources.getString(R.string.unicode_space) +
                                    resources.getString(R.string.cad_currency)
                            configure(cadLabel, true, true)
                            limitMaxAmount(999.99)
                            visibility = View.VISIBLE
                        }
                    } else {
                        val exchangeRate = binding.exchangeRateComponent
                        // The old currency must be read before setTheyReceiveCurrency overwrites
                        // it, because resetInputs is given the previous currency.
                        val previousCurrency = exchangeRate.getTheyReceiveCurrency()
                        exchangeRate.setTheyReceiveCurrency(code)
                        // Clears amounts entered under the old currency.
                        exchangeRate.resetInputs(previousCurrency)
                        refreshQuote(
                            exchangeRate.getYouSendAmount(),
                            exchangeRate.getTheyReceiveBigDecimalAmount()
                        )
                        exchangeRateCard.visibility = View.VISIBLE
                        exchangeRateComponent.visibility = View.VISIBLE
                        amountSelector.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun restoreEmtFields(questionText: String?, answerText: String?) {
        val isEmt =  presenter.isContactEligible(binding.contactSelector.getSelectedContact())
        with(binding) {
            if (isEmt) {
                val transferData = retrievedTransferData
                // Precedence: the explicit question and answer, then retrievedTransferData,
                // otherwise both inputs are cleared back to their collapsed hint. A pair is used
                // only when both parts are non-blank.
                when {
                    !questionText.isNullOrBlank() && !answerText.isNullOrBlank() ->
                    {
                        questionInput.setEnteredText(questionText)
                        answerInput.setEnteredText(answerText)
                    }
                    transferData?.securityQuestion.isNullOrBlank().not() &&
                    transferData?.securityAnswer.isNullOrBlank().not() -> {
                        questionInput.setEnteredText(transferData?.securityQuestion)
                        answerInput.setEnteredText(transferData?. securityAnswer)
                    }
                    else -> {
                        answerInput.clearInput()
                        answerInput.setHint(R.string.emt_message_hint_collapsed)
                        questionInput.clearInput()
                        questionInput.setHint(R.string.emt_message_hint_collapsed)
                    }
                }
                questionAnswerCard.visibility = View.VISIBLE
                questionInput.setIsEmtFlow(false)
                answerInput.setIsEmtFlow(false)
            } else {
                // A contact that is not eligible gets null texts, so validateAndSend receives no
                // question or answer.
                questionInput.setEnteredText(null)
                answerInput.setEnteredText(null)
                questionAnswerCard.visibility = View.GONE
            }
        }
    }

    private fun observeViewModel() {
        presenter.events.modalErrors.observe(viewLifecycleOwner) {
            ModalErrorDispatch.show(this, it)
        }
        presenter.events.genericErrors.observe(viewLifecycleOwner) {
            showGenericError()
        }
        presenter.events.navigationEvents.observe(viewLifecycleOwner) {
            navigateToDestination(it)
        }
        presenter.events.fieldErrors.observe(viewLifecycleOwner) {
            when (it.code) {
                // WU007 arrives on the field error stream but is treated as success rather than
                // shown on a field. Codes missing from the map are dropped silently.
                TorbeTiaCode.WU007.value -> presenter.showCreateSendSuccess()
                else -> fieldComponents[it.code]?.accept(it.message)
            }
        }
    }

    /**
     * Picks by visibility of amountSelector, which is shown only for a CAD pickup.
     */
    private fun getActiveAmountComponent(): StringConsumer =
        if (binding.amountSelector.visibility == View.VISIBLE) binding.amountSelector
        else binding.exchangeRateComponent

    override fun showAccountName(errorMessage: String?) {
        with(binding) {
            // Errors are drawn only while the question and answer card is visible; the previous
            // error is cleared first.
            if (questionAnswerCard.visibility == View.VISIBLE) {
                answerInput.clearErrors()
                answerInput.showError(
                    errorMessage ?: getString(R.string.western_union_answer_wrong_format_error_message)
                )
            }
        }
    }

    override fun showAmount(errorMessage: String?) =
        binding.contactSelector.showError(errorMessage ?: getString(R.string.emt_error_recipient_empty))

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

    override fun showDate(errorMessage: String?) {
        with(binding) {
            // The pickup currency error is drawn only while the currency selector card is visible.
            if (currencySelectorCard.visibility == View.VISIBLE) {
                pickupCurrencySelector.showErrorText(
                    errorMessage ?: getString(R.string.western_union_pickup_currency_selector_error_message)
                )
            }
        }
    }

    override fun showReference(errorMessage: String?) {
        with(binding) {
            // The promo code error is drawn only while its card is visible.
            if (promoCodeCard.visibility == View.VISIBLE) {
                promoCodeComponent.showError(
                    errorMessage ?: getString(R.string.western_union_invalid_promo_code_error_message)
                )
            }
        }
    }

    override fun showLoading() = navigate(
        NavigationTarget.PROD_APPS,
        ProdAppsDirections.factory.toDirections(
            flow = ProdAppsFlow.HUBBLE_BANK_ACCOUNTS
        )
    )

    override fun selectContact(contact: TorbeTiaContact) =
        binding.contactSelector.setSelectedContact(contact)

    override fun showPadName(errorMessage: String?) =
        binding.fromAccountSelector.showError(
            errorMessage ?: getString(R.string.transfer_error_account_selector)
        )

    override fun showMemo(errorMessage: String?) {
        with(binding) {
            if (questionAnswerCard.visibility == View.VISIBLE) {
                questionInput.clearErrors()
                questionInput.showError(
                    errorMessage ?: getString(R.string.western_union_question_wrong_format_error_message)
                )
            }
        }
    }

    override fun hideLoading() =
        navigate(
            NavigationTarget.PROD_APPS,
            ProdAppsDirections.factory.toDirections(
                flow = ProdAppsFlow.convertToFlow("scotiabank://nova/products/add?bankingaccounts"),
                next = "scotiabank://nova/products/add?bankingaccounts",
            )
        )

    override fun showStatus(errorMessage: String?) {
        with(binding) {
            if (questionAnswerCard.visibility == View.VISIBLE) {
                answerInput.clearErrors()
                answerInput.showError(
                    errorMessage ?: getString(R.string.emt_error_security_answer_empty)
                )
            }
        }
    }

    override fun onRetry() {
        with(binding) {
            // Inputs are reset only while the exchange rate card is visible.
            if (exchangeRateCard.visibility == View.VISIBLE) {
                val exchangeRate = binding.exchangeRateComponent
                exchangeRate.resetInputs(exchangeRate.getTheyReceiveCurrency())
            }
        }
    }

    override fun showContent() {
        with(binding) {
            when {
                // isShown needs the view and every ancestor visible; amountSelector wins if both
                // qualify.
                amountSelector.isShown ->
                    amountSelector.showError(getString(R.string.emt_error_amount_empty))

                exchangeRateComponent.isShown ->
                    exchangeRateComponent.setError(getString(R.string.emt_error_amount_empty))
            }
        }
    }

    override fun showFromAccount(errorMessage: String?) {
        with(binding) {
            if (questionAnswerCard.visibility == View.VISIBLE) {
                questionAnswerBuddyTip.apply {
                    visibility = View.VISIBLE
                    val spannableBuilder = SpannableBuilder(context)
                    spannableBuilder.appendTextWithSpan(
                        errorMessage ?: getString(R.string.western_union_qa_overlength_error_message),
                        spannableBuilder.createColorSpan(R.color.ErrorMessaging)
                    )
                    // The text is colored first, then the given substring within it is made bold.
                    spannableBuilder.emboldenSubstring(
                        context,
                        getString(R.string.western_union_39_character_embolden_message)
                    )
                    setDescription(spannableBuilder)
                    setBuddyTipIcon(R.drawable.icon_caution)
                }
                // Both inputs get the error style, since the length error concerns the pair.
                answerInput.applyErrorStyle()
                questionInput.applyErrorStyle()
            }
        }
    }

    override fun showConfirmDialog(
        title: String,
        message: String,
        iconRes: Int,
        ctaLabel: String?,
        action: (() -> Unit)?,
    ) {
        with(binding) {
            // The form is hidden so the full page error takes over the content area.
            contentContainer.visibility = View.GONE
            fullPageError.apply {
                visibility = View.VISIBLE
                // The primary button is added only when an action is given; the icon is set either
                // way.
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

    override fun clearForm() {
        with(binding) {
            contactSelector.reset()
            fromAccountSelector.reset()
            pickupCurrencySelector.reset()
            // Selectors are reset before setupViews, which reloads create-send data and hides the
            // optional cards again.
            setupViews()
        }
    }

    override fun navigateBack() =
        binding.contentBlockingSpinner.hide()

    override fun dismiss() =
        binding.contentBlockingSpinner.show()

    enum class AmountSource { YOU_SEND, THEY_RECEIVE }

    override fun onResume() {
        super.onResume()
        // Passes the last-activity minute to the presenter on every resume, so time spent in the
        // background counts toward the timeout.
        presenter.checkTimeout(lastActivityMinute)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A contact key returned from the add contact screen reloads create-send data for that
        // contact.
        NavResults.getResultLiveData<String>(
            this,
            "wuContactSuccess"
        )?.observe(viewLifecycleOwner) { addContact(it)
        }

        // A deleted contact resets the whole form.
        NavResults.getResultLiveData<String>(
            this,
            "wuContactDeleted"
        )?.observe(viewLifecycleOwner) {
            clearForm()
        }
        // Views are set up before observers are attached and before the form submitted event is
        // tracked.
        setupViews()
        observeViewModel()
        presenter.trackFormSubmitted()
    }

    override fun showPayee(response: ExchangeRateUiModel) {
        lastActivityMinute = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
        Logger2.log("Timer started")
        with(binding) {
            // The quote goes to whichever amount view is visible; the amount selector gets
            // doubles, null where fee or total is missing.
            if (exchangeRateComponent.visibility == View.VISIBLE) {
                exchangeRateComponent.bindExchangeRate(
                    response, response.transactionFee, response.totalAmount
                )
            } else amountSelector.showExchangeRate(
                response.transactionFee?.value?.toDouble(),
                response.totalAmount?.value?.toDouble()
            )
        }
    }

    override fun showEmptyState() {
        with(binding) {
            exchangeRateComponent.reset()
        }
    }

    override fun showBranch(errorMessage: String?) {
        with(binding) {
            if (questionAnswerCard.visibility == View.VISIBLE) {
                questionInput.clearErrors()
                questionInput.showError(
                    errorMessage ?: getString(R.string.emt_error_security_question_empty)
                )
            }
        }
    }

    /**
     * Listeners and lists are wired only once create-send data arrives; null contacts or accounts
     * become empty lists, and a missing default account key becomes an empty string.
     */
    override fun showFailure(torbeTiaCreateSendResponse: TorbeTiaCreateSendResponse) {
        lastActivityMinute = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
        Logger2.log("Timer started")
        with(binding) {
            contactSelector.apply {
                setOnExpandListener { expandContactSelection() }
                setOnCollapseListener { showFullSetupForm() }
                // Currencies are populated before the security fields are restored, since
                // restoreEmtFields checks eligibility of the selected contact.
                setOnContactSelectedListener { contact ->
                    populateCurrencies(contact)
                    restoreEmtFields(contact.securityQuestion, contact.securityAnswer)
                }
                setOnAddNewContactListener {
                    // The soft keyboard is hidden before leaving for the add contact screen.
                    activity?.currentFocus?.let { KeyboardUtils.hideSoftInput(it) }
                    this@TorbeTiaSendFragment.navigate(NavigationTarget.WU_ADD_CONTACT_INFO)
                }
                setContacts(torbeTiaCreateSendResponse.contacts ?: emptyList())
            }

            fromAccountSelector.apply {
                setOnExpandListener { expandAccountSelection() }
                setOnCollapseListener { showFullSetupForm() }
                setOnAccountSelectedListener { this.collapse() }
                setAccounts(
                    torbeTiaCreateSendResponse.accounts ?: emptyList(),
                    torbeTiaCreateSendResponse.defaultAccountKey ?: ""
                )
            }
        }
    }

    override fun showSummary(
        response: ExchangeRateUiModel,
        uetrString: String?,
        status: String?,
    ) {
        with(binding) {
            val selectedContact: TorbeTiaContact? = contactSelector.getSelectedContact()
            // Unlike the safe cast in the continue handler, this hard cast throws if no account is
            // selected or it is not a TorbeTiaAccount.
            val selectedAccount: TorbeTiaAccount = fromAccountSelector.selectedAccount as TorbeTiaAccount

            // In the CAD path the amount selector handler also writes into exchangeRateComponent,
            // so this reads the entered amount in either path.
            val amountToReceive = exchangeRateComponent.getTheyReceiveBigDecimalAmount()

            val transferReviewModel = TorbeTiaTransferReviewUiModel(
                selectedContact = selectedContact,
                accountSelected = selectedAccount,
                amountToReceive = amountToReceive,
                amountToSend = response.sendAmount,
                transactionFee = response.transactionFee,
                exchangeRate = TorbeTiaExchangeRate(
                    response.sendAmount?.currency,
                    response.receiveAmount?.currency,
                    response.rate,
                ),
                securityQuestion = questionInput.enteredText.orEmpty(),
                securityAnswer = answerInput.enteredText.orEmpty(),
                promotion = response.promotion,
                totalAmount = response.totalAmount,
                uetrString =  uetrString,
                status = status,
            )

            // The review model is stored under its class key before navigating, so it is in place
            // when WU_REVIEW opens.
            FlowRegistry.instance.put(
                TorbeTiaTransferReviewUiModel::class.java,
                transferReviewModel
            )

            this@TorbeTiaSendFragment.navigate(NavigationTarget.WU_REVIEW)
        }
    }
}
