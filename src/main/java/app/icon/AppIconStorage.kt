/*
 * Reads and writes the chosen app icon variant in a PreferenceStore under one key, storing the
 * enum name so that reads can map it back.
 */
package app.icon

import app.contacts.support.nullToEmptyString
import app.preferences.PreferenceStore

class AppIconStorage(persistentStorage: PreferenceStore) {

    private val storage: PreferenceStore = persistentStorage

    fun getAppIconVariant(): AppIconVariant =
        AppIconVariant.fromString(storage.getString("appIconVariant").nullToEmptyString())
    fun setAppIconVariant(appIconVariant: AppIconVariant) {
        storage.putString("appIconVariant", appIconVariant.name)
    }

    companion object
}
