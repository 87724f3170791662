/*
 * Reports newly seen insights to the backend. The list returned by filterUnseenInsights is reduced
 * to ids, stamped with the current time and sent as one markInsightsViewed request in the calteVio
 * context.
 */
package app.caltevio.insights

import account.prefetch.InsightsRepository
import app.format.IsoDateTimeFormat
import app.log.Logger2
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler
import budget.ui.InsightViewRequest
import budget.ui.SeenInsight
import budget.ui.SeenInsightsRepository
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

class InsightsSeenTracker constructor(
    private val apiResponseDateTimeFormat: IsoDateTimeFormat,
    private val repository: InsightsRepository,
    private val viewedInsightsHandler: SeenInsightsRepository
) {

    private val disposables = CompositeDisposable()
    fun trackSeenInsights(insightsSeen: ArrayList<SeenInsight>) {
        val viewedInsight = viewedInsightsHandler.filterUnseenInsights(insightsSeen)
        // An empty filtered list sends no request.
        if (viewedInsight.size > 0) {
            val ids = ArrayList<String>()
            for (entry in viewedInsight) {
                ids.add(entry.insightId)
            }
            // The timestamp is taken once, so all ids in the request share it.
            val viewedTime = apiResponseDateTimeFormat.format(Date())
            val insightViewRequest = InsightViewRequest(viewedTime, "calteVio", ids)
            disposables.add(
                repository.markInsightsViewed(insightViewRequest)
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .observeOn(MainThreadScheduler.mainThread())
                    .onErrorReturn {
                        // Errors are logged and replaced with false, so the bare subscribe() with
                        // no error handler never receives them.
                        Logger2.e(it)
                        false
                    }
                    .subscribe()
            )
        }
    }

    fun clear() {
        disposables.clear()
    }

    companion object

}
