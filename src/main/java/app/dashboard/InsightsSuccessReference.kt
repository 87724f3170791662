/*
 * Adapts DashboardPresenter to a (DmmUiModel) -> Unit callback that passes each loaded insights
 * model to onGetInsightsResponseSuccess.
 */
package app.dashboard

import budget.ui.DmmUiModel

class InsightsSuccessReference(
    private val presenter: DashboardPresenter
) :
    (DmmUiModel) -> Unit {
    override fun invoke(insights: DmmUiModel) {
        presenter.onGetInsightsResponseSuccess(
            insights
        )
    }
}
