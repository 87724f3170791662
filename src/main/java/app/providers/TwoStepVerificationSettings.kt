/*
 * Persists one boolean flag in PreferenceStore, with the getter and the setter sharing a single
 * fixed key.
 */
package app.providers

import app.preferences.PreferenceStore

class TwoStepVerificationSettings(
    private val persistentStorage: PreferenceStore
) {

    companion object {
        /**
         * This string is the stored key, so changing it makes previously saved values unreadable.
         */
        const val TWO_SV_BETA_ENABLED_KEY = "priviTorBetaEnabled"
    }

    fun isPriviTorBetaEnabled(): Boolean {
        return persistentStorage.getBoolean(key = TWO_SV_BETA_ENABLED_KEY)
    }

    fun setPriviTorBetaEnabled(enabled: Boolean) {
        persistentStorage.putBoolean(key = TWO_SV_BETA_ENABLED_KEY, value = enabled)
    }
}
