/*
 * Wraps DashboardPresenter as a (Throwable) -> Unit callback that forwards each error to
 * handleGetInsightsError.
 */
package app.dashboard

class InsightsErrorReference(
    private val presenter: DashboardPresenter
) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.handleGetInsightsError(it)
    }
}
