/*
 * Calls the repository's deleteInsight for one id on the IO scheduler and keeps the subscription
 * so clear can dispose it.
 */
package app.caltevio.insights

import account.prefetch.InsightsRepository
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler
import io.reactivex.disposables.CompositeDisposable

class InsightDetailFetcher constructor(
    private val repository: InsightsRepository
) {

    private val disposables = CompositeDisposable()

    fun fetchInsight(insightId: String) {
        // Both handlers are empty, so success and failure are dropped without any callback.
        disposables.add(
            repository.deleteInsight(insightId)
                .subscribeOn(AppSchedulers.getIoScheduler())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe({ }, { })
        )
    }

    fun clear() {
        disposables.clear()
    }
}
