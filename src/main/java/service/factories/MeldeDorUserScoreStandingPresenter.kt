/*
 * Drives the consent toggle from CreditRepository, checking connectivity before each request. When
 * offline, both fetch methods show the error view and make no request. fetchConsentStatus reads
 * the user context, reports isTermsAccepted to analytics and pushes it to the view.
 * fetchCreditScore calls revokeConsent and, on success, sets consent to false. Both requests
 * subscribe on the IO scheduler, observe on the main thread and share showStandingState as their
 * error handler.
 */
package service.factories

import android.annotation.SuppressLint
import app.scheduler.MainThreadScheduler
import app.credit.CreditConsentUiModel
import app.credit2.CreditRepository
import app.network.ConnectivityChecker
import app.scheduler.AppSchedulers
import app.ui2.BasePresenter

class MeldeDorUserScoreStandingPresenter(
    private val repository: CreditRepository,
    private val connectivityChecker: ConnectivityChecker,
    val creditScoreSettingsAnalytics: MeldeDorAnalytics
) :
    BasePresenter<MeldeDorUserScoreStandingView>() {
    @SuppressLint("CheckResult")
    fun fetchCreditScore() {
        if (!connectivityChecker.isConnected) {
            post { showRetryState() }
        } else {
            post { hideRetryState() }
            val request = repository.revokeConsent()
                .subscribeOn(AppSchedulers.getIoScheduler())
                .observeOn(MainThreadScheduler.mainThread())
            // On success loading ends and the toggle is set off. The completion carries no value
            // to read.
            request.subscribe({
                post { view.hideLoading() }
                post { view.setConsentGiven(false) }
            }
            ) { showStandingState() }
        }
    }

    @SuppressLint("CheckResult")
    fun onSettingsClicked() {
        creditScoreSettingsAnalytics.trackSettingsTermsOfUse()
    }

    @SuppressLint("CheckResult")
    fun fetchConsentStatus() {
        if (!connectivityChecker.isConnected) {
            post { showErrorState() }
        } else {
            post { hideLoading() }
            val request = repository.getUserContext()
                .subscribeOn(AppSchedulers.getIoScheduler())
                .observeOn(MainThreadScheduler.mainThread())
            request.subscribe({ creditConsentResponse ->
                post { view.hideLoading() }
                // Analytics is recorded before the view update is posted.
                creditScoreSettingsAnalytics.trackCreditScoreSettingsToggle(creditConsentResponse.isTermsAccepted)
                showConsentResult(creditConsentResponse)
            }
            ) { showStandingState() }
        }
    }

    /**
     * hideStandingUnavailable calls view.showLoading, so an error posts showLoading and then
     * showEmptyState.
     */
    private fun showStandingState() {
        post { hideStandingUnavailable() }
        post { showNoStanding() }
    }

    private fun showNoStanding() {
        view.showEmptyState()
    }

    private fun hideStandingUnavailable() {
        view.showLoading()
    }

    private fun showConsentResult(creditConsentResponse: CreditConsentUiModel) {
        post { renderConsentResult(creditConsentResponse) }
    }

    private fun renderConsentResult(consentResult: CreditConsentUiModel) {
        view.setConsentGiven(consentResult.isTermsAccepted)
    }

    private fun hideLoading() {
        view.hideLoading()
    }

    private fun showErrorState() {
        view.showErrorView()
    }

    private fun showRetryState() {
        view.showErrorView()
    }

    private fun hideRetryState() {
        view.hideLoading()
    }
}
