/*
 * Builds the flat list of rows that an EmtManageView shows for pending and history transfers,
 * fetches pages of transfers from the repositories, and sends row taps to the detail screens.
 * Repository calls run on the io scheduler, results come back on the Android main thread, and
 * every view call goes through runOnView. The first load goes from loadPendingTransactions through
 * showPendingTransactions to buildPendingAndHistoryItems, which groups rows by date with
 * buildTransactionItems. Paging calls merge the transactions already shown with the new page,
 * rebuild the rows and splice them into the caller's item list in place, so that list must be an
 * ArrayList. The merged transactions and the new cursor go back to the view, which passes them
 * into the next paging call.
 */
package app.cancelrequest

import accounts.ui.TransactionDetailsTracker
import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import app.config3.FeatureFlags
import app.contacts.support.InteracTextFactory
import app.di.factory.TransferAnalytics
import app.factory.receipt.RemittanceDetailsRepository
import app.factory4.ItemListAdapter.ListItem
import app.factory4.ItemListAdapter.ListItem.DividerItem
import app.factory4.ItemListAdapter.ListItem.ErrorItem
import app.factory4.ItemListAdapter.ListItem.FullPageEmptyItem
import app.factory4.ItemListAdapter.ListItem.FullSizeDividerItem
import app.factory4.ItemListAdapter.ListItem.ViewMoreLoadingItem as LoadingItem
import app.factory4.ItemListAdapter.ListItem.ManageContactsItem
import app.factory4.ItemListAdapter.ListItem.NoResultsItem
import app.factory4.ItemListAdapter.ListItem.ReachedEndItem
import app.factory4.ItemListAdapter.ListItem.SearchItem
import app.factory4.ItemListAdapter.ListItem.SectionTitleItem
import app.factory4.ItemListAdapter.ListItem.SubsectionTitleItem
import app.factory4.ItemListAdapter.ListItem.TransactionItem
import app.factory4.ItemListAdapter.ListItem.ViewMoreTransactionsItem
import app.format.CurrencyFormatter
import app.format.DayDateFormat
import app.log.Logger2
import app.network.ConnectivityChecker
import app.payments.di.EmtAnalytics
import app.session2.ValidationErrorViewModel
import app.transactions2.PendingSearchCriteria
import app.transactions2.TransactionCategory
import app.transfer.emt.TransferDirection
import emt2.EmtTransactionUiModel
import emt2.EmtTransactionsModel
import app.transfer.send.PendingTransferRepository
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingCustomerNotRegisteredException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType
import com.mivaria.nova.transfers.emt.manage.pending.model.TransactionTransferStatus
import java.util.Calendar
import java.util.Comparator
import java.util.UUID
import app.history.Transaction.RemittanceType
import transactions.TransactionUiModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Holds no list state of its own: the rows, the shown transactions and the cursors always arrive
 * as arguments from the view. errorUseCase is public and handles dictionary errors from the
 * remittance-detail call.
 */
@StabilityInferred(parameters = 0)
class EmtTransactionsPresenter(private val transferRepository: PendingTransferRepository,
                               private val transferAnalytics: TransferAnalytics,
                               private val stringResourceProvider: ResourceStringProvider,
                               private val amountFormat: CurrencyFormatter,
                               private val transactionDateFormat: DayDateFormat,
                               private val featureFlags: FeatureFlags,
                               private val emtManageAnalytics: EmtAnalytics,
                               private val accountsRepository: RemittanceDetailsRepository,
                               private val connectivityChecker: ConnectivityChecker,
                               val errorUseCase: ValidationErrorViewModel,
                               private val emtTransactionDetailsAnalytics: TransactionDetailsTracker) :
        ViewPresenter<EmtManageView>() {

    // Replaces the items after the last section title, up to endIndex, with the rebuilt transactions
    private fun replaceAfterSectionTitle(transactions: List<EmtTransactionUiModel>?,
                                         items: List<ListItem>, endIndex: Int) {
        // indexOfLast gives -1 when there is no section title, so the start becomes 0. Example:
        // with rows [contacts, search, pending title, date, tx, full divider, history title, date,
        // tx, loading], the last title is at 6, so replacement starts at 7.
        val index = items.indexOfLast { it.viewType == ListItem.ItemViewType.SECTION_TITLE } + 1
        // When the last section title is the final row, there is nothing after it to replace and
        // no rows are added.
        if (index < items.size) {
            val mutableItems = items as ArrayList<ListItem>
            // The sublist is copied first so that removeAll does not read from a live view of the
            // list it is changing.
            mutableItems.removeAll(mutableItems.subList(index, endIndex).toMutableList())
            // isHistory is true here, so taps on these rows use the history detail path in
            // buildTransactionItems.
            mutableItems.addAll(index, buildTransactionItems(transactions, true))
        }
    }

    // Starts one before the first transaction so the date title above it is replaced too
    private fun replaceBeforeTransactions(transactions: List<EmtTransactionUiModel>?,
                                          items: List<ListItem>, endIndex: Int) {
        // Pending rows are added before history rows in buildPendingAndHistoryItems, so the first
        // transaction row belongs to the pending section.
        val index = items.indexOfFirst { listItem ->
            listItem.viewType == ListItem.ItemViewType.TRANSACTION
        }
        val mutableItems = items as ArrayList<ListItem>
        // The end is exclusive. By this point updateAfterViewMore has already put a new view-more
        // row at endIndex, or removed it so the full-size divider moved there, and that row is
        // kept.
        mutableItems.removeAll(mutableItems.subList(index - 1, endIndex).toMutableList())
        // isHistory is false, so a tap on a rebuilt pending row always opens the detail view
        // directly.
        mutableItems.addAll(index -1, buildTransactionItems(transactions, false))
    }

    /**
     * Returns rows sorted newest first. Each day gets one date subsection title, a divider goes
     * between days, and each transaction becomes one row with its own tap handler. A null list
     * gives an empty result.
     */
    private fun buildTransactionItems(transactions: List<EmtTransactionUiModel>?, isHistory: Boolean): List<ListItem> {
        val newItems: MutableList<ListItem> = mutableListOf()
        var compareDate: Calendar? = null
        // sortedWith returns a new list, so the caller's transaction list keeps its order.
        transactions?.sortedWith(TransactionDateComparator())?.forEachIndexed { index, emtTransactionUiModel ->
            val currentDate: Calendar? = emtTransactionUiModel.requestDate?.let {
                Calendar.getInstance().apply {
                    time = it
                }
            }
            // Matches on calendar day only. Two entries at 10:00 and 08:00 on the same day compare
            // equal, so the second gets no new title. When both dates are null, all three
            // comparisons are null == null, so sameDate is true.
            val sameDate = compareDate?.get(Calendar.DAY_OF_MONTH) == currentDate?.get(Calendar.DAY_OF_MONTH) &&
                    compareDate?.get(Calendar.MONTH) == currentDate?.get(Calendar.MONTH) &&
                    compareDate?.get(Calendar.YEAR) == currentDate?.get(Calendar.YEAR)
            // Skipped for index 0, so a divider only separates two date groups and never comes
            // before the first one.
            if (index > 0 && !sameDate) {
                newItems.add(DividerItem())
            }
            // compareDate is null for the first entry and after any entry with no request date, so
            // those cases always start a new title even when sameDate is true.
            if ((compareDate == null) || (!sameDate)) {
                newItems.add(SubsectionTitleItem(transactionDateFormat.format(emtTransactionUiModel.requestDate)))
            }
            // Transfers are prefixed by direction ("to" for outgoing, "from" for incoming) and
            // money requests always use "from". Any other direction or type shows the bare name.
            val recipientName = when (emtTransactionUiModel.type){
                PendingTransactionType.TRANSFER -> {
                    when (emtTransactionUiModel.direction) {
                        TransferDirection.INCOMING -> {
                            stringResourceProvider.getString(R.string.from) + ": " + emtTransactionUiModel.recipientDisplayName
                        }
                        TransferDirection.OUTGOING -> {
                            stringResourceProvider.getString(R.string.to) + ": " + emtTransactionUiModel.recipientDisplayName
                        }
                        else -> {
                            emtTransactionUiModel.recipientDisplayName
                        }
                    }
                }
                PendingTransactionType.MONEY_REQUEST -> {
                    stringResourceProvider.getString(R.string.from) + ": " + emtTransactionUiModel.recipientDisplayName
                }
                else -> {
                    emtTransactionUiModel.recipientDisplayName
                }
            }
            val transactionStatus = stringResourceProvider.getString(emtTransactionUiModel.statusTextRes)
            // The row shows the enum constant's name as its type text, or null when the type is
            // null.
            var transactionType = emtTransactionUiModel.type?.name
            // The sign uses effectiveDirection, not direction. An outgoing amount gets the
            // hyphen-minus resource prepended to the formatted value.
            var amount = if (TransferDirection.OUTGOING == emtTransactionUiModel.effectiveDirection) {
                "${stringResourceProvider.getString(R.string.unicode_hyphen_minus)}${amountFormat.formatNullableCurrency(emtTransactionUiModel.amount?.getValue())}"
            }
            else{
                amountFormat.formatNullableCurrency(emtTransactionUiModel.amount?.getValue())
            }
            val transactionDate = transactionDateFormat.format(emtTransactionUiModel.requestDate)
            // A pending status overrides the model's icon: money requests get the deposit icon and
            // every other type gets the pay icon.
            val transactionIconResId = if(TransactionTransferStatus.PENDING == emtTransactionUiModel.transactionTransferStatus) {
                if (emtTransactionUiModel.type == PendingTransactionType.MONEY_REQUEST) R.drawable.icon_transaction_deposit else R.drawable.icon_transaction_pay
            } else emtTransactionUiModel.iconRes
            newItems.add(TransactionItem(TransactionUiModel(
                    recipientName,
                    transactionStatus,
                    transactionType,
                    amount,
                    transactionDate,
                    transactionIconResId)) {
                // Only history rows with the transaction-details flag on take the tracked path.
                // Deposited ones fetch remittance details first, and the rest open the detail view
                // as before.
                if(isPendingFlagEnabled() && isHistory) {
                    emtTransactionDetailsAnalytics.trackEmtManageHistory()
                    if(emtTransactionUiModel.isDeposited) {
                        fetchTransactionDetail(emtTransactionUiModel)
                    } else runOnView {
                        view.openTransactionDetail(emtTransactionUiModel)
                    }
                }
                else runOnView {
                    view.openTransactionDetail(emtTransactionUiModel)
                }
            })
            // Stored after the row is built so the next entry is compared with this one's date.
            compareDate = currentDate
        }
        return newItems
    }

    /**
     * The arguments are swapped to sort in descending order. compareValues ranks null lowest, so
     * entries with no request date sort last.
     */
    private class TransactionDateComparator: Comparator<EmtTransactionUiModel> {
        override fun compare(lhs: EmtTransactionUiModel, rhs: EmtTransactionUiModel): Int {
            return compareValues(rhs.requestDate, lhs.requestDate)
        }
    }

    /**
     * Expects the last row to be the history end marker, which this method swaps for a loading row
     * at that same index before the request.
     */
    @SuppressLint("CheckResult")
    fun loadHistoryTransactions(currentHistoryTransactions: List<EmtTransactionUiModel>,
                                transactionItems: List<ListItem>,
                                cursor: String?,
                                accountKey: String?) {
        val historyLoadingIndex = transactionItems.lastIndex
        runOnView { view.updateLoadingItem(LoadingItem(), historyLoadingIndex) }
        val searchCriteria = PendingSearchCriteria(null, null, TransactionCategory.HISTORY)

        transferRepository.getEmtPendingResponses(accountKey, searchCriteria, cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val allHistoryTransactions: MutableList<EmtTransactionUiModel> = mutableListOf()
                    // Rows are rebuilt from every shown history transaction plus the new page, not
                    // only the new page.
                    allHistoryTransactions.addAll(currentHistoryTransactions as ArrayList<EmtTransactionUiModel>)
                    allHistoryTransactions.addAll(ArrayList(response.historyTransactions as ArrayList<EmtTransactionUiModel>))
                    // The range ends before historyLoadingIndex, so the loading row survives this
                    // call and is taken off just below.
                    replaceAfterSectionTitle(allHistoryTransactions, transactionItems, historyLoadingIndex)
                    val updatedItems = transactionItems as ArrayList<ListItem>
                    // A new id for each page lets the view link the next load-more call to this
                    // end marker.
                    val nextGuid = UUID.randomUUID().toString()
                    // The last row is the loading row here. A null cursor adds an end marker with
                    // no callback, so scrolling stops loading history.
                    updatedItems.removeAt(updatedItems.lastIndex)
                    if (response.historyCursor == null) {
                        updatedItems.add(ReachedEndItem(null, nextGuid))
                    } else {
                        updatedItems.add(ReachedEndItem(onEndScroll = { runOnView { view.loadMoreHistory(nextGuid) } }, reachedEndId = nextGuid))
                    }
                    // The view gets the merged list and the new cursor to pass back into the next
                    // call.
                    runOnView { view.showTransactions(transactionItems, allHistoryTransactions, response.historyCursor) }
                }, { error ->
                    runOnView { view.showErrorDialog() }
                    Logger2.logException(error)
                })
    }

    /**
     * When no row has viewMoreId, the index is -1 and no loading row is shown. The request is
     * still sent.
     */
    @SuppressLint("CheckResult")
    fun loadPendingPageAfter(currentPendingTransactions: List<EmtTransactionUiModel>,
                             transactionItems: List<ListItem>,
                             viewMoreId: String,
                             cursor: String?,
                             accountKey: String?) {
        emtManageAnalytics.trackViewMoreTransactions()
        val viewMoreIndex = transactionItems.indexOfFirst { it.id == viewMoreId }
        if (viewMoreIndex > -1) {
            runOnView { view.updateLoadingItem(LoadingItem(), viewMoreIndex) }
        }

        val searchCriteria = PendingSearchCriteria(null, null, TransactionCategory.PENDING)

        transferRepository.getEmtPendingResponses(accountKey, searchCriteria, cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    updateAfterViewMore(response,
                            currentPendingTransactions,
                            transactionItems,
                            viewMoreIndex)
                }, { error ->
                    runOnView { view.showErrorDialog() }
                    Logger2.logException(error)
                })
    }

    /**
     * The order of steps matters: the view-more slot is updated or removed first, and then its
     * index serves as the exclusive end of the rebuilt pending range.
     */
    private fun updateAfterViewMore(response: EmtTransactionsModel,
                                    currentPendingTransactions: List<EmtTransactionUiModel>,
                                    transactionItems: List<ListItem>,
                                    viewMoreIndex: Int) {
        if (response.pendingCursor != null) {
            val nextGuid = UUID.randomUUID().toString()
            (transactionItems as ArrayList<ListItem>)[viewMoreIndex] =
                    ViewMoreTransactionsItem({ runOnView { view.loadMorePendingTransactions(nextGuid) } }, nextGuid)
        } else {
            (transactionItems as ArrayList<ListItem>).removeAt(viewMoreIndex)
        }
        // Current rows and the new page are merged, and buildTransactionItems sorts them by date
        // again.
        val allPendingTransactions: MutableList<EmtTransactionUiModel> = mutableListOf()
        allPendingTransactions.addAll(currentPendingTransactions as ArrayList<EmtTransactionUiModel>)
        allPendingTransactions.addAll(ArrayList(response.pendingTransactions as ArrayList<EmtTransactionUiModel>))
        replaceBeforeTransactions(allPendingTransactions, transactionItems,viewMoreIndex)
        runOnView { view.updateTransactionItems(transactionItems, allPendingTransactions, response.pendingCursor) }
    }

    /**
     * The history flag picks the endpoint: the pending endpoint with no criteria or cursor, or
     * getHistoryResponses with the arguments shown. Both paths share the same success and error
     * handlers.
     */
    @SuppressLint("CheckResult")
    fun loadPendingTransactions(accountKey: String?) {
        emtManageAnalytics.trackManage()
        if (isHistoryFlagEnabled()) {
            runOnView { view.hideLoading() }
            transferRepository.getEmtPendingResponses(accountKey, null, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        showPendingTransactions(response)
                    }, { error ->
                        showPendingLoadError(error)
                    })
        }else{
            runOnView { view.hideLoading() }
            transferRepository.getHistoryResponses(5, "ACTIONABLE", null, accountKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        showPendingTransactions(response)
                    }, { error ->
                        showPendingLoadError(error)
                    })
        }
    }

    /**
     * When pending and history are both empty, the result is one full-page empty row, whatever the
     * history flag says. Otherwise it is a pending section, then a full-size divider, then a
     * history section only when the flag is on.
     */
    private fun buildPendingAndHistoryItems(eTransactionsModel: EmtTransactionsModel): List<ListItem> {
        val items: MutableList<ListItem> = mutableListOf()
        val isPendingEmpty = eTransactionsModel.pendingTransactions.isNullOrEmpty()
        val isHistoryEmpty = eTransactionsModel.historyTransactions.isNullOrEmpty()
        if (isPendingEmpty && isHistoryEmpty) {
            items.add(FullPageEmptyItem(title = R.string.emt_no_pending_and_history_title,
                    description = R.string.emt_no_pending_and_history_description,
                    italicizedSubString = R.string.emt_interac_company_name))
        } else {
            items.add(SectionTitleItem(R.string.emt_pending_header_title))
            if (isPendingEmpty) {
                items.add(NoResultsItem(R.string.emt_pending_no_results,R.string.emt_interac_company_name))
            } else {
                items.addAll(buildTransactionItems(eTransactionsModel.pendingTransactions, false))
                // A view-more row is added only when the response has a further pending cursor,
                // and its id is what loadPendingPageAfter looks up.
                if (eTransactionsModel.pendingCursor != null) {
                    val nextGuid = UUID.randomUUID().toString()
                    items.add(ViewMoreTransactionsItem({ runOnView { view.loadMorePendingTransactions(nextGuid) } }, nextGuid))
                }
            }
            // Added even when pending is empty, to separate the pending section from what follows.
            items.add(FullSizeDividerItem())

            if (isHistoryFlagEnabled()) {
                items.add(SectionTitleItem(R.string.emt_history_header_title))
                if (!isHistoryEmpty) {
                    items.addAll(buildTransactionItems(eTransactionsModel.historyTransactions, true))
                    if (eTransactionsModel.historyCursor != null) {
                        val nextGuid = UUID.randomUUID().toString()
                        // With no history cursor, history ends at its last transaction row and no
                        // end marker is added.
                        items.add(ReachedEndItem(onEndScroll = { runOnView { view.loadMoreHistory(nextGuid) } }, reachedEndId = nextGuid))
                    }
                } else {
                    items.add(NoResultsItem(R.string.emt_history_no_results, R.string.emt_interac_company_name))
                }
            }
        }
        return items
    }

    /**
     * Decides whether history rows go through the tracked detail path in buildTransactionItems.
     */
    private fun isPendingFlagEnabled(): Boolean {
        return featureFlags.isEmtTransactionDetailsEnabled()
    }

    private fun isHistoryFlagEnabled(): Boolean {
        return featureFlags.isEmtHistoryEnabled
    }

    /**
     * Tap handler for the manage-contacts row: it records the analytics event, then opens manage
     * contacts.
     */
    private fun onRetryRequested() {
        transferAnalytics.trackManageContacts()
        runOnView { view.openManageContacts() }
    }

    /**
     * A customer-not-registered error shows only a dialog and leaves the list as it is. Any other
     * error replaces the list with a manage-contacts row and an error row. Both cases record the
     * analytics event and call showLoading.
     */
    private fun showPendingLoadError(e: Throwable) {
        Logger2.logError(e)
        if (e is EmtPendingCustomerNotRegisteredException) {
            runOnView { view.showErrorDialog() }
        }else {
            val errorItems: MutableList<ListItem> = mutableListOf()
            errorItems.add(ManageContactsItem {
                onRetryRequested()
            })
            errorItems.add(ErrorItem(R.string.emt_pending_history_error_title,
                    R.string.emt_pending_history_error_description,
                    R.drawable.ic_under_construction_service_unavailable))
            runOnView { view.updateTransactionItems(errorItems) }
        }
        emtManageAnalytics.trackCantAccessPendingHistory()
        runOnView { view.showLoading() }
    }

    /**
     * The manage-contacts row always comes first. The search row is added only when the history
     * flag is on and at least one list has entries.
     */
    private fun showPendingTransactions(eTransactionsModel: EmtTransactionsModel) {
        val items: MutableList<ListItem> = mutableListOf()
        items.add(ManageContactsItem {
            onRetryRequested()
        })
        val isPendingEmpty = eTransactionsModel.pendingTransactions.isNullOrEmpty()
        val isHistoryEmpty = eTransactionsModel.historyTransactions.isNullOrEmpty()
        if (!isPendingEmpty || !isHistoryEmpty) {
            if (isHistoryFlagEnabled()) {
                items.add(SearchItem(with(InteracTextFactory) { stringResourceProvider.searchInteracRallaRen() }, { runOnView { view.openSearch() } }))
            }
        }

        items.addAll(buildPendingAndHistoryItems(eTransactionsModel))
        // Both transaction lists and both cursors go to the view so it can pass them into the
        // later paging calls.
        runOnView { view.updateTransactionItems(items, eTransactionsModel.pendingTransactions, eTransactionsModel.pendingCursor, eTransactionsModel.historyTransactions, eTransactionsModel.historyCursor) }
        runOnView { view.setupListeners() }
        runOnView { view.showLoading() }
    }

    /**
     * Dictionary errors go to errorUseCase, and every other error shows the generic error.
     */
    private fun showHistoryError(e: Throwable) {
        Logger2.logError(e)
        runOnView { view.showLoading() }
        if (e is NovaErrorFromDictionaryException) {
            errorUseCase.handleError(e)
        } else
            runOnView { view.showGenericError() }
    }

    /**
     * Does nothing when there is no connection. Otherwise it requests remittance details for the
     * transaction, with the display name (or an empty string) and the styled text as the
     * description lines.
     */
    @SuppressLint("CheckResult")
    fun fetchTransactionDetail(transaction: EmtTransactionUiModel) {
        if (connectivityChecker.isConnected()) {
            runOnView { view.hideLoading() }
            accountsRepository.getRemittanceDetails(
                remittanceType = RemittanceType.EMT,
                dateReceived = transaction.requestDate,
                referenceNumber = transaction.referenceNumber,
                isCreditTransaction = transaction.isIncoming(),
                descriptionLines = listOf(transaction.recipientDisplayName.orEmpty(),
                        with(InteracTextFactory) { stringResourceProvider.interacRallaRenItalic() }),
                transactionType = transaction.type,
                ownershipType = transaction.ownershipType
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        runOnView {
                            // showLoading is called before the remittance detail opens, in the
                            // same way as the other result handlers.
                            view.showLoading()
                            view.openRemittanceDetail(response)
                        }
                    }, { error ->
                        showHistoryError(error)
                    })
        }
    }
}
