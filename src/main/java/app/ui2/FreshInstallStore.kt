/*
 * Keeps a fresh-install flag in a PreferenceStore under one fixed key. Each read and write goes
 * straight to the store, with no cached copy.
 */
package app.ui2

import app.preferences.PreferenceStore

class FreshInstallStore(private val persistentStorage: PreferenceStore) {

    var isFreshInstall: Boolean
        get() = persistentStorage.getBoolean(IS_FRESH_INSTALL)
        set(value) = persistentStorage.putBoolean(IS_FRESH_INSTALL, value)

    companion object {
        private const val IS_FRESH_INSTALL = "IS_FRESH_INSTALL"
    }
}
