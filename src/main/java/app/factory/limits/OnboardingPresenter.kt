/*
 * Turns onboarding screen events into analytics calls. Only sign-in and next also drive the view;
 * skip, sign-up, main sign-in and what's new just track.
 */
package app.factory.limits

import app.perf.PerformanceTraces
import app.ui2.BasePresenter

class OnboardingPresenter(
    private val analytics: OnboardingAnalytics
) : BasePresenter<OnboardingView>() {

    fun onSignInClicked() {
        analytics.trackSignInClicked()
        execute { view.navigateToSignIn() }
    }

    fun onNextClicked(position: Int) {
        analytics.trackNextClicked(position)
        execute { view.scrollToPage(position) }
    }

    /**
     * Stops the sign-in performance trace, with no tracking or view call.
     */
    fun onGetStarted() {
        PerformanceTraces.stopSignInLightningTrace()
    }

    fun onSkipClicked(position: Int) {
        analytics.trackSkipClicked(position)
    }

    fun onSignUpClicked() {
        analytics.trackSignUpClicked()
    }

    fun onMainSignInClicked() {
        analytics.trackMainSignInClicked()
    }

    fun onWhatsNewClicked() {
        analytics.trackWhatsNewClicked()
    }
}
