/*
 * Runs a send-money screen with currency conversion. It loads a configuration whose limits it
 * keeps, checks the send and receive amounts as they change, fetches an exchange rate, updates the
 * transfer, and builds the review model once every input passes. Amount checks are tried in order
 * (empty, minimum, then limit), and the first one that fails shows its dialog and stops both the
 * rest and any request. Repository calls run on the io scheduler and deliver results on the
 * Android main thread, where they reach the view through runOnView. Fee, rate, transaction key and
 * nonce are read from the repository's cached summary, rate and config at the moment of each call.
 */
package app.wu.contact

import android.annotation.SuppressLint

import app.contacts.support.DateUtils
import app.errors6.ErrorDictionary
import app.format.CurrencyFormatter
import app.calmelin.errors.MoveMoneyErrorViewModel
import app.movemoney.DepositAnalytics
import app.payment.DecimalAmount
import app.payments.model.MoneyAmount
import app.remit.ImmCode
import app.remit.RecipientDetails
import app.ui2.CurrencyDataEvent
import app.ui2.ExpiryTimeCalculator
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import cards2.ImmViewModel
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import ui.model.*
import ui.model.ExchangeRateUiModel as ImmExchangeRateUiModel
import transfer2.ImmTransferReviewUiModel as TransferReviewUiModel
import java.math.BigDecimal
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ImmSendPresenter(
    private val immRepository: ImmViewModel,
    val errorDictionaryMapper: ErrorDictionary,
    private val immAnalytics: DepositAnalytics,
    private val immErrorHandler: MoveMoneyErrorViewModel,
    private val timeUtils: ExpiryTimeCalculator,
    private val stringResourceProvider: ResourceStringProvider,
    private val amountFormat: CurrencyFormatter
) : ViewPresenter<WuContactNavigator>() {
    /**
     * Fields in the companion object belong to the class, not to an instance. The limits stored
     * here are therefore shared by every ImmSendPresenter and remain after one is destroyed. Until
     * applyTransferResponse runs, dailyLimit and weeklyLimit are null, which checkDailyLimit
     * treats as never exceeded, and the two remaining limits are zero.
     */
    companion object {
        val ZERO = BigDecimal(0.0)
        val HUNDRED = BigDecimal(100.0)
        private var dailyLimit: BigDecimal? = null
        private var weeklyLimit: BigDecimal? = null
        /**
         * The remaining limits serve only as the amount printed by formatLimitMessage. They are
         * filled from the response's default limits, while the comparison in checkDailyLimit uses
         * the available limits.
         */
        private var remainingWeeklyLimit: BigDecimal? = BigDecimal(0.0)
        private var remainingDailyLimit: BigDecimal? = BigDecimal(0.0)
    }

    /**
     * Success handler for loadSendingOptions. The four limits are copied into the shared companion
     * fields before the view opens contact details, so later amount checks see the new values.
     */
    private fun applyTransferResponse(immTransferResponse: TransferUiModel) {
        dailyLimit = immTransferResponse.dailyAvailableLimit
        weeklyLimit = immTransferResponse.weeklyAvailableLimit
        remainingWeeklyLimit = immTransferResponse.weeklyDefaultLimit
        remainingDailyLimit = immTransferResponse.dailyDefaultLimit
        runOnView { view.showLoading() }
        runOnView { view.openContactDetails(immTransferResponse) }
    }

    /**
     * Error handler for requestFxRate. The view is first put back to the amounts the user entered,
     * with the cached fee, and then handleFailure chooses the error to show.
     */
    private fun handleTransferError(
        e: Throwable,
        sendAmount: BigDecimal?,
        sendCurrency: String?,
        receiveAmount: BigDecimal?,
        receiveCurrency: String?
    ) {
        timber.log.Timber.e(e)
        runOnView {
            view.showConfirmation(
                MoneyAmount(sendAmount, sendCurrency),
                MoneyAmount(receiveAmount, receiveCurrency),
                immRepository.cachedSummary?.fee
            )
        }

        handleFailure(e)
    }

    /**
     * Success handler for requestFxRate. The total given to the view comes from calculateTotal,
     * which reads the repository's cached rate rather than the model received here.
     */
    private fun onFxRateResponse(exchangeRateUiModel: ImmExchangeRateUiModel) {
        runOnView {
            view.showLoading()

            view.showRecipientDetails(
                exchangeRateUiModel,
                immRepository.cachedSummary?.fee,
                calculateTotal()
            )

            // The minimum check uses the rate's receive amount and compareTo. A value of 99.99
            // adds the minimum-amount title, while 100 or more does not; the details are shown
            // either way.
            exchangeRateUiModel.receiveAmount?.value?.let {
                if (it < HUNDRED) {
                    view.showTitle(errorDictionaryMapper.getErrorEntry("IMM.VALIDATION.MINIMUM_AMOUNT_FAILED")?.message)
                }
            }
        }
    }

    /**
     * Success handler for submitTransfer. The view gets the purposes from the updated transfer,
     * then both amount fields are reset to zero in the given currencies.
     */
    private fun handleImmUpdate(
        immUpdateTransferUiModel: UpdateTransferUiModel,
        receiveCurrency: String?,
        sendCurrency: String?
    ) {
        runOnView { view.showLoading() }

        runOnView {
            view.showContactList(immUpdateTransferUiModel.purposes)
        }
        resetAmounts(receiveCurrency, sendCurrency)
    }

    /**
     * The total is the send amount of the cached rate plus the cached fee, labelled with the fee's
     * currency, or with "-" when no fee is cached.
     */
    private fun calculateTotal(): MoneyAmount {
        // Missing cached values count as zero. For example, a send amount of 150.00 and a fee
        // of 4.99 give 154.99.
        val fxReceiveAmount = immRepository.cachedFxRate?.sendAmount?.value ?: ZERO
        val fee = immRepository.cachedSummary?.fee?.value ?: ZERO

        val total = fxReceiveAmount.add(fee)
        val receiveCurrency = immRepository.cachedSummary?.fee?.currency ?: "-"

        return MoneyAmount(
            DecimalAmount(
                total,
                receiveCurrency
            )
        )
    }

    /**
     * Each of the three selection checks returns false for a null selection and hands the view a
     * dictionary entry plus a string resource. The account error goes to a snackbar, the contact
     * error to a toast and the purpose error to an alert.
     */
    private fun isAccountSelected(selectedAccount: AccountUiModel?): Boolean {
        if (selectedAccount == null) {
            val entry = errorDictionaryMapper.getErrorEntry("IMM.VALIDATION.ACCOUNT_MISSING")
            runOnView {
                view.showSnackbarError(entry, R.string.transfer_error_account_selector)
            }
            return false
        }
        return true
    }

    private fun isContactSelected(selectedContact: ContactUiModel?): Boolean {
        if (selectedContact == null) {
            val entry = errorDictionaryMapper.getErrorEntry("IMM.VALIDATION.CONTACT_MISSING")
            runOnView {
                view.showToastMessage(entry, R.string.emt_error_recipient_empty)
            }
            return false
        }
        return true
    }

    private fun isPurposeSelected(selectedPurpose: PurposeUiModel?): Boolean {
        if (selectedPurpose == null) {
            val entry = errorDictionaryMapper.getErrorEntry(("IMM.VALIDATION.PURPOSE_MISSING"))
            runOnView {
                view.showAlertMessage(entry, R.string.imm_empty_purpose_error)
            }
            return false
        }
        return true
    }

    /**
     * Entry point for amount edits. Callers pass a null send amount when the receive amount
     * changed, and a null receive amount when the send amount changed. If either currency is null,
     * nothing happens.
     */
    private fun checkAmounts(
        sendAmount: BigDecimal?,
        sendCurrency: String?,
        receiveAmount: BigDecimal?,
        receiveCurrency: String?
    ) {
        if (sendCurrency == null || receiveCurrency == null) return

        when {
            // Receive-side edit. A receive amount equal to ZERO shows the empty-amount dialog. Any
            // other value, null included, goes straight to the rate request without the minimum or
            // limit checks.
            sendAmount == null -> {
                when (receiveAmount) {
                    ZERO -> {
                        checkEmptyAmounts(
                            ZERO,
                            sendCurrency,
                            receiveAmount,
                            receiveCurrency
                        )
                    }
                    else -> {
                        requestFxRate(sendAmount, sendCurrency, receiveAmount, receiveCurrency)
                    }
                }
            }
            else -> {
                // Send-side edit. The rate is requested only when both checks return false; each
                // returns true once it has shown its dialog or rejected the input. Example: 50
                // stops at the minimum check, 750 against a daily limit of 500 stops at the limit
                // check, and 250 reaches requestFxRate.
                val minorAmount = checkMinimumAmount(
                    sendAmount,
                    sendCurrency,
                    receiveCurrency
                )

                if (!minorAmount) {
                    val maxAmount = checkDailyLimit(sendAmount, sendCurrency, receiveCurrency)

                    if (!maxAmount) {
                        requestFxRate(sendAmount, sendCurrency, receiveAmount, receiveCurrency)
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun requestFxRate(
        sendAmount: BigDecimal?,
        sendCurrency: String,
        receiveAmount: BigDecimal?,
        receiveCurrency: String
    ) {
        // The view is told to hide loading before the request, and each result path then goes
        // through showLoading or handleFailure. The request runs on the io scheduler, and results
        // are observed on the main thread, where the view may be touched.
        runOnView { view.hideLoading() }

        immRepository.getFxRate(
            sendAmount,
            sendCurrency,
            receiveAmount,
            receiveCurrency
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onFxRateResponse(it)
            }, {
                handleTransferError(it, sendAmount, sendCurrency, receiveAmount, receiveCurrency)
            })
    }

    /**
     * The dictionary message is used as a format string, with the formatted remaining limit as its
     * argument. The weekly key takes remainingWeeklyLimit, and any other key takes
     * remainingDailyLimit. If the entry or its message is null, the plain string resource is
     * returned without an amount.
     */
    private fun formatLimitMessage(limitType: String): String {
        return errorDictionaryMapper.getErrorEntry(limitType)?.message?.let {
            val limitAmount = if (limitType == "IMM.VALIDATION.REMAINING_WEEKLY_LIMIT_EXCEED") {
                remainingWeeklyLimit
            } else {
                remainingDailyLimit
            }
            String.format(
                it,
                amountFormat.formatAmount(limitAmount)
            )
        }
            ?: stringResourceProvider.getString(R.string.imm_send_amount_high)
    }

    /**
     * Returns true when the transfer must not go on. A null currency blocks without any message.
     * If either amount equals ZERO, a confirm dialog is shown whose callback sets both amounts to
     * zero and shows the amount-missing message. A null amount does not count as empty here.
     */
    private fun checkEmptyAmounts(
        sendAmount: BigDecimal?,
        sendCurrency: String?,
        receiveAmount: BigDecimal?,
        receiveCurrency: String?
    ): Boolean {
        if (sendCurrency == null || receiveCurrency == null) return true
        if (sendAmount == ZERO || receiveAmount == ZERO) {
            runOnView {
                view.showConfirmDialog {
                    view.showTransferSummary(
                        MoneyAmount(ZERO, sendCurrency),
                        MoneyAmount(ZERO, receiveCurrency),
                        immRepository.cachedSummary?.fee
                    )

                    view.showMessage(
                        errorDictionaryMapper.getErrorEntry("IMM.VALIDATION.AMOUNT_MISSING")?.message
                    )
                }
            }
            return true
        }
        return false
    }

    /**
     * Returns true when DateUtils.isValid rejects the input or the send amount is strictly above
     * the weekly or daily limit; a null limit never counts as exceeded. Example: with a daily
     * limit of 500 and a weekly limit of 2000, 750 gets the daily message, 2500 gets the weekly
     * one, and exactly 500 passes.
     */
    private fun checkDailyLimit(
        sendAmount: BigDecimal?,
        sendCurrency: String?,
        receiveCurrency: String?
    ): Boolean {
        if (!DateUtils.isValid(sendAmount, sendCurrency, receiveCurrency)) {
            return true
        }
        if (sendAmount == null) return false

        val weeklyLimitExceeded = weeklyLimit?.let {
            sendAmount > it
        } == true
        val dailyLimitExceeded = dailyLimit?.let {
            sendAmount > it
        } == true

        if (weeklyLimitExceeded || dailyLimitExceeded) {
            runOnView {
                view.showConfirmDialog {
                    view.showConfirmation(
                        MoneyAmount(sendAmount, sendCurrency),
                        MoneyAmount(ZERO, receiveCurrency),
                        immRepository.cachedSummary?.fee
                    )

                    // An exceeded weekly limit picks the weekly message, otherwise the daily one.
                    view.showTitle(
                        if (weeklyLimitExceeded) {
                            formatLimitMessage("IMM.VALIDATION.REMAINING_WEEKLY_LIMIT_EXCEED")
                        } else {
                            formatLimitMessage("IMM.VALIDATION.REMAINING_LIMIT_EXCEED_NEW")
                        }
                    )
                }
            }
            return true
        }
        return false
    }

    /**
     * Returns true when DateUtils.isValid rejects the input or the send amount is below HUNDRED.
     * Example: 40.00 opens the dialog with the minimum-amount title; an amount equal to ZERO goes
     * to checkEmptyAmounts instead; 100 returns false.
     */
    private fun checkMinimumAmount(
        sendAmount: BigDecimal?,
        sendCurrency: String?,
        receiveCurrency: String?
    ): Boolean {
        if (!DateUtils.isValid(sendAmount, sendCurrency, receiveCurrency)) {
            return true
        }

        if (sendAmount != null && sendAmount < HUNDRED) {
            if (sendAmount != ZERO) {
                runOnView {
                    view.showConfirmDialog {
                        view.showConfirmation(
                            MoneyAmount(sendAmount, sendCurrency),
                            MoneyAmount(ZERO, receiveCurrency),
                            immRepository.cachedSummary?.fee
                        )

                        view.showTitle(
                            errorDictionaryMapper.getErrorEntry("IMM.VALIDATION.MINIMUM_AMOUNT_FAILED")?.message
                        )
                    }
                }
            } else {
                checkEmptyAmounts(
                    sendAmount,
                    sendCurrency,
                    ZERO,
                    receiveCurrency
                )
            }
            return true
        }
        return false
    }

    /**
     * Logs the error and tells the view to show loading. Dictionary errors then go to the shared
     * error handler, with their code reported to analytics; any other throwable shows the generic
     * error.
     */
    private fun handleFailure(e: Throwable) {
        timber.log.Timber.e(e)

        runOnView { view.showLoading() }

        when (e) {
            is NovaErrorFromDictionaryException -> {
                immErrorHandler.handleException(e)
                immAnalytics.trackStartScreen(e.code)
            }

            else -> {
                runOnView {
                    view.showGenericError()
                }
            }
        }
    }

    /**
     * startTime must use the same minute unit as nowMinutes. The view goes back only after more
     * than five minutes: starting at 100, minute 105 stays and minute 106 goes back.
     */
    fun checkSessionTimeout(startTime: Long) {
        val currentTime = timeUtils.nowMinutes()
        if (currentTime - startTime > 5L) {
            runOnView { view.goBack() }
        }
    }

    /**
     * The send error is tracked before the dialog is queued, and the dictionary entry may be null.
     */
    fun showFullPageError() {
        val errorEntry = errorDictionaryMapper.getErrorEntry("FULLPAGE.IMM007")
        immAnalytics.trackSendError()
        runOnView {
            view.showErrorDialog(errorEntry)
        }
    }

    /**
     * The refreshing state only reflects whether a summary is cached; no request is made.
     */
    fun refreshSendEnabled() {
        runOnView {
            view.setRefreshing(
                immRepository.cachedSummary != null
            )
        }
    }
    /////////////////////////////////Analytics//////////////////////////////////////

    fun trackUserSelection(
        userSelectionType: DepositAnalytics.TransferDirection,
        isUserInteracted: Boolean
    ) {
        // Only the two named directions are tracked, each split by whether the user interacted.
        // Any other direction returns without an event.
        when (userSelectionType) {
            DepositAnalytics.TransferDirection.YOU_SEND -> {
                if (isUserInteracted) {
                    immAnalytics.trackSendContinueInteracted()
                } else {
                    immAnalytics.trackSendContinueNotInteracted()
                }
            }
            DepositAnalytics.TransferDirection.THEY_RECEIVE -> {
                if (isUserInteracted) {
                    immAnalytics.trackReceiveContinueInteracted()
                } else {
                    immAnalytics.trackReceiveContinueNotInteracted()
                }
            }
            else -> return@trackUserSelection
        }
    }

    fun trackAmountFocus() {
        immAnalytics.trackDepositStart()
    }

    fun onAddNewContact() {
        immAnalytics.trackAddNewContact()
    }

    @SuppressLint("CheckResult")
    fun submitTransfer(
        sendAmount: String?,
        sendCurrency: String?,
        receiveAmount: String?,
        receiveCurrency: String?
    ) {
        // Nothing is sent unless DateUtils.isValid accepts all four strings.
        if (DateUtils.isValid(
                sendAmount,
                sendCurrency,
                receiveAmount,
                receiveCurrency
            )
        ) {
            runOnView { view.hideLoading() }

            // The cached summary wins over the cached config for both the transaction key and the
            // nonce. When both are missing, null is passed on to updateTransfer.
            val transactionKey = immRepository.cachedSummary?.transactionKey
                ?: immRepository.cachedConfig?.transactionKey

            val identifier = immRepository.cachedSummary?.nonce
                ?: immRepository.cachedConfig?.nonce

            immRepository.updateTransfer(
                transactionKey,
                identifier,
                sendAmount,
                receiveAmount
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleImmUpdate(it, receiveCurrency, sendCurrency)
                }, {
                    handleFailure(it)
                })
        }
    }

    fun resetTransfer() {
        // The cached summary, rate and config feed the fee, total, keys and review model in this
        // class, so every later call that reads them sees whatever the repository holds after
        // clearing.
        immRepository.clearCache()
    }

    fun validateAndSubmit(
        selectedContact: ContactUiModel?,
        selectedAccount: AccountUiModel?,
        selectedPurpose: PurposeUiModel?,
        sendAmount: MoneyAmount?,
        receiveAmount: MoneyAmount?
    ) {
        // The selection checks are kept in separate vals, so all three run and each missing
        // selection shows its own message. The amount checks are joined with &&, so they stop at
        // the first that returns true and show at most one amount dialog.
        val isContactAvailable = isContactSelected(selectedContact)
        val isAccountAvailable = isAccountSelected(selectedAccount)
        val isPurposeAvailable = isPurposeSelected(selectedPurpose)
        val isTransferAvailable = !checkEmptyAmounts(
            sendAmount?.value,
            sendAmount?.currency,
            receiveAmount?.value,
            receiveAmount?.currency
        ) && !checkMinimumAmount(
            sendAmount?.value,
            sendAmount?.currency,
            receiveAmount?.currency
        ) && !checkDailyLimit(
            sendAmount?.value,
            sendAmount?.currency,
            receiveAmount?.currency
        )

        if (isContactAvailable && isAccountAvailable && isPurposeAvailable && isTransferAvailable) {
            // Each bank field stays null unless the cached summary has a recipient detail with the
            // matching field key.
            var bankName: RecipientDetails? = null
            var bankRoutingCode: RecipientDetails? = null
            var bankAccountNumber: RecipientDetails? = null

            // The last recipient detail with a matching key wins
            immRepository.cachedSummary?.recipientDetails?.map {
                when (it.fieldKey) {
                    "creditor_agent_name" -> {
                        bankName = it
                    }
                    "creditor_agent_routing_code" -> {
                        bankRoutingCode = it
                    }
                    "creditor_account_number" -> {
                        bankAccountNumber = it
                    }
                    else -> {}
                }
            }

            // The summary, rate and total are read inside the block, so they reflect the caches
            // when the block runs.
            runOnView {
                view.openRecipientSelection(
                    TransferReviewUiModel(
                        immRepository.cachedSummary?.transactionKey,
                        immRepository.cachedSummary?.nonce,
                        selectedPurpose,
                        selectedContact,
                        selectedAccount,
                        immRepository.cachedSummary?.fee,
                        immRepository.cachedFxRate,
                        calculateTotal(),
                        bankName,
                        bankRoutingCode,
                        bankAccountNumber
                    )
                )
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadSendingOptions() {
        // Only this call's success handler fills the shared limits, so the limit check cannot
        // block anything until it has succeeded.
        runOnView { view.hideLoading() }

        immRepository.getConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                applyTransferResponse(it)
            }, {
                handleFailure(it)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Analytics is called after the base class has run its own onDestroy.
        immAnalytics.trackActiveStart()
    }

    /**
     * Passing null as the send amount sends checkAmounts down its receive-side branch.
     */
    fun onReceiveAmountChanged(
        receiveAmount: BigDecimal?,
        sendCurrency: String?,
        receiveCurrency: String?
    ) =
        checkAmounts(null, sendCurrency, receiveAmount, receiveCurrency)

    /**
     * Passing null as the receive amount selects the send-side branch, which runs the minimum and
     * limit checks.
     */
    fun onSendAmountChanged(
        sendAmount: BigDecimal?,
        sendCurrency: String?,
        receiveCurrency: String?
    ) = checkAmounts(sendAmount, sendCurrency, null, receiveCurrency)

    /**
     * Exposes the same handler that handleFailure passes dictionary errors to.
     */
    val errorHandler get() = immErrorHandler

    /**
     * Maps an error code to a stored limit: IMM016 returns dailyLimit, either IMM012 code returns
     * weeklyLimit, and anything else returns null. Both limits stay null until
     * applyTransferResponse has run.
     */
    fun getLimitForError(uiError: CurrencyDataEvent): BigDecimal? {
        return when (uiError.errorCode) {
            ImmCode.IMM016.value -> dailyLimit
            ImmCode.IMM012_OLD.value, ImmCode.IMM012.value -> weeklyLimit
            else -> null
        }
    }

    /**
     * Shows both amounts as zero together with the cached fee; handleImmUpdate calls this after a
     * successful update.
     */
    fun resetAmounts(receiveCurrency: String?, sendCurrency: String?) {
        runOnView {
            view.showConfirmation(
                MoneyAmount(ZERO, receiveCurrency),
                MoneyAmount(ZERO, sendCurrency),
                immRepository.cachedSummary?.fee
            )
        }
    }
}
