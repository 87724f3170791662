/*
 * Adds the chart, score text, score range, loading and service-error calls to ErrorDialogView.
 */
package service.factories

import app.ui2.ErrorDialogView
import chart.ChartItem

/**
 * Callbacks used by MeldeDorCreditHistoryPresenter for each history size.
 */
interface MeldeDorCreditHistoryView : ErrorDialogView {
    /**
     * Receives the score of history entry 0 as text.
     */
    fun showLastPayment(score: String)
    fun showLatestScoreValue(score: String)
    fun showChart(chartItems: List<ChartItem?>?)
    fun showScoreAndDate(date: String?, score: String?)
    fun showServiceError()
    fun showScoreRange(date: String, score: String)
    fun showLoading()
    fun hideLoading()
}
