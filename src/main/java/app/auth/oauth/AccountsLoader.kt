/*
 * Runs one accounts prefetch with the stored lightning token and gives callers its outcome whether
 * they ask before or after it finishes. fetchAccounts records each outcome in lastResult and
 * pushes it through a replaying observable. observeAccounts answers from lastResult when it holds
 * one, otherwise subscribes to that observable on the main thread.
 */
package app.auth.oauth

import android.annotation.SuppressLint
import app.accounts2.CustomerAccounts
import app.auth.state.AccountPrefetcher
import app.auth.state.LightningInfoStore
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler

/**
 * Prefetches customer accounts and exposes them to observing callbacks.
 *
 * Implements [fetchAccounts] and [observeAccounts].
 * @param lightningRepository Loads account information.
 * @param lightningState Provides the lightning info passed to the prefetch request.
 */
class AccountsLoader(
    private val lightningRepository: AccountPrefetcher,
    private val lightningState: LightningInfoStore
) {
    private var accountsObservable: Observable<CustomerAccounts>? = null
    private var emitter: ObservableEmitter<CustomerAccounts>? = null
    /**
     * Holds either the accounts or the error from the latest prefetch, and is null until one
     * finishes. fetchAccounts does not clear it when a new fetch starts.
     */
    private var lastResult: Pair<CustomerAccounts?, Throwable?>? = null

    @SuppressLint("CheckResult")
    fun fetchAccounts() {
        // A null or empty token skips the fetch and leaves accountsObservable as it was.
        lightningState.getLightningInfo()?.takeIf { it.isNotEmpty() }?.let { token ->
            accountsObservable = Observable.create<CustomerAccounts> { emitter = it }.replay(1).autoConnect(0)
            lightningRepository
                .prefetchAccounts(token)
                .subscribeOn(AppSchedulers.io())
                .subscribe(
                    { response ->
                        lastResult = Pair(response, null)
                        if (emitter?.isDisposed == false) {
                            emitter?.onNext(response)
                            emitter?.onComplete()
                        }
                        // After this, observers are served from lastResult.
                        accountsObservable = null
                    },
                    { error ->
                        lastResult = Pair(null, error)
                        if (emitter?.isDisposed == false) {
                            emitter?.onError(error)
                            emitter?.onComplete()
                        }
                        accountsObservable = null
                    }
                )
        }
    }

    fun observeAccounts(
        onAccountsSuccess: (CustomerAccounts) -> Unit,
        onAccountsFailure: (Throwable) -> Unit
    ) {
        val accounts = lastResult?.first

        when {
            accounts != null && lastResult?.second == null -> onAccountsSuccess(accounts)
            // For Pair(null, error), the stored error is passed on without subscribing.
            accounts == null && lastResult?.second != null -> onAccountsFailure(lastResult!!.second!!)
            else -> accountsObservable?.run {
                // This runs while a fetch is pending. Before any fetch, accountsObservable is
                // null, so the failure callback gets a new Throwable.
                subscribeOn(AppSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe({ response ->
                        onAccountsSuccess(response)
                    },
                        { rxError ->
                            onAccountsFailure(rxError)
                        }
                    )
            } ?: onAccountsFailure(Throwable("observable not initialized!!!"))
        }
    }
}
