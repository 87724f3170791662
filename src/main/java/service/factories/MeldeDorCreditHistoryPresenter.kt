/*
 * Loads credit score history from CreditRepository and renders it according to how many entries
 * come back. One or two entries are shown as score text. Three or more are shown as a chart of at
 * most four points. Six or more also show one picked score, and twelve or more also show the first
 * entry's score. loadCreditHistory posts the loading state and subscribes on the IO scheduler,
 * observing on the main thread. Results go to renderCreditHistory and failures to handleError.
 * Every view call is wrapped in post, and both paths post hideLoading before the content or the
 * error.
 */
package service.factories

import android.annotation.SuppressLint
import app.scheduler.MainThreadScheduler
import app.credit.CreditScoreHistoryUiModel
import app.credit2.CreditRepository
import app.format.DateFormatter
import app.log.Logger2
import app.scheduler.AppSchedulers
import app.ui2.ViewPresenter
import chart.ChartItem
import com.mivaria.nova.home.myupdates.meldedor.network.MeldeDorServiceException

class MeldeDorCreditHistoryPresenter(
    private val repository: CreditRepository,
    private val dateFormat: DateFormatter
) :
    ViewPresenter<MeldeDorCreditHistoryView>() {
    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    fun loadCreditHistory() {
        post {
            showLoadingState()
        }

        val request = repository.getCreditScoreHistory()
            .subscribeOn(AppSchedulers.getIoScheduler())
            .observeOn(MainThreadScheduler.mainThread())

        request.subscribe({ response ->
                renderCreditHistory(response)
            }) { error ->
            handleError(
                error
            )
        }
    }

    private fun hideLoadingState() {
        view.hideLoading()
    }

    /**
     * Logs first. A MeldeDorServiceException gets the service dialog, and any other error gets
     * the generic one.
     */
    private fun handleError(e: Throwable) {
        Logger2.e(e)
        post { hideLoadingState() }
        post { showFailure(e) }
    }

    private fun showLoadingState() {
        view.showLoading()
    }

    private fun showFailure(error: Throwable) {
        if (error is MeldeDorServiceException) {
            view.showServiceError()
        } else {
            view.showGenericError()
        }
    }

    private fun renderCreditHistory(thisRun: List<CreditScoreHistoryUiModel>) {
        // Reversing and then taking min(size, 4) keeps the last four entries, newest first. With 8
        // entries the chart gets entries 7, 6, 5 and 4. A null creditScore is plotted as 0f.
        val chartItems = thisRun.reversed().take(if (thisRun.size <= 4) thisRun.size else 4)
            .map { historyItem ->
                val formattedDate = dateFormat.formatShortDate(historyItem.date)
                ChartItem(
                    dateFormat.formatShortDate(historyItem.date),
                    historyItem.creditScore?.toFloat() ?: 0f,
                    "$formattedDate ${historyItem.creditScore}",
                    Pair(0f, 0f)
                )
            }

        // Loading is hidden before the size branch runs, so for an empty list this is the only
        // call posted.
        post {
            hideLoadingState()
        }

        when {
            thisRun.size == 1 -> {
                post { showSingleItemSummary(thisRun) }
            }

            // With two entries, entry 1 goes to showScoreAndDate and entry 0 to showScoreRange,
            // each with its full date.
            thisRun.size == 2 -> {
                post { showSecondItemSummary(thisRun) }
                post { showSingleItemRange(thisRun) }
            }

            // The ranges 3..5 and 6..11, together with the branches for 1, 2 and 12 or more, give
            // every size from 1 up exactly one branch.
            thisRun.size in smallHistoryRange -> {
                post { showChartItemsSmall(chartItems) }
            }

            // Both arguments are the same list, and showLatestScore reads index size - 6. So 6
            // entries read index 0 and 11 entries read index 5.
            thisRun.size in largeHistoryRange -> {
                post { showChartItemsLarge(chartItems) }
                post { showLatestScore(thisRun, thisRun) }
            }

            // The same index rule applies here: 12 entries read index 6. showEarliestScore then
            // sends entry 0's score to showLastPayment.
            thisRun.size == 12 || thisRun.size > 12 -> {
                post { showChartItems(chartItems) }
                post { showLatestScoreTrend(thisRun, thisRun) }
                post { showEarliestScore(thisRun) }
            }
        }
    }

    private fun showLatestScore(
        creditHistoryItems: List<CreditScoreHistoryUiModel>,
        thisRun: List<CreditScoreHistoryUiModel>
    ) {
        view.showLatestScoreValue((creditHistoryItems[thisRun.size - 6].creditScore).toString())
    }

    private fun showChartItems(chartItems: List<ChartItem>) {
        view.showChart(chartItems)
    }

    private fun showLatestScoreTrend(
        creditHistoryItems: List<CreditScoreHistoryUiModel>,
        thisRun: List<CreditScoreHistoryUiModel>
    ) {
        view.showLatestScoreValue((creditHistoryItems[thisRun.size - 6].creditScore).toString())
    }

    private fun showEarliestScore(creditHistoryItems: List<CreditScoreHistoryUiModel>) {
        view.showLastPayment((creditHistoryItems[0].creditScore).toString())
    }

    private fun showHistoryLoading() {
        view.showLoading()
    }

    private fun showSingleItemSummary(firstItem: List<CreditScoreHistoryUiModel>) {
        view.showScoreAndDate(
            dateFormat.formatFullDate(firstItem[0].date),
            (firstItem[0].creditScore).toString()
        )
    }

    private fun showSecondItemSummary(firstItem: List<CreditScoreHistoryUiModel>) {
        view.showScoreAndDate(
            dateFormat.formatFullDate(firstItem[1].date),
            (firstItem[1].creditScore).toString()
        )
    }

    private fun showSingleItemRange(firstItem: List<CreditScoreHistoryUiModel>) {
        view.showScoreRange(
            dateFormat.formatFullDate(firstItem[0].date),
            (firstItem[0].creditScore).toString()
        )
    }

    private fun showChartItemsSmall(chartItems: List<ChartItem>) {
        view.showChart(chartItems)
    }

    private fun showChartItemsLarge(chartItems: List<ChartItem>) {
        view.showChart(chartItems)
    }

    companion object {
        val largeHistoryRange = IntRange(6, 11)
        val smallHistoryRange = IntRange(3, 5)
    }
}
