package app.auth.oauth

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import app.scheduler.MainThreadScheduler
import app.auth.model.MarvelAuthState
import app.scheduler.AppSchedulers
import auth.oauth.OAuthStateManager

@SuppressLint("CheckResult")
class OAuthAuthorizer(
    private val preAuthRepository: AuthRepository,
    private val oAuthState: OAuthStateManager
) {
    private var stepObservable: Observable<MarvelAuthState.Step>? = null
    private var lastResult: Pair<MarvelAuthState.Step?, Throwable?>? = null
    private var emitter: ObservableEmitter<MarvelAuthState.Step>? = null

    // Caches the result and pushes it to a waiting subscriber, if any
    @Synchronized
    private fun emitResult(step: MarvelAuthState.Step?, e: Throwable?) {
        lastResult = Pair(step, e)
        if (emitter?.isDisposed == false) {
            if (step != null) emitter?.onNext(step) else if (e != null) emitter?.onError(e)
            emitter?.onComplete()
        }
        // Once a result exists, later authorise calls read lastResult rather than subscribing.
        stepObservable = null
    }

    fun startAuthorisation(isBiometricAuth: Boolean = false) {
        // This block runs when authorise first subscribes, so a result arriving earlier is kept in
        // lastResult and handed on here; every waiter gets it (cache).
        stepObservable = Observable.create<MarvelAuthState.Step> {
            synchronized(this) {
                emitter = it
                lastResult?.let { (step, e) -> if (step != null || e != null) emitResult(step, e) }
            }
        }.cache()
        // (null, null) marks a request in flight; authorise then waits on stepObservable.
        lastResult = Pair(null, null)

        preAuthRepository.authorizeAuthentication(
            if (isBiometricAuth) null else oAuthState.biometricUserKey,
            if (!isBiometricAuth) oAuthState.biometricAuthKey else null,
        )
            .subscribeOn(AppSchedulers.ioScheduler)
            .subscribe(
                {
                    oAuthState.authorised()
                    emitResult(it, null)
                },
                {
                    emitResult(null, it)
                }
            )
    }

    /**
     * Forgets the last authorisation, so the next authorise asks again; one still in flight is kept, and the
     * next authorise waits on it (a second request would hand its result to the first one's waiters).
     */
    @Synchronized
    fun reset() {
        if (lastResult == Pair(null, null)) return
        lastResult = null
        stepObservable = null
    }

    fun authorise(
        onAuthoriseSuccess: (MarvelAuthState.Step) -> Unit,
        onAuthoriseFailure: (Throwable) -> Unit
    ) {
        // With a recent authentication, the cached lastResult is reused and no new request is
        // made; a request still in flight is waited on, not started again. With none (nothing
        // started yet, or reset), one is started.
        if ((lastResult == null || !oAuthState.isRecentlyAuthenticated()) && lastResult != Pair(null, null)) {
            startAuthorisation()
        }
        // The wait is taken before the result is read, as a result arriving in between empties
        // stepObservable.
        val waiting = stepObservable
        val step: MarvelAuthState.Step? = lastResult?.first
        val e: Throwable? = lastResult?.second
        if (step != null && e == null) {
            onAuthoriseSuccess(step)
        } else if (step == null && e != null) {
            onAuthoriseFailure(e)
        } else {
            // No result yet: wait for the pending authorisation
            waiting
                ?.subscribeOn(AppSchedulers.ioScheduler)
                ?.observeOn(MainThreadScheduler.mainThread())
                ?.subscribe(
                    {
                        onAuthoriseSuccess.invoke(it)
                    },
                    {
                        onAuthoriseFailure.invoke(it)
                    }
                ) ?: onAuthoriseFailure.invoke(Throwable("observable not initialized!!!"))
        }
    }
}
