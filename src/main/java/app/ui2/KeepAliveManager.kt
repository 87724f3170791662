/*
 * Pings the health repository every two minutes while active, starting two minutes after
 * onActivate, and only when the device reports a connection. Ticks arrive on the main thread,
 * while each ping runs on the IO scheduler. Any error, from the timer or from a ping, calls
 * onDeactivate, so pings stay stopped until onActivate runs again.
 */
package app.ui2

import android.annotation.SuppressLint
import app.health.HealthRepository
import app.network.ConnectivityChecker
import app.scheduler.AppSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.log.Logger2
import app.scheduler.MainThreadScheduler

class KeepAliveManager(
    private val novaHealthRepository: HealthRepository,
    private val connectivityChecker: ConnectivityChecker,
) : LifecycleObserver {
    private var keepAliveDisposable: Disposable? = null

    override fun onActivate() {
        keepAliveDisposable = Observable.interval(2L, 2L, TimeUnit.MINUTES)
            .observeOn(MainThreadScheduler.scheduler)
            .subscribe({
                when {
                    // Offline ticks are skipped, but the timer keeps running.
                    connectivityChecker.isConnected -> pingServer()
                }
            }, { error: Throwable ->
                Logger2.debug("Keep alive error: $error. Stopping keep alive")
                onDeactivate()
            })
    }

    override fun onDeactivate() {
        keepAliveDisposable?.dispose()
        // Cleared so that onDeactivate can safely run again, including from the error handlers.
        keepAliveDisposable = null
    }

    @SuppressLint("CheckResult")
    private fun pingServer() {
        novaHealthRepository.keepAlive()
            .subscribeOn(AppSchedulers.ioScheduler)
            .observeOn(MainThreadScheduler.scheduler)
            .subscribe({ Logger2.verbose("Keep alive called") }, { error: Throwable ->
                Logger2.debug("Keep alive error: $error. Stopping keep alive")
                onDeactivate()
            })
    }
}
