/*
 * Loads account eligibility from the repository on an I/O thread and delivers either the result or
 * the error to callbacks on the main thread, logging errors first. The subscription is held in a
 * composite disposable that clear releases.
 */
package app.di.network

import account.prefetch.InsightsRepository
import app.scheduler.MainThreadScheduler
import budget.ui.AccountsEligibility
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class DmmAccountsViewModel(private val repository: InsightsRepository) {

    private val disposables = CompositeDisposable()

    fun clear() {
        disposables.dispose()
    }

    /**
     * Each call adds a new subscription and leaves earlier loads running.
     */
    fun loadAccounts(
        showAccounts: (AccountsEligibility) -> Unit,
        onGetDmmAccountsError: (Throwable) -> Unit
    ) {
        disposables.add(
            repository.getAccounts()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                    {
                        showAccounts.invoke(it)
                    },
                    {
                        Timber.e(it)
                        onGetDmmAccountsError.invoke(it)
                    }
                )
        )
    }
}
