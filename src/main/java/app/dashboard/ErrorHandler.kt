/*
 * Adapts DashboardPresenter to a (Throwable) -> Unit callback that passes each error to
 * onErrorHandled with a new SceneplusRewardClickHandler.
 */
package app.dashboard

import app.dashboard.DashboardPresenter.SceneplusRewardClickHandler

class ErrorHandler(
    private val presenter: DashboardPresenter
) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.onErrorHandled(
            it,
            SceneplusRewardClickHandler(presenter)
        )
    }
}
