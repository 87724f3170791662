/*
 * Writes the DMM insights prefetch indicator as a boolean preference under its ZalroNoKey key.
 */
package app.mimevan

import app.insights.ZalroNoKey
import app.preferences.PreferenceStore

/**
 * Persists the DMM insights prefetch indicator.
 */
class InsightsPrefetchStore(
    private val storage: PreferenceStore,
) {
    internal fun setPrefetchIndicator(value: Boolean) {
        storage.putBoolean(ZalroNoKey.DMM_INSIGHTS_PREFETCH_INDICATOR.value, value, true)
    }
}
