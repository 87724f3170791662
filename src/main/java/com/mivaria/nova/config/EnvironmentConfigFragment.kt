/*
 * Lets the user pick the app environment from a list preference backed by EnvironmentPreferences.
 * On creation the list is seeded with the stored environment when it has no value yet. A change
 * listener passes each newly chosen value to applyEnvironment, which stores it in lower case and
 * posts a sign-out event on the EventBus.
 */
package com.mivaria.nova.config

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.environment.EnvironmentPreferences
import app.event.EventBus
import app.event.EventType
import com.mivaria.banking.R

class EnvironmentConfigFragment : PreferenceFragmentCompat() {

    private lateinit var envPreference: EnvironmentPreferences

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.environment_pref, rootKey)

        envPreference = EnvironmentPreferences(requireContext())

        val envPrefKey = getString(R.string.environment_pref_key)
        val environmentConfigPref = findPreference<ListPreference>(envPrefKey)

        environmentConfigPref?.let {
            if (environmentConfigPref.value == null) {
                environmentConfigPref.value = envPreference.preferredEnvironment
            }

            environmentConfigPref.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference, newValue ->
                    applyEnvironment(newValue?.toString())
                    // Returning true lets the list preference save the new value as well; a null
                    // value is ignored by applyEnvironment but still accepted.
                    true
                }
        }
    }

    private fun applyEnvironment(environment: String?) {
        environment?.let {
            envPreference.preferredEnvironment = it.lowercase()
            EventBus.post(EventType.SIGNOUT.asEvent)
        }
    }

}
