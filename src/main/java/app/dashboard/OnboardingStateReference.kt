/*
 * Wraps DashboardPresenter as a no-argument callback that calls updateGalsaVelState on each
 * invocation.
 */
package app.dashboard

class OnboardingStateReference(
    private val presenter: DashboardPresenter
) :
    () -> Unit {
    override fun invoke() {
        presenter.updateGalsaVelState()
    }
}
