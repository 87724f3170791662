/*
 * Loads the user context on the io scheduler and calls back on the main thread: the enrolled
 * callback when terms are accepted, the unenrolled callback otherwise, or the error callback with
 * a code from MeldeDorErrorHandler. Subscriptions are held in a CompositeDisposable, so dispose
 * must be called when the caller goes away, and any load started after that is disposed at once.
 */
package app.meldedor

import app.credit2.CreditRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.AppSchedulers

class MeldeDorCardLoader(
    private val repository: CreditRepository,
    private val handleMeldeDorErrorUseCase: MeldeDorErrorHandler,
) {
    private val disposables = CompositeDisposable()

    fun dispose() {
        disposables.dispose()
    }

    fun loadMeldeDorCard(
        showMeldeDorCardForEnrolledUser: () -> Unit,
        showMeldeDorCardForUnEnrolledUser: () -> Unit,
        showMeldeDorError: (String) -> Unit,
    ) {
        // Each call adds a new subscription without cancelling earlier ones.
        disposables.add(
            repository.getUserContext()
                .subscribeOn(AppSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { consentResponse ->
                        if (consentResponse.isTermsAccepted) {
                            showMeldeDorCardForEnrolledUser()
                        } else {
                            showMeldeDorCardForUnEnrolledUser()
                        }
                    },
                    { throwable ->
                        handleMeldeDorErrorUseCase.handleError(throwable) { analyticCode ->
                            showMeldeDorError(analyticCode)
                        }
                    }
                )
        )
    }
}
