/*
 * Runs an opt-in insights prefetch in the background from the stored lightning info, and later
 * hands a caller a Boolean through a callback. startPrefetch clears earlier state, builds an
 * Observable that can replay a stored outcome, and subscribes to prefetchInsights on the io
 * scheduler; its handlers record the outcome through emit. awaitPrefetch then uses one of several
 * paths: a finished run, a stored value, a stored error, a live wait on the Observable, or a
 * fallback. The callback gets the negated opt-in value on success and true on an error or when no
 * prefetch was started.
 */
package account.prefetch

import android.annotation.SuppressLint
import app.auth.state.LightningInfoStore
import app.log.Logger2
import app.scheduler.MainThreadScheduler
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers

class PrefetchInsightsRepository constructor(
    private val dmmRepository: InsightsRepository,
    private val lightningState: LightningInfoStore,
) {
    /**
     * Holds opt-in value and error: first is set on success, second on failure, and both stay null
     * until emit runs.
     */
    private var result: Pair<Boolean?, Throwable?>? = null
    /**
     * Cleared by emit and reset, so awaitPrefetch only waits on it while a prefetch is still
     * running.
     */
    private var observable: Observable<Boolean>? = null
    /**
     * Only the latest subscriber's emitter is kept, so a second subscriber replaces the first one.
     */
    private var emitter: ObservableEmitter<Boolean>? = null
    /**
     * Volatile because awaitPrefetch reads it without taking the lock.
     */
    @Volatile
    private var isComplete: Boolean = false
    /**
     * Value given to the callback on the completed path: the negated opt-in value, or true after
     * an error. reset does not clear it.
     */
    private var hasEmitted: Boolean = false

    /**
     * Synchronized on the same monitor as the Observable.create block, so a subscriber either
     * registers before this runs and gets the value pushed, or registers after and replays result.
     */
    @Synchronized
    private fun emit(success: Boolean?, error: Throwable?) {
        result = Pair(success, error)
        // A null emitter also fails this check, meaning nobody subscribed yet; result is then kept
        // for replay.
        if (emitter?.isDisposed == false) {
            if (success != null) {
                emitter?.onNext(success)
            } else if (error != null) {
                emitter?.onError(error)
            }
            // After onError the emitter is already terminated, so this only ends the success case.
            emitter?.onComplete()
        }
        // We no longer need this reference to the Observable
        observable = null
        isComplete = true
    }

    @SuppressLint("CheckResult")
    fun startPrefetch() {
        // Runs first so a previous run's result or Observable cannot answer this run.
        reset()

        // A null or empty lightning info leaves observable null, which sends awaitPrefetch to its
        // fallback branch.
        lightningState.getLightningInfo()?.let { lightningInfo ->
            if (lightningInfo.isEmpty()) {
                return
            }

            observable = Observable.create { e ->
                synchronized(this) {
                    emitter = e
                    val done = result
                    // If neither value is set the prefetch is still running, and the stored
                    // emitter will receive the value from emit.
                    if (done?.first != null) {
                        e.onNext(done.first!!)
                        e.onComplete()
                    } else if (done?.second != null) {
                        e.onError(done.second!!)
                    }
                }
            }

            dmmRepository.prefetchInsights(lightningInfo)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { isOptIn ->
                        hasEmitted = !isOptIn
                        // For example, isOptIn true sets hasEmitted to false, so the later
                        // callback gets false.
                        emit(isOptIn, null)
                    },
                    {
                        hasEmitted = true
                        emit(null, it)
                    },
                )
        }
    }

    fun reset() {
        result = null
        observable = null
        emitter = null
        isComplete = false
    }

    @SuppressLint("CheckResult")
    fun awaitPrefetch(onPrefetchComplete: (Boolean) -> Unit) {

        // After this dispatch hasEmitted becomes true, so a first call after opt-in true gets
        // false and any later call gets true.
        if (isComplete) {
            // prefetch complete, use the data from the prefetch
            onPrefetchComplete(hasEmitted)
            hasEmitted = true
            return
        }

        val success = result?.first
        val error = result?.second

        // For example, success true yields false; isComplete is not set here.
        if ((success != null).and(error == null)) {
            // We have a result, but we haven't dispatched it yet
            onPrefetchComplete(!success!!)

        } else if ((success == null).and(error != null)) {
            // We have an error, but we haven't emitted it yet, let the insights screen display an error
            onPrefetchComplete(true)
            hasEmitted = true
            Logger2.e(error!!)

        } else {
            // Await the result of the prefetch that has not finished yet
            observable?.apply {
                // Subscribing runs the create block, which replays a finished result or registers
                // the emitter; observeOn delivers the callback on the main thread.
                subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(
                        { opted ->
                            hasEmitted = !opted
                            isComplete = true
                            onPrefetchComplete(hasEmitted)
                        },
                        {
                            hasEmitted = true
                            isComplete = true
                            onPrefetchComplete(true)
                            Logger2.e(it)
                        },
                    )

            } ?: run {
                // Nothing completed and the observable is null.
                // Something went wrong, so dispatch anyway.
                onPrefetchComplete(true)

                // Marks the run complete so later calls take the first branch and get true.
                hasEmitted = true
                isComplete = true

                Logger2.log("PrefetchInsightsObservable has not been initialized!!!")
            }
        }
    }
}
