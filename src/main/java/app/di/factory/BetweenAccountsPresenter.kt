/*
 * Keeps the transfer form's state in fields that the fragment updates one call at a time. Requests
 * go out only from loadAccounts, submit and the execute that follows an accepted check.
 * loadAccounts saves a TransferMatrixResponse to JsonCache. onFromAccountSelected reads it to
 * offer destinations, and execute reads it for transferKey and nonce, so loadAccounts has to
 * succeed before either is useful. Results are observed on the main thread. Every failure path
 * resets the slider; all but a dictionary error without an entry then show one message.
 */
package app.di.factory

import android.annotation.SuppressLint
import app.config3.FeatureFlags
import app.contacts.support.HtmlTextFormatter
import app.errors6.ErrorDictionary
import app.events.TransferEvents
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.navigation3.FlowRegistry
import app.payment.Amount
import app.payment.Currency
import app.preferences.PreferenceStore
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler
import app.storage.JsonCache
import app.transfer.model.TransferAccountsResolver
import app.transfer.model.TransferConfirmationUiModel
import app.transfer.model.UpdateTransferFxUseCaseInvocationModel
import app.transfer.send.PendingTransferRepository
import app.ui2.BasePresenter
import app.ui2.ExpiryTimeCalculator
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferMatrixResponse
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransfersRealTimeFxRequestUiModel
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferBelowMinAmountException
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferInsufficientFundsException
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferLimitException
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferRepository
import modalerror.ModalError
import transfers.betweenaccounts.presenters.PremiumInterestInfoPresenter
import transfers.betweenaccounts.presenters.TransferSubmitPresenter
import java.math.BigDecimal

/**
 * Drives the between-accounts transfer screen (TransferSetupFragment): opens a transfer session
 * for the accounts the customer may move money between, keeps the chosen accounts, amount and
 * schedule, has the amount checked (TransferSubmitPresenter) and then executes the transfer,
 * handing its confirmation to the confirmation screen.
 */
class BetweenAccountsPresenter(
    private val transferService: TransferRepository,
    private val dataSource: TransferAccountsResolver,
    private val analytics: TransferAnalytics,
    private val featureFlags: FeatureFlags,
    private val apiDateFormat: IsoDateFormat,
    private val preferences: PreferenceStore,
    val errorDictionaryMapper: ErrorDictionary,
    private val transferRepository: PendingTransferRepository,
    private val transferEvents: TransferEvents,
    private val stringResourceProvider: ResourceStringProvider,
    private val expiryTimeCalculator: ExpiryTimeCalculator,
    private val markdownProcessor: HtmlTextFormatter,
    private val amountFormat: CurrencyFormatter,
    private val premiumInterestInfoPresenter: PremiumInterestInfoPresenter,
    private val transferSubmitPresenter: TransferSubmitPresenter,
) : BasePresenter<BetweenAccountsView>() {

    /**
     * These hold the form as last reported by the fragment. Nothing here is checked until submit.
     */
    private var fromAccount: TransferSummary? = null
    private var toAccount: TransferSummary? = null
    /**
     * This stays 0.0 until the fragment reports an amount. submit treats any value of 0.0 or below
     * as missing.
     */
    private var amount: Double = 0.0
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * A null value is sent as ONCE by execute.
     */
    private var frequency: String? = null

    /**
     * Opens the transfer session; the accounts it may move money from are shown, with fromAccountId
     * (or the session's default account) chosen.
     */
    @SuppressLint("CheckResult")
    fun loadAccounts(fromAccountId: String?, toAccountId: String?) {
        analytics.trackSelfServiceStart()
        runOnView { view.setLoadingVisible(true) }
        // The null argument opens the session with no preset transfer. The response is saved to
        // JsonCache before anything reads it.
        transferService.createOneTimeTransfer(null)
            .subscribeOn(AppSchedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({ response ->
                JsonCache.save(TransferMatrixResponse::class.java, response)
                // This runs after the matrix is saved, which onFromAccountSelected needs in order
                // to find destinations. If fromKey matches no offered account, nothing is
                // selected, but the key is still passed to the view.
                val fromAccounts = dataSource.resolveDefaultAccounts(response)
                // An empty fromAccountId counts as absent. For example, "" falls back to
                // response.defaultAccountKey, the same as null does.
                val fromKey = fromAccountId?.takeIf { it.isNotEmpty() } ?: response.defaultAccountKey
                fromAccounts.firstOrNull { it.key == fromKey }?.let { onFromAccountSelected(it, toAccountId) }
                runOnView {
                    view.setLoadingVisible(false)
                    view.showAccountOptions(fromAccounts, listOf(fromKey))
                }
            }, { error ->
                runOnView { view.setLoadingVisible(false) }
                showError(error)
            })
    }

    /** The accounts the chosen one may send to are offered next, toAccountId among them chosen. */
    fun onFromAccountSelected(account: TransferSummary, toAccountId: String? = null) {
        // Choosing the account that is already selected does nothing. The destination stays, no
        // new options are sent, and a toAccountId passed with it is ignored.
        if (account.key == fromAccount?.key) {
            return
        }
        fromAccount = account
        // This clears the old destination so a destination offered for the previous source account
        // can't be submitted.
        toAccount = null
        // Without a cached matrix the method returns with fromAccount set but no destinations
        // shown or chosen.
        val matrix = JsonCache.load(TransferMatrixResponse::class.java) ?: return
        val toAccounts = dataSource.resolveAccountsByKey(matrix, matrix.transferMatrix.fromAccounts, account.key)
        // The selection label list is empty unless toAccountId is non-empty.
        runOnView { view.showPayeeOptions(toAccounts, listOfNotNull(toAccountId?.takeIf { it.isNotEmpty() })) }
        // The destination is set only when toAccountId equals an offered account's key. Otherwise
        // the customer must pick one through onToAccountSelected.
        toAccounts.firstOrNull { it.key == toAccountId }?.let { toAccount = it }
    }

    fun onToAccountSelected(account: TransferSummary) {
        toAccount = account
    }

    fun onAmountChanged(value: Double) {
        amount = value
    }

    /** Dates in the API's format; a null or "Once" frequency is a one-time transfer. */
    fun onScheduleChanged(start: String?, end: String?, transferFrequency: String?) {
        // Values are stored as given; dates are not validated here.
        startDate = start
        endDate = end
        frequency = transferFrequency
    }

    /**
     * An empty amount is stopped here; otherwise the amount is checked by the transfer session and,
     * when accepted, the transfer is executed.
     */
    fun submit() {
        // These locals capture non-null accounts for the callbacks below, so later field changes
        // don't affect the callbacks' null checks.
        val from = fromAccount
        val to = toAccount
        if (from == null || to == null) {
            runOnView {
                view.showErrorRes(R.string.transfer_setup_from)
                view.resetState()
            }
            return
        }
        // For example, an amount of 0.0 runs the missing-amount action with both accounts'
        // currencies and resets the slider; nothing is sent.
        if (amount <= 0.0) {
            BetweenAccountsAmountMissingAction(this, from.currency, to.currency).invoke()
            runOnView { view.resetState() }
            return
        }
        runOnView { view.showSubmitting() }
        // Both success callbacks go on to execute. Each failure callback shows the server's
        // message when it is non-empty and otherwise the given string resource.
        transferSubmitPresenter.submitTransfer(
            UpdateTransferFxUseCaseInvocationModel(
                fromAccount = from,
                toAccount = to,
                amount = Amount(amount, from.currency ?: Currency.getDefaultCurrencyName()),
                transfersRealTimeFxRequestUiModel = null,
                onUpdateExchangeRateSuccess = { execute(from, to) },
                onRealTimeUpdateExchangeRateSuccess = { execute(from, to) },
                onFxTransferNotCompletedException = { _, entry -> showEntryOrRes(entry?.message, R.string.error_generic_message) },
                onFxTransferAmountException = { message -> showEntryOrRes(message, R.string.error_transfer_insufficient_funds_exception) },
                onFxTransferLimitException = { message -> showEntryOrRes(message, R.string.error_transfer_max_limit_exceeded_exception) },
                onFxTransferExchangeError = { entry -> showEntryOrRes(entry?.message, R.string.error_generic_message) },
                onRealTimeFxError = { message -> showEntryOrRes(message, R.string.error_generic_message) },
                isFxBridgeEnabled = false
            )
        )
    }

    /** The real-time rate request's amounts are shown with the hint. */
    fun handleFxRequest(fxRequest: TransfersRealTimeFxRequestUiModel, searchHint: String?) {
        BetweenAccountsFxRateAction(this, fxRequest, searchHint).invoke()
    }

    @SuppressLint("CheckResult")
    private fun execute(from: TransferSummary, to: TransferSummary) {
        // transferKey and nonce come from the matrix saved by loadAccounts; with no cached matrix
        // both are sent as null. The amount is read from the field when execute runs, not when
        // submit was called.
        val matrix = JsonCache.load(TransferMatrixResponse::class.java)
        transferRepository.executeTransfer(
            matrix?.transferKey,
            matrix?.nonce,
            from,
            to,
            Amount(amount, from.currency ?: Currency.getDefaultCurrencyName()),
            null,
            null,
            startDate,
            endDate,
            frequency ?: ONCE
        )
            .subscribeOn(AppSchedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({ confirmation ->
                analytics.trackSlideToTransfer()
                // The confirmation is stored before navigating, so it is already in FlowRegistry
                // when the confirmation screen opens.
                FlowRegistry.put(TransferConfirmationUiModel::class.java, confirmation)
                runOnView { view.showNextStep() }
            }, { error -> showError(error) })
    }

    /**
     * The slider is reset first. A null or empty message shows the fallback resource; any other
     * text goes to showSearchHint.
     */
    private fun showEntryOrRes(message: String?, fallback: Int) {
        runOnView {
            view.resetState()
            if (message.isNullOrEmpty()) view.showErrorRes(fallback) else view.showSearchHint(message)
        }
    }

    /**
     * A dictionary error with an entry opens a modal whose code defaults to "". A dictionary error
     * without an entry is only reported to transferEvents. The three transfer exceptions map to
     * fixed strings, and anything else shows the network error.
     */
    private fun showError(error: Throwable) {
        when (error) {
            is NovaErrorFromDictionaryException -> {
                val entry = error.error
                if (entry != null) {
                    BetweenAccountsModalErrorAction(this).invoke(ModalError(entry, error.code ?: ""))
                } else {
                    transferEvents.report(error)
                }
                runOnView { view.resetState() }
            }
            is TransferInsufficientFundsException -> showEntryOrRes(null, R.string.error_transfer_insufficient_funds_exception)
            is TransferLimitException -> showEntryOrRes(null, R.string.error_transfer_max_limit_exceeded_exception)
            is TransferBelowMinAmountException -> showEntryOrRes(null, R.string.error_generic_message)
            else -> runOnView {
                view.resetState()
                view.showNetworkError()
            }
        }
    }

    /**
     * The submit presenter is disposed after the base class's own cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
        transferSubmitPresenter.dispose()
    }

    companion object {
        val zeroAmount: BigDecimal = BigDecimal.ZERO

        /**
         * This is the frequency execute sends when none was chosen.
         */
        private const val ONCE = "Once"
    }
}
