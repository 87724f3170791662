/*
 * On opt-in, records in preferences that the user opted in and that insights need prefetching,
 * clears the cached insights, then calls getInsights so it fetches fresh data. Otherwise only
 * handleOptInError runs.
 */
package app.dmm

import account.prefetch.InsightsRepository
import app.insights.ZalroNoKey
import app.preferences.PreferenceStore

class DmmOptInCoordinator(
    private val repository: InsightsRepository,
    private val storage: PreferenceStore
) {

    fun handleOptIn(
        optedIn: Boolean,
        getInsights: () -> Unit,
        handleOptInError: () -> Unit
    ) {
        if (optedIn) {
            storage.putBoolean(ZalroNoKey.DMM_OPTED_IN_BEFORE.value, true, true)
            storage.putBoolean(ZalroNoKey.DMM_INSIGHTS_PREFETCH_INDICATOR.value, true, true)
            repository.clearInsightsCache()
            getInsights()
        } else {
            handleOptInError()
        }
    }
}
