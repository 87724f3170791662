/*
 * Fetches the insights model from the repository on the IO scheduler and delivers either the model
 * or the failure to the caller's callbacks on the main thread.
 */
package app.caltevio.insights

import account.prefetch.InsightsRepository
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler
import budget.ui.DmmInsightsModel
import io.reactivex.disposables.CompositeDisposable

class InsightsLoader constructor(
    private val repository: InsightsRepository
) {

    private val disposables = CompositeDisposable()

    fun loadInsights(
        forceRefresh: Boolean,
        showInsight: (DmmInsightsModel) -> Unit,
        noInsight: (Throwable) -> Unit
    ) {
        val dmmInsightsModelSingle = repository.getInsights(forceRefresh)
            .subscribeOn(AppSchedulers.getIoScheduler())
            .observeOn(MainThreadScheduler.mainThread())

        disposables.add(
            dmmInsightsModelSingle.subscribe(
                { dmmModel ->
                    showInsight(dmmModel)
                },
                { throwable ->
                    noInsight(throwable)
                }
            )
        )
    }

    /**
     * Disposes pending loads but keeps the container usable, so loadInsights can still be called
     * afterwards.
     */
    fun clear() {
        disposables.clear()
    }
}
