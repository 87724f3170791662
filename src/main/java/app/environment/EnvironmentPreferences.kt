/*
 * Reads and writes a single nullable preferred-environment string in the default shared
 * preferences, under a key taken from resources. The getter returns null while nothing is stored,
 * and the setter writes asynchronously through apply().
 */
package app.environment

import android.content.Context
import androidx.preference.PreferenceManager
import app.resources.AppResources

class EnvironmentPreferences(ctx: Context) {

    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx)
    private val preferredEnvironmentKey = ctx.resources.getString(AppResources.preferred_environment_key)

    var preferredEnvironment: String?
        get() = sharedPreferences.getString(preferredEnvironmentKey, null)
        set(value) {
            sharedPreferences.edit().putString(preferredEnvironmentKey, value).apply()
        }
}
