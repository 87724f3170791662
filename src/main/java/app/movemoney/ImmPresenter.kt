/*
 * Turns view callbacks into ImmView navigation inside execute blocks, and picks the retry or error
 * screen with a feature flag. Cancel is passed on to DepositAnalytics.
 */
package app.movemoney

import app.config3.FeatureFlags
import app.ui2.BasePresenter

class ImmPresenter(
    private val analytics: DepositAnalytics,
    private val featureFlags: FeatureFlags
) : BasePresenter<ImmView>() {

    fun goHome(
    ) = execute {
        view.showHomeScreen()
        view.refreshContent()
    }

    fun onNextClicked(
    ) = when {
        // The flag is read on each click, so a changed value applies from the next click onward.
        featureFlags.isRetryScreenEnabled() -> execute { view.showRetryScreen() }
        else -> execute { view.showErrorScreen() }
    }

    fun onSecondaryClicked() = execute { view.showStartScreen() }

    fun onCancelChoose() {
        analytics.trackCancelChooseAccount()

    }

    companion object {
        var isFlowEnabled: Boolean = true
    }
}
