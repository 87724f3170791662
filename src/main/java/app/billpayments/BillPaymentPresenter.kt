/*
 * Runs the screen for editing a pending bill payment. It fills the view from a
 * PendingBillsUiModel, fetches the payee list, and submits the edited bill through the repository.
 * Both network calls run on the IO scheduler and deliver their results on the main thread, and
 * every view update goes through runOnView. fetchPayees saves the payee response to responseCache,
 * and submitPayment later reads it back for the max-limit currency, so a submit with nothing
 * cached sends a null currency. Dictionary errors from either call go to billsErrorHandler and any
 * other error to showError, and loading is then hidden in both cases.
 */
package app.billpayments

import android.annotation.SuppressLint
import app.scheduler.AppSchedulers as BackgroundSchedulers
import app.bills.errors.BillsErrorHandler
import app.bills.provider.BillsRepository
import app.factories.presenter.PendingBillsUiModel
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.log.Logger2
import app.network.ConnectivityChecker
import paymentresponses.InitializePaymentResponse as PayeeListResponse
import app.scheduler.MainThreadScheduler
import app.storage.JsonCache
import app.ui2.ViewPresenter
import com.mivaria.banking.R
import com.mivaria.nova.bills.network.BillsService
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import java.text.ParseException

class BillPaymentPresenter(
    private val billsService: BillsService,
    private val billsRepository: BillsRepository,
    private val apiResponseDateFormat: IsoDateFormat,
    private val shortDateFormat: LocalizedDateFormat,
    private val responseCache: JsonCache,
    private val connectivityChecker: ConnectivityChecker,
    private val analytics: BillEditAnalytics,
    val billsErrorHandler: BillsErrorHandler
) : ViewPresenter<BillPaymentView>() {

    /**
     * Issues six view updates in this fixed order, each through its own runOnView call, and reads
     * no state and applies no condition.
     */
    fun loadPayeeScreen() {
        runOnView { view.showPaymentStarted() }
        runOnView { view.showPayeeEditing() }
        runOnView { view.showPayeeSelectionError() }
        runOnView { view.showPaymentAccountError() }
        runOnView { view.showDatePicker() }
        runOnView { view.showNextScreen() }
    }

    /**
     * A null bill does nothing, not even analytics. Payees are fetched only when the bill has a
     * source account. Example: frequency "Monthly" gives setFrequency("Monthly"), the formatted
     * processing date in showPaymentNote, then showFormError. Null or "Once" gives showPaymentDate
     * instead.
     */
    fun applyPendingBill(pendingBill: PendingBillsUiModel?) {
        if (pendingBill != null) {
            val fromAccount = pendingBill.fromAccount
            if (fromAccount != null) {
                // The source account key is passed on as the payee key to preselect once the list
                // arrives.
                fetchPayees(fromAccount.key)
            }

            val payee = pendingBill.payee
            if (payee != null) {
                runOnView { view.showPayeeDetails(payee.displayName, payee.shortAccountNumber) }
            }

            val amount = pendingBill.amount
            if (amount != null) {
                runOnView { view.showAmount(amount.value) }
            }

            runOnView {
                val frequency = pendingBill.frequency ?: "Once"
                view.setFrequency(frequency)
            }
            // Null counts as a single payment here, matching the "Once" default above, so both
            // cases take the payment-date branch.
            if (pendingBill.frequency != "Once" && pendingBill.frequency != null) {
                runOnView { view.showPaymentNote(formatApiDate(pendingBill.processingDate)) }
                runOnView { view.showFormError() }
            } else {
                runOnView { view.showPaymentDate(formatApiDate(pendingBill.processingDate)) }
            }
            // Tracked once for each non-null bill, after all of the view updates are queued.
            analytics.trackEditPayment()
        }
    }

    /**
     * Offline, this only shows a message: it shows no progress and sends no request. The
     * Disposable from subscribe is discarded, which is why the CheckResult lint warning is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    private fun fetchPayees(preSelectedPayeeKey: String) {
        if (!connectivityChecker.isConnected()) {
            runOnView { view.showNoConnectionMessage() }
        } else {
            runOnView { view.showProgress() }
            // subscribeOn puts the request on the IO scheduler, and observeOn delivers both the
            // success and error callbacks on the main thread.
            billsService
                .initializePayment()
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeOn(BackgroundSchedulers.ioScheduler())
                .subscribe({
                    cachePayeeResponse(it, preSelectedPayeeKey)
                }, {
                    handlePayeeFetchError(it)
                })
        }
    }

    /**
     * Amounts below 0.01 are rejected with a string-resource error and send no request. For
     * example, 0.005 is rejected and 0.01 proceeds. A null pendingBill sends a null transaction
     * key. On success the result goes to updatePendingBill, and on failure to handleSaveError.
     */
    @SuppressLint("CheckResult")
    fun submitPayment(pendingBill: PendingBillsUiModel?, fromAccountKey: String, amount: Double) {
        analytics.trackSaveChanges()
        var maxLimitCurrency: String? = null
        // The cache is read before the amount check, so it is loaded even when the amount is then
        // rejected.
        val cachedPayees: PayeeListResponse? = responseCache.load(PayeeListResponse::class.java)
        if (amount < 0.01) {
            runOnView { view.showErrorMessage(R.string.bills_error_amount_under_min) }
        } else {
            runOnView { view.showProgress() }
            // The safe-call chain yields null when no payee response is cached or when options or
            // maxLimit is missing.
            maxLimitCurrency = cachedPayees?.options?.maxLimit?.currency
            billsRepository.editPendingBill(
                pendingBill?.transactionKey,
                fromAccountKey,
                amount, maxLimitCurrency)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeOn(BackgroundSchedulers.ioScheduler())
                .subscribe({
                    updatePendingBill(pendingBill, it)
                }, {
                    handleSaveError(it)
                })

        }
    }

    /**
     * Compares the entered values with the bill's original account and amount. The account key
     * match ignores case, and the amounts must be exactly equal as doubles. Example: original key
     * "ABC" with 20.0, and input "abc" with 20.0, gives showPaymentScheduledMessage. A bill with
     * no amount always takes the error branch.
     */
    fun validateAmount(pendingBill: PendingBillsUiModel?, accountKey: String?, amount: Double) {
        val bill = pendingBill?.fromAccount?.key
        val pendingBillAmount: Double? = pendingBill?.amount?.value
        // Kotlin's nullable String.equals returns true for a null receiver only when accountKey is
        // also null.
        if (bill.equals(accountKey, true)
            && pendingBillAmount != null
            && pendingBillAmount == amount
        ) {
            runOnView { view.showPaymentScheduledMessage() }
        } else {
            runOnView { view.showPaymentSummaryError() }
        }
    }

    fun showPaymentStartedView() {
        runOnView { view.showPaymentNotScheduled() }
    }

    /**
     * The four updates always run. The form error is shown only for a non-null frequency other
     * than "Once", and the payee-list update always comes last.
     */
    fun showPendingBillScreen(pendingBill: PendingBillsUiModel?) {
        runOnView { view.hideSaveButton() }
        runOnView { view.showPaymentCompleted() }
        runOnView { view.showPayeeRemoved() }
        runOnView { view.showPaymentFrequency() }
        if (pendingBill?.frequency != null && pendingBill.frequency != "Once") {
            runOnView { view.showFormError() }
        }
        runOnView { view.showPayeeListUpdated() }
    }

    /**
     * Parses with the API format and re-formats with the short localized format. Null input and a
     * ParseException both give "", and the exception is logged first. Other exceptions are not
     * caught here.
     */
    private fun formatApiDate(apiDateString: String?): String {
        if (apiDateString != null) {
            val formattedDate = try {
                shortDateFormat.format(apiResponseDateFormat.parse(apiDateString))
            } catch (e: ParseException) {
                Logger2.e(e)
                null
            }
            return formattedDate ?: ""
        }
        return ""
    }

    private fun handlePayeeFetchError(error: Throwable) {
        if (error is NovaErrorFromDictionaryException) {
            billsErrorHandler.handle(error)
        } else {
            runOnView { view.showError() }
        }
        runOnView { view.hideLoading() }
    }

    /**
     * The error is nullable, and null fails the type check, so it falls through to the generic
     * showError.
     */
    private fun handleSaveError(error: Throwable?) {
        if (error is NovaErrorFromDictionaryException) {
            billsErrorHandler.handle(error)
        } else {
            runOnView { view.showError() }
        }
        runOnView { view.hideLoading() }
    }

    /**
     * The result keeps every field of the response except isReversible and payee, which come from
     * the original bill; isReversible is false when there is no original bill. A null response
     * makes all of those fields null. The recurring-versus-single rule matches applyPendingBill.
     */
    private fun updatePendingBill(originalBill: PendingBillsUiModel?, response: PendingBillsUiModel?) {
        val editedPendingBillWithPayee = PendingBillsUiModel(
            response?.transactionKey, response?.referenceNumber, response?.amount,
            originalBill?.isReversible ?: false, response?.frequency, response?.processingDate,
            response?.startDate, response?.fromAccount, originalBill?.payee)
        runOnView { view.hideLoading() }
        runOnView { view.showEditedPendingBill(editedPendingBillWithPayee) }
        if (editedPendingBillWithPayee.frequency != null && editedPendingBillWithPayee.frequency != "Once") {
            analytics.trackEditRecurringPaymentToast()
        } else {
            analytics.trackEditSinglePaymentToast()
        }
    }

    private fun cachePayeeResponse(response: PayeeListResponse, preSelectedPayeeKey: String) {
        // The response is saved before it is shown, so submitPayment can read
        // options.maxLimit.currency from the cache. Null accounts are shown as an empty list.
        responseCache.save(PayeeListResponse::class.java, response)
        runOnView { view.showPayeeList(response.options.accounts.orEmpty(), preSelectedPayeeKey) }
        runOnView { view.hideLoading() }
    }
}
