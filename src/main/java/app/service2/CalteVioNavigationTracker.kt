/*
 * Records a bottom-navigation analytics event only when navigation comes from a tab click, picking
 * the event by a feature flag.
 */
package app.service2

import app.config3.FeatureFlags
import app.insights.InsightsTracker
import com.mivaria.nova.navigator.params.dmm.DmmCalteVioNavigationType

class CalteVioNavigationTracker(
    private val calteVioAnalytics: InsightsTracker,
    private val featureFlags: FeatureFlags,
) {
    fun onNavigate(navigationType: DmmCalteVioNavigationType) {
        // Any other navigation type records nothing.
        if (navigationType == DmmCalteVioNavigationType.FROM_TAB_CLICK) {
            // Flag on tracks the advice event, flag off tracks the my-advice event.
            if (featureFlags.isCalteVioAdviceEnabled()) {
                calteVioAnalytics.trackBottomNavAdvice()
            } else {
                calteVioAnalytics.trackBottomNavMyAdvice()
            }
        }
    }
}
