/*
 * Builds the rows of an e-transfer list with a pending section and a history section, and handles
 * first loads, paging, debounced search and opening a transaction's remittance details. Each
 * public entry point calls PendingTransferRepository.getEmtPendingResponses on the IO scheduler
 * and observes the result on the main thread. The EmtTransactionsModel it gets back goes to row
 * builders that turn it into ListItem rows, and the rows reach the view through runOnView. The
 * paging paths change the caller's item list in place and locate footers by their index or id.
 * They depend on the layout that buildTransactionListItems and buildSearchResultItems produce: the
 * pending header at index 0 and the history header as the last section title. List request
 * failures go to handlePendingError, and the remittance detail request has its own handler.
 */
package emt.nav

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import app.config3.FeatureFlags
import app.contacts.support.InteracTextFactory
import app.factory.receipt.RemittanceDetailsRepository
import app.factory4.ItemListAdapter.ListItem
import app.format.CurrencyFormatter
import app.format.DayDateFormat
import app.history.Transaction
import app.network.ConnectivityChecker
import app.payments.di.EmtAnalytics
import app.pending.args.PendingActivityAnalytics
import app.scheduler.AppSchedulers
import app.session2.ValidationErrorViewModel
import app.transactions2.PendingSearchCriteria
import app.transactions2.TransactionCategory
import app.transfer.emt.TransferDirection
import app.transfer.send.PendingTransferRepository
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import accounts.ui.TransactionDetailsTracker
import emt2.EmtTransactionUiModel
import emt2.EmtTransactionsModel
import com.mivaria.banking.R
import com.mivaria.nova.domain.emt.errors.pending.EmtPendingCustomerNotRegisteredException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType
import com.mivaria.nova.transfers.emt.manage.pending.model.TransactionTransferStatus
import app.log.Logger2
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import transactions.TransactionUiModel
import app.scheduler.MainThreadScheduler

/**
 * Presenter for EmtTransactionsView. The search timer and the search request are the only mutable
 * state it keeps. Every other path works on lists and cursors that the caller passes in.
 */
@StabilityInferred(parameters = 0)
class EmtTransactionListPresenter(
    private val transferRepository: PendingTransferRepository,
    private val cancelPendingAnalytics: PendingActivityAnalytics,
    private val stringResourceProvider: ResourceStringProvider,
    private val amountFormat: CurrencyFormatter,
    private val transactionDateFormat: DayDateFormat,
    private val featureFlags: FeatureFlags,
    private val emtManageAnalytics: EmtAnalytics,
    private val accountsRepository: RemittanceDetailsRepository,
    private val connectivityChecker: ConnectivityChecker,
    val errorUseCase: ValidationErrorViewModel,
    private val emtTransactionDetailsAnalytics: TransactionDetailsTracker
) : ViewPresenter<EmtTransactionsView>() {

    /**
     * Holds the 500 ms debounce timer. onSearchQueryChanged disposes it on every call, so only the
     * timer for the latest qualifying query can fire executeSearch.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Holds the request started by executeSearch, so a newer search replaces an older one.
     */
    private var searchRequestDisposable: Disposable? = null

    companion object {
        /**
         * Matches one ASCII letter or digit. With containsMatchIn the query needs at least one
         * such character anywhere, so "--a" passes and "!!!" does not.
         */
        private val ALPHANUMERIC_REGEX = Regex("[a-zA-Z0-9]")
    }

    /**
     * Handles failures of the remittance detail request made by openTransactionDetail. The view's
     * showEmpty runs first in every case. After that, a dictionary error goes to
     * errorUseCase.handleError and any other throwable triggers showGenericError.
     */
    private fun handleTransactionError(t: Throwable) {
        Logger2.e(t)
        runOnView {
            showEmpty()
        }
        if (t is NovaErrorFromDictionaryException) {
            errorUseCase.handleError(t)
        } else {
            runOnView {
                showGenericError()
            }
        }
    }

    /**
     * Shared error path for every list request in this presenter: the first load, search and all
     * paging calls. A customer-not-registered exception dismisses the view. Any other error hands
     * the view a list that holds a single error row.
     */
    private fun handlePendingError(throwable: Throwable) {
        Logger2.e(throwable)

        if (throwable is EmtPendingCustomerNotRegisteredException) {
            runOnView {
                dismiss()
            }
        } else {
            // The new list holds only the error row. It does not include the caller's existing
            // items, so updateTransactionItems receives just this one row.
            val listOfItems = mutableListOf<ListItem>()
            listOfItems.add(
                ListItem.ErrorItem(
                    title = R.string.emt_pending_history_error_title,
                    description = R.string.emt_pending_history_error_description,
                    icon = R.drawable.ic_under_construction_service_unavailable
                )
            )
            runOnView {
                updateTransactionItems(listOfItems)
            }
        }
        // These two steps sit outside the if, so they run for both branches, including after
        // dismiss().
        cancelPendingAnalytics.trackApiCode()
        runOnView {
            showEmpty()
        }
    }

    /**
     * Handles the next history page fetched by loadHistoryTransactions. It merges the loaded
     * history with the new page and rebuilds the history rows up to the old footer. The footer is
     * then swapped for a CallUsItem or a new ReachedEndItem, and the view gets the rows, the
     * merged list and the new history cursor.
     */
    private fun showPendingTransactions(
        pendingResponse: EmtTransactionsModel,
        currentPendingTransactions: List<EmtTransactionUiModel>,
        transactionItems: List<ListItem>,
        index: Int,
        ownershipType: String
    ) {
        val totalTransactions = mutableListOf<EmtTransactionUiModel>()
        // Both casts require the lists to be ArrayList instances at runtime; any other List type
        // throws ClassCastException. The new page is appended after the loaded rows, but
        // buildTransactionRows re-sorts the whole set by date.
        totalTransactions.addAll(currentPendingTransactions as ArrayList<EmtTransactionUiModel>)
        totalTransactions.addAll(ArrayList(pendingResponse.historyTransactions as ArrayList<EmtTransactionUiModel>))
        // Rebuilds everything between the last section title and index, which is the history
        // block. Example: history title at 10, subsection 11, row 12, footer 13, index 13. Rows
        // 11–12 are removed, the merged rows are inserted from 11, and the old footer moves to the
        // end.
        trimPendingItems(
            transactions = totalTransactions,
            transactionItems = transactionItems,
            index = index,
            ownershipType = ownershipType
        )
        // This is the same object as transactionItems, so the edits below also show in the list
        // passed to showSections.
        val items = transactionItems as ArrayList<ListItem>
        val newViewMoreId = UUID.randomUUID().toString()
        // The last item is the footer of the previous page and gets replaced
        items.removeAt(items.lastIndex)
        // A null history cursor means the response has no further page, so a CallUsItem closes the
        // list. Otherwise a ReachedEndItem gets a fresh id, and that id is passed to showMessage
        // when the item is tapped.
        if (pendingResponse.historyCursor == null) {
            val onCallUsClicked = { runOnView { clearSelection() } }
            val item = ListItem.CallUsItem(onCallUsClicked)
            items.add(item)
        } else {
            val onViewMoreClicked = { runOnView { showMessage(newViewMoreId) } }
            val item = ListItem.ReachedEndItem(onViewMoreClicked, newViewMoreId)
            items.add(item)
        }
        runOnView {
            showSections(
                transactionItems,
                totalTransactions,
                pendingResponse.historyCursor
            )
        }
    }

    /**
     * Handles the next pending page fetched by loadPendingTransactions. It first replaces the
     * footer at viewMoreIndex, then merges the loaded pending rows with the new page and rebuilds
     * the pending block above the footer. Finally it hands the view the rows, the merged list and
     * the new pending cursor.
     */
    private fun updatePendingTransactions(
        pendingResponse: EmtTransactionsModel,
        currentPendingTransactions: List<EmtTransactionUiModel>,
        transactionItems: List<ListItem>,
        viewMoreIndex: Int,
        ownershipType: String
    ) {
        // The footer is replaced before trimHistoryItems runs. That way viewMoreIndex still points
        // at the footer, and the range subList(start, viewMoreIndex) stops just before it.
        if (pendingResponse.pendingCursor != null) {
            val newViewMoreId = UUID.randomUUID().toString()
            val items = transactionItems as ArrayList<ListItem>
            // The new footer carries a fresh id, and showTitle receives the same id on tap, so it
            // matches the id lookup in loadPendingTransactions.
            val onViewMoreClicked = { runOnView { showTitle(newViewMoreId) } }
            val newViewMoreItem = ListItem.ViewMoreTransactionsItem(onViewMoreClicked, newViewMoreId)
            items[viewMoreIndex] = newViewMoreItem
        } else {
            val items = transactionItems as ArrayList<ListItem>
            // The remove followed by the insert at the same index keeps the list size unchanged.
            // The CallUsItem therefore sits exactly at viewMoreIndex, which still marks the end of
            // the range trimHistoryItems removes.
            items.removeAt(viewMoreIndex)
            val onCallUsClicked = { runOnView { clearSelection() } }
            val newCallUsItem = ListItem.CallUsItem(onCallUsClicked)
            items.add(viewMoreIndex, newCallUsItem)
        }
        val totalTransactions = mutableListOf<EmtTransactionUiModel>()
        // The same ArrayList requirement applies here as in showPendingTransactions. Only the
        // pending rows of the response are merged; any history rows in it are ignored on this
        // path.
        totalTransactions.addAll(currentPendingTransactions as ArrayList<EmtTransactionUiModel>)
        totalTransactions.addAll(ArrayList(pendingResponse.pendingTransactions as ArrayList<EmtTransactionUiModel>))
        trimHistoryItems(
            transactions = totalTransactions,
            transactionItems = transactionItems,
            index = viewMoreIndex,
            ownershipType = ownershipType
        )
        // The view receives the merged pending list, not only the new page, together with the
        // cursor for the next pending page.
        runOnView {
            updateTransactionItems(
                transactionItems,
                totalTransactions,
                pendingResponse.pendingCursor
            )
        }
    }

    /**
     * Handles the response to a tapped "view older" item. viewMoreOlderTransactionsIndex is that
     * item's position, or -1 if it was not found. loading is the flag the item was built with. The
     * method chooses which section to rebuild depending on whether the response carries pending
     * rows, history rows, both or neither.
     */
    private fun updateTransactionsSection(
        pendingResponse: EmtTransactionsModel,
        transactionItems: List<ListItem>?,
        ownershipType: String,
        viewMoreOlderTransactionsIndex: Int,
        loading: Boolean
    ) {
        // Collects only this response's pending rows. When the response has no pending rows it
        // stays empty, and updateTransactionItems receives an empty list.
        val transactions = mutableListOf<EmtTransactionUiModel>()
        // With no rows in either section, the tapped item is replaced by a CallUsItem and no
        // section is rebuilt.
        if (pendingResponse.pendingTransactions.isEmpty() && pendingResponse.historyTransactions.isEmpty()) {
            val items = transactionItems as ArrayList<ListItem>
            val onCallUsClicked = { runOnView { clearSelection() } }
            val newCallUsItem = ListItem.CallUsItem(onCallUsClicked)
            items[viewMoreOlderTransactionsIndex] = newCallUsItem
        } else {
            if (pendingResponse.pendingTransactions.isEmpty()) {
                // A CallUsItem replaces the tapped item only when the response is not in the
                // loading state and the tapped item was found.
                if (!loading && viewMoreOlderTransactionsIndex != -1) {
                    val items = transactionItems as ArrayList<ListItem>
                    val onCallUsClicked = { runOnView { clearSelection() } }
                    val newCallUsItem = ListItem.CallUsItem(onCallUsClicked)
                    items[viewMoreOlderTransactionsIndex] = newCallUsItem
                }
            } else {
                transactions.addAll(ArrayList(pendingResponse.pendingTransactions as ArrayList<EmtTransactionUiModel>))
                // The CallUsItem is appended at the end of the list, not at the tapped index, and
                // only when exactly one pending row came back. Example: two pending rows with
                // loading false add nothing here.
                if (pendingResponse.pendingTransactions.size == 1 && !loading) {
                    val items = transactionItems as ArrayList<ListItem>
                    val onCallUsClicked = { runOnView { clearSelection() } }
                    val newCallUsItem = ListItem.CallUsItem(onCallUsClicked)
                    items.add(newCallUsItem)
                }
            }
            // transactions holds only this response's pending rows, so the existing rows up to the
            // footer are replaced, not extended. A response without pending rows rebuilds the
            // history rows instead.
            if (pendingResponse.pendingTransactions.isEmpty()) {
                // Uses the response's history rows alone. They replace the rows after the last
                // section title, the history header, up to the tapped index.
                trimPendingItems(
                    transactions = pendingResponse.historyTransactions,
                    transactionItems = transactionItems as ArrayList<ListItem>,
                    index = viewMoreOlderTransactionsIndex,
                    ownershipType = ownershipType
                )
            } else {
                // Rebuilds the pending block from just before its first transaction row up to the
                // tapped index, using this response's pending rows.
                trimHistoryItems(
                    transactions = transactions,
                    transactionItems = transactionItems,
                    index = viewMoreOlderTransactionsIndex,
                    ownershipType = ownershipType
                )
            }
        }
        // This runs in every branch, including the case where both sections were empty.
        runOnView {
            updateTransactionItems(
                transactionItems,
                transactions,
                pendingResponse.pendingCursor
            )
        }
    }

    /**
     * Called on each query edit. Analytics are tracked for any non-empty query, even one too short
     * to search. A search is scheduled only for a query of at least 3 characters that contains an
     * ASCII letter or digit. Examples: "ab" never searches, and "a-1" does.
     */
    fun onSearchQueryChanged(
        query: String,
        ownershipType: String?,
        searchCriteria: PendingSearchCriteria?
    ) {
        if (query.isNotEmpty()) emtManageAnalytics.trackSearchEtransfersInteracted()
        // The timer is disposed before the checks. Shortening "abc" to "ab" within 500 ms
        // therefore cancels the "abc" search, and no replacement search is scheduled.
        searchDisposable?.dispose()
        // Debounce the search so only the last query within the delay is sent
        if (ALPHANUMERIC_REGEX.containsMatchIn(query) && query.length >= 3) {
            // The timer runs on the main thread, so executeSearch starts on the main thread and
            // its runOnView calls are made from there.
            searchDisposable = Completable.timer(500L, TimeUnit.MILLISECONDS, MainThreadScheduler.mainThread)
                .subscribe {
                    executeSearch(searchCriteria, query, ownershipType)
                }
        }
    }

    private fun executeSearch(
        searchCriteria: PendingSearchCriteria?,
        query: String,
        ownershipType: String?
    ) {
        // When the caller passes a criteria object, apply writes the query into that object's
        // description, so the caller's instance keeps the query after this call. Without a
        // criteria object, a new one is built from the query.
        val updatedCriteria = (searchCriteria ?: PendingSearchCriteria(query, null, null))
            .apply { description = query }

        // The view's showRetry runs before the request starts, as it does in
        // loadTransactionDetails and openTransactionDetail.
        runOnView { showRetry() }

        searchRequestDisposable?.dispose()
        // A null cursor is passed, as in loadTransactionDetails. The paging methods pass on the
        // cursor they were given.
        searchRequestDisposable = transferRepository.getEmtPendingResponses(ownershipType, updatedCriteria, null)
            .subscribeOn(AppSchedulers.ioScheduler)
            .observeOn(MainThreadScheduler.mainThread)
            .subscribe(
                { pendingResponse ->
                    val pendingTransactions = pendingResponse.pendingTransactions
                    val pendingCursor = pendingResponse.pendingCursor
                    val historyTransactions = pendingResponse.historyTransactions
                    val historyCursor = pendingResponse.historyCursor
                    // Only the first notification is read. Its code lets buildSearchResultItems
                    // detect the "MSW_EMT_LOADING" state.
                    val notificationCode: String? =
                        pendingResponse.notifications?.firstOrNull()?.getCode()
                    renderTransactions(
                        pendingTransactions,
                        pendingCursor,
                        historyTransactions,
                        historyCursor,
                        query,
                        notificationCode,
                        ownershipType.orEmpty()
                    )
                    // Queued after the showLoading and showEmpty calls that renderTransactions
                    // makes, so showError(query) is the last view call on success.
                    runOnView { showError(query) }
                },
                { throwable -> handlePendingError(throwable) }
            )
    }

    /**
     * Builds the search-result rows and hands them to the view along with the raw lists and
     * cursors. It then calls showLoading and showEmpty, in that order. executeSearch and
     * showTransactionsAll both use it.
     */
    private fun renderTransactions(
        pendingTransactions: List<EmtTransactionUiModel>?,
        pendingCursor: String?,
        historyTransactions: List<EmtTransactionUiModel>?,
        historyCursor: String?,
        query: String?,
        notificationCode: String?,
        ownershipType: String
    ) {
        val items = mutableListOf<ListItem>()
        items.addAll(
            buildSearchResultItems(
                pendingTransactions,
                pendingCursor,
                historyTransactions,
                historyCursor,
                query,
                notificationCode,
                ownershipType
            )
        )
        runOnView {
            updateTransactionItems(
                items,
                pendingTransactions,
                pendingCursor,
                historyTransactions,
                historyCursor
            )
        }
        runOnView { showLoading() }
        runOnView { showEmpty() }
    }

    // Replaces the rows after the last section title up to the given index with freshly built history rows
    private fun trimPendingItems(
        transactions: List<EmtTransactionUiModel>,
        transactionItems: List<ListItem>,
        index: Int,
        ownershipType: String
    ) {
        // Walks backwards from the end. After previous() returns the title, nextIndex() is that
        // title's own index. With a title at 10, footerStart becomes 10 and insertIndex 11. With
        // no title, footerStart stays -1 and the range starts at 0.
        val reverseIterator = transactionItems.listIterator(transactionItems.size)
        var footerStart = -1
        while (reverseIterator.hasPrevious()) {
            val item = reverseIterator.previous()
            if (item.viewType == ListItem.ItemViewType.SECTION_TITLE) {
                footerStart = reverseIterator.nextIndex()
                break
            }
        }
        val insertIndex = footerStart + 1
        // If the title is the last item, insertIndex equals size and the list is left unchanged.
        // Otherwise index must lie between insertIndex and size, or subList throws.
        if (insertIndex < transactionItems.size) {
            val items = transactionItems as ArrayList<ListItem>
            // The subList view is copied before removeAll, so the removal does not run against a
            // live view of the same list.
            val itemsToBeRemoved = items.subList(insertIndex, index).toMutableList()
            items.removeAll(itemsToBeRemoved)
            val newTransactions = buildTransactionRows(
                transactions = transactions,
                ownershipType = ownershipType,
                isHistory = true
            )
            // The new rows go in at insertIndex, in front of the item that sat at index, which is
            // normally the footer.
            items.addAll(insertIndex, newTransactions)
        }
    }

    // Replaces the pending rows up to the given index with freshly built rows
    private fun trimHistoryItems(
        transactions: List<EmtTransactionUiModel>,
        transactionItems: List<ListItem>?,
        index: Int,
        ownershipType: String
    ) {
        // With rows to show, the start is one before the first TRANSACTION row ahead of index,
        // normally that row's subsection title. Pending rows come before history rows, so this is
        // the pending block. With no rows, or none ahead of index, it starts just after the
        // pending header at 0. Example:
        // pending title, subsection, row, row, view-more at 4 gives start 1 and removes 1–3.
        var sectionIndex  = if (transactions.isNotEmpty()) {
            // indexOfFirst yields -1 when there is no TRANSACTION row. takeIf turns that, and any
            // index at or past index, into null, so the elvis falls back to 1.
            transactionItems?.indexOfFirst { it.viewType == ListItem.ItemViewType.TRANSACTION }
                ?.takeIf { it in 0 until index } ?: 1
        } else {
            1
        }
        val items = transactionItems as ArrayList<ListItem>
        // A first TRANSACTION row found at index 1 keeps start 1 rather than becoming 0, so the
        // pending header at 0 is never inside the removed range.
        if (sectionIndex == 1) {
            sectionIndex = 1
        } else if (sectionIndex != null) {
            sectionIndex -= 1
        }
        if (sectionIndex != null) {
            val historyTransactions = items.subList(sectionIndex, index).toMutableList()
            items.removeAll(historyTransactions)
            // Rows rebuilt here are always built with isHistory false. Their taps therefore go
            // straight to showSelectedItem and never open remittance details.
            val newTransactions = buildTransactionRows(
                transactions = transactions,
                ownershipType = ownershipType,
                isHistory = false
            )
            items.addAll(sectionIndex, newTransactions)
        }
    }

    /**
     * Turns transactions into rows grouped by calendar day, newest first. A null list yields no
     * rows. Each new day starts with a SubsectionTitleItem, preceded by a DividerItem when it is
     * not the first group. Each transaction becomes one TransactionItem whose tap is handled by
     * the callback built below.
     */
    private fun buildTransactionRows(
        transactions: List<EmtTransactionUiModel>?,
        ownershipType: String,
        isHistory: Boolean
    ): List<ListItem> {
        val items = mutableListOf<ListItem>()
        // sortedByDescending places rows with a null requestDate after all dated rows.
        val sortedTransactions = transactions?.sortedByDescending { it.requestDate } ?: return items
        var previousTransactionDate: Calendar? = null
        sortedTransactions.forEachIndexed { i, transactionUiModel ->
            val currentTransactionDate = transactionUiModel.requestDate?.let {
                Calendar.getInstance().apply { time = it }
            }
            // Days are compared by day-of-month, month and year in the default time zone of
            // Calendar.getInstance(). Two null dates compare equal on all three fields, so
            // isSameDay is true for them.
            val isSameDay =
                previousTransactionDate?.get(Calendar.DAY_OF_MONTH) == currentTransactionDate?.get(Calendar.DAY_OF_MONTH) &&
                    previousTransactionDate?.get(Calendar.MONTH) == currentTransactionDate?.get(Calendar.MONTH) &&
                    previousTransactionDate?.get(Calendar.YEAR) == currentTransactionDate?.get(Calendar.YEAR)
            // No divider goes before the first group. Example: rows on days A, A, B give title A,
            // row, row, divider, title B, row.
            if (i > 0 && !isSameDay) {
                items.add(ListItem.DividerItem())
            }
            // The null check forces a title on the first row, even if that row has no date and
            // isSameDay therefore came out true. It also forces one on any row that follows an
            // undated row.
            if (previousTransactionDate == null || !isSameDay) {
                val groupTitle = transactionDateFormat.format(transactionUiModel.requestDate)
                items.add(ListItem.SubsectionTitleItem(title = groupTitle))
            }

            // Transfers get the "from" or "to" resource text, then ": " and the name, depending on
            // direction. A transfer with any other direction shows the bare name. Money requests
            // always use "from", and other types show the bare name.
            val recipientText = when (transactionUiModel.type) {
                PendingTransactionType.TRANSFER -> {
                    when (transactionUiModel.direction) {
                        TransferDirection.INCOMING -> "${stringResourceProvider.getString(R.string.from)}: ${transactionUiModel.recipientDisplayName}"
                        TransferDirection.OUTGOING -> "${stringResourceProvider.getString(R.string.to)}: ${transactionUiModel.recipientDisplayName}"
                        else -> transactionUiModel.recipientDisplayName
                    }
                }
                PendingTransactionType.MONEY_REQUEST ->
                    "${stringResourceProvider.getString(R.string.from)}: ${transactionUiModel.recipientDisplayName}"
                else -> transactionUiModel.recipientDisplayName
            }
            val statusSubtitle = stringResourceProvider.getString(transactionUiModel.statusTextRes)

            // This is the enum constant's name, such as "TRANSFER", not a resource string. It is
            // null when type is null.
            val typeSubtitle = transactionUiModel.type?.name

            // The sign comes from effectiveDirection, while the recipient prefix above uses
            // direction. An outgoing amount gets the hyphen-minus resource text in front of the
            // formatted value.
            val amount =
                if (transactionUiModel.effectiveDirection == TransferDirection.OUTGOING) {
                    val hyphen = stringResourceProvider.getString(R.string.unicode_hyphen_minus)
                    "$hyphen${amountFormat.formatNullableCurrency(transactionUiModel.amount?.getValue())}"
                } else {
                    amountFormat.formatNullableCurrency(transactionUiModel.amount?.getValue())
                }

            val dateSubtitle = transactionDateFormat.format(transactionUiModel.requestDate)
            // A PENDING status overrides the model's icon: money requests get the deposit icon and
            // every other type gets the pay icon.
            val iconRes =
                if (transactionUiModel.transactionTransferStatus == TransactionTransferStatus.PENDING) {
                    if (transactionUiModel.type == PendingTransactionType.MONEY_REQUEST)
                        R.drawable.icon_transaction_deposit
                    else
                        R.drawable.icon_transaction_pay
                } else {
                    transactionUiModel.iconRes
                }

            val subTitleTransaction = TransactionUiModel(
                recipientText,
                statusSubtitle,
                typeSubtitle,
                amount,
                dateSubtitle,
                iconRes
            )
            // The feature flag is read at tap time, because checkFeatureFlag runs inside the
            // lambda. Only history rows with the flag on record analytics. Among those, deposited
            // transactions load remittance details and the rest go to showSelectedItem.
            val callback = {
                if(checkFeatureFlag() && isHistory) {
                    emtTransactionDetailsAnalytics.trackEmtManageHistory()
                    if (transactionUiModel.isDeposited) {
                        openTransactionDetail(transactionUiModel)
                    } else
                        runOnView {
                            showSelectedItem(transactionUiModel, ownershipType)
                        }
                } else
                    runOnView {
                        showSelectedItem(transactionUiModel, ownershipType)
                    }
            }
            val listItem = ListItem.TransactionItem(subTitleTransaction, callback)
            items.add(listItem)
            // Updated after each row, so every row is compared with the one directly before it.
            previousTransactionDate = currentTransactionDate
        }
        return items
    }

    /**
     * Renders the first full load. It builds the whole list, hands the view the rows with the raw
     * lists and cursors, then calls showEmpty.
     */
    private fun renderPendingTransactions(
        pendingResponse: EmtTransactionsModel,
        ownershipType: String
    ) {
        val items = mutableListOf<ListItem>()
        items.addAll(buildTransactionListItems(pendingResponse, ownershipType))
        runOnView {
            updateTransactionItems(
                items,
                pendingResponse.pendingTransactions,
                pendingResponse.pendingCursor,
                pendingResponse.historyTransactions,
                pendingResponse.historyCursor
            )
        }
        runOnView {
            showEmpty()
        }
    }

    /**
     * Builds the unfiltered layout. Pending header at 0, pending rows or a NoResultsItem, a
     * footer, a full-size divider, the history header, history rows or a NoResultsItem, and a
     * footer. A null list counts as empty. Example: two same-day pending rows with a cursor and no
     * history give 8 items, ending in a ViewMoreTransactionsItem, divider, history title and
     * NoResultsItem.
     */
    private fun buildTransactionListItems(
        pendingResponse: EmtTransactionsModel,
        ownershipType: String
    ): List<ListItem> {
        val items: MutableList<ListItem> = mutableListOf()
        val pendingEmpty = pendingResponse.pendingTransactions?.isEmpty() ?: true
        val historyEmpty = pendingResponse.historyTransactions?.isEmpty() ?: true
        // With both sections empty, the page is a single FullPageEmptyItem and neither header is
        // added.
        if (pendingEmpty && historyEmpty) {
            val listItem = ListItem.FullPageEmptyItem(
                R.string.emt_no_pending_and_history_title,
                R.string.emt_no_pending_and_history_description,
                R.string.emt_interac_company_name
            )
            items.add(listItem)
            return items
        }
        items.add(ListItem.SectionTitleItem(R.string.emt_pending_header_title))
        when {
            // An empty section gets a NoResultsItem and no footer.
            pendingEmpty -> {
                val listItem = ListItem.NoResultsItem(
                    R.string.emt_pending_no_results,
                    R.string.emt_interac_company_name
                )
                items.add(listItem)
            }
            else -> {
                items.addAll(
                    buildTransactionRows(
                        transactions = pendingResponse.pendingTransactions,
                        ownershipType = ownershipType,
                        isHistory = false
                    )
                )
                // A pending cursor gets a ViewMoreTransactionsItem, whose tap calls showTitle with
                // the item's id. With no cursor, a CallUsItem is added unless the first
                // notification code is the loading code, in which case the section has no footer.
                if (pendingResponse.pendingCursor != null) {
                    val viewMoreId = UUID.randomUUID().toString()
                    val onViewMoreClicked = { runOnView { showTitle(viewMoreId) } }
                    val viewMoreItem = ListItem.ViewMoreTransactionsItem(onViewMoreClicked, viewMoreId)
                    items.add(viewMoreItem)
                } else {
                    val notificationCode =
                        pendingResponse.notifications?.firstOrNull()?.getCode()
                    val loading = "MSW_EMT_LOADING" == notificationCode
                    if (!loading) {
                        val listItem = ListItem.CallUsItem {
                            runOnView { clearSelection() }
                        }
                        items.add(listItem)
                    }
                }
            }
        }
        // The history header added next is the last SECTION_TITLE in the list, and
        // trimPendingItems relies on that to find the history block.
        items.add(ListItem.FullSizeDividerItem())
        items.add(ListItem.SectionTitleItem(R.string.emt_history_header_title))
        when {
            historyEmpty -> {
                val listItem = ListItem.NoResultsItem(
                    R.string.emt_history_no_results,
                    R.string.emt_interac_company_name
                )
                items.add(listItem)
            }
            else -> {
                items.addAll(
                    buildTransactionRows(
                        transactions = pendingResponse.historyTransactions,
                        ownershipType = ownershipType,
                        isHistory = true
                    )
                )
                // The history footer follows the same rule as the pending one, but uses a
                // ReachedEndItem whose tap calls showMessage. loadHistoryTransactions expects this
                // footer to be the last item.
                if (pendingResponse.historyCursor != null) {
                    val nextPageId = UUID.randomUUID().toString()
                    val onViewMoreClicked = { runOnView { showMessage(nextPageId) } }
                    val viewMoreFooter = ListItem.ReachedEndItem(onViewMoreClicked, nextPageId)
                    items.add(viewMoreFooter)
                } else {
                    val notificationCode =
                        pendingResponse.notifications?.firstOrNull()?.getCode()
                    val loading = "MSW_EMT_LOADING" == notificationCode
                    if (!loading) {
                        val listItem = ListItem.CallUsItem {
                            runOnView { clearSelection() }
                        }
                        items.add(listItem)
                    }
                }
            }
        }
        return items
    }

    /**
     * Builds rows for a search response. It differs from buildTransactionListItems in two ways:
     * when nothing matched it shows a NoSearchResultsItem carrying the query, and in the loading
     * state it adds tappable ViewOlderTransactionsItem rows. Each tappable item receives the same
     * id that its click passes to showConfirmation, so the id identifies the tapped item in the
     * list.
     */
    private fun buildSearchResultItems(
        pendingTransactions: List<EmtTransactionUiModel>?,
        pendingCursor: String?,
        historyTransactions: List<EmtTransactionUiModel>?,
        historyCursor: String?,
        query: String?,
        notificationCode: String?,
        ownershipType: String
    ): List<ListItem> {
        val items: MutableList<ListItem> = mutableListOf()
        val pendingEmpty = pendingTransactions?.isEmpty() ?: true
        val historyEmpty = historyTransactions?.isEmpty() ?: true
        val loading = "MSW_EMT_LOADING" == notificationCode
        // When nothing matched and the response is not loading, the NoSearchResultsItem has no
        // click and is followed by a CallUsItem. In the loading state the item itself is clickable
        // and passes a null category.
        if (pendingEmpty && historyEmpty) {
            val id = UUID.randomUUID().toString()
            if (!loading) {
                val listItem = ListItem.NoSearchResultsItem(
                    R.string.emt_search_no_pending_and_history_title,
                    query,
                    R.string.emt_interac_company_name,
                    null,
                    id
                )
                items.add(listItem)
                val listItemCallUs = ListItem.CallUsItem {
                    runOnView { clearSelection() }
                }
                items.add(listItemCallUs)
            } else {
                val onClick = { runOnView { showConfirmation(id, query, null, loading) } }
                val listItem = ListItem.NoSearchResultsItem(
                    R.string.emt_search_no_pending_and_history_title,
                    query,
                    R.string.emt_interac_company_name,
                    onClick,
                    id
                )
                items.add(listItem)
            }
        } else {
            items.add(ListItem.SectionTitleItem(R.string.emt_pending_header_title))
            val pendingId = UUID.randomUUID().toString()
            when {
                // An empty pending section gets a ViewOlderTransactionsItem for the PENDING
                // category while loading, and a CallUsItem otherwise.
                pendingEmpty -> {
                    val listItem = ListItem.NoResultsItem(
                        R.string.emt_search_no_results,
                        R.string.emt_interac_company_name
                    )
                    items.add(listItem)
                    if (loading) {
                        val onClick = {
                            runOnView {
                                showConfirmation(
                                    pendingId,
                                    query,
                                    TransactionCategory.PENDING,
                                    loading
                                )
                            }
                        }
                        val viewMoreItem = ListItem.ViewOlderTransactionsItem(onClick, pendingId)
                        items.add(viewMoreItem)
                    } else {
                        val listItemCallUs = ListItem.CallUsItem {
                            runOnView { clearSelection() }
                        }
                        items.add(listItemCallUs)
                    }
                }
                else -> {
                    items.addAll(
                        buildTransactionRows(
                            transactions = pendingTransactions,
                            ownershipType = ownershipType,
                            isHistory = false
                        )
                    )
                    // Footer order for a section with rows: a cursor wins, then the loading state,
                    // then a CallUsItem.
                    if (pendingCursor != null) {
                        val viewMoreId = UUID.randomUUID().toString()
                        val onViewMoreClicked = { runOnView { showTitle(viewMoreId) } }
                        val viewMoreItem =
                            ListItem.ViewMoreTransactionsItem(onViewMoreClicked, viewMoreId)
                        items.add(viewMoreItem)
                    } else if (loading) {
                        val onClick = {
                            runOnView {
                                showConfirmation(
                                    pendingId,
                                    query,
                                    TransactionCategory.PENDING,
                                    loading
                                )
                            }
                        }
                        val viewMoreItem = ListItem.ViewOlderTransactionsItem(onClick, pendingId)
                        items.add(viewMoreItem)
                    } else {
                        val listItem = ListItem.CallUsItem {
                            runOnView { clearSelection() }
                        }
                        items.add(listItem)
                    }
                }
            }
            items.add(ListItem.FullSizeDividerItem())
            items.add(ListItem.SectionTitleItem(R.string.emt_history_header_title))
            val historyId = UUID.randomUUID().toString()
            when {
                // Unlike the pending section, an empty history section outside the loading state
                // gets no footer at all after its NoResultsItem.
                historyEmpty -> {
                    val listItem = ListItem.NoResultsItem(
                        R.string.emt_search_no_results,
                        R.string.emt_interac_company_name
                    )
                    items.add(listItem)
                    if (loading) {
                        val onClick = {
                            runOnView {
                                showConfirmation(
                                    historyId,
                                    query,
                                    TransactionCategory.HISTORY,
                                    loading
                                )
                            }
                        }
                        val viewMoreItem = ListItem.ViewOlderTransactionsItem(onClick, historyId)
                        items.add(viewMoreItem)
                    }
                }
                else -> {
                    items.addAll(
                        buildTransactionRows(
                            transactions = historyTransactions,
                            ownershipType = ownershipType,
                            isHistory = true
                        )
                    )
                    // With history rows, the rule matches the pending section, but a cursor gives
                    // a ReachedEndItem that calls showMessage.
                    if (historyCursor != null) {
                        val nextPageId = UUID.randomUUID().toString()
                        val onViewMoreClicked = { runOnView { showMessage(nextPageId) } }
                        val viewMoreFooter = ListItem.ReachedEndItem(onViewMoreClicked, nextPageId)
                        items.add(viewMoreFooter)
                    } else if (loading) {
                        val onClick = {
                            runOnView {
                                showConfirmation(
                                    historyId,
                                    query,
                                    TransactionCategory.HISTORY,
                                    loading
                                )
                            }
                        }
                        val viewMoreItem = ListItem.ViewOlderTransactionsItem(onClick, historyId)
                        items.add(viewMoreItem)
                    } else {
                        val listItem = ListItem.CallUsItem {
                            runOnView { clearSelection() }
                        }
                        items.add(listItem)
                    }
                }
            }
        }
        return items
    }


    /**
     * Read on each call, so a flag change affects rows that were already built.
     */
    private fun checkFeatureFlag() = featureFlags.isEmtHistoryDetailsEnabled

    /**
     * Loads the next history page. It assumes the history footer is the last item and captures
     * that index before the request. The view's loading row goes in at that index, and the
     * response goes to showPendingTransactions.
     */
    @SuppressLint("CheckResult")
    fun loadHistoryTransactions(
        currentHistoryTransactions: List<EmtTransactionUiModel>,
        transactionItems: List<ListItem>,
        cursor: String?,
        ownershipType: String,
        searchCriteria: PendingSearchCriteria?
    ) {
        val viewMoreIndex = transactionItems.lastIndex
        runOnView { updateItemAt(ListItem.ViewMoreLoadingItem(), viewMoreIndex) }
        transferRepository.getEmtPendingResponses(
            ownershipType,
            (searchCriteria ?: PendingSearchCriteria(null, null, TransactionCategory.HISTORY)).apply {
                categoryType = TransactionCategory.HISTORY
            },
            cursor
        )
            .subscribeOn(AppSchedulers.ioScheduler)
            .observeOn(MainThreadScheduler.mainThread)
            .subscribe({ nextPendingMoneyTransfersTransactions ->
                showPendingTransactions(
                    nextPendingMoneyTransfersTransactions,
                    currentHistoryTransactions,
                    transactionItems,
                    viewMoreIndex,
                    ownershipType
                )
            }, { throwable ->
                handlePendingError(throwable)
            })
    }

    /**
     * Loads the next pending page. The footer is found by the id the tapped item carries, and the
     * view's removeItemAt is called only when that id is present in the list.
     */
    @SuppressLint("CheckResult")
    fun loadPendingTransactions(
        currentPendingTransactions: List<EmtTransactionUiModel>,
        transactionItems: List<ListItem>,
        viewMoreId: String,
        cursor: String?,
        ownershipType: String,
        searchCriteria: PendingSearchCriteria?
    ) {
        val viewMoreIndex = transactionItems.indexOfFirst { it.id == viewMoreId }
        if (viewMoreIndex > -1) {
            runOnView { removeItemAt(ListItem.ViewMoreLoadingItem(), viewMoreIndex) }
        }
        transferRepository.getEmtPendingResponses(
            ownershipType,
            (searchCriteria ?: PendingSearchCriteria(null, null, TransactionCategory.PENDING)).apply {
                categoryType = TransactionCategory.PENDING
            },
            cursor
        )
            .subscribeOn(AppSchedulers.ioScheduler)
            .observeOn(MainThreadScheduler.mainThread)
            .subscribe({ nextPendingMoneyTransfersTransactions ->
                updatePendingTransactions(
                    nextPendingMoneyTransfersTransactions,
                    currentPendingTransactions,
                    transactionItems,
                    viewMoreIndex,
                    ownershipType
                )
            }, { throwable ->
                handlePendingError(throwable)
            })
    }

    /**
     * Re-renders lists the caller already holds, without a request. The notification code is null,
     * so the loading case never applies: no ViewOlderTransactionsItem appears, and two empty lists
     * give a NoSearchResultsItem followed by a CallUsItem.
     */
    @SuppressLint("CheckResult")
    fun showTransactionsAll(
        ownershipType: String?,
        pendingTransactions: List<EmtTransactionUiModel>?,
        pendingCursor: String?,
        historyTransactions: List<EmtTransactionUiModel>?,
        historyCursor: String?,
        query: String?
    ) {
        runOnView { navigateBack() }
        renderTransactions(
            pendingTransactions,
            pendingCursor,
            historyTransactions,
            historyCursor,
            query,
            null,
            ownershipType.orEmpty()
        )
        // Queued after the showLoading and showEmpty calls that renderTransactions makes, so
        // hideLoading is the last view call.
        runOnView { hideLoading() }
    }

    /**
     * Handles a tap on a "view older" item. A null list gives index -1, in which case nothing is
     * removed from the view. A fresh criteria object is built from the query and category, so no
     * caller-held criteria is changed.
     */
    @SuppressLint("CheckResult")
    fun loadViewOlderTransactions(
        transactionItems: List<ListItem>?,
        oldLoadingItemId: String,
        cursor: String?,
        ownershipType: String,
        query: String?,
        category: TransactionCategory?,
        loading: Boolean
    ) {
        val viewOlderTX = transactionItems?.indexOfFirst { it.id == oldLoadingItemId } ?: -1
        if (viewOlderTX > -1) {
            runOnView { removeItemAt(ListItem.ViewMoreLoadingItem(), viewOlderTX) }
        }
        val criteria = if (query != null)
            PendingSearchCriteria(query, null, category)
        else
            PendingSearchCriteria(null, null, category)
        // The response goes to updateTransactionsSection together with the tapped index and the
        // loading flag the item was built with.
        transferRepository.getEmtPendingResponses(ownershipType, criteria, cursor)
            .subscribeOn(AppSchedulers.ioScheduler)
            .observeOn(MainThreadScheduler.mainThread)
            .subscribe({ nextPendingMoneyTransfersTransactions ->
                updateTransactionsSection(
                    nextPendingMoneyTransfersTransactions,
                    transactionItems,
                    ownershipType,
                    viewOlderTX,
                    loading
                )
            }, { throwable ->
                handlePendingError(throwable)
            })
    }

    /**
     * First load of the list. searchCriteria is passed through as it is, null included, with no
     * cursor, and the result is rendered by renderPendingTransactions.
     */
    @SuppressLint("CheckResult")
    fun loadTransactionDetails(ownershipType: String?, searchCriteria: PendingSearchCriteria?) {
        runOnView { showRetry() }
        transferRepository.getEmtPendingResponses(ownershipType, searchCriteria, null)
            .subscribeOn(AppSchedulers.ioScheduler)
            .observeOn(MainThreadScheduler.mainThread)
            .subscribe({ response ->
                renderPendingTransactions(response, ownershipType.orEmpty())
            }, { throwable ->
                handlePendingError(throwable)
            })
    }

    /**
     * Delegates to the formatter's ISO formatting. Null handling is left to formatIsoDate.
     */
    fun formatDate(date: Date?): String? = transactionDateFormat.formatIsoDate(date)

    /**
     * Requests the remittance details of a deposited transaction. When connectivityChecker reports
     * no connection, the method returns without any view call.
     */
    @SuppressLint("CheckResult")
    fun openTransactionDetail(transaction: EmtTransactionUiModel) {
        if (connectivityChecker.isConnected()) {
            runOnView { showRetry() }
            // The description lines are the recipient name, or an empty string if it is null,
            // followed by a text the factory builds from the string provider. isIncoming() decides
            // whether the request is a credit transaction.
            accountsRepository.getRemittanceDetails(
                remittanceType = Transaction.RemittanceType.EMT,
                dateReceived = transaction.requestDate,
                referenceNumber = transaction.referenceNumber,
                isCreditTransaction = transaction.isIncoming(),
                descriptionLines = listOf(
                    transaction.recipientDisplayName.orEmpty(),
                    with(InteracTextFactory) { stringResourceProvider.interacRallaRenItalic() }
                ),
                transactionType = transaction.type,
                ownershipType = transaction.ownershipType
            )
                .subscribeOn(AppSchedulers.ioScheduler)
                .observeOn(MainThreadScheduler.mainThread)
                .subscribe({
                    // On success, showEmpty runs and then showHeader receives the details, both in
                    // a single runOnView block.
                    runOnView {
                        showEmpty()
                        showHeader(it)
                    }
                },
                    {
                        // The failure goes to handleTransactionError, not to handlePendingError.
                        handleTransactionError(it)
                    })
        }
    }
}
