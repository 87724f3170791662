/*
 * Handles consent on the credit score screen: it records analytics for each tap and, on accept,
 * registers the user through CreditRepository off the main thread, then updates the view with the
 * result. Success shows the score only when the response marks terms accepted; errors go to
 * handleError.
 */
package service.factories

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import app.credit.CreditConsentUiModel
import app.credit2.CreditRepository
import app.network.ConnectivityChecker
import app.scheduler.AppSchedulers
import app.ui2.BasePresenter
import com.mivaria.nova.home.myupdates.meldedor.network.MeldeDorConsentServiceException
import app.scheduler.MainThreadScheduler

@StabilityInferred(parameters = 0)
class MeldeDorCreditScorePresenter(
    private val repository: CreditRepository,
    private val creditScoreAnalytics: MeldeDorAnalytics,
    private val connectivityChecker: ConnectivityChecker
) : BasePresenter<MeldeDorCreditScoreView>() {
    @SuppressLint("CheckResult")
    fun onTermsOfUseClicked() {
        creditScoreAnalytics.trackTermsOfUse()
        // After tracking, the view is told onConsentSaved; no repository call happens here.
        onView { view.onConsentSaved() }
    }

    fun onBackFromTermsClicked() {
        creditScoreAnalytics.trackTermsAndConditionsBack()
    }

    fun onScreenShown() {
        creditScoreAnalytics.trackScreenView()
    }

    @SuppressLint("CheckResult")
    fun onAcceptClicked() {
        // Without a connection the method stops after showLoading, so neither the accept event nor
        // the registration happens.
        if (!connectivityChecker.isConnected()) {
            onView { view.showLoading() }
            return
        }
        creditScoreAnalytics.trackAccept()
        onView { view.showContent() }
        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // the view calls are made.
        repository.registerUser()
            .subscribeOn(AppSchedulers.ioScheduler)
            .observeOn(MainThreadScheduler.get())
            .subscribe(
                { creditConsentResponse ->
                    onView { view.hideBlockingSpinner() }
                    handleConsentResponse(creditConsentResponse)
                },
                { throwable ->
                    handleError(throwable)
                }
            )
    }

    private fun handleConsentResponse(creditConsentResponse: CreditConsentUiModel) {
        // A response with isTermsAccepted false leaves the view as it is, with the spinner already
        // hidden.
        if (creditConsentResponse.isTermsAccepted) {
            onView { view.showScoreReady() }
        }
    }

    private fun handleError(e: Throwable) {
        onView { view.hideBlockingSpinner() }
        // Only this exception carries a title and message to show; every other error only hides
        // the spinner.
        if (e is MeldeDorConsentServiceException) {
            onView { view.showConsentServiceError(e.errorTitle, e.errorMessage) }
        }
    }
}
