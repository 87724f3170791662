/*
 * Drives the eligible-purchases slice screen. loadEligibility checks session access, connectivity
 * and a cached credit response before it fetches the first page of eligible transactions, and
 * loadMorePlans fetches later pages by cursor. Both fetches subscribe on the io scheduler and
 * deliver on the Android main thread, and their subscriptions are kept in disposables so that
 * clear() can drop them. Results and errors pass through small private helpers that update the
 * view through runOnView and report shown, empty and ready outcomes to analytics.
 */
package app.slice

import app.accounts.BaseSlicePresenter
import app.accounts3.SliceAnalyticsTracker
import app.contacts.support.HtmlTextFormatter
import app.di.mapper.SliceRepository
import app.errors6.ErrorDictionary
import app.errors3.ErrorCode
import app.errors3.ErrorViewModel
import app.format.CurrencyFormatter
import app.format.LocalizedDateFormat
import app.log.Logger2 as Logger
import app.network.ConnectivityChecker
import app.session4.SessionState
import app.slice.ui.SliceUiModel.SliceTransactionUiModel
import app.storage.JsonCache
import com.mivaria.nova.sharedmodels.models.details.credit.CreditResponse
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.AppSchedulers

class SlicePresenter(
    sliceRepository: SliceRepository,
    private val shortDateFormat: LocalizedDateFormat,
    amountFormat: CurrencyFormatter,
    analytics: SliceAnalyticsTracker,
    sliceErrorHandler: ErrorViewModel,
    errorDictionaryMapper: ErrorDictionary,
    connectivityChecker: ConnectivityChecker,
    markdownProcessor: HtmlTextFormatter,
) : BaseSlicePresenter<SliceView>(
    sliceRepository,
    amountFormat,
    analytics,
    sliceErrorHandler,
    errorDictionaryMapper,
    connectivityChecker,
    markdownProcessor,
) {
    /**
     * Holds both the first-page and the later-page subscriptions until clear() empties it.
     */
    private val disposables = CompositeDisposable()

    /**
     * The first step always changes the view. With session access for the account, it shows the
     * dictionary content formatted from markdown, but only when getContent returns text. Without
     * access, it shows progress. When offline, the only further step is refreshContent. With an
     * empty accountId, nothing more happens at all.
     */
    fun loadEligibility(
        accountId: String,
        fromMainPortal: Boolean,
    ) {
        if (SessionState.hasAccountAccess(accountId)) {
            errorDictionaryMapper.getContent("cc.paywise.eligiblepurchases")
                ?.let { content ->
                    runOnView { showParsedMarkdown(content) }
                }
        } else {
            runOnView { showProgressView() }
        }

        if (connectivityChecker.isConnected()) {
            if (accountId.isNotEmpty()) {
                // A missing cached credit response stops the flow here and calls
                // showNavigation(null) instead of fetching anything.
                val creditResponse = JsonCache.loadDefault(CreditResponse::class.java)
                if (creditResponse != null) {
                    // Comparing with == true sends a null details object or a null flag down the
                    // same not-eligible branch as false.
                    if (creditResponse.details?.isInstallmentPlanEligible == true) {
                        runOnView { hideLoader() }
                        // The first page is requested with a null cursor. Success goes to
                        // onEligibleTransactions, and failure goes through onTransactionsLoadError
                        // to handleLoadError.
                        disposables.add(
                            sliceRepository.fetchEligibleTransactions(accountId, null)
                                .subscribeOn(AppSchedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { response ->
                                        onEligibleTransactions(
                                            response.transactions,
                                            response.nextCursor
                                        )
                                    },
                                    { throwable -> onTransactionsLoadError(throwable) }
                                )
                        )
                    } else {
                        if (fromMainPortal) {
                            // Analytics are sent only when the screen was opened from the main
                            // portal. A missing error entry sends a null analytics code through
                            // the safe call.
                            val errorEntry = errorDictionaryMapper.getErrorEntry(
                                ErrorCode.SLD_VALIDATION_ELIG_FALSE_HAS_INSTALLMENT_PLAN_TRUE.value
                            )
                            analytics.trackCreditCardsSelection(errorEntry?.analyticsCode)
                        }
                        runOnView { showNotEligibleState() }
                    }
                } else {
                    runOnView { clearErrorState() }
                }
            }
        } else {
            runOnView { hideSpinner() }
        }
    }

    /**
     * The base state is cleared first, then the pending subscriptions. CompositeDisposable.clear
     * disposes them but lets the presenter add new ones afterwards.
     */
    override fun clear() {
        super.clear()
        disposables.clear()
    }

    private fun onTransactionsLoadError(throwable: Throwable) {
        handleLoadError(throwable)
    }

    /**
     * Only marks the account as lacking access and starts no fetch. A null accountId does nothing.
     */
    override fun retryLoad(accountId: String?) {
        accountId?.let { SessionState.putAccountAccess(it, false) }
    }

    /**
     * A null or empty cursor means there is no further page, so nothing is requested. New items
     * are appended through addItems, and failures go to handleEligibilityError.
     */
    override fun loadMorePlans(accountId: String, cursor: String?) {
        if (cursor?.isNotEmpty() == true) {
            disposables.add(
                sliceRepository.fetchEligibleTransactions(accountId, cursor)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response -> onMoreTransactions(response.transactions, response.nextCursor) },
                        { throwable -> onEligibilityLoadError(throwable) }
                    )
            )
        }
    }

    private fun onEligibilityLoadError(throwable: Throwable) {
        handleEligibilityError(throwable)
    }

    /**
     * Reports the filter to analytics only. It does not change which transactions are shown.
     */
    fun setFilter(filter: String?) {
        analytics.trackEligiblePurchases(filter)
    }

    private fun onMoreTransactions(
        transactions: List<SliceTransactionUiModel>,
        cursor: String?,
    ) {
        showMoreTransactionsQueued(transactions, cursor)
    }

    private fun onEligibleTransactions(
        transactions: List<SliceTransactionUiModel>,
        cursor: String?,
    ) {
        showEligibleTransactions(transactions, cursor)
    }

    private fun SlicePresenter.showParsedMarkdown(content: String) {
        val parsedMarkdown = markdownProcessor.formatMarkdown(content)
        view.showDetails(parsedMarkdown)
    }

    private fun SlicePresenter.showProgressView() {
        view.showProgress()
    }

    private fun SlicePresenter.hideLoader() {
        view.navigateBack()
    }

    private fun SlicePresenter.showNotEligibleState() {
        view.showNotEligible()
    }

    private fun SlicePresenter.clearErrorState() {
        view.showNavigation(null)
    }

    private fun SlicePresenter.hideSpinner() {
        view.refreshContent()
    }

    /**
     * Logs the error and calls view.showEmptyState first. Dictionary exceptions then go to
     * sliceErrorHandler directly, outside runOnView, and every other error shows a message with
     * null title and text.
     */
    private fun handleLoadError(throwable: Throwable) {
        Logger.logError(throwable)
        runOnView { hideContent() }
        when (throwable) {
            is NovaErrorFromDictionaryException ->
                sliceErrorHandler.handleError(throwable)

            else -> runOnView { showGenericError() }
        }
    }

    private fun SlicePresenter.hideContent() {
        view.showEmptyState()
    }

    private fun SlicePresenter.showGenericError() {
        view.showMessage(null, null)
    }

    /**
     * The whole branch runs inside one runOnView. A dictionary exception passes its error to
     * showNavigation, and any other error passes null.
     */
    private fun handleEligibilityError(throwable: Throwable) {
        Logger.logError(throwable)
        runOnView {
            when (throwable) {
                is NovaErrorFromDictionaryException -> showDictionaryError(throwable)
                else -> clearErrorMessage()
            }
        }
    }

    private fun SlicePresenter.showDictionaryError(throwable: Throwable) {
        // The safe cast always succeeds here, because this helper is called only from the
        // dictionary-exception branch.
        view.showNavigation((throwable as? NovaErrorFromDictionaryException)?.error)
    }

    private fun SlicePresenter.clearErrorMessage() {
        view.showNavigation(null)
    }

    private fun SlicePresenter.showMoreTransactionsQueued(
        transactions: List<SliceTransactionUiModel>,
        cursor: String?,
    ) {
        // This helper wraps itself in runOnView, so onMoreTransactions can call it without doing
        // so.
        runOnView { appendTransactions(transactions, cursor) }
    }

    private fun SlicePresenter.appendTransactions(
        transactions: List<SliceTransactionUiModel>,
        cursor: String?,
    ) {
        view.addItems(transactions, cursor)
    }

    /**
     * Example: with three transactions, one of them not selectable, the calls run in this order:
     * showEmptyState, trackSliceShown, populateItems, trackSliceComplete, showSliceReady. If all
     * three are selectable, the last two calls are skipped. With an empty list, only
     * trackSliceEmpty and showNoEligibleTransactions follow the first call.
     */
    private fun SlicePresenter.showEligibleTransactions(
        transactions: List<SliceTransactionUiModel>,
        cursor: String?,
    ) {
        runOnView { hideLoadingIndicator() }

        if (transactions.isNotEmpty()) {
            trackSliceShown()

            runOnView {
                displayEligibleTransactions(transactions, cursor)
            }

            // Any transaction that is not selectable switches to the ready state
            if (transactions.any { !it.isSelectable }) {
                trackSliceComplete()

                runOnView { showSliceReady() }
            }
        } else {
            trackSliceEmpty()

            // The presenter's own showEmptyState (the no-eligible state), not the view's member of that name.
            runOnView { this@SlicePresenter.showEmptyState() }
        }
    }

    private fun SlicePresenter.showEmptyState() {
        view.showNoEligibleTransactions()
    }

    private fun SlicePresenter.displayEligibleTransactions(
        transactions: List<SliceTransactionUiModel>,
        cursor: String?,
    ) {
        // The screen receives the cursor for the next page together with both formatters, so it
        // can render amounts and short dates itself.
        view.populateItems(
            transactions as MutableList<SliceTransactionUiModel>,
            cursor,
            amountFormat,
            shortDateFormat
        )
    }

    private fun SlicePresenter.showSliceReady() {
        view.showSliceReady()
    }

    private fun SlicePresenter.hideLoadingIndicator() {
        view.showEmptyState()
    }

    private fun SlicePresenter.trackSliceShown() {
        analytics.trackEligiblePurchasesWithTransactions()
    }

    private fun SlicePresenter.trackSliceEmpty() {
        analytics.trackEligiblePurchasesWithoutTransactions()
    }

    private fun SlicePresenter.trackSliceComplete() {
        analytics.trackPurchasesError()
    }
}
