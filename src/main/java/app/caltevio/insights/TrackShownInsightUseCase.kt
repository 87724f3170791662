/*
 * Maps a DMM error code to the state label sent to the insights tracker, always with a count of
 * "0" and the ids "dmm-no insights".
 */
package app.caltevio.insights

import app.config3.FeatureFlags
import app.dmm2.DmmErrorCode
import app.insights.InsightsTracker

class TrackShownInsightUseCase constructor(private val calteVioAnalytics: InsightsTracker,
                                           private val featureFlags: FeatureFlags) {
    fun track(errorCode: String) {
        calteVioAnalytics.trackDmmInsights(
            when {
                errorCode == DmmErrorCode.DMM_ERROR_CODE_001.errorCode -> "ineligible"
                // Code 002 reads "re enrol" with SSM on and "opted out" with it off; any unknown
                // code falls to "dmm down".
                errorCode == DmmErrorCode.DMM_ERROR_CODE_002.errorCode -> {
                    if (featureFlags.isSsmEnabled()) "re enrol"
                    else "opted out"
                }
                errorCode == DmmErrorCode.DMM_ERROR_CODE_045.errorCode -> "get started"
                else -> "dmm down"
            }, insightCount = "0", insightsIds = "dmm-no insights"
        )
    }
}
