/*
 * Drives the understand-your-score screen: once the screen reports it has loaded, the presenter
 * asks the view to refresh its credit score, and the two track methods forward tap events to
 * MeldeDorUnderstandScoreAnalytics.
 */
package service.factories

import androidx.compose.runtime.internal.StabilityInferred
import app.config3.FeatureFlags
import app.storage.JsonCache
import app.ui2.ViewPresenter
import credit.CreditScoreResponse

@StabilityInferred(parameters = 0)
class MeldeDorUnderstandYourScorePresenter(
    private val featureFlags: FeatureFlags,
    private val analytics: MeldeDorUnderstandScoreAnalytics
) : ViewPresenter<MeldeDorConsentView>() {
    private var config = JsonCache.load(CreditScoreResponse::class.java)

    fun onScreenLoaded() {
        dispatchViewReady()
    }

    private fun dispatchViewReady() {
        onView { view.refreshCreditScore() }
    }

    fun trackLearnAboutScoreClicked() {
        analytics.trackLearnAboutScore()
    }

    fun trackToolTipClicked() {
        analytics.trackToolTip()
    }
}
