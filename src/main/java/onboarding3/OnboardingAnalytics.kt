/*
 * Sends analytics only for the "household" feature: a page event when its onboarding is shown and
 * a tag when it is completed. Any other feature, null included, is ignored.
 */
package onboarding3

import analytics.AnalyticsTracker

class OnboardingAnalytics(private val analytics: AnalyticsTracker) {
    fun onContinue(feature: String?) {
        when (feature) {
            "household" -> trackContinue()
            else -> return
        }
    }

    fun onSuccess(feature: String?) {
        when (feature) {
            "household" -> trackSuccess()
            else -> return
        }
    }

    private fun trackSuccess() =
        analytics.trackPage(
            "household-pilot enrollment-success",
            "household",
            "household-pilot enrollment-success",
            "household|pilot enrollment|success"
        )

    private fun trackContinue() =
        analytics.trackTag("household-pilot enrollment-success-continue banking")
}
