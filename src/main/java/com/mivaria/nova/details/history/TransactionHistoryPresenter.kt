/*
 * Presenter for an account's transaction history screen. It turns pending and posted transactions
 * into lists in which each date header is followed by that day's transactions, and pushes them to
 * the view. It also fetches cheque images and remittance details through Rx, and routes analytics
 * calls. Two fields carry state between calls: displayedItems is set by loadTransactionsPage and
 * sliced by removeLoadedItemsFrom, while allItems is set by loadPostedTransactions, grown by
 * appendTransactions and paged by loadMoreTransactions. So posted items must be loaded before
 * paging means anything, and every view update goes through runOnMainThread.
 */
package com.mivaria.nova.details.history

import accountdetails.AccountDetailsAnalytics
import accounts.ui.TransactionDetailsTracker
import android.annotation.SuppressLint
import androidx.navigation.NavDirections
import app.config3.FeatureFlags
import app.data2.SavingsAccountAnalytics
import app.errors6.ErrorDictionary
import app.factory.receipt.RemittanceDetailsRepository
import app.format.DayDateFormat
import app.history.Merchant
import app.history.StatusCode
import app.history.Transaction
import app.history.TypedItem
import app.mfa.Directions
import app.network.ConnectivityChecker
import app.scheduler.AppSchedulers
import app.screens.ChequingAnalytics
import app.searchhelp.AccountInfoType
import app.session2.ValidationErrorViewModel
import app.ui.GenericFeatureUnavailableDirections
import app.ui2.ViewPresenter
import com.mivaria.banking.R
import com.mivaria.nova.details.chequing.network.ChequingDetailsRepository
import com.mivaria.nova.details.history.adapter.TransactionListItems
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import app.analytics2.CreditAccountAnalytics
import app.log.Logger2 as Logger
import java.util.Date
import kotlin.math.min
import app.scheduler.MainThreadScheduler

/**
 * Every view call is wrapped in runOnMainThread, even inside subscribers that already observe on
 * the main scheduler, so view methods are invoked from one thread path throughout.
 */
class TransactionHistoryPresenter(
    private val transactionDateFormat: DayDateFormat,
    private val errorDictionaryMapper: ErrorDictionary,
    private val chequingDetailsService: ChequingDetailsRepository,
    private val creditAnalytics: CreditAccountAnalytics,
    private val chequeImageDetailAnalytics: ChequeImageAnalytics,
    private val accountsRepository: RemittanceDetailsRepository,
    private val connectivityChecker: ConnectivityChecker,
    val errorUseCase: ValidationErrorViewModel,
    private val emtTransactionDetailsAnalytics: TransactionDetailsTracker,
    private val savingsAnalytics: SavingsAccountAnalytics,
    private val chequingAnalytics: ChequingAnalytics,
    private val featureFlags: FeatureFlags
) : ViewPresenter<TransactionHistoryView>() {
    /**
     * Full header-and-transaction list built from the last pending batch. It starts empty, so
     * removeLoadedItemsFrom(0) before any load passes an empty list.
     */
    private var displayedItems: List<TypedItem> = ArrayList()
    /**
     * Posted entries used for paging, with headers counted as entries. It is replaced only by a
     * non-empty posted load and extended by appendTransactions.
     */
    private var allItems: MutableList<TypedItem> = ArrayList()

    /**
     * Only switches the pending section to its loading state; showTransactions calls it after the
     * pending page has been laid out.
     */
    private fun requestDetailsRefresh() {
        runOnMainThread { view.showPendingLoading() }
    }

    /**
     * A false flag does nothing; true shows the posted section's empty state.
     */
    private fun refreshIfRequested(shouldRefresh: Boolean) {
        if (shouldRefresh) {
            runOnMainThread { view.showPostedEmpty() }
        }
    }

    /**
     * A null or empty message shows nothing, so no blank error is pushed to the pending section.
     */
    private fun showHeaderTitle(message: String?) {
        if (!message.isNullOrEmpty()) {
            runOnMainThread { view.showPendingError(message) }
        }
    }

    /**
     * Header order follows the first appearance of each formatted day in the input, and
     * transactions without a date are dropped. Example: t1(D1), t2(D2), t3(D1) gives [H(D1), t1,
     * t3, H(D2), t2]. The !! holds because every key is read back from the same map.
     */
    fun mapToListItems(transactions: List<Transaction>): List<TypedItem> {
        val collection = ArrayList<TypedItem>()
        val groupedTransactions = groupByDate(transactions)
        for (groupedKey in groupedTransactions.keys) {
            val item = TransactionListItems.DateHeaderItem()
            item.text = groupedKey
            collection.add(item)
            collection.addAll(groupedTransactions[groupedKey]!!)
        }
        return collection
    }

    /**
     * Produces the same entries as mapToListItems but returns a mutable list, so
     * loadPostedTransactions can keep it as allItems and later append to it.
     */
    fun mapToGroupedItems(transactions: List<Transaction>): MutableList<TypedItem> {
        val collection = ArrayList<TypedItem>()
        val date = groupByDateUnordered(transactions)
        for (groupedKey in date.keys) {
            val item = TransactionListItems.DateHeaderItem()
            item.text = groupedKey
            collection.add(item)
            val group = date[groupedKey].orEmpty()
            collection.addAll(group)
        }
        return collection
    }

    fun trackChequeImageClick() {
        chequeImageDetailAnalytics.trackSwitchClick()
    }

    /**
     * The pending page is laid out first and the loading state is requested afterwards.
     */
    fun showTransactions(transactions: List<Transaction>, message: String?, showEmpty: Boolean, showMessage: Boolean) {
        loadTransactionsPage(transactions, message, showEmpty, showMessage)
        requestDetailsRefresh()
    }

    /**
     * Posted results are shown before the optional empty state, so a true shouldRefresh is applied
     * last.
     */
    fun handleTransactionsLoaded(postedTransactions: List<Transaction>,shouldRefresh:Boolean, range: String?, hasError: Boolean,category:AccountCategory?, id:String?, errorCode:String?) {
        loadPostedTransactions(postedTransactions, range, hasError,category,id, errorCode)
        refreshIfRequested(shouldRefresh)
    }

    fun trackTransactionAnalytics(
        transactionType: TransactionHistoryFragment.TransactionType?,
        pendingAmount: String?,
        isPending: Boolean,
        firstPendingTxnDescription: String?,
        category: AccountCategory?,
        isPaywiseLinked: Boolean,
        analyticsType: ChequeImageState,
        id: String?
    ) {
        // The analytics object is chosen by the ChequeImageState subtype, not by transactionType.
        // Each of the three subtypes maps to exactly one tracker.
        val analytics: AccountDetailsAnalytics = when (analyticsType) {
            is ChequeImageState.Loading -> creditAnalytics
            is ChequeImageState.Failed -> savingsAnalytics
            is ChequeImageState.Empty -> chequingAnalytics
        }
        // The suffix is added only for credit-card accounts; a null or other category gives an
        // empty string.
        val paywiseTagging = if (category == AccountCategory.CREDITCARDS) {
            if (isPaywiseLinked) "-paywise eligible" else "-paywise not eligible"
        } else ""
        // With a null or empty id the shared tracker keeps whatever accountId an earlier call set.
        if (!id.isNullOrEmpty()) {
            analytics.accountId = id
        }

        // BANKING always uses the no-pending event whatever pendingAmount is. Both credit types
        // pick the with-amount or without-amount event by whether pendingAmount is non-empty, and
        // a null or other type tracks nothing.
        when (transactionType) {
            TransactionHistoryFragment.TransactionType.BANKING ->
                analytics.trackNoPendingTransactions(
                    firstPendingTxnDescription,
                    paywiseTagging
                )
            TransactionHistoryFragment.TransactionType.CARDED_CREDIT, TransactionHistoryFragment.TransactionType.NON_CARDED_CREDIT -> {
                if (!pendingAmount.isNullOrEmpty()) {
                    analytics.trackPendingWithAmount(
                        isPending,
                        firstPendingTxnDescription,
                        paywiseTagging
                    )
                } else {
                    analytics.trackPendingWithoutAmount(
                        isPending,
                        firstPendingTxnDescription,
                        paywiseTagging
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * The spinner is shown before the request. The fetch runs on the IO scheduler, and both
     * success and failure hide the spinner. The Disposable returned by subscribe is discarded,
     * which is why the CheckResult lint is suppressed.
     */
    @SuppressLint("CheckResult")
    fun loadChequeImage(chequeId: String?) {
        runOnMainThread { view.showPostedLoading() }
        chequingDetailsService.fetchChequeImage(chequeId)
            .subscribeOn(AppSchedulers.ioScheduler())
            .observeOn(MainThreadScheduler.scheduler())
            .subscribe(
                {
                    runOnMainThread { view.updateChequeImage(it); view.hideSpinner() }
                },
                {
                    runOnMainThread { view.showGenericError() }
                    runOnMainThread { view.hideSpinner() }
                    Logger.e(it)
                })
    }

    fun trackDetailsExit() {
        chequeImageDetailAnalytics.trackChequeImagesClick()
    }

    fun appendTransactions(newTransactions: List<Transaction>) {
        // Only the first item of the mapped batch is checked. If that header is already in
        // allItems, the whole batch is skipped. A batch in which no transaction has a date maps
        // to an empty result and is skipped as well.
        if (!newTransactions.isEmpty()) {
            val mappedTransactions = mapToGroupedItems(newTransactions)
            if (mappedTransactions.isNotEmpty() && !allItems.contains(mappedTransactions[0])) {
                allItems.addAll(mappedTransactions)
            }
        }
    }

    /**
     * When offline, only the posted spinner is hidden: no analytics are sent and no request is
     * made. When online, EMT and ANR types each send their own event, and any other type goes
     * straight to loading.
     */
    @SuppressLint("CheckResult")
    fun submitRemittance(
        remittanceType: Transaction.RemittanceType,
        dateReceived: Date?,
        referenceNumber: String?,
        isCreditTransaction: Boolean?,
        descriptionLines: List<String>?,
        ownershipType: String?,
        category: StatusCode?,
        notes: String?,
        accountType: String,
        clearDescription: String?,
        merchant: Merchant?
    ) {
        if (connectivityChecker.isConnected()) {
            if (Transaction.RemittanceType.EMT == remittanceType) {
                emtTransactionDetailsAnalytics.trackEmtTransactions()
            } else if (Transaction.RemittanceType.ANR == remittanceType) {
                emtTransactionDetailsAnalytics.trackAnrTransactions()
            }
            runOnMainThread { view.showPostedLoading() }
            // Example: lines ["a", "b", "c"] give ["b", "a"], and the third line is ignored. With
            // fewer than two lines the list passed on stays empty.
            var emailList = ArrayList<String>()
                // The first two description lines are passed in reverse order
                if (!descriptionLines.isNullOrEmpty() && descriptionLines.size > 1 && descriptionLines[0] != null && descriptionLines[1] != null
                    ) {
                    emailList.add(descriptionLines[1])
                    emailList.add(descriptionLines[0])
                }
            // Failures go to handleError, which hides the spinner and chooses between the error
            // dictionary flow and a generic error.
            accountsRepository.getRemittanceDetails(
                remittanceType, dateReceived, referenceNumber,
                isCreditTransaction, emailList, transactionType = null,
                ownershipType, category, notes, true, clearDescription, merchant
            )
                .subscribeOn(AppSchedulers.ioScheduler())
                .observeOn(MainThreadScheduler.scheduler())
                .subscribe(
                    {
                        runOnMainThread { view.updateEmtItem(it, accountType); view.hideSpinner() }
                    },
                    {
                        handleError(it)
                    })
        } else {
            runOnMainThread { view.hidePostedSpinner() }
        }
    }

    /**
     * Groups at most the first two transactions. A maxRange of 2 or more reads indices 0 and 1, so
     * the list needs two items; otherwise only index 0 is read, so the list must not be empty.
     * loadTransactionsPage keeps both rules by passing 2 only when size > 2 and calling only for
     * non-empty lists. Example: two transactions on one day give [H, t0, t1]; on different days
     * they give [H0, t0, H1, t1].
     */
    fun buildPartialTransactions(transactionList: List<Transaction>, maxRange: Int): List<TypedItem> {
        val groupedList: MutableMap<String, MutableList<Transaction>> = LinkedHashMap()
        if(maxRange >= 2) {
            for (index in 0..1) {
                val transactionDate = transactionList[index].date?.let {
                    transactionDateFormat.format(it)
                }
                if (transactionDate != null) {
                    if (groupedList.containsKey(transactionDate)) {

                        groupedList[transactionDate]?.add(transactionList[index])
                    } else {
                        val transactions: MutableList<Transaction> = ArrayList()
                        transactions.add(transactionList[index])
                        groupedList[transactionDate] = transactions
                    }
                }
            }
       } else {
            // The one-item group is stored only when the first transaction has a date; otherwise
            // the result is empty.
            val transactionDate: MutableList<Transaction> = java.util.ArrayList()
            val firstTransaction = transactionList[0]
            transactionDate.add(firstTransaction)
            firstTransaction.date?.let {
                transactionDateFormat.format(it)
            }?.let { groupedList.put(it, transactionDate) }
        }
        val groupedCollection: MutableList<TypedItem> = ArrayList()
        for (transactionDate in groupedList.keys) {
            val dateHeader = TransactionListItems.DateHeaderItem()
            dateHeader.text = transactionDate
            groupedCollection.add(dateHeader)
            // orEmpty only satisfies the nullable map lookup, since every key read here was put in
            // the map above.
            groupedList[transactionDate].let { groupedCollection.addAll(it.orEmpty()) }
        }
        return groupedCollection
    }

    /**
     * Counts the pending transactions beyond the two shown, capped at 90. Example: 5 gives 3 and
     * 200 gives 90. It is called only for sizes above 2, so the result is at least 1.
     */
    fun calculateRemainingCount(transactionSize: Int): Int {
        val remainingCount = transactionSize - 2
        return min(remainingCount, 90)
    }

    /**
     * offset is an index into allItems, and each page takes up to 15 entries, headers included.
     * Example: with 40 entries and offset 30, entries 30 to 39 are added, and a filtered call
     * first clears the list because 10 < 15 remain. The size check stops an offset past the end
     * from reaching subList.
     */
    fun loadMoreTransactions(offset: Int, isFiltered: Boolean) {
        val totalItems = allItems.size
        if (!isFiltered && offset == totalItems) {
            runOnMainThread { view.clearPostedTransactions() }
        } else {
            if (isFiltered && totalItems - offset < 15) {
                runOnMainThread { view.clearTransactionList() }
            }
            runOnMainThread { view.hidePostedTransactions() }
        }
        if (totalItems >= offset) {
            val moreTransactions = allItems.subList(offset, min((offset + 15), totalItems))
            if (!moreTransactions.isEmpty()) {
                runOnMainThread { view.addPostedTransactions(moreTransactions) }
            }
        }
    }

    fun trackCreditView() {
        creditAnalytics.trackScotiaSelectPayBoxEvent()
    }

    /**
     * LinkedHashMap keeps days in first-seen order. Transactions whose dates format to the same
     * day string share one group, and undated transactions are skipped.
     */
    private fun groupByDate(transactions: List<Transaction>): MutableMap<String, MutableList<Transaction>> {
        val groupedTransactions: MutableMap<String, MutableList<Transaction>> = LinkedHashMap()
        for (item in transactions) {
            item.date?.let { it1 -> transactionDateFormat.format(it1) }?.let {
                if (groupedTransactions.containsKey(it)) {
                    groupedTransactions[it]?.add(item)
                } else {
                    val transaction = ArrayList<Transaction>()
                    transaction.add(item)
                    groupedTransactions[it] = transaction
                }
            }
        }
        return groupedTransactions
    }

    /**
     * Same body as groupByDate, so for the same input both return equal maps.
     */
    private fun groupByDateUnordered(transactions: List<Transaction>): MutableMap<String, MutableList<Transaction>> {
        val groupedTransactions: MutableMap<String, MutableList<Transaction>> = LinkedHashMap()
        for (item in transactions) {
            item.date?.let { it1 -> transactionDateFormat.format(it1) }?.let {
                if (groupedTransactions.containsKey(it)) {
                    groupedTransactions[it]?.add(item)
                } else {
                    val transaction = ArrayList<Transaction>()
                    transaction.add(item)
                    groupedTransactions[it] = transaction
                }
            }
        }
        return groupedTransactions
    }

    /**
     * Every failure is logged and hides the spinner. Error dictionary exceptions go to
     * errorUseCase, and anything else shows the generic error.
     */
    private fun handleError(e1: Throwable) {
        Logger.e(e1)
        runOnMainThread { view.hideSpinner() }
        if (e1 is NovaErrorFromDictionaryException) {
            errorUseCase.handleError(e1)
        } else {
            runOnMainThread { view.showGenericError() }
        }
    }

    private fun loadTransactionsPage(
        list: List<Transaction>,
        message: String?,
        showEmpty: Boolean,
        showMessage: Boolean
    ) {
        // An empty list with showMessage false only shows the message and the dictionary empty
        // state, leaving displayedItems unchanged.
        if (!showMessage && list.isEmpty()) {
            runOnMainThread { view.showPendingError(message) }
            runOnMainThread { view.showPendingEmptyState(errorDictionaryMapper.getErrorMessage("ADCC002")) }
        } else {
            showHeaderTitle(message)
            showSubmitStatus(showEmpty, showMessage)
            displayedItems = mapToListItems(list)
                // Above two items, the count of the rest is shown and two are kept. Otherwise the
                // more-pending control is hidden and the size (0, 1 or 2) is passed on. Example: 3
                // items show a count of 1 and two rows.
                val pendingTransactionSize = if (list.size > 2) {
                    runOnMainThread { view.showPendingCount(calculateRemainingCount(list.size)) }
                    2
                } else {
                    runOnMainThread { view.hidePendingTransactions() }
                    list.size
                }
            val partialTransactions = ArrayList<TypedItem>()
            // An empty list that reaches this branch (showMessage true) skips building, since
            // buildPartialTransactions would read index 0.
            if (!list.isEmpty()) {
                partialTransactions.addAll(buildPartialTransactions(list, pendingTransactionSize))
                runOnMainThread { view.setPendingTransactions(partialTransactions) }
            }
        }
    }

    /**
     * showEmpty wins over showMessage, and when both are false the pending list is cleared.
     */
    private fun showSubmitStatus(
        showEmpty: Boolean,
        showMessage: Boolean
    ) {
        if (showEmpty) {
            runOnMainThread { view.showPendingEmpty(errorDictionaryMapper.getErrorMessage("ADCC003")) }
        } else if (showMessage) {
            runOnMainThread { view.showPendingMessage(errorDictionaryMapper.getErrorMessage("ADCC001")) }
        } else {
            runOnMainThread { view.clearPendingTransactions() }
        }
    }

    /**
     * On error, errorCode is looked up, falling back to a default dictionary key, and allItems is
     * left as it was. An empty list shows the range with a dictionary message and also leaves
     * allItems unchanged.
     */
    fun loadPostedTransactions(postedTransactions: List<Transaction>, range: String?, hasError: Boolean, category: AccountCategory?, id:String?, errorCode:String?) {
        if (hasError) {
            runOnMainThread {
                view.showPostedError(errorDictionaryMapper.getErrorMessage(errorCode ?: "ADCC006"))
            }
        } else {
            if (postedTransactions.isEmpty()) {
                runOnMainThread {
                    view.updatePostedRange(
                        range,
                        errorDictionaryMapper.getErrorMessage("ADCC004")
                    )
                }
            } else {
                val transactionsList = mapToGroupedItems(postedTransactions)
                allItems = transactionsList
                // Example: 20 entries show the first 15 and hide the rest, which
                // loadMoreTransactions(15, ...) later pages in. With 15 or fewer entries
                // everything is shown and the posted list is cleared first.
                val maxSize = if (transactionsList.size  <= 15) {
                    runOnMainThread { view.clearPostedTransactions() }
                    transactionsList.size
                } else {
                    runOnMainThread { view.hidePostedTransactions() }
                    15
                }
                val transactions = ArrayList<TypedItem>()
                    // subList is a view backed by allItems, so it is copied into a separate list
                    // before being handed to the view.
                    transactions.addAll(transactionsList.subList(0,maxSize))
                runOnMainThread { view.showPostedWithFilter(transactions,category,id,featureFlags.isPostedTransactionDetailsEnabled(),chequingAnalytics,savingsAnalytics) }
            }
        }
    }

    /**
     * Passes the entries from startIndex to the end of displayedItems to addPendingTransactions
     * without changing the field. startIndex must lie between 0 and the list size.
     */
    fun removeLoadedItemsFrom(startIndex: Int) {
        val indexLoaded = displayedItems.subList(startIndex, displayedItems.size)
        runOnMainThread { view.addPendingTransactions(indexLoaded) }
    }

    /**
     * Navigation builders that use no presenter state.
     */
    companion object {
        /**
         * Fixed string, button and drawable resources; only the title bar text varies.
         */
        fun chequeUnavailableDirections(titleBarDesc: String): NavDirections =
            GenericFeatureUnavailableDirections.create(
                titleRes = R.string.cheque_unavailable_title,
                descRes = R.string.cheque_unavailable_description,
                title = titleBarDesc,
                buttonTextRes = R.string.call_us_title,
                drawableRes = R.drawable.visual_under_construction
            )

        /**
         * The tooltip destination receives only the type's value.
         */
        fun tooltipDirections(tooltipType: AccountInfoType): NavDirections =
            Directions.actionToTooltip(type = tooltipType.value)
    }
}
