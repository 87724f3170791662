/*
 * Drives the mortgage prepayment screen in two phases. loadPrepaymentDetails fetches the transfer
 * matrix for a mortgage and caches it in JsonCache. handleMatrixResponse then pushes the mortgage
 * account, the remaining maximum, the year-to-date amount and the source-account choices to the
 * view. submitPrepayment later reads that cached matrix back, so it relies on a prior successful
 * load. It checks the amount against the matrix limits and both accounts before executing the
 * transfer. Every view call goes through runOnView, and network work runs on the io scheduler with
 * results observed on the main thread.
 */
package mortgage.prepayment

import android.annotation.SuppressLint
import app.accounts2.CustomerAccounts
import app.errors2.ErrorRouter
import app.format.CurrencyFormatter
import app.log.Logger2
import app.mortgage.account.MortgageAccountAnalytics
import app.payment.Amount
import app.scheduler.AppSchedulers
import app.storage.JsonCache
import app.scheduler.MainThreadScheduler
import app.transfer.model.TransferAccountsResolver
import app.transfer.model.TransferConfirmationUiModel
import app.transfer.send.PendingTransferRepository
import app.ui2.ViewPresenter
import com.mivaria.banking.R
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException
import com.mivaria.nova.details.mortgages.network.MortgageDetailsClient
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferMatrixResponse
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary
import java.math.BigDecimal

class PrepaymentPresenter(
    private val mortgageDetailsService: MortgageDetailsClient,
    private val transferRepository: PendingTransferRepository,
    private val transferMatrixInteractor: TransferAccountsResolver,
    private val amountFormat: CurrencyFormatter,
    private val responseCache: JsonCache,
    private val mortgagesAnalytics: MortgageAccountAnalytics,
    val errorUseCase: ErrorRouter
) : ViewPresenter<BetweenAccountsView>() {

    /**
     * Shows the loading state first. That helper calls view.navigateToConfirmation. Success goes
     * to handleMatrixResponse; errors are logged, then routed to handleMatrixError.
     */
    @SuppressLint("CheckResult")
    fun loadPrepaymentDetails(mortgageId: String?) {
        runOnView { showLoadingIndicator() }

        mortgageDetailsService.createPrepaymentTransfer(mortgageId)
            .observeOn(
                MainThreadScheduler.mainThread()
            )
            .subscribeOn(AppSchedulers.ioScheduler)
            .subscribe(
                { response: TransferMatrixResponse -> handleMatrixResponse(response) },
                { throwable: Throwable ->
                    Logger2.e(throwable)
                    handleMatrixError(throwable)
                }
            )
    }

    /**
     * The matrix comes from the cache written by handleMatrixResponse, not from a new request, so
     * if nothing was cached, null reaches the min/max lookups. The checks short-circuit in order:
     * amount, source, destination. A failed amount check can show a limit error and then also
     * trigger reportInvalidTransfer.
     */
    @SuppressLint("CheckResult")
    fun submitPrepayment(fromAccount: TransferSummary?, toAccount: TransferSummary?, amount: Double?) {
        val response: TransferMatrixResponse? = responseCache.load(TransferMatrixResponse::class.java)
        if ((validateAmountRange(amount, response)
                && isFromAccountSelected(fromAccount))
            && isToAccountSelected(toAccount)
        ) {
            // This shadows the Double parameter; the transfer currency is taken from the source
            // account.
            val amount = Amount(amount, fromAccount?.currency)
            // The transfer key, nonce and prepayment date all come from the cached matrix; the
            // remaining optional arguments are passed as null.
            transferRepository.executeTransfer(
                response?.transferKey,
                response?.nonce,
                fromAccount,
                toAccount,
                amount,
                null,
                null,
                response?.prepaymentDate,
                null,
                null
            )
                .subscribeOn(AppSchedulers.ioScheduler)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                    { response: TransferConfirmationUiModel -> handleTransferSuccess(response) },
                    { error: Throwable -> handleRequestError(error) }
                )
        } else {
            // reportInvalidTransfer calls view.showSuccessMessage.
            runOnView{ reportInvalidTransfer()}
        }
    }

    fun dismissScreen() {
        runOnView { closeView()}
    }

    fun trackPrepaymentScreen() {
        mortgagesAnalytics.trackPrepaymentLearnMore()
    }

    /**
     * Removes every dollar sign and comma, e.g. "$1,234.50" + "CAD" becomes "1234.50CAD"; null
     * stays null.
     */
    private fun stripCurrencySymbols(amount: String?): String? {
        return amount?.replace("[$,]".toRegex(), "")
    }

    /**
     * Invoked from dismissScreen; it calls view.showLoading.
     */
    private fun closeView() {
        view.showLoading()
    }

    private fun isFromAccountSelected(fromAccount: TransferSummary?): Boolean {
        return fromAccount != null
    }

    private fun isToAccountSelected(toAccount: TransferSummary?): Boolean {
        return toAccount != null
    }

    private fun reportInvalidTransfer() {
        view.showSuccessMessage()
    }

    private fun showLoadingIndicator() {
        view.navigateToConfirmation()
    }

    private fun hideProgressBeforeLoad() {
        view.navigateBack()
    }

    private fun hideLoadingIndicator() {
        view.navigateBack()
    }

    /**
     * Returns true only for a non-null amount inside any bounds the interactor reports. Example:
     * with min 100 and max 5000, an amount of 50 shows the min error and returns false, 6000 shows
     * the max error and returns false, and 2500 returns true. A null bound skips that check. A
     * null amount returns false without any message.
     */
    private fun validateAmountRange(
        amount: Double?,
        transferMatrixResponse: TransferMatrixResponse?
    ): Boolean {
        val minAmountValue: Double? =
            transferMatrixInteractor.getAmountMinimum(transferMatrixResponse)
        val maxAmountValue: Double? =
            transferMatrixInteractor.getAmountMaximum(transferMatrixResponse)

        if (amount != null) {
            if (minAmountValue != null && amount < minAmountValue) {
                runOnView { showMinAmountError(minAmountValue) }
            } else if (maxAmountValue != null && amount > maxAmountValue) {
                runOnView { showMaxAmountError(maxAmountValue) }
            } else {
                return true
            }
        }
        return false
    }

    private fun showMinAmountError(minimumAmount: Double) {
        view.showTransferLimitError(R.string.prepayment_amount_error_min, minimumAmount)
    }

    private fun showMaxAmountError(maximumAmount: Double) {
        view.showTransferLimitError(R.string.prepayment_amount_error_max, maximumAmount)
    }

    /**
     * Already wraps its view call in runOnView, so handleMatrixError calls it directly.
     */
    private fun showUnknownError() {
        runOnView { showUnknownErrorDialog() }
    }

    private fun showUnknownErrorDialog() {
        view.showDisclaimer()
    }

    /**
     * Only used for transfer submission failures. Connectivity failures get their own message;
     * everything else gets the generic error.
     */
    private fun handleRequestError(apiError: Throwable?) {
        Logger2.e(apiError)

        if (apiError is NoConnectivityException) {
            runOnView { showConnectivityError() }
        } else {
            runOnView { showRequestError() }
        }
    }

    /**
     * Passes two message resources and a drawable to view.showDate, then also calls
     * view.showSuccessMessage.
     */
    private fun showConnectivityError() {
        view.showDate(
            R.string.error_connectivity_message,
            R.string.error_network_connection_message_tranfers,
            R.drawable.visual_no_connection
        )
        view.showSuccessMessage()
    }

    private fun showRequestError() {
        view.showGenericError()
    }

    /**
     * Drops the cached CustomerAccounts entry before showing the confirmation.
     */
    private fun handleTransferSuccess(response: TransferConfirmationUiModel) {
        responseCache.remove(CustomerAccounts::class.java)
        runOnView { showTransferConfirmation(response) }
    }

    private fun showTransferConfirmation(response: TransferConfirmationUiModel) {
        view.showTransferConfirmation(response)
    }

    /**
     * First runs hideLoadingIndicator, which calls view.navigateBack. Dictionary-backed errors are
     * handed to ErrorRouter; any other non-connectivity error shows the unknown-error dialog.
     */
    private fun handleMatrixError(apiError: Throwable?) {
        runOnView { hideLoadingIndicator() }

        if (apiError is NoConnectivityException) {
            runOnView { showOfflineState() }
        } else if (apiError is NovaErrorFromDictionaryException) {
            errorUseCase.handleError(apiError)
        } else {
            showUnknownError()
        }
    }

    private fun showOfflineState() {
        view.showNetworkError()
    }

    /**
     * Clears loading and shows content before inspecting the response, so the content view appears
     * even when an empty state follows.
     */
    private fun handleMatrixResponse(t: TransferMatrixResponse?) {
        runOnView { hideProgressBeforeLoad() }

        runOnView { showContent() }

        // Caches the response before any checks, so submitPrepayment can read it even if this
        // method later shows an empty state.
        t?.also { responseCache.save(TransferMatrixResponse::class.java, it) }

        val transferMatrix: TransferMatrixResponse.TransferMatrix? = t?.transferMatrix
        // Stays empty if the mortgage account is missing from the account map, so the currency
        // suffixes appended below add nothing.
        var mortgageAccountCurrency = ""

        // The first entry of sortedToAccounts is treated as the mortgage account being prepaid.
        if (t != null && transferMatrix != null && !transferMatrix.sortedToAccounts.isNullOrEmpty()) {
            val mortgageAccountNumber = transferMatrix.sortedToAccounts?.get(0) ?: ""
            val mortgageTransferAccountMap = t.accounts

            // An empty account map stops here, before amounts are shown and before the start event
            // is tracked.
            if (mortgageTransferAccountMap.isEmpty()) {
                runOnView { showEmptyAccountList() }
                return
            }

            // If the mortgage account number has no entry in the map, the account row is skipped
            // but the amounts below are still shown.
            mortgageTransferAccountMap[mortgageAccountNumber]?.let { account ->
                val accountInfo = TransferSummary(
                    mortgageAccountNumber,
                    account.parentAccountKey,
                    account
                )

                mortgageAccountCurrency = accountInfo.balance?.currency ?: ""

                val formattedBalance = amountFormat.formatNullableCurrency(
                    accountInfo.balance?.value,
                    accountInfo.balance?.currency
                )
                runOnView {
                    showTransferAccount(
                        accountInfo,
                        formattedBalance,
                        mortgageAccountCurrency
                    )
                }
            }

            // This is a BigDecimal; it is converted to Double only for formatting, so values
            // beyond Double precision are rounded in the display.
            val maxRemainingPrepaymentAmount = t.maxRemainingPaymentAmount

            val maxRemainingPrepaymentAmountString = amountFormat.formatNullableCurrency(
                maxRemainingPrepaymentAmount?.toDouble()
            )

            val yearToDateAmount = amountFormat.formatNullableCurrency(
                t.yearToDateAmount?.toDouble()
            )

            runOnView {
                showMaxPrepaymentAmount(
                    maxRemainingPrepaymentAmountString,
                    mortgageAccountCurrency
                )
            }
            runOnView {
                showYtdContribution(
                    yearToDateAmount,
                    mortgageAccountCurrency,
                    maxRemainingPrepaymentAmountString
                )
            }

            // Recorded only when the matrix has at least one destination account and a non-empty
            // account map.
            mortgagesAnalytics.trackPrepaymentStart()
        } else {
            // The return makes the compiler treat t as non-null after this if/else, which lets the
            // code below read t.maxRemainingPaymentAmount without a safe call.
            runOnView { showEmptyTransferMatrix() }
            return
        }

        // compareTo ignores scale, so 0 and 0.00 both count as zero; this case calls
        // view.clearInputs. A null maximum falls through to the source-account check.
        if (t.maxRemainingPaymentAmount?.compareTo(BigDecimal.ZERO) == 0) {
            runOnView { showZeroBalanceMessage() }
        } else if (transferMatrix != null && !transferMatrix.fromAccounts.isNullOrEmpty()) {
            runOnView { showFromAccountOptions(t, transferMatrix) }
        } else {
            runOnView { showEmptyFromAccounts() }
        }
    }

    /**
     * Passes the formatted balance plus a stripped form of balance and currency, e.g. "$1,000.00"
     * with "CAD" gives "1000.00CAD".
     */
    private fun showTransferAccount(
        transferAccount: TransferSummary, balance: String, mortgageAccountCurrency: String
    ) {
        view.showSelectedAccount(
            transferAccount, balance,
            stripCurrencySymbols(balance + mortgageAccountCurrency)
        )
    }

    private fun showEmptyAccountList() {
        view.showAccountSelection()
    }

    /**
     * Sends the formatted maximum and its stripped, currency-suffixed form to
     * view.showErrorMessage.
     */
    private fun showMaxPrepaymentAmount(
        maxRemainingPrepaymentAmount: String,
        mortgageAccountCurrency: String?
    ) {
        view.showErrorMessage(
            maxRemainingPrepaymentAmount,
            stripCurrencySymbols(maxRemainingPrepaymentAmount + mortgageAccountCurrency)
        )
    }

    /**
     * orEmpty only satisfies the nullable return type of stripCurrencySymbols, since the
     * concatenated input is never null.
     */
    private fun showYtdContribution(
        ytdContribution: String,
        mortgageAccountCurrency: String?,
        maxRemainingPrepaymentAmount: String
    ) {
        view.showTransferDetails(
            ytdContribution,
            stripCurrencySymbols(ytdContribution + mortgageAccountCurrency).orEmpty(),
            maxRemainingPrepaymentAmount,
            stripCurrencySymbols(maxRemainingPrepaymentAmount + mortgageAccountCurrency).orEmpty()
        )
    }

    private fun showEmptyTransferMatrix() {
        view.showAccountSelection()
    }

    private fun showContent() {
        view.showContent()
    }

    private fun showZeroBalanceMessage() {
        view.clearInputs()
    }

    /**
     * Combines the default accounts the interactor resolves from the full response with the sorted
     * source list, using an empty list when that list is null.
     */
    private fun showFromAccountOptions(
        response: TransferMatrixResponse?,
        transferMatrix: TransferMatrixResponse.TransferMatrix
    ) {
        view.showAccounts(
            transferMatrixInteractor.resolveDefaultAccounts(response),
            transferMatrix.sortedFromAccounts.orEmpty()
        )
    }

    private fun showEmptyFromAccounts() {
        view.showAccountSelection()
    }

}
