package app.dmm

import account.prefetch.InsightsRepository
import app.scheduler.MainThreadScheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DmmOptInPresenter(
    private val repository: InsightsRepository
) {

    private val disposables: CompositeDisposable = CompositeDisposable()

    fun dispose() {
        disposables.dispose()
    }

    /**
     * enable goes straight to enrollToDmm, and the presenter keeps none of the result itself.
     */
    fun optIn(
        enable: Boolean,
        onDmmOptInSuccess: (isSuccess: Boolean) -> Unit,
        onDmmOptInFailure: (throwable: Throwable) -> Unit,
    ) {
        // The enrolment result goes to the callbacks; the subscription is held until dispose().
        disposables.add(
            repository.enrollToDmm(enable).subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                    onDmmOptInSuccess, onDmmOptInFailure,

                    ),
        )
    }
}
