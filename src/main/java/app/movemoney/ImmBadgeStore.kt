/*
 * Keeps a persisted seen flag for the status badge under one preference key. Reading and resetting
 * the flag both depend on oAuthState.isSaved().
 */
package app.movemoney

import auth.oauth.OAuthStateManager
import app.preferences.PreferenceStore

class ImmBadgeStore(
        private val persistentStorage: PreferenceStore,
        private val oAuthState: OAuthStateManager,
) {

    /**
     * When no OAuth state is saved, the badge always counts as seen. Otherwise a missing
     * preference also reads as true.
     */
    fun isStatusBadgeSeen(): Boolean {
        return if(oAuthState.isSaved()) {
            return persistentStorage.getBoolean(preferenceKey, true)
        } else {
            true
        }

    }

    fun markBadgeSeen(uuid: String) {
        // Relies on the store's default value for the flag
        persistentStorage.putFlag("$preferenceKey-$uuid")
    }

    fun resetBadgeSeen() {
        if (oAuthState.isSaved()) persistentStorage.putBoolean(preferenceKey, true, true)
    }

    companion object {
        private const val preferenceKey = "immStatusBadgeSeen"
    }
}
