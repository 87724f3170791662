/*
 * Runs the send-money form: the user picks a source account, a contact and a purpose, enters
 * either the amount to send or the amount to receive, then continues to review. onViewCreated
 * registers the error and result observers and then calls setupViews, which asks the presenter to
 * load options. The presenter answers through the overridden view methods, which fill the
 * selectors, show purposes and bind exchange rates. Each selector's expand listener hides its
 * siblings until setRefreshing restores the collapsed layout. State shared across calls lives in
 * the arguments bundle (search flag, amount direction) and in a companion timestamp that onResume
 * passes to the session-timeout check.
 */
package app.wu.contact

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.callback.StringConsumer
import app.contacts.KeyboardUtils
import app.dialog.InfoDialogFragment
import app.dialog2.showErrorDialogInFragment
import app.movemoney.DepositAnalytics.TransferDirection
import app.navigation3.FlowRegistry
import app.navigation3.clearResult
import app.navigation3.getResultLiveData
import app.navigator.destination.NavigationTarget
import app.payments.model.MoneyAmount
import app.remit.ImmCode
import app.ui.binding.ImmSendBinding
import app.ui2.BaseViewModelFragment
import app.ui2.CurrencyDataEvent
import com.mivaria.banking.R
import com.mivaria.nova.transfers.imm.ImmFragment
import com.mivaria.nova.transfers.imm.send.ui.VallaLorSelectorComponent
import app.log.Logger2
import modalerror.ErrorEntry
import modalerror.ModalError
import transfer2.ImmTransferReviewUiModel as TransferReviewUiModel
import ui.extensions.focusAndAnnounce
import ui.model.ExchangeRateUiModel
import ui.model.PurposeUiModel
import ui.model.TransferUiModel
import java.util.concurrent.TimeUnit

/**
 * View side of ImmSendPresenter; the presenter class and binding inflater are provided as
 * overrides of the base fragment, and the remaining overrides are callbacks invoked by the
 * presenter.
 */
class ImmSendFragment :
    BaseViewModelFragment<ImmSendPresenter, ImmSendBinding>(),
    WuContactNavigator {

    /**
     * Empty until a contact result arrives through onContactKeyChanged; it is passed to
     * setContacts as the preselected contact the next time openContactDetails fills the contact
     * selector.
     */
    private var selectedContactKey = ""
    /**
     * Maps four error codes to one exchange-rate component; lazy so binding is only read when the
     * first error is applied, after the view exists, and the built map is cached for this fragment
     * instance.
     */
    private val fxRatesLazy = lazy {
        mapOf(
            ImmCode.IMM012_OLD.value to binding.exchangeRateComponent,
            ImmCode.IMM012.value to binding.exchangeRateComponent,
            ImmCode.IMM013.value to binding.exchangeRateComponent,
            ImmCode.IMM016.value to binding.exchangeRateComponent,
    )
    }
    override val presenterClass: Class<ImmSendPresenter>
        get() = ImmSendPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ImmSendBinding
        get() = { inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean ->
            ImmSendBinding.inflate(
                inflater,
                container,
                attachToParent,
            )
        }


    // Height left for a single expanded selector card inside the scroll view
    private fun calculateCardHeight(): Int {
        // Measured scroll height minus three card elevations and the top card's vertical padding;
        // e.g. 1600 - 8*3 - 32 - 32 = 1512 px. Before the scroll view is measured, measuredHeight
        // is 0 and the result is negative.
        return (binding.contentScrollView.measuredHeight -
                requireContext().resources.getDimensionPixelOffset(R.dimen.cloned_card_elevation) * 3
                - requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top) -
                requireContext().resources.getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom))
    }

    /**
     * Expand listener for the account selector: gives it the full card height and hides every
     * other card so only the account list shows; setRefreshing undoes this.
     */
    private fun expandAccountSelection() {
        startPresenterOnce()
        binding.fromAccountSelector.setFullHeight()
        binding.let {
            it.contactSelector.visibility = View.GONE
            it.continueButton.visibility = View.GONE
            it.fromToDividerLine.visibility = View.GONE
            it.purposeCard.visibility = View.GONE
            it.exchangeRateCard.visibility = View.GONE
        }
    }

    /**
     * Same pattern as expandAccountSelection, but the contact selector is the card kept at full
     * height.
     */
    private fun expandContactSelection() {
        startPresenterOnce()
        binding.contactSelector.setFullHeight()
        binding.let {
            it.fromAccountSelector.visibility = View.GONE
            it.continueButton.visibility = View.GONE
            it.fromToDividerLine.visibility = View.GONE
            it.purposeCard.visibility = View.GONE
            it.exchangeRateCard.visibility = View.GONE
        }
    }

    /**
     * Runs from onViewCreated and again from goBack; registers the purpose, amount and continue
     * listeners, while the contact and account selector listeners are registered later in
     * openContactDetails.
     */
    private fun setupViews() {
        presenter.loadSendingOptions()
        presenter.trackAmountFocus()
        binding.let {
            it.contactSelector.let { component ->
                component.setContactTitle(getString(R.string.transfer_setup_to))
                // Recorded in arguments so the continue click can report whether the contact
                // search was used.
                component.setOnSearchFocusListener {
                    isContactSearchInteracted = true
                }
            }
            it.fromAccountSelector.let { component ->
                component.setAccountTitle(getString(R.string.transfer_setup_from))
            }
            it.purposeSelector.let { component ->
                component.setPurposeTitle(component.resources.getString(R.string.imm_purpose))

                // Unlike the account and contact expanders, this one does not call
                // startPresenterOnce.
                component.setOnExpandListener(::expandPurposeSelection)
                component.setOnCollapseListener {
                    presenter.refreshSendEnabled()
                }
            }
            // Hidden until showConfirmation, showRecipientDetails or setRefreshing with a
            // reselected recipient makes it visible.
            it.exchangeRateCard.visibility = View.GONE

            it.exchangeRateComponent.let { component ->

                component.setOnTheyReceiveAmountSetListener {
                    // Remembers which amount field the user edited last; the value is stored as an
                    // ordinal in the arguments bundle.
                    fxRateSelection = TransferDirection.THEY_RECEIVE
                    val receiveAmount = component.theyReceiveBigDecimalAmount.value
                    // Currencies are null while no account or contact is selected; the presenter
                    // receives them as they are.
                    presenter.onReceiveAmountChanged(
                        receiveAmount,
                        it.fromAccountSelector.selectedAccount?.balance?.currency,
                        it.contactSelector.selectedContact?.currency,
                    )
                    // After an amount is entered, focus moves to the continue button and is
                    // announced for accessibility.
                    it.continueButton.focusAndAnnounce()
                }
                component.setOnYouSendAmountSetListener {
                    fxRateSelection = TransferDirection.YOU_SEND
                    val sendAmount = component.youSendAmount.value
                    presenter.onSendAmountChanged(
                        sendAmount,
                        it.fromAccountSelector.selectedAccount?.balance?.currency,
                        it.contactSelector.selectedContact?.currency,
                    )
                    it.continueButton.focusAndAnnounce()
                }
            }

            it.continueButton.setOnClickListener {
                // Passes the current selections, nulls included, so validation happens in the
                // presenter rather than here.
                presenter.validateAndSubmit(
                    binding.contactSelector.selectedContact,
                    binding.fromAccountSelector.selectedAccount,
                    binding.purposeSelector.selectedPurpose,
                    binding.exchangeRateComponent.youSendAmount,
                    binding.exchangeRateComponent.theyReceiveBigDecimalAmount,
                )
                // Tracking runs on every click, whatever the outcome of validateAndSubmit.
                presenter.trackUserSelection(fxRateSelection, isContactSearchInteracted)
            }
        }
    }

    /**
     * Also hides fromToCard, which the account and contact expanders leave visible.
     */
    private fun expandPurposeSelection() {
        binding.purposeSelector.setFullHeight()
        binding.let {
            it.contactSelector.visibility = View.GONE
            it.fromAccountSelector.visibility = View.GONE
            it.fromToCard.visibility = View.GONE
            it.continueButton.visibility = View.GONE
            it.exchangeRateCard.visibility = View.GONE
        }
    }

    /**
     * Backed by the arguments bundle: reads false when the key or bundle is missing, and writes
     * are dropped when arguments is null.
     */
    private var isContactSearchInteracted: Boolean
        get() {
            return arguments?.getBoolean(ARGUMENT_CONTACT_SEARCH_INTERACTED, false) ?: false
        }
        set(value) {
            arguments?.putBoolean(ARGUMENT_CONTACT_SEARCH_INTERACTED, value)
        }

    private val fxRatesMap: Map<String, StringConsumer>
        get() = fxRatesLazy.value

    /**
     * Stored as the enum ordinal; a missing key or null bundle reads 0, i.e. the first
     * TransferDirection constant. A stored ordinal of 1 indexes values()[1].
     */
    private var fxRateSelection: TransferDirection
        get() {
            return TransferDirection.values()[arguments?.getInt(ARGUMENT_FX_RATE_SELECTION) ?: 0]
        }
        set(value) {
            arguments?.putInt(ARGUMENT_FX_RATE_SELECTION, value.ordinal)
        }

    private fun View.resetHeight() {
        // Only the layout params are changed here; the new height takes effect on the next layout
        // pass.
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
    }

    private fun View.setFullHeight() {
        layoutParams.height = calculateCardHeight()
    }


    /**
     * Despite the name, shows the error inline on the account selector: announces it, moves focus
     * there, then falls back to the default string resource when the error has no message. An
     * unknown resource id is logged instead of thrown.
     */
    override fun showSnackbarError(error: ErrorEntry?, defaultErrorStringResId: Int) {
         try {
            binding.fromAccountSelector.apply {
                announceForAccessibility(getString(R.string.talkback_error))
                clearFocus()
                isFocusableInTouchMode = true
                requestFocus()
                showError(error?.message ?: getString(defaultErrorStringResId))
            }
        } catch (e: Resources.NotFoundException) {
            Logger2.error(e)
        }
    }

    override fun showConfirmDialog(operation: () -> Unit) {
        // No dialog is shown; the operation is posted to the main looper, so it runs after the
        // current main-thread message finishes.
        Handler(Looper.getMainLooper()).post {
            operation()
        }
    }

    /**
     * Fills both selectors from the response and wires their listeners; any contact or account
     * selection resubmits both current keys and currencies to the presenter.
     */
    override fun openContactDetails(immTransferResponse: TransferUiModel) {
        // Restarts the shared session timer, measured in whole minutes since the epoch, which
        // onResume passes to checkSessionTimeout.
        lastTimerMinutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
        Logger2.info("Timer started")
        binding.let {
            it.contactSelector.let { component ->
                component.setOnExpandListener(::expandContactSelection)
                component.setOnCollapseListener {
                    presenter.refreshSendEnabled()
                }
                component.setOnAddNewContactListener {

                    // The keyboard is hidden before leaving for the countries screen so it does
                    // not stay open over the next destination.
                    activity?.currentFocus?.let { focusedView ->
                        KeyboardUtils.hideSoftInputLogging(
                            focusedView,
                        )
                    }
                    navigate(NavigationTarget.IMM_COUNTRIES)
                    presenter.onAddNewContact()
                }
                component.setOnContactSelectedListener {
                    presenter.submitTransfer(
                        component.selectedContact?.contactKey,
                        component.selectedContact?.currency,
                        it.fromAccountSelector.selectedAccount?.accountKey,
                        it.fromAccountSelector.selectedAccount?.balance?.currency
                    )

                    // The selected contact's notice is shown under the selector, and an empty or
                    // missing notice clears it.
                    val recipientNotice = component.selectedContact?.recipientNotice
                    if (recipientNotice.isNullOrEmpty()) {
                        component.hideMessage()
                    } else {
                        component.showMessage(recipientNotice)
                    }
                }

                // A null contact list becomes empty; selectedContactKey chooses which contact
                // starts selected.
                component.setContacts(
                    immTransferResponse.contacts ?: emptyList(),
                    selectedContactKey,
                )
            }
            it.fromAccountSelector.let { acountSelector ->
                acountSelector.setOnExpandListener(::expandAccountSelection)
                acountSelector.setOnCollapseListener {
                    presenter.refreshSendEnabled()
                }
                acountSelector.setOnAccountSelectedListener {
                    presenter.submitTransfer(
                        binding.contactSelector.selectedContact?.contactKey,
                        binding.contactSelector.selectedContact?.currency,
                        acountSelector.selectedAccount?.accountKey,
                        acountSelector.selectedAccount?.balance?.currency
                    )
                }

                // With no default account key, an empty string is passed as the preselection.
                acountSelector.setAccounts(
                    immTransferResponse.accounts ?: emptyList(),
                    immTransferResponse.defaultAccountKey ?: "",
                )
            }
        }
    }

    override fun showGenericError() {

        val fragment = InfoDialogFragment.Builder()
            .setMessage(getString(R.string.error_generic_message))
            .setPositiveText(getString(R.string.ok_all_uppercase))
            .build()
        // The dialog is tagged with its class's canonical name in the child fragment manager.
        fragment.show(childFragmentManager, fragment.javaClass.canonicalName)
    }

    override fun showTransferSummary(
        sendAmount: MoneyAmount?,
        receiveAmount: MoneyAmount?,
        fees: MoneyAmount?,
    ) {
        // Only refreshes amounts while the exchange-rate card is already visible; showConfirmation
        // is the variant that also makes it visible.
        if (binding.exchangeRateCard.isVisible) {
            binding.exchangeRateComponent.showUnavailable(sendAmount, receiveAmount, fees)
        }
    }

    override fun openRecipientSelection(immTransferReviewUiModel: TransferReviewUiModel) {
        // The review model is stored in FlowRegistry keyed by its class before navigating to the
        // review destination, so it can be looked up by that class there.
        FlowRegistry.instance.put(TransferReviewUiModel::class.java, immTransferReviewUiModel)
        navigate(NavigationTarget.IMM_REVIEW)
    }

    /**
     * Shows the error inline on the contact selector, with the same focus, fallback and logging
     * behaviour as showSnackbarError.
     */
    override fun showToastMessage(error: ErrorEntry?, defaultErrorStringResId: Int) {
        try {
            binding.contactSelector.apply {
                focusContactSelector(this)
                showError(error?.message ?: getString(defaultErrorStringResId))
            }
        } catch (e: Resources.NotFoundException) {
            Logger2.error(e)
        }
    }

    /**
     * Clearing focus before making the view focusable in touch mode lets requestFocus move focus
     * onto it again, even when it already holds focus.
     */
    private fun focusContactSelector(view: VallaLorSelectorComponent) {
        view.apply {
            announceForAccessibility(getString(R.string.talkback_error))
            clearFocus()
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    /**
     * Reloads the sending options and remembers the new contact key so that the next contact list
     * preselects it.
     */
    fun onContactKeyChanged(contactKey: String) {
        presenter.loadSendingOptions()
        selectedContactKey = contactKey
    }

    override fun showTitle(title: String?) {
        // The title is shown as the exchange-rate component's error text, only while its card is
        // visible.
        if (binding.exchangeRateCard.isVisible) {
            binding.exchangeRateComponent.setError(title)
        }
    }

    /**
     * Error goes to the purpose selector only when the purpose card is visible; otherwise it is
     * silently ignored.
     */
    override fun showAlertMessage(error: ErrorEntry?, defaultErrorStringResId: Int) {
        try {
            binding.purposeSelector.let {
                if (binding.purposeCard.isVisible) {
                    it.announceForAccessibility(getString(R.string.talkback_error))
                    it.clearFocus()
                    it.isFocusableInTouchMode = true
                    it.requestFocus()
                    it.showError(error?.message ?: getString(defaultErrorStringResId))
                }
            }
        } catch (e: Resources.NotFoundException) {
            Logger2.error(e)
        }
    }

    /**
     * Clears presenter state and all three selectors, then reruns setupViews, which reloads the
     * sending options.
     */
    override fun goBack() {
        presenter.resetTransfer()
        binding.contactSelector.reset()
        binding.fromAccountSelector.reset()
        binding.purposeSelector.reset()
        setupViews()
    }

    /**
     * Requires the parent fragment to be an ImmFragment; otherwise the cast throws.
     */
    override fun showErrorDialog(error: ErrorEntry?) {
        (parentFragment as ImmFragment).showErrorState(error)
    }

    override fun showLoading() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showConfirmation(
        sendAmount: MoneyAmount?,
        receiveAmount: MoneyAmount?,
        fees: MoneyAmount?,
    ) {
        binding.let {
            // Makes the exchange-rate card visible first, then fills it with the send, receive and
            // fee amounts.
            it.exchangeRateCard.visibility = View.VISIBLE
            it.exchangeRateComponent.showUnavailable(sendAmount, receiveAmount, fees)
        }
    }

    /**
     * Despite the name, shows the purpose card with a fresh purpose list (null becomes empty) and
     * restarts the session timer.
     */
    override fun showContactList(purposes: List<PurposeUiModel>?) {
        lastTimerMinutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
        Logger2.info("Timer started")
        binding.let {
            it.purposeCard.visibility = View.VISIBLE
            it.purposeSelector.reset()
            it.purposeSelector.setPurposes(purposes ?: emptyList())
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the companion timestamp, so the last contacts or purposes load by any instance is
        // what is checked.
        presenter.checkSessionTimeout(lastTimerMinutes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before setupViews so results and errors emitted during loading
        // are not missed.
        observeViewModel()
        getResultLiveData<String>(IMM_CONTACT_SUCCESS)?.observe(viewLifecycleOwner) {
            // Each result is cleared when handled, so re-observing after the view is recreated
            // does not deliver it again.
            clearResult(IMM_CONTACT_SUCCESS)
            onContactKeyChanged(it)
        }
        getResultLiveData<String>(IMM_CONTACT_DELETED)?.observe(viewLifecycleOwner) {
            clearResult(IMM_CONTACT_DELETED)
            goBack()
        }
        getResultLiveData<String>(IMM_SEND_SUCCESS)?.observe(viewLifecycleOwner) {
            clearResult(IMM_SEND_SUCCESS)
            goBack()
        }

        setupViews()
    }

    override fun showMessage(message: String?) {
        // Same as showTitle: the message is shown only while the exchange-rate card is visible.
        if (binding.exchangeRateCard.isVisible) {
            binding.exchangeRateComponent.setError(message)
        }
    }

    /**
     * Restores the collapsed layout after a selector was expanded. Purpose shows only when both
     * account and contact are selected, e.g. an account with no contact hides it, but
     * isRecipientReselected forces the purpose and exchange-rate cards visible anyway.
     */
    override fun setRefreshing(isRecipientReselected: Boolean) {
        binding.contactSelector.let {
            it.resetHeight()
            it.visibility = View.VISIBLE
        }
        binding.fromAccountSelector.let {
            it.resetHeight()
            it.visibility = View.VISIBLE
        }
       if (binding.fromAccountSelector.selectedAccount != null && binding.contactSelector.selectedContact != null) {
           binding.purposeCard.visibility = View.VISIBLE
           binding.purposeSelector.let {
                it.resetHeight()
                it.visibility = View.VISIBLE
            }
        } else {
            binding.purposeCard.visibility = View.GONE
        }
        binding.fromToDividerLine.visibility = View.VISIBLE
        binding.fromToCard.visibility = View.VISIBLE
        binding.continueButton.visibility = View.VISIBLE
        if (isRecipientReselected) {
            binding.purposeCard.visibility = View.VISIBLE
            binding.exchangeRateCard.visibility = View.VISIBLE
        }
    }

    override fun showRecipientDetails(
        exchangeRateUiModel: ExchangeRateUiModel,
        sendAmount: MoneyAmount?,
        receiveAmount: MoneyAmount?,
    ) {
        binding.let {
            // Makes the card visible, binds the rate and amounts, then moves accessibility focus
            // to continue.
            it.exchangeRateCard.visibility = View.VISIBLE
            it.exchangeRateComponent.bindExchangeRate(exchangeRateUiModel, sendAmount, receiveAmount)
            it.continueButton.focusAndAnnounce()
        }
    }

    companion object {
        private const val ARGUMENT_CONTACT_SEARCH_INTERACTED = "ARGUMENT_CONTACT_SEARCH_INTERACTED"
        private const val ARGUMENT_FX_RATE_SELECTION = "ARGUMENT_FX_RATE_SELECTION"
        /**
         * Result key under which a CurrencyDataEvent can be delivered to this screen.
         */
        private const val UI_ERROR = "UI_ERROR"
        private const val IMM_CONTACT_SUCCESS = "vallaLorSuccess"
        private const val IMM_CONTACT_DELETED = "vallaLorDeleted"
        private const val IMM_SEND_SUCCESS = "immSendSuccess"

        // Shared by all instances; restarted whenever contacts or purposes are loaded
        private var lastTimerMinutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())

        /**
         * Always attaches an empty Bundle so the argument-backed properties have somewhere to
         * store values.
         */
        fun newInstance(): ImmSendFragment {

            val fragment = ImmSendFragment()

            val arguments = Bundle()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Routes presenter errors: inline and UI_ERROR events go to applyUiError, modal errors are
     * chosen by code, and close and navigation events are forwarded.
     */
    private fun observeViewModel() {

        getResultLiveData<CurrencyDataEvent>(UI_ERROR)?.observe(viewLifecycleOwner) { error ->
            applyUiError(error as CurrencyDataEvent)
            // Cleared after applying so the same error is not applied again when a new observer
            // subscribes.
            clearResult(UI_ERROR)
        }

        presenter.errorHandler.apply {

            inlineError.observe(viewLifecycleOwner) { error ->
                applyUiError(error as CurrencyDataEvent)
            }

            errorDialog.observe(viewLifecycleOwner) { error ->
                error as ModalError
                // IMM010 shows the dialog and resets both amounts for the currently selected
                // currencies; IMM007 shows a full-page error instead of a dialog; any other code
                // shows the dialog alone.
                if (error.errorCode == ImmCode.IMM010.value) {
                    showErrorDialogInFragment(error)
                    presenter.resetAmounts(
                        binding.fromAccountSelector.selectedAccount?.balance?.currency,
                        binding.contactSelector.selectedContact?.currency,
                    )
                } else if (error.errorCode == ImmCode.IMM007.value) {
                    presenter.showFullPageError()
                } else {
                    showErrorDialogInFragment(error)
                }
            }

            closeEvent.observe(viewLifecycleOwner) {
                showGenericError()
            }

            navigation.observe(viewLifecycleOwner) {
                navigateTo(it)
            }
        }
    }

    /**
     * Looks up the target component by error code; codes missing from fxRatesMap give null and
     * nothing is shown.
     */
    private fun applyUiError(uiError: CurrencyDataEvent) {
        val component = fxRatesMap[uiError.errorCode]
        // For IMM012_OLD, IMM012 and IMM016 the message is a format template that takes the limit
        // with a dollar prefix, e.g. "Max %s" and a limit of 500 give "Max $500"; a null template
        // falls back to the generic amount-too-high string.
        if (uiError.errorCode == ImmCode.IMM012_OLD.value || uiError.errorCode == ImmCode.IMM012.value || uiError.errorCode == ImmCode.IMM016.value) {
            val rawStr = uiError.errorMessage
            val limit = presenter.getLimitForError(uiError)
            if (rawStr != null) {
                component?.accept(String.format(rawStr, "\$$limit"))
            } else {
                component?.accept(getString(R.string.imm_send_amount_high))
            }
        } else {
            // IMM013 is the only other mapped code; its message is passed on unformatted.
            component?.accept(uiError.errorMessage)
        }
    }
}
