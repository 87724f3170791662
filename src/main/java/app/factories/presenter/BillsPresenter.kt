/*
 * Forwards bills screen events to the view through execute. showLoading calls onRefresh, and
 * refresh picks onSave or onCancel by the refresh feature flag. A help click records the help
 * analytics tag before calling onBack.
 */
package app.factories.presenter

import app.config3.FeatureFlags
import app.ui2.BasePresenter

class BillsPresenter(private val analytics: HelpIconTracker,
    private val featureFlags: FeatureFlags
) : BasePresenter<PaymentView>() {

    private val isFeatureEnabled: Boolean = featureFlags.isBillsFeatureEnabled()

    fun showLoading() {
        execute { view.onRefresh() }
    }

    fun refresh() {
        if (featureFlags.isBillsRefreshFeatureEnabled()) {
            execute { view.onSave() }
        } else {
            execute { view.onCancel() }
        }
    }

    fun onHelpClicked() {
        analytics.trackGenericHelpIcon()
        execute { view.onBack() }
    }

    companion object {
        var pendingRefresh = false
    }
}
