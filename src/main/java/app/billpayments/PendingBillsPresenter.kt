/*
 * Drives the pending bill payment detail screen. bindPendingBills pushes a PendingBillsUiModel
 * into the view piece by piece, chooses schedule or single-date display and cancel or reverse
 * actions, and records analytics. loadPendingBillDetails uses the reverse feature flag to choose
 * between deleting the bill and fetching its details; each request runs on the io scheduler and
 * delivers on the main thread. Both paths end in a handler that refreshes the list, shows a toast
 * or alert and tracks the outcome, while onError routes failures to BillsErrorHandler.
 * Subscriptions are held in one CompositeDisposable that onDestroy clears.
 */
package app.billpayments

import app.bills.provider.BillsRepository
import app.bills.provider.PendingBillDetails
import app.config3.FeatureFlags
import app.contacts.support.HtmlTextFormatter
import app.accounts2.CustomerAccounts
import app.errors6.ErrorDictionary
import app.factories.presenter.PendingBillsUiModel
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.format.TransferAccountLabels
import app.payment.Amount
import app.payment.options.BillPaymentAccount
import app.payments.model.FrequencyLabels
import app.ui2.ViewPresenter
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.bills.managepayee.Payee
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.bills.errors.BillsErrorHandler
import app.scheduler.AppSchedulers
import app.storage.JsonCache
import io.reactivex.disposables.CompositeDisposable
import app.log.Logger2
import app.scheduler.MainThreadScheduler
import java.text.ParseException

/** Presenter for pending bill payment management screen. */
class PendingBillsPresenter(
    private val billsRepository: BillsRepository,
    private val amountFormat: CurrencyFormatter,
    private val accountNumberFormat: AccountNumberFormatter,
    private val apiResponseDateFormat: IsoDateFormat,
    private val shortDateFormat: LocalizedDateFormat,
    private val accountTypeFormat: TransferAccountLabels,
    private val analytics: PendingBillsAnalytics,
    private val featureFlags: FeatureFlags,
    private val billsErrorHandler: BillsErrorHandler,
    private val errorDictionaryMapper: ErrorDictionary,
    private val markdownProcessor: HtmlTextFormatter,
) : ViewPresenter<PaymentsContractView>() {
    /**
     * Holds the delete and fetch subscriptions so onDestroy can dispose any that are still
     * running.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Turns an API date string into the localized short form. A ParseException is logged and
     * yields "", which callers treat as no date to show.
     */
    private fun formatApiDate(apiDateString: String?): String {
        val localizedDateString: String
        try {
            localizedDateString =
                this.shortDateFormat.format(this.apiResponseDateFormat.parse(apiDateString))
        } catch (dateParseException: ParseException) {
            Logger2.e(dateParseException)
            return ""
        }
        return localizedDateString
    }

    /**
     * A payment counts as recurring when frequency is set and is not "Once". For example,
     * "Monthly" gives true, while null or "Once" gives false.
     */
    private fun isRecurring(pendingBillsUiModel: PendingBillsUiModel): Boolean {
        return pendingBillsUiModel.frequency != null && pendingBillsUiModel.frequency != "Once"
    }

    /**
     * Applies the same rule as isRecurring, but to the PendingBillDetails returned by the
     * repository rather than to the UI model.
     */
    private fun isRecurringDeletion(pendingBillPaymentUiModel: PendingBillDetails): Boolean {
        return pendingBillPaymentUiModel.frequency != null && pendingBillPaymentUiModel.frequency != "Once"
    }

    private fun isRecurringEditEnabled(): Boolean {
        return this.featureFlags.isBillPaymentEditEnabled
    }

    private fun isReverseEnabled(): Boolean {
        return this.featureFlags.isBillPaymentReverseEnabled
    }

    /**
     * True only when the error dictionary has text for both tip keys. showReverseActions checks
     * this before reading the same keys again to build the tooltips.
     */
    private fun hasReversalTimingTips(): Boolean {
        val collapsedTipKey = "bills.paymentDetails.reversalTimings.buddyTip.collapsed"
        val expandedTipKey = "bills.paymentDetails.reversalTimings.buddyTip.expanded"

        return this.errorDictionaryMapper.getText(collapsedTipKey) != null &&
            this.errorDictionaryMapper.getText(expandedTipKey) != null
    }

    /**
     * Passes the edit and cancel string resources that match the recurrence, then calls one of two
     * view methods depending on the edit feature flag. The two choices are independent, so all
     * four combinations can occur.
     */
    private fun showActionButtons(recurring: Boolean) {
        if (recurring) {
            onView { this.view.showErrorMessage(R.string.pending_bill_edit_upcoming_payments) }
            onView { this.view.showSnackbar(R.string.pending_bill_cancel_all_payments) }
        } else {
            onView { this.view.showErrorMessage(R.string.pending_bill_edit_payment) }
            onView { this.view.showSnackbar(R.string.pending_bill_cancel_payment) }
        }

        if (isRecurringEditEnabled()) {
            onView { this.view.showEmptyState() }
        } else {
            onView { this.view.dismissTooltip() }
        }
    }

    /**
     * With reversal enabled, passes the reverse label. If both tip texts exist, it also shows a
     * collapsed text and a combined one that joins collapsed and expanded with a space, each run
     * through formatMarkdown. With reversal disabled, it calls showSuccess and dismisses the
     * tooltip.
     */
    private fun showReverseActions() {
        if (isReverseEnabled()) {
            onView { this.view.showSnackbar(R.string.reverse_payment) }
            if (hasReversalTimingTips()) {
                onView {
                    val collapsed = this.errorDictionaryMapper.getText(
                        "bills.paymentDetails.reversalTimings.buddyTip.collapsed"
                    )
                    val expanded = this.errorDictionaryMapper.getText(
                        "bills.paymentDetails.reversalTimings.buddyTip.expanded"
                    )

                    this.view.showTooltips(
                        markdownProcessor.formatMarkdown(collapsed),
                        markdownProcessor.formatMarkdown("$collapsed $expanded")
                    )
                }
            }
        } else {
            onView { this.view.showSuccess() }
            onView { this.view.dismissTooltip() }
        }
    }

    /**
     * Shows the payee name, the short account number twice (masked to its last four digits and in
     * parentheses), and whether the payee is deleted.
     */
    private fun showPayee(payee: Payee) {
        onView {
            this.view.showConfirmation(
                payee.getDisplayName(),
                this.accountNumberFormat.maskAllButLast4(payee.getShortAccountNumber()),
                this.accountNumberFormat.parenthesize(payee.getShortAccountNumber()),
                payee.isDeleted(),
            )
        }
    }

    /**
     * Recurring layout: with a due date, it shows the formatted processing date; otherwise it
     * calls showProgress, which the final hideProgress undoes. A start date that formats to a
     * non-empty string is passed on, and the frequency is mapped to a label resource.
     */
    private fun showScheduleDetails(dueDate: String, pendingBillsUiModel: PendingBillsUiModel) {
        if (dueDate.isNotEmpty()) {
            onView { this.view.showMessage(formatApiDate(pendingBillsUiModel.processingDate)) }
        }
        else {
            onView { this.view.showProgress() }
        }

        val startDate: String =
            if (pendingBillsUiModel.startDate != null) formatApiDate(pendingBillsUiModel.startDate) else ""
        if (startDate.isNotEmpty()) {
            onView { this.view.openPaymentUrl(startDate) }
        }

        onView { this.view.showInfo(FrequencyLabels.frequencyLabelRes(pendingBillsUiModel.frequency)) }
        onView { this.view.hideProgress() }
    }

    /**
     * Shows the source account's type label and name, plus its short account number both masked
     * and parenthesized.
     */
    private fun showFromAccount(fromAccount: BillPaymentAccount) {
        onView {
            this.view.showErrorDialog(
                this.accountTypeFormat.getAccountTypeLabel(fromAccount.displayType),
                fromAccount.displayName,
                this.accountNumberFormat.maskAllButLast4(fromAccount.shortAccNumber),
                this.accountNumberFormat.parenthesize(fromAccount.shortAccNumber)
            )
        }
    }

    /**
     * Single-payment layout: shows the formatted processing date only when dueDate is non-empty,
     * so a missing or unparseable date shows nothing.
     */
    private fun showPaymentDateIfPresent(
        dueDate: String,
        pendingBillsUiModel: PendingBillsUiModel,
    ) {
        if (dueDate.isNotEmpty()) {
            onView { this.view.showBillName(formatApiDate(pendingBillsUiModel.processingDate)) }
        }
    }

    /**
     * Passes the amount value formatted as currency, alongside the Amount's own toString form.
     */
    private fun showAmount(amount: Amount) {
        onView {
            this.view.showDetails(
                this.amountFormat.formatNullableCurrency(amount.getValue()),
                amount.toString()
            )
        }
    }

    private fun showReferenceNumber(referenceNumber: String) {
        onView { this.view.showTitle(referenceNumber) }
    }

    /**
     * Logs the failure and hands BillsErrorHandler a NovaErrorFromDictionaryException. Dictionary
     * errors are passed as thrown, and any other throwable is replaced by one built with null. The
     * list is refreshed in every case.
     */
    private fun onError(throwable: Throwable) {
        Logger2.e(throwable)

        when (throwable) {
            is NovaErrorFromDictionaryException -> {
                this.billsErrorHandler.handle(throwable)
            }
            else -> {
                this.billsErrorHandler.handle(NovaErrorFromDictionaryException(null))
            }
        }

        onView { this.view.refreshList() }
    }

    /**
     * Handles the result of the reverse-enabled path. The UI model's isReversible chooses between
     * the reversal alert and the cancellation toast, while recurrence for the cancel event is read
     * from the fetched details.
     */
    private fun handleDeleteResult(
        pendingBillsUiModel: PendingBillsUiModel,
        deletePendingBill: PendingBillDetails,
    ) {
        onView { this.view.refreshList() }

        if (pendingBillsUiModel.isReversible) {
            onView { this.view.showAlert(deletePendingBill.payeeName, deletePendingBill.referenceNumber) }
            // After a reversal, drops the cached CustomerAccounts entry from JsonCache.
            JsonCache.remove(CustomerAccounts::class.java)
            analytics.trackReverseToast()
        } else {
            onView { this.view.showToast(deletePendingBill.payeeName, deletePendingBill.referenceNumber) }
            if (isRecurringDeletion(deletePendingBill)) {
                analytics.trackCancelRecurringPayments()
            } else {
                analytics.trackCancelOneTimePayment()
            }
        }
    }

    /**
     * Handles the result of the delete path: refreshes the list, tracks a recurring or one-time
     * cancel based on the UI model's frequency, then shows a toast with the payee name and
     * reference number.
     */
    private fun handlePendingBills(pendingBillsUiModel: PendingBillsUiModel) {
        onView { this.view.refreshList() }

        if (isRecurring(pendingBillsUiModel)) {
            analytics.trackCancelRecurringPayments()
        } else {
            analytics.trackCancelOneTimePayment()
        }

        onView {
            this.view.showToast(pendingBillsUiModel.payee?.getDisplayName(), pendingBillsUiModel.referenceNumber)
        }
    }

    /** Binds pending bill details to the view. */
    fun bindPendingBills(pendingBillsUiModel: PendingBillsUiModel?) {
        // A null model binds nothing and tracks nothing. Each optional part (payee, from account,
        // amount, reference number) is shown only when it is non-null.
        pendingBillsUiModel?.let {
            pendingBillsUiModel.payee?.let { showPayee(it) }
            pendingBillsUiModel.fromAccount?.let { showFromAccount(it) }

            val isRecurring = isRecurring(pendingBillsUiModel)
            // dueDate is "" when processingDate is null or fails to parse. For example, a
            // recurring bill without a processing date goes through showScheduleDetails' progress
            // branch.
            val dueDate =
                if (pendingBillsUiModel.processingDate != null) formatApiDate(pendingBillsUiModel.processingDate) else ""
            if (isRecurring) {
                this.showScheduleDetails(dueDate, pendingBillsUiModel)
            } else {
                this.showPaymentDateIfPresent(dueDate, pendingBillsUiModel)
            }

            pendingBillsUiModel.amount?.let { showAmount(it) }
            pendingBillsUiModel.referenceNumber?.let { showReferenceNumber(it) }

            // Non-reversible bills get edit and cancel actions chosen by recurrence; reversible
            // ones get reverse actions whatever their frequency.
            if (!pendingBillsUiModel.isReversible) {
                this.showActionButtons(isRecurring)
            } else {
                this.showReverseActions()
            }
            // Tracked on each non-null bind, after all the view calls above.
            this.analytics.trackIndividualPayment()
        }
    }

    /** Cancels or reverses the given pending bill payment. */
    fun loadPendingBillDetails(pendingBillsUiModel: PendingBillsUiModel?) {
        // The reverse feature flag, not the bill, selects the path. When enabled, it fetches
        // details and ends in handleDeleteResult; when disabled, it deletes and ends in
        // handlePendingBills.
        if (pendingBillsUiModel == null) {
            Logger2.d("null info for pendingBillsUiModel")
        } else if (isReverseEnabled()) {
            loadDeletePendingBill(pendingBillsUiModel)
        } else {
            loadEditPendingBill(pendingBillsUiModel)
        }
    }

    /** Cancels the given pending bill payment. */
    fun loadEditPendingBill(pendingBillsUiModel: PendingBillsUiModel) {
        // Navigation back is requested before the delete is subscribed, not after it completes.
        onView { this.view.navigateBack() }

        // Runs deletePendingBill with the transaction key on the io scheduler and delivers success
        // or error on the main thread. The subscription is kept in disposables.
        this.disposables.add(
            this.billsRepository.deletePendingBill(pendingBillsUiModel.transactionKey)
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                    { handlePendingBills(pendingBillsUiModel) },
                    { throwable -> onError(throwable) },
                )
        )
    }

    /** Cancels or reverses the given pending bill payment and reports the result. */
    fun loadDeletePendingBill(pendingBillsUiModel: PendingBillsUiModel) {
        onView { this.view.navigateBack() }

        // Fetches PendingBillDetails by transaction key on io and observes on main. The fetched
        // details go to handleDeleteResult together with the original UI model.
        this.disposables.add(
            this.billsRepository.fetchPendingBillDetails(pendingBillsUiModel.transactionKey)
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                    { deletePendingBill ->
                        handleDeleteResult(
                            pendingBillsUiModel,
                            deletePendingBill,
                        )
                    },
                    { throwable -> onError(throwable) },
                )
        )
    }

    /** Handles action when a pending bill is opened. */
    fun onPendingBillOpened(pendingBillsUiModel: PendingBillsUiModel?) {
        if (pendingBillsUiModel == null) {
            Logger2.d("null info for pendingBillsUiModel")
            return
        }
        // Uses the same recurrence rule as isRecurring to pick the edit-upcoming or edit-single
        // event before showing the payment.
        if (pendingBillsUiModel.frequency != null && pendingBillsUiModel.frequency != "Once") { // edit upcoming payments
            analytics.trackEditUpcomingPayments()
        } else { // edit single payment
            analytics.trackEditPayment()
        }
        onView { this.view.showPayment(pendingBillsUiModel) }
    }

    /** Gets the bills error handler. */
    fun getBillsErrorHandler(): BillsErrorHandler {
        return this.billsErrorHandler
    }

    /** Shows the reverse or cancel confirmation dialog for the given pending bill. */
    fun isRecurringPendingBill(pendingBillsUiModel: PendingBillsUiModel?) {
        // Picks a dialog: reversibility is checked before recurrence, so a reversible recurring
        // bill gets the reverse dialog. Only the reverse branch tracks analytics.
        if (pendingBillsUiModel == null) {
            Logger2.d("null info for pendingBillsUiModel")

        } else if (pendingBillsUiModel.isReversible) { // reverse payment
            this.analytics.trackReversePayment()
            onView {
                this.view.showTitledMessage(
                    R.string.pending_bill_reverse_payment_dialog_title,
                    R.string.pending_bill_reverse_payment_dialog_message,
                    pendingBillsUiModel.payee?.getDisplayName(),
                )
            }
        } else if (isRecurring(pendingBillsUiModel)) { // cancel all
            onView {
                this.view.showTitledMessage(
                    R.string.pending_bill_cancel_all_payments_dialog_title,
                    R.string.pending_bill_cancel_all_payments_dialog_message,
                    pendingBillsUiModel.payee?.getDisplayName(),
                )
            }
        } else { // cancel single payment
            onView {
                this.view.showTitledMessage(
                    R.string.pending_bill_cancel_payment_dialog_title,
                    R.string.pending_bill_cancel_payment_dialog_message,
                    pendingBillsUiModel.payee?.getDisplayName(),
                )
            }
        }
    }

    /**
     * Clearing disposes every subscription still held, so pending results are dropped once the
     * presenter is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.disposables.clear()
    }
}
