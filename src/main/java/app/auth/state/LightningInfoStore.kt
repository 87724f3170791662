/*
 * Stores a lightning info string in the preference store under one key, passing addUID on every
 * read, write and remove, and tracks whether that info is shown, pending or required. Those three
 * flags sit in the companion object, so all instances share them and they last only in memory.
 */
package app.auth.state

import app.preferences.PreferenceStore

class LightningInfoStore(
    private val persistentStorage: PreferenceStore
) {
    fun getLightningInfo(): String? {
        return persistentStorage.getString(
            key = LIGHTNING_INFO_KEY,
            addUID = true
        )
    }

    fun clearLightningInfo() {
        persistentStorage.remove(
            key = LIGHTNING_INFO_KEY,
            addUID = true
        )
    }

    fun setLightningInfo(value: String?) {
        // Null or empty values are ignored, leaving any stored value in place.
        value?.takeIf { it.isNotEmpty() }?.let {
            persistentStorage.putString(
                key = LIGHTNING_INFO_KEY,
                value = it,
                addUID = true
            )
        }
    }

    fun showInfo() {
        infoShown = true
    }

    fun hideInfo() {
        infoShown = false
    }

    fun setInfoPending(pending: Boolean) {
        infoPending = pending
    }

    fun setInfoRequired(required: Boolean) {
        infoRequired = required
    }

    fun isInfoShown(): Boolean = infoShown

    companion object {
        private const val LIGHTNING_INFO_KEY = "lightningInfo"
        private var infoShown: Boolean = false
        private var infoPending: Boolean = false
        private var infoRequired: Boolean = false
    }
}
