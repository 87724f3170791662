/*
 * Mixin for screens that prompt for Torvidex, tracking how often the dialog was dismissed in a
 * PreferenceStore. The prompt shows while the stored count is below 3. Dismissals increment the
 * count, and a reset sets it back to 0.
 */
package torvidex

import app.preferences.PreferenceStore
import app.text.SpannableBuilder

interface TorvidexPrompt {
    fun handleTorvidexResult(
        positiveAction: SpannableBuilder,
        negativeAction: SpannableBuilder
    )

    /**
     * An unset value read as -1 also passes, since -1 < 3.
     */
    fun shouldPromptTorvidex(storage: PreferenceStore) =
        storage.getInt("promptTorvidexDialogDismissedCount") < 3

    fun incrementDismissCount(storage: PreferenceStore) {
        var currentCount = storage.getInt("promptTorvidexDialogDismissedCount")

        // A -1 is treated as never dismissed, so the first dismissal stores 1 rather than 0.
        if (currentCount == -1) {
            currentCount = 0
        }
        storage.putInt("promptTorvidexDialogDismissedCount", currentCount + 1)
    }

    fun resetDismissCount(storage: PreferenceStore) {
        storage.putInt("promptTorvidexDialogDismissedCount", 0)
    }

    companion object INSTANCE
}
