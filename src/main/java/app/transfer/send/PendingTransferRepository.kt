/*
 * Wraps two injected repositories, one for transfers between accounts and one for pending
 * e-transfers, behind RxJava Singles for listing, fetching, editing, cancelling, deleting and
 * executing transfers and for resending notifications. Most public calls forward their arguments
 * unchanged, map the raw response into a UI model through a private or test-visible builder, and
 * then attach a typed error handler. The class keeps no mutable state, so the calls are
 * independent and need no order. Only resendNotification and deletePendingTransfer skip both
 * mapping and error handling, returning the repository's Single as is.
 */
package app.transfer.send

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import app.payment.Amount
import app.payments.model.DoubleAmount
import app.transactions2.PendingSearchCriteria
import app.transactions2.PendingTransactionsResponse
import app.transactions2.TransferReceiptResponse
import app.transfer.emt.EmtPendingResponse
import app.transfer.emt.TransferDirection
import emt2.EmtTransactionUiModel
import emt2.EmtTransactionsModel
import app.transfer.model.EditPendingTransferRequest
import app.transfer.model.PendingTransferUiModel
import app.transfer.model.PlaceholderMarker
import app.transfer.model.TransferAccountSummary
import app.transfer.model.TransferConfirmationUiModel
import com.mivaria.nova.domain.emt.pending.EmtPendingRepository
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.AccountOption
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.BeneficiaryInfo
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.EditPendingTransferResponse
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.PendingTransfersResponse as PaymentService
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.PendingTransferAccountsResponse
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferResponse
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferRepository
import com.mivaria.nova.transfers.emt.manage.pending.model.TransactionTransferStatus
import io.reactivex.Single
import io.reactivex.SingleSource
import retrofit2.Response

/**
 * Holds only the two repositories given at construction; every method builds a fresh Single from
 * one of them and never caches a result.
 */
class PendingTransferRepository(
    private val transferService: TransferRepository,
    private val pendingService: EmtPendingRepository
) {

    /**
     * Passes all six arguments in the same order to cancelTransfer, and a success emits the
     * PlaceholderMarker from newTransferResult. A failure goes through TransferResultErrorHandler,
     * which emits the same throwable again, so subscribers get the original error.
     */
    fun cancelPendingTransaction(
        transactionKey: String,
        name: String,
        accountKey: String,
        reason: String?,
        securityAnswer: String?,
        ownershipType: String?
    ): Single<PlaceholderMarker> {
        return pendingService.cancelTransfer(
            transactionKey,
            name,
            accountKey,
            reason,
            securityAnswer,
            ownershipType
        ).map { response ->
            newTransferResult(response)
        }.onErrorResumeNext(TransferResultErrorHandler)
    }

    /**
     * A null key or phoneNumber becomes an empty string before the call, while email and
     * ownershipType stay nullable. Since nothing is mapped and no handler is attached, whatever
     * the pending repository's Single emits or fails with reaches the caller directly.
     */
    fun resendNotification(
        key: String?,
        transactionType: PendingTransactionType,
        email: String?,
        phoneNumber: String?,
        ownershipType: String?
    ): Single<Response<Void>> {
        return pendingService.resendTransferNotification(
            key ?: "",
            transactionType,
            email,
            phoneNumber ?: "",
            ownershipType
        )
    }

    /**
     * Returns the account data for one pending transaction without mapping it. Errors are
     * re-emitted unchanged by PendingTransactionErrorHandler.
     */
    fun getPendingTransaction(transactionKey: String): Single<PendingTransferAccountsResponse> {
        return transferService.getPendingTransferAccounts(
            transactionKey
        )
            .onErrorResumeNext(PendingTransactionErrorHandler)
    }

    /**
     * The four paging and filter arguments go to getPendingData as they are. buildHistoryResponse
     * then puts every returned transaction into pendingTransactions, so callers read this result
     * from the pending list, not from historyTransactions.
     */
    fun getHistoryResponses(
        limit: Int,
        category: String,
        cursor: String?,
        ownershipType: String?
    ): Single<EmtTransactionsModel> {
        return pendingService.getPendingData(
            limit, category, cursor, ownershipType
        )
            .map {
                buildHistoryResponse(it)
            }
            .onErrorResumeNext(HistoryResponseErrorHandler)
    }

    /**
     * Asks for filtered data, where any of the three arguments may be null. buildPendingResponse
     * then fills both the pending and history lists along with their cursors.
     */
    fun getEmtPendingResponses(
        ownershipType: String?,
        searchCriteria: PendingSearchCriteria?,
        cursor: String?
    ): Single<EmtTransactionsModel> {
        return pendingService.getPendingDataFiltered(ownershipType, searchCriteria, cursor)
            .map { response ->
                buildPendingResponse(response)
            }
            .onErrorResumeNext(PendingResponseErrorHandler)
    }

    /**
     * A null response or null transaction list gives an empty pendingTransactions list. Each
     * transaction gets a fixed OUTGOING direction and UNKNOWN transfer status, and its reference
     * numbers, message and invoice fields are null. Recipient label, description and hint become
     * display name, email and phone number. For example, a response with three transactions yields
     * three pending entries and zero history entries.
     */
    private fun buildHistoryResponse(response: PendingTransactionsResponse?): EmtTransactionsModel {
        val historyItems = response?.transactions?.map { transaction ->
            EmtTransactionUiModel(
                key = transaction.transactionKey,
                type = transaction.transactionType,
                status = transaction.transactionStatus,
                requestDate = transaction.requestDate,
                expiryDate = transaction.expiryDate,
                ownershipType = transaction.ownershipType,
                amount = transaction.amount,
                direction = TransferDirection.OUTGOING,
                referenceNumber = null,
                participantReferenceNumber = null,
                recipientKey = transaction.recipient?.key,
                recipientDisplayName = transaction.recipient?.label,
                recipientEmail = transaction.recipient?.description,
                recipientPhoneNumber = transaction.recipient?.hint,
                accountKey = transaction.account?.key,
                accountType = transaction.account?.displayType,
                accountDisplayName = transaction.account?.displayName,
                accountShortAccNumber = transaction.account?.shortAccNumber,
                message = null,
                invoiceNumber = null,
                invoiceDueDate = null,
                transactionTransferStatus = TransactionTransferStatus.UNKNOWN
            )
        } ?: emptyList()
        // The response's cursors and notifications are never read here, so both cursors and
        // notifications are always null and historyTransactions is always empty.
        return EmtTransactionsModel(
            pendingTransactions = historyItems,
            pendingCursor = null,
            historyTransactions = emptyList(),
            historyCursor = null,
            notifications = null
        )
    }


    /**
     * Uses the same recipient and account field mapping as buildHistoryResponse, but also copies
     * direction, reference numbers, message and invoice details from each item. Items from
     * getPendingItems are tagged PENDING and items from getHistoryItems are tagged HISTORY, so
     * each entry records the list it came from.
     */
    private fun buildPendingResponse(response: EmtPendingResponse?): EmtTransactionsModel {
        val pendingItems = response?.getPendingItems()?.map { pending ->
            EmtTransactionUiModel(
                key = pending.transactionKey,
                type = pending.transactionType,
                status = pending.transactionStatus,
                requestDate = pending.requestDate,
                expiryDate = pending.expiryDate,
                ownershipType = pending.ownershipType,
                amount = pending.amount,
                direction = pending.direction,
                referenceNumber = pending.referenceNumber,
                participantReferenceNumber = pending.participantReferenceNumber,
                recipientKey = pending.recipient?.key,
                recipientDisplayName = pending.recipient?.label,
                recipientEmail = pending.recipient?.description,
                recipientPhoneNumber = pending.recipient?.hint,
                accountKey = pending.account?.key,
                accountType = pending.account?.displayType,
                accountDisplayName = pending.account?.displayName,
                accountShortAccNumber = pending.account?.shortAccNumber,
                message = pending.message,
                invoiceNumber = pending.invoiceDetails?.number,
                invoiceDueDate = pending.invoiceDetails?.dueDate,
                transactionTransferStatus = TransactionTransferStatus.PENDING
            )
        } ?: emptyList()
        // A null history list gives an empty list on its own, without affecting the pending items
        // built above.
        val historyItems = response?.getHistoryItems()?.map { history ->
            EmtTransactionUiModel(
                key = history.transactionKey,
                type = history.transactionType,
                status = history.transactionStatus,
                requestDate = history.requestDate,
                expiryDate = history.expiryDate,
                ownershipType = history.ownershipType,
                amount = history.amount,
                direction = history.direction,
                referenceNumber = history.referenceNumber,
                participantReferenceNumber = history.participantReferenceNumber,
                recipientKey = history.recipient?.key,
                recipientDisplayName = history.recipient?.label,
                recipientEmail = history.recipient?.description,
                recipientPhoneNumber = history.recipient?.hint,
                accountKey = history.account?.key,
                accountType = history.account?.displayType,
                accountDisplayName = history.account?.displayName,
                accountShortAccNumber = history.account?.shortAccNumber,
                message = history.message,
                invoiceNumber = history.invoiceDetails?.number,
                invoiceDueDate = history.invoiceDetails?.dueDate,
                transactionTransferStatus = TransactionTransferStatus.HISTORY
            )
        } ?: emptyList()
        // Cursors and notifications come from the response. A null response gives two empty lists
        // and null cursors and notifications, not an error.
        return EmtTransactionsModel(
            pendingTransactions = pendingItems,
            pendingCursor = response?.getPendingCursor(),
            historyTransactions = historyItems,
            historyCursor = response?.getHistoryCursor(),
            notifications = response?.getNotifications()
        )
    }

    /**
     * Sends the key and request to editPendingTransfer and returns the response unmapped.
     * EditPendingErrorHandler emits any failure again unchanged.
     */
    @SuppressLint("CheckResult")
    fun editPendingTransfer(
        transferKey: String, transferRequest: EditPendingTransferRequest
    ): Single<EditPendingTransferResponse> {
        return transferService.editPendingTransfer(transferKey, transferRequest)
            .onErrorResumeNext(EditPendingErrorHandler)
    }

    /**
     * The key may be null and is passed on as is. No handler is attached, so errors reach the
     * caller directly.
     */
    fun deletePendingTransfer(key: String?): Single<Response<Void>> {
        return transferService.deletePendingTransfer(key)
    }

    /**
     * Gets every pending transfer and maps it with the same mapPendingTransfers used by
     * pendingTransfers, so both lists have the same item shape.
     */
    fun getPendingTransfers(): Single<List<PendingTransferUiModel>> {
        return transferService.getPendingTransfers()
            .map { response ->
                mapPendingTransfers(response)
            }
            .onErrorResumeNext(PendingTransfersErrorHandler)
    }

    /**
     * Same mapping as getPendingTransfers but limited to one account. A null accountKey is handed
     * to the repository unchanged.
     */
    fun pendingTransfers(accountKey: String?): Single<List<PendingTransferUiModel>> {
        return transferService.getPendingTransfersByAccount(accountKey)
            .map { response ->
                mapPendingTransfers(response)
            }
            .onErrorResumeNext(AccountPendingErrorHandler)
    }

    /**
     * Forwards all ten arguments, any of which may be null, in declaration order. On success the
     * TransferResponse becomes a TransferConfirmationUiModel through mapExecuteTransferResponse.
     */
    fun executeTransfer(
        key: String?,
        nonce: String?,
        fromAccount: TransferSummary?,
        toAccount: TransferSummary?,
        amount: Amount?,
        toAccountOption: AccountOption?,
        toRespBeneficiary: BeneficiaryInfo?,
        startDate: String?,
        endDate: String?,
        frequency: String?
    ): Single<TransferConfirmationUiModel> {
        return transferService.executeTransfer(
            key,
            nonce,
            fromAccount,
            toAccount,
            amount,
            toAccountOption,
            toRespBeneficiary,
            startDate,
            endDate,
            frequency
        )
            .map { response ->
                mapExecuteTransferResponse(response)
            }
            .onErrorResumeNext(ExecuteTransferErrorHandler)
    }


    /**
     * Public only so tests can call it directly. A null response, null data or null transactions
     * list each gives an empty list. For example, items [a, null, b] yield two models, with each
     * item's transferId stored as referenceNumber.
     */
    @VisibleForTesting
    fun mapPendingTransfers(response: PaymentService?): List<PendingTransferUiModel> {
        // The elvis return leaves the whole function at once when the response or its data is
        // null.
        val data = response?.data ?: return emptyList()
        // Null entries in the item list are skipped
        return data.transactions?.filterNotNull()?.map { item ->
            PendingTransferUiModel(
                transferKey = item.transferKey,
                referenceNumber = item.transferId,
                amount = item.amount,
                effectiveDate = item.effectiveDate,
                startDate = item.startDate,
                endDate = item.endDate,
                frequency = item.frequency,
                fromAccountDisplayName = item.fromAccount?.displayName,
                fromAccountDisplayType = item.fromAccount?.displayType,
                fromAccountShortAccountNumber = item.fromAccount?.shortAccountNumber,
                fromAccountKey = item.fromAccount?.key,
                toAccountDisplayName = item.toAccount?.displayName,
                toAccountDisplayType = item.toAccount?.displayType,
                toAccountShortAccountNumber = item.toAccount?.shortAccountNumber,
                toAccountKey = item.toAccount?.key,
                editable = item.editable
            )
        } ?: emptyList()
    }


    /**
     * Reads response.data without a null check and builds the confirmation from it. Each account
     * summary wraps balance, amount and investment-option balance in DoubleAmount even when the
     * source is null. Only the first beneficiary's name is kept, and an empty or null beneficiary
     * list gives null.
     */
    fun mapExecuteTransferResponse(response: TransferResponse): TransferConfirmationUiModel {

        val data = response.data

        // Arguments are positional, so their order must match the constructors of
        // TransferConfirmationUiModel and TransferAccountSummary. If neighbouring parameters share
        // a type, a reordering would still compile and silently move values into the wrong fields.
        return TransferConfirmationUiModel(
            data.transferKey,
            data.confirmationNumber,
            data.effectiveDate,
            data.endDate,
            data.startDate,
            TransferAccountSummary(
                data.fromAccount?.key,
                data.fromAccount?.displayName,
                data.fromAccount?.shortAccountNumber,
                DoubleAmount(data.fromAccount?.balance),
                DoubleAmount(data.fromAccount?.amount),
                data.fromAccount?.investmentOption?.displayName,
                data.fromAccount?.investmentOption?.notice,
                DoubleAmount(data.fromAccount?.investmentOption?.balance),
                data.fromAccount?.notice?.shortText,
                data.fromAccount?.beneficiaries?.firstOrNull()?.name
            ),
            TransferAccountSummary(
                data.toAccount?.key,
                data.toAccount?.displayName,
                data.toAccount?.shortAccountNumber,
                DoubleAmount(data.toAccount?.balance),
                DoubleAmount(data.toAccount?.amount),
                data.toAccount?.investmentOption?.displayName,
                data.toAccount?.investmentOption?.notice,
                DoubleAmount(data.toAccount?.investmentOption?.balance),
                data.toAccount?.notice?.shortText,
                data.toAccount?.beneficiaries?.firstOrNull()?.name
            ),
            data.exchangeRate,
            data.frequency,
            data.autopayEligible,
            data.autopayEnrolled
        )
    }


    private fun newTransferResult(response: TransferReceiptResponse): PlaceholderMarker {
        return PlaceholderMarker()
    }

    /**
     * Each handler is a stateless singleton function passed to onErrorResumeNext. It returns
     * Single.error with the throwable it received, so the failure keeps its type and reaches
     * subscribers as is. Separate objects exist because each must match the element type of the
     * Single it is attached to.
     */
    companion object {

        /**
         * Attached in editPendingTransfer.
         */
        private object EditPendingErrorHandler : (Throwable) -> SingleSource<out EditPendingTransferResponse> {
            override fun invoke(error: Throwable): SingleSource<out EditPendingTransferResponse> = Single.error(error)

        }
        /**
         * Attached in executeTransfer after the mapping step, so it also receives exceptions
         * thrown inside mapExecuteTransferResponse.
         */
        private object ExecuteTransferErrorHandler : (Throwable) -> SingleSource<out TransferConfirmationUiModel> {
            override fun invoke(throwable: Throwable): SingleSource<out TransferConfirmationUiModel> = Single.error(throwable)
        }
        /**
         * Attached in getEmtPendingResponses, after buildPendingResponse, so mapping failures also
         * pass through it.
         */
        private object PendingResponseErrorHandler : (Throwable) -> SingleSource<out EmtTransactionsModel> {
            override fun invoke(throwable: Throwable): SingleSource<out EmtTransactionsModel> = Single.error(throwable)
        }
        /**
         * Attached in getHistoryResponses, after buildHistoryResponse.
         */
        private object HistoryResponseErrorHandler : (Throwable) -> SingleSource<out EmtTransactionsModel> {
            override fun invoke(throwable: Throwable): SingleSource<out EmtTransactionsModel> = Single.error(throwable)
        }
        /**
         * Attached in getPendingTransaction, where no mapping step precedes it.
         */
        private object PendingTransactionErrorHandler : (Throwable) -> SingleSource<out PendingTransferAccountsResponse> {
            override fun invoke(throwable: Throwable): SingleSource<out PendingTransferAccountsResponse> =
                Single.error(throwable)
        }
        /**
         * Attached in getPendingTransfers after mapPendingTransfers.
         */
        private object PendingTransfersErrorHandler : (Throwable) -> SingleSource<out List<PendingTransferUiModel>> {
            override fun invoke(throwable: Throwable): SingleSource<out List<PendingTransferUiModel>> = Single.error(throwable)
        }
        /**
         * Attached in pendingTransfers; same element type as PendingTransfersErrorHandler but a
         * separate instance.
         */
        private object AccountPendingErrorHandler : (Throwable) -> SingleSource<out List<PendingTransferUiModel>> {
            override fun invoke(throwable: Throwable): SingleSource<out List<PendingTransferUiModel>> = Single.error(throwable)
        }

    }

    /**
     * Declared in the class body, outside the companion, yet like the others it is a private
     * singleton. Used only by cancelPendingTransaction.
     */
    private object TransferResultErrorHandler : (Throwable) -> SingleSource<out PlaceholderMarker> {

        override fun invoke(throwable: Throwable): SingleSource<out PlaceholderMarker> {
            // The explicit type argument makes the error Single match the PlaceholderMarker
            // element type of the Single it replaces.
            return Single.error<PlaceholderMarker>(throwable)
        }
    }

}
