/*
 * Drives the cannot-connect notification screen. start() logs the error and shows the content.
 * handleExtras() navigates back, then picks a health check from the Bundle's "api" value and runs
 * it on the IO scheduler. The result comes back on the main thread, where either outcome hides
 * progress and a true result also shows the error view.
 */
package app.inject.client

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import app.health.HealthRepository
import app.network4.Environment2
import app.notification.ui.FullScreenNotificationPresenter
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler
import auth.OAuthHealthChecker
import auth.ServiceHealthChecker

class InvalidCertificateWarningScreen(
    private val novaRepository: HealthRepository,
    private val passportRepository: OAuthHealthChecker,
    private val marvelRepository: ServiceHealthChecker,
    private val invalidCertificateWarningAnalytics: InvalidCertificateWarningAnalytics
) : FullScreenNotificationPresenter() {

    override fun start() {
        invalidCertificateWarningAnalytics.logCannotConnectError()
        post { view.showContent() }
    }

    @SuppressLint("CheckResult")
    override fun handleExtras(data: Bundle?) {
        post { view.navigateBack() }

        // Bundle.getInt returns 0 when the key is absent, so a Bundle without "api" matches
        // whichever Environment2 entry has ordinal 0. Only a null Bundle yields null, which falls
        // to the else branch.
        val apiInt: Int? = data?.getInt("api")
        val available = when (apiInt) {
            Environment2.PASSPORT.ordinal -> passportRepository.isAvailable()
            Environment2.MARVEL.ordinal -> marvelRepository.isAvailable()
            else -> novaRepository.checkAvailable()
        }

        // The check runs off the main thread and its callbacks run on it. Errors go to onError(),
        // so a failed check only hides progress.
        available.subscribeOn(AppSchedulers.getIoScheduler())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(
                { isAvailable -> onAvailabilityChecked(isAvailable) },
                { onError() }
            )
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun onError() {
        post { view.hideProgress() }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun onAvailabilityChecked(isAvailable: Boolean) {
        post { view.hideProgress() }

        // Only an available service shows the error view; an unavailable one just leaves progress
        // hidden.
        if (isAvailable) {
            post { view.showError() }
        }
    }
}
