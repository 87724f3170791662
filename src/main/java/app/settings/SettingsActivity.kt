/*
 * Hosts a preference screen whose taps, layout inspector and logcat entries write their boolean
 * values into the application's feature flags. On each create, the activity replaces the contents
 * of preference_container with a new SettingsFragment. The fragment loads the preferences XML.
 * initPreference then gives each of the three preferences the shared change listener and calls
 * that listener once with the stored value. As a result, the feature flags and the summaries match
 * saved state before the user changes anything.
 */
package app.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import app.core.applicationCoreComponent

class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences)
        showSettingsFragment()
    }

    private fun showSettingsFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.preference_container,
                SettingsFragment()
            )
            .commit()
    }

    class SettingsFragment : PreferenceFragmentCompat() {

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            addPreferencesFromResource(R.xml.preferences)
            initPreference(findPreference(getString(R.string.app_resources_taps)))
            initPreference(findPreference(getString(R.string.app_resources_layoutinspector)))
            initPreference(findPreference(getString(R.string.app_resources_logcat)))
        }

        private fun initPreference(preference: Preference?) {
            // findPreference returns null when a key is not in the XML, and that preference is
            // then skipped without any error.
            if (preference == null) return

            if (preference.key != null) {
                // Set the listener to watch for value changes.
                preference.onPreferenceChangeListener = changeListener

                // Trigger the listener immediately with the preference's current value.
                changeListener.onPreferenceChange(
                    preference,
                    PreferenceManager
                        .getDefaultSharedPreferences(
                            preference.context
                        ).getBoolean(preference.key, false)
                )
            }
        }

        /**
         * The listener stores value.toString().toBoolean() under the preference key, so any value
         * other than the string true, in any letter case, becomes false. Returning true lets the
         * preference keep the change.
         */
        private val changeListener = Preference.OnPreferenceChangeListener { preference, value ->
            val stringValue: String = value.toString()
            val applicationCoreComponent = requireContext().applicationCoreComponent
            applicationCoreComponent.featureFlags.putBoolean(
                preference.key,
                stringValue.toBoolean()
            )
            preference.summary = stringValue
            true
        }
    }
}
