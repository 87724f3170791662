/*
 * Drives the credit score screen. loadCreditScore and requestConsent check connectivity, fetch
 * from the repository on the io scheduler, and hand results back on the main thread to
 * handleCreditScoreLoaded, handleError, handleConsentResponse or handleConsentFailure.
 * handleCreditScoreLoaded turns the report and history into up to three pager pages and decides
 * which score-change state to show. PreferenceStore holds the state shared across calls: the last
 * stored next-update date, its seen flag, and whether the user closed the change prompt. The
 * public track methods forward to analytics, and view updates go through dispatchAction.
 */
package app.creditscore

import android.annotation.SuppressLint
import app.config3.FeatureFlags
import app.credit.CreditConsentUiModel
import app.credit.CreditScoreChangeUiModel
import app.credit.CreditScoreHistoryUiModel
import app.credit.CreditScoreResponseUiModel
import app.credit2.CreditRepository
import app.errors6.ErrorDictionary
import app.format.DateFormatter
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.format.PhoneNumberFormatter
import app.network.ConnectivityChecker
import app.scheduler.MainThreadScheduler
import app.preferences.PreferenceStore
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import chart.ChartItem
import com.mivaria.banking.R
import com.mivaria.nova.home.myupdates.meldedor.network.MeldeDorConsentServiceException
import com.mivaria.nova.home.myupdates.meldedor.network.MeldeDorFetchCreditScoreException
import com.mivaria.nova.home.myupdates.meldedor.network.MeldeDorMaintenanceException
import com.mivaria.nova.home.myupdates.meldedor.network.MeldeDorRegisterException
import com.mivaria.nova.home.myupdates.meldedor.network.MeldeDorServiceException
import io.reactivex.Single
import kotlin.math.abs
import service.factories.MeldeDorAnalytics
import service.factories.MeldeDorCreditHistoryPresenter
import io.reactivex.schedulers.Schedulers

/**
 * Presenter bound to CreditScoreView; the ISO and localized date formats turn API dates into
 * display text, and featureFlags gates the score-change banner.
 */
class CreditScorePresenter constructor(
    private val repository: CreditRepository,
    private val storage: PreferenceStore,
    private val errorDictionaryMapper: ErrorDictionary,
    private val connectivityChecker: ConnectivityChecker,
    private var creditScoreAnalytics: MeldeDorAnalytics,
    private val phoneNumberFormat: PhoneNumberFormatter,
    private val stringResourceProvider: ResourceStringProvider,
    private val featureFlags: FeatureFlags,
    private val dateFormat: DateFormatter,
    private var apiResponseDateFormat: IsoDateFormat,
    private var shortDateFormat: LocalizedDateFormat
) : ViewPresenter<CreditScoreView>() {

    private fun handleCreditScoreLoaded(
        creditScoreResponse: CreditScoreResponseUiModel?,
        creditScoreHistory: List<CreditScoreHistoryUiModel>
    ) {
        // Compares the stored next-update date with the one just received: stored A and received A
        // sets the seen flag to true, while received B stores B and resets the flag to false; a
        // null response also takes the else branch and stores a null date.
        val previousNextUpdate =
            storage.getString("MELDEDOR_NEXT_UPDATE_DATE")
        if (previousNextUpdate != null && previousNextUpdate == creditScoreResponse?.nextUpdate) {
            storage.putBoolean(
                "MELDEDOR_NEXT_UPDATE_DATE_SEEN",
                true
            )
        } else {
            storage.putString(
                "MELDEDOR_NEXT_UPDATE_DATE",
                creditScoreResponse?.nextUpdate
            )
            storage.putBoolean(
                "MELDEDOR_NEXT_UPDATE_DATE_SEEN",
                false
            )
        }

        // Pages are added in a fixed order: chart, then where-you-stand detail, then history. Each
        // builder returns null when its data is missing and that page is left out, so the list
        // holds zero to three pages.
        val pageData = mutableListOf<CreditHistoryPagerAdapter.PageData>()
        formatUpdateDates(creditScoreResponse)?.also {
            pageData.add(CreditHistoryPagerAdapter.ChartPageData2(it))
        }

        buildCreditScoreCard(creditScoreResponse)?.also {
            pageData.add(CreditHistoryPagerAdapter.DetailPageData(it))
        }

        buildHistoryUiModel(creditScoreHistory)?.also {
            pageData.add(CreditHistoryPagerAdapter.CreditHistoryPageData(it))
        }

        // Copied to a read-only list before the dispatched action captures it.
        val dataList = pageData.toList()
        dispatchAction {
            view.showLoading()
            view.showCreditScore(creditScoreResponse)
            this.view.showHistoryItems(pageItems = dataList)
            this.view.hideProgressBar()
            // The retry action captures this response, so tapping it tracks the tap and shows the
            // details of the report loaded here rather than fetching again.
            this.view.setRetryAction {
                trackRefreshTapped()
                dispatchAction {
                    this.view.showScoreDetails(
                        creditReport = creditScoreResponse?.creditReport,
                        lastUpdate = creditScoreResponse?.lastUpdate
                    )
                }
            }
        }
        // The change banner is only considered when the prompt has not been closed and the flag is
        // on; the delta comes from the repository's cached summary, not from the response just
        // loaded.
        if (!isPromptClosed() && featureFlags.isCreditScoreChangeEnabled()) {
            // A null summary or null delta falls through to the run block and shows the no-score
            // state, as does a delta of exactly 0.
            getCachedCreditScore()?.delta?.let { delta ->
                if (delta == 0) dispatchAction { view.showNoCreditScoreState() }
                // A positive delta shows the increase and returns, e.g. delta 7 shows an increase
                // of 7.
                if (delta > 0) {
                    dispatchAction {
                        view.showScoreIncrease(
                            changeAmount = delta
                        )
                    }
                    return
                }
                // A negative delta is shown as its magnitude, e.g. -12 shows a decrease of 12.
                if (delta < 0) {
                    dispatchAction {
                        view.showScoreDecrease(
                            changeAmount = abs(delta)
                        )
                    }
                }
            } ?: run { dispatchAction { view.showNoCreditScoreState() } }
        }
    }

    /**
     * Returns null for a null or empty list; the inner return exits the whole function, not just
     * the let block.
     */
    private fun buildHistoryUiModel(creditHistoryItems: List<CreditScoreHistoryUiModel>?): CreditHistoryView.CreditHistoryUiModel? {
        return creditHistoryItems?.let {
            if (creditHistoryItems.isEmpty()) return null

            val reversedHistory = creditHistoryItems.reversed()
            val size = if(creditHistoryItems.size > 4) 4 else creditHistoryItems.size

            // The chart takes at most four entries from the end of the list in reverse order: with
            // six items a to f it gets f, e, d, c. A missing score is plotted as 0.
            val chartList = reversedHistory
                .take(size)
                .map {
                    val showDate = dateFormat.formatShortDate(it.date)
                    val value = it.creditScore?.toFloat() ?: 0f
                    ChartItem(dateFormat.formatShortDate(it.date), value, "$showDate ${it.creditScore}", Pair(0f,0f))
                }

            // Branches are matched top down, so sizes 1 and 2 take their label-only branches
            // before the range checks; any size no branch matches gives null and no history page.
            when (creditHistoryItems.size) {

                1 -> CreditHistoryView.CreditHistoryUiModel(
                    firstLabel = Pair(
                        dateFormat.formatFullDate(creditHistoryItems[0].date),
                        creditHistoryItems[0].creditScore.toString()
                    )
                )

                // With two entries the first label uses index 1 and the second index 0, so labels
                // appear in reverse list order.
                2 -> CreditHistoryView.CreditHistoryUiModel(
                    firstLabel = Pair(
                        dateFormat.formatFullDate(creditHistoryItems[1].date),
                        creditHistoryItems[1].creditScore.toString()
                    ),
                    secondLabel = Pair(
                        dateFormat.formatFullDate(creditHistoryItems[0].date),
                        creditHistoryItems[0].creditScore.toString()
                    )
                )

                in MeldeDorCreditHistoryPresenter.smallHistoryRange -> CreditHistoryView.CreditHistoryUiModel(
                    chartItems = chartList
                )

                in MeldeDorCreditHistoryPresenter.largeHistoryRange -> CreditHistoryView.CreditHistoryUiModel(
                    chartItems = chartList,
                    sixMonthsLabelValue = creditHistoryItems[creditHistoryItems.size - 6].creditScore.toString()
                )

                // From 12 items up, the six-month value is read at size - 6 (index 6 for 12 items)
                // and the one-year value at index 0.
                12, in 13..Int.MAX_VALUE -> CreditHistoryView.CreditHistoryUiModel(
                    chartItems = chartList,
                    sixMonthsLabelValue = creditHistoryItems[creditHistoryItems.size - 6].creditScore.toString(),
                    oneYearLabelValue = creditHistoryItems[0].creditScore.toString()
                )

                else -> {
                    null
                }
            }
        }
    }

    /**
     * Parses nextUpdate and lastUpdate with the API date format and reformats them with the short
     * localized format; a null response gives null and the chart page is skipped.
     */
    private fun formatUpdateDates(creditScoreResponse: CreditScoreResponseUiModel?): CreditScoreView2.HalfCircleGraphUiModel? {
        return creditScoreResponse?.let {
            val nextUpdatedDate =
                shortDateFormat.format(apiResponseDateFormat.parse(creditScoreResponse.nextUpdate))
            val lastUpdatedDate =
                shortDateFormat.format(apiResponseDateFormat.parse(creditScoreResponse.lastUpdate))

            CreditScoreView2.HalfCircleGraphUiModel(
                creditScoreResponse,
                nextUpdatedDate,
                lastUpdatedDate
            )
        }
    }

    /**
     * Built only when both the score and the population rank are present; either one missing drops
     * the detail page.
     */
    private fun buildCreditScoreCard(creditScoreResponse: CreditScoreResponseUiModel?): WhereYouStandView.WhereYouStandUiModel? {
        return creditScoreResponse?.creditScore?.let {
            creditScoreResponse.creditRanking?.populationRank?.let {
                WhereYouStandView.WhereYouStandUiModel(
                    creditScoreResponse.creditScore,
                    creditScoreResponse.creditRanking.populationRank
                )
            }
        }
    }

    /**
     * Reads the repository's cached summary; loadCreditScore clears that cache before each fetch.
     */
    private fun getCachedCreditScore(): CreditScoreChangeUiModel? {
        return repository.getCachedScoreSummary()
    }

    /**
     * Maps a load failure to a view message by exception type; the first matching branch wins, and
     * any unlisted type, including null, shows the generic message.
     */
    private fun handleError(throwable: Throwable?) {
        dispatchAction { view.showLoading() }
        when (throwable) {
            is MeldeDorRegisterException -> {
                dispatchAction { view.showRegisterPrompt() }
            }
            is MeldeDorServiceException -> {
                dispatchAction { view.showGenericMessage() }
            }
            is MeldeDorConsentServiceException -> {
                dispatchAction { view.showConsentFailure(throwable.errorMessage) }
            }
            is MeldeDorFetchCreditScoreException -> {
                dispatchAction { view.showFetchError() }
            }
            is MeldeDorMaintenanceException -> {
                dispatchAction { view.showMaintenanceMessage() }
            }
            else -> {
                dispatchAction { view.showGenericMessage() }
            }
        }
    }

    /**
     * Reads the same key dismissCreditScorePrompt writes; both strings must stay identical or a
     * dismissal is not remembered.
     */
    private fun isPromptClosed(): Boolean {
        return storage.getBoolean("key_persistent_storage_user_closed_fragmentMeldeDorHomeBinding?.creditScoreChangePrompt?")
    }

    /**
     * Only consent service errors carry a title and message for the view; anything else falls back
     * to the generic message.
     */
    private fun handleConsentFailure(throwable: Throwable?) {
        dispatchAction { view.showLoading() }

        if (throwable is MeldeDorConsentServiceException) {
            dispatchAction { view.showConsentErrorMessage(
                title = throwable.errorTitle,
                message = throwable.errorMessage
            ) }

        } else {
            dispatchAction { view.showGenericMessage() }
        }
    }

    private fun handleConsentResponse(creditConsent: CreditConsentUiModel?) {
        // Nothing is shown when terms are not accepted or the response is null.
        if (creditConsent?.isTermsAccepted == true) {
            dispatchAction { view.showConsentConfirmation() }
        }
    }

    fun requestHelpCenterPhone() {
        dispatchAction {
            // The help-center number resource is reduced to digits before it reaches the view.
            val helpCenterNumber = phoneNumberFormat.digitsOnly(
                stringResourceProvider.getString(R.string.trans_union_help_center_phone_number)
            )
            view.showHelpPhone(helpCenterNumber)
        }
    }

    /**
     * Positions arrive zero-based and are reported one-based, so page 0 is tracked as 1.
     */
    fun trackPageView(position: Int) {
        creditScoreAnalytics.trackCarouselLeft(position + 1)
    }

    /**
     * Same one-based shift as trackPageView.
     */
    fun trackPageExit(position: Int) {
        creditScoreAnalytics.trackCarouselRight(position + 1)
    }

    fun trackRefreshTapped() {
        creditScoreAnalytics.trackCreditScoreReport()
    }

    fun trackViewDetails() {
        creditScoreAnalytics.trackPhoneNumber()
    }

    fun trackShareTapped() {
        creditScoreAnalytics.trackPhoneNumberValidationError()
    }

    fun trackPromptShown() {
        creditScoreAnalytics.trackRegister()
    }

    fun trackDismissal() {
        creditScoreAnalytics.trackToolTip()
    }

    fun trackConsentAccepted() {
        creditScoreAnalytics.trackScoreChangeClose()
    }

    /**
     * Stores the closure under the key isPromptClosed reads, so later loads skip the score-change
     * banner.
     */
    fun dismissCreditScorePrompt() {
        trackConsentAccepted()
        storage.putBoolean(
            "key_persistent_storage_user_closed_fragmentMeldeDorHomeBinding?.creditScoreChangePrompt?",
            true
        )
    }

    fun trackContinueTapped() {
        creditScoreAnalytics.trackUnderstandYourScore()
    }

    @SuppressLint("CheckResult")
    fun loadCreditScore() {
        // When offline, the method hands a reference to itself to view.runWhenReady and makes no
        // request; the load happens only when the view invokes it.
        if (!connectivityChecker.isConnected) {
            dispatchAction { view.runWhenReady(::loadCreditScore) }
        } else {
            if (featureFlags.isCreditScoreChangeEnabled()) {
                creditScoreAnalytics.trackAccountSummaryFlagOn()
            } else {
                creditScoreAnalytics.trackAccountSummaryFlagOff()
            }

            // The cached summary is cleared before the new fetch starts.
            repository.clearScoreCache()

            dispatchAction { view.hideLoading() }

            // Both requests run on the io scheduler and are combined into one pair. A history
            // failure becomes an empty list, so only a report failure reaches handleError, and
            // results are delivered on the main thread.
            Single.zip(
                repository.getCreditReport()
                    .subscribeOn(Schedulers.io()),
                repository.getCreditScoreHistory()
                    .onErrorReturn { emptyList() }
                    .subscribeOn(Schedulers.io()),
                { creditScoreResponse: CreditScoreResponseUiModel, creditScoreHistory: List<CreditScoreHistoryUiModel> ->
                    Pair(
                        creditScoreResponse,
                        creditScoreHistory
                    )
                })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                    { pair: Pair<CreditScoreResponseUiModel, List<CreditScoreHistoryUiModel>> ->
                        handleCreditScoreLoaded(pair.first, pair.second)
                    }
                ) { throwable ->
                    handleError(
                        throwable
                    )
                }
        }
    }

    @SuppressLint("CheckResult")
    fun requestConsent() {
        // Same offline deferral as loadCreditScore.
        if (!connectivityChecker.isConnected) {
            dispatchAction { view.runWhenReady(::requestConsent) }
        } else {
            creditScoreAnalytics.trackAccept()
            dispatchAction { view.hideLoading() }
            // Success goes to handleConsentResponse and any error to handleConsentFailure, both on
            // the main thread.
            repository.registerUser()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                    { creditConsentResponse: CreditConsentUiModel ->
                        handleConsentResponse(
                            creditConsentResponse
                        )
                    }
                ) { throwable ->
                    handleConsentFailure(
                        throwable
                    )
                }
        }
    }

    fun onPromptClosed() {
        trackPromptShown()
        dispatchAction { view.showRetryAlert() }
    }

}
