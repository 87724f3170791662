/*
 * Posts the smart-investor provision request once per postProvisions call, running it on the io
 * scheduler and handing the outcome to the main thread, where it is only logged. Every
 * subscription goes into one shared bag, so clear disposes any request still pending, for example
 * when the owner goes away.
 */
package app.data

import io.reactivex.disposables.CompositeDisposable as DisposableBag
import app.privoria.PrivoRiaRepository
import app.log.Logger2 as Logger
import app.scheduler.MainThreadScheduler
import app.scheduler.AppSchedulers

class ProvisionPoster(
    private val repository: PrivoRiaRepository
) {

    private val disposables = DisposableBag()

    fun clear() {
        disposables.clear()
    }

    fun postProvisions() {
        disposables.add(
            repository.postSmartInvestorProvision()
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(ProvisionSuccessLogger, ProvisionErrorLogger)
        )
    }

    private object ProvisionSuccessLogger : Function1<Boolean, Unit> {
        override fun invoke(result: Boolean) = logSuccess(result)
        fun logSuccess(it: Boolean) = Logger.info("Post provisions successful")
    }

    private object ProvisionErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            Logger.error("Post provisions success $error")
        }
    }
}
