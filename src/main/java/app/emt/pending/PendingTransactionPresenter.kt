/*
 * Drives the transaction details screen. It fills a TransactionDetailsView from an
 * EmtTransactionUiModel, runs cancel and resend calls through PendingTransferRepository, and
 * records analytics along the way. Every view call is wrapped in post from ViewPresenter, so the
 * view is reached only through that base class. Both repository calls run on the io scheduler and
 * deliver results on the Android main thread, and both send failures to one shared error handler
 * that picks what the view shows by exception type. showTransaction decides which action views
 * appear from the model's status, type and direction fields.
 */
package app.emt.pending

import android.annotation.SuppressLint
import app.contacts.support.InteracTextFactory
import app.errors6.ErrorDictionary
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.DayDateFormat
import app.format.TransferAccountLabels
import app.payments.di.EmtAnalytics
import app.pending.args.PendingActivityAnalytics
import app.transfer.emt.TransferDirection
import app.transfer.send.PendingTransferRepository
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import com.mivaria.nova.domain.emt.errors.pending.BaseEmtPendingException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransferStatus
import com.mivaria.nova.transfers.emt.manage.pending.model.TransactionTransferStatus
import app.log.Logger2
import emt2.EmtTransactionUiModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Keeps no mutable state; each public method works only from its arguments and the injected
 * collaborators.
 */
class PendingTransactionPresenter(
    private val amountFormat: CurrencyFormatter,
    private val accountTypeFormat: TransferAccountLabels,
    private val accountNumberFormat: AccountNumberFormatter,
    private val transactionDateFormat: DayDateFormat,
    private val transferRepository: PendingTransferRepository,
    private val analytics: PendingActivityAnalytics,
    private val errorDictionaryMapper: ErrorDictionary,
    private val emtManageAnalytics: EmtAnalytics,
    private val stringResourceProvider: ResourceStringProvider
) : ViewPresenter<TransactionDetailsView>() {

    /**
     * Maps the transaction type to one analytics event; UNKNOWN and any other type record nothing.
     */
    fun trackTransactionType(transactionType: PendingTransactionType) {
        when (transactionType) {
            PendingTransactionType.MONEY_REQUEST -> {
                analytics.trackCancelRequestYes()
            }
            PendingTransactionType.TRANSFER -> {
                analytics.trackCancelTransfer()
            }
            else -> {}
        }
    }

    fun trackCancel() {
        analytics.trackCancelRequestClose()
    }

    fun trackDetailsViewed() {
        emtManageAnalytics.trackCancelTransferStart()
    }

    /**
     * Sends the cancel request for the model with the given reason. Success posts showRetry, and
     * any error goes through handleError followed by trackApiCode. The Disposable returned by
     * subscribe is not kept, and the lint suppression covers that.
     */
    @SuppressLint("CheckResult")
    fun loadTransaction(transactionUiModel: EmtTransactionUiModel, reason: String?) {
        // A null type falls back to UNKNOWN for analytics only; the repository call below gets an
        // empty name instead.
        val transactionType = transactionUiModel.type ?: PendingTransactionType.UNKNOWN
        trackTransactionType(transactionType)
        post { view.hideProgress() }
        // Null key fields are passed on as empty strings, so the request is still made with a
        // partial model.
        val requestKey = transactionUiModel.key ?: ""
        val typeName = transactionUiModel.type?.name ?: ""
        val accountKey = transactionUiModel.accountKey ?: ""
        // The two null arguments fill repository parameters that this presenter never sets.
        // subscribeOn moves the work to io, and observeOn brings the callbacks back to the main
        // thread.
        transferRepository.cancelPendingTransaction(requestKey, typeName, accountKey, null, null, reason)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Unit ->
                    post { view.showRetry() }
                },
                { error ->
                    handleError(error)
                    // Runs after handleError has queued its view updates, for every error type.
                    analytics.trackApiCode()
                }
            )
    }

    /**
     * Logs the message and hides the content view, then shows an error chosen by type. The checks
     * run in order, so an error that matches the first branch never reaches the second.
     */
    private fun handleError(error: Throwable) {
        Logger2.debug(error.message)
        post { view.hideContentView() }
        when {
            error is NovaErrorFromDictionaryException -> {
                post { view.showErrorDictionary(error, -1) }
            }
            // Shows the exception's own message resource together with the dictionary entry looked
            // up by its errorMessage.
            error is BaseEmtPendingException -> {
                post { view.displayError(error.messageResId, errorDictionaryMapper.getErrorEntry(error.errorMessage)) }
            }
            else -> {
                // Any other throwable gets the generic message with no dictionary entry, using
                // displayError's null default.
                post { view.displayError(R.string.error_generic_message) }
            }
        }
    }

    /**
     * Queues every view update for one model in order: title, account block, optional memo and
     * reference, summary, date, contact lines, then the action area. Analytics fire only for
     * PENDING and HISTORY.
     */
    fun showTransaction(transactionUiModel: EmtTransactionUiModel) {
        post { view.showTitle(with(InteracTextFactory) { stringResourceProvider.interacRallaRenTransactionDetails() }) }
        when (transactionUiModel.transactionTransferStatus) {
            TransactionTransferStatus.PENDING -> {
                emtManageAnalytics.trackPendingDetail()
            }
            TransactionTransferStatus.HISTORY -> {
                emtManageAnalytics.trackHistoryIndividualDetail()
            }
            else -> {}
        }
        // The short account number is sent twice, once through parenthesize and once through
        // spaceLastNumericToken. The view receives these as its short and long numbers.
        post {
            view.showAccountDetails(
                stringResourceProvider.getString(transactionUiModel.titleRes),
                transactionUiModel.accountDisplayName ?: "",
                accountNumberFormat.parenthesize(transactionUiModel.accountShortAccNumber),
                accountNumberFormat.spaceLastNumericToken(transactionUiModel.accountShortAccNumber),
                accountTypeFormat.getAccountTypeLabel(transactionUiModel.accountType))
        }
        // Memo and reference are posted only when non-empty; a null or empty value posts nothing,
        // and no hide call is made.
        if (transactionUiModel.message.isNullOrEmpty().not()) {
            post {
                view.showMemo(transactionUiModel.message!!)
            }
        }
        if(transactionUiModel.invoiceNumber.isNullOrEmpty().not()){
            post {
                view.showReferenceText(transactionUiModel.invoiceNumber!!)
            }
        }

        // For an OUTGOING effectiveDirection the hyphen string goes in front of the formatted
        // amount, so if the formatter yields 25.00 the view gets the hyphen followed by 25.00. Any
        // other direction gets the plain amount. An empty reference number is replaced by the same
        // hyphen string.
        post {
            view.showTransactionSummaryText(
                transactionUiModel.type,
                transactionUiModel.transactionTransferStatus,
                transactionUiModel.iconRes,
                transactionUiModel.statusTextRes,
                transactionUiModel.recipientDisplayName,
                if (TransferDirection.OUTGOING == transactionUiModel.effectiveDirection) stringResourceProvider.getString(R.string.unicode_hyphen_minus) + amountFormat.formatNullableCurrency(transactionUiModel.amount?.getValue()) else amountFormat.formatNullableCurrency(transactionUiModel.amount?.getValue()),
                if (transactionUiModel.participantReferenceNumber.isNullOrEmpty().not()) transactionUiModel.participantReferenceNumber!! else stringResourceProvider.getString(R.string.unicode_hyphen_minus)
            )
        }
        // A set invoiceDueDate goes to showDateText; otherwise requestDate is formatted and sent
        // to showDueDateText.
        if(transactionUiModel.invoiceDueDate != null){
            post {
                view.showDateText(transactionDateFormat.format(transactionUiModel.invoiceDueDate))
            }

        }else{
            post {
                view.showDueDateText(transactionDateFormat.format(transactionUiModel.requestDate))
            }
        }


        // Email and phone each either show their line or hide it explicitly, unlike memo and
        // reference.
        if (transactionUiModel.recipientEmail.isNullOrEmpty().not()) {
            post { view.showMessageText(transactionUiModel.recipientEmail!!) }
        } else {
            post { view.hideMessageText() }
        }

        if (transactionUiModel.recipientPhoneNumber.isNullOrEmpty().not()) {
            post { view.showDescriptionText(transactionUiModel.recipientPhoneNumber!!) }
        } else {
            post { view.hideDescriptionText() }
        }

        // Pending transfers get pending actions only while PROCESSING or SENT; pending money
        // requests always get them. History entries always get the footer, then actions by type.
        // Transfers are split on direction rather than effectiveDirection, and a direction that is
        // neither INCOMING nor OUTGOING adds nothing more. Any other status posts no action view.
        if (TransactionTransferStatus.PENDING == transactionUiModel.transactionTransferStatus) {
            if (PendingTransactionType.TRANSFER == transactionUiModel.type) {
                if (PendingTransferStatus.PROCESSING == transactionUiModel.status || PendingTransferStatus.SENT == transactionUiModel.status) {
                    post { view.showPendingActions() }
                }
            } else if (PendingTransactionType.MONEY_REQUEST == transactionUiModel.type) {
                post { view.showPendingActions() }
            }
        } else if (TransactionTransferStatus.HISTORY == transactionUiModel.transactionTransferStatus) {
            post { view.showHistoryFooter() }
            if (PendingTransactionType.TRANSFER == transactionUiModel.type) {
                if (TransferDirection.INCOMING == transactionUiModel.direction) {
                    post { view.showIncomingActionsView() }
                } else if (TransferDirection.OUTGOING == transactionUiModel.direction) {
                    post { view.showActions() }
                }
            } else if (PendingTransactionType.MONEY_REQUEST == transactionUiModel.type) {
                post { view.showActions() }
            }
        }
    }

    /**
     * Records the event, then posts a result for outgoing transfers or for money requests, passing
     * recipientKey and accountKey. Incoming transfers and other types post nothing.
     */
    fun onTransactionUpdated(transactionUiModel: EmtTransactionUiModel) {
        emtManageAnalytics.trackMakeAnotherTransfer()
        when {
            PendingTransactionType.TRANSFER == transactionUiModel.type -> {
                if (TransferDirection.OUTGOING == transactionUiModel.direction)
                    post { view.showPaymentResultText(transactionUiModel.recipientKey, transactionUiModel.accountKey) }
            }
            PendingTransactionType.MONEY_REQUEST == transactionUiModel.type -> {
                post { view.showRefundResultText(transactionUiModel.recipientKey, transactionUiModel.accountKey) }
            }
        }
    }

    /**
     * Records the resend event. For a non-null model it then asks the repository to resend the
     * notification to the recipient's email and phone with the given message. A null model stops
     * after the analytics call.
     */
    fun cancelTransaction(transactionModel: EmtTransactionUiModel?, notificationMessage: String?) {
        emtManageAnalytics.trackResendNotification()
        if (transactionModel != null) {
            post { view.hideProgress() }
            // A null type is sent as UNKNOWN. observeOn comes before subscribeOn here, but RxJava
            // applies subscribeOn to the whole upstream whatever its position, so the work still
            // runs on io and results arrive on the main thread.
            transferRepository.resendNotification(transactionModel.key,
                transactionModel.type ?: PendingTransactionType.UNKNOWN,
                transactionModel.recipientEmail,
                transactionModel.recipientPhoneNumber,
                notificationMessage
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // On success the note gets the recipient's display name, or an empty string,
                    // and the content view is hidden afterwards. Errors take the same handleError
                    // path as the cancel call.
                    post { view.showTransactionNote(transactionModel.recipientDisplayName ?: "") }
                    post { view.hideContentView() }
                },
                    { error -> handleError(error) }
                )
        }
    }
}
