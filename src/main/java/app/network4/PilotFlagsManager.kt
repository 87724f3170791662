/*
 * Keeps pilot flags as one comma-separated string in a preference store, with a second entry for
 * supported flags, and turns the enabled ones into a request header. Enable, remove and the legacy
 * merge each read the stored string, split it on commas, edit the list and join it back.
 * getPilotHeaders adds "2sv" when the two-step beta setting reports enabled and sends the flags as
 * a JSON array.
 */
package app.network4

import app.providers.TwoStepVerificationSettings
import app.preferences.PreferenceStore

class PilotFlagsManager(
    private val persistentStorage: PreferenceStore,
    private val priviTorBetaStatus: TwoStepVerificationSettings
) {

    fun joinPilotFlags(pilotFlags: List<String>): String = pilotFlags.joinToString(",")

    /**
     * Returns false only for a blank flag or an empty store. It returns true even when the flag
     * was absent. Removing the last flag removes the entry instead of storing an empty
     * string.
     */
    fun removePilotFlag(pilotFlag: String?): Boolean {
        val enabledFeatureFlags = getEnabledPilotFlags()
        if (pilotFlag.isNullOrBlank() || enabledFeatureFlags.isBlank()) {
            return false
        }
        val list = enabledFeatureFlags.split(",").toMutableList()
        // Removes every copy of the flag, not just the first one.
        list.removeAll { flag -> flag == pilotFlag }
        val featureFlagString = joinPilotFlags(list)
        if (featureFlagString.isBlank()) {
            persistentStorage.remove(FMB_ENABLED_KEYS)
        } else {
            persistentStorage.putString(FMB_ENABLED_KEYS, featureFlagString)
        }
        return true
    }

    fun getEnabledPilotFlags(): String = persistentStorage.getString(FMB_ENABLED_KEYS)

    fun withLegacyPilotFlag(
        legacyPilotKey: String
    ): String {
        // Returns the enabled pilot flags with the legacy pilot key added.
        val enabledFeatureFlags = getEnabledPilotFlags()
        // A blank key returns the stored string untouched; otherwise blank entries, such as the
        // single one produced by splitting an empty string, are stripped.
        if (legacyPilotKey.isBlank()) {
            return enabledFeatureFlags
        }
        // Example: stored "" with key "2sv" splits to [""], becomes ["", "2sv"], then ["2sv"], and
        // joins to "2sv".
        val list = enabledFeatureFlags.split(",").toMutableList()
        list.add(legacyPilotKey)
        list.removeAll(String::isBlank)
        return joinPilotFlags(list)
    }

    fun getSupportedPilotFlags(): String = persistentStorage.getString(FMB_SUPPORTED_KEYS)

    fun isPilotFlagSupported(pilotFlag: String, supportedPilotFlags: String): Boolean {
        // Plain substring match ignoring case, so "abc" counts as supported inside "xABCx".
        return supportedPilotFlags.contains(pilotFlag, ignoreCase = true)
    }

    fun getPilotHeaders(): Pair<String, String> {
        val legacyValue = ""
        val legacyFlagWithOpt = withLegacyPilotFlag(
            if (priviTorBetaStatus.isPriviTorBetaEnabled()) "2sv" else legacyValue
        )
        // Example: stored "a,b" with the beta on gives ["a","b","2sv"]; nothing stored with the
        // beta off gives an empty header value.
        val enabledKeys = if (legacyFlagWithOpt.isEmpty())
            null else legacyFlagWithOpt.split(",")
        val hdrValue =
            if (enabledKeys.isNullOrEmpty()) "" else com.google.gson.GsonBuilder().disableHtmlEscaping().create().toJson(enabledKeys)
        return Pair(X_PILOT_FLAGS_HEADER, hdrValue)
    }

    fun enablePilotFlag(pilotFlag: String): Boolean {
        val enabledFeatureFlags = getEnabledPilotFlags()
        // Membership is checked before blanks are stripped; an already present flag returns false
        // and nothing is written.
        val list = enabledFeatureFlags.split(",").toMutableList()
        var updated = false
        if (!list.contains(pilotFlag)) {
            list.add(pilotFlag)
            list.removeAll(String::isBlank)
            val featureFlagString = joinPilotFlags(list)
            persistentStorage.putString(FMB_ENABLED_KEYS, featureFlagString)
            updated = true
        }
        return updated
    }

    fun setSupportedPilotFlags(supportedPilotFlags: String) {
        // Stored as given, with no splitting or validation.
        persistentStorage.putString(FMB_SUPPORTED_KEYS, supportedPilotFlags)
    }

    companion object {
        private const val FMB_ENABLED_KEYS = "pilotLaunchEnabledKeys"
        private const val FMB_SUPPORTED_KEYS = "supportedPilotLaunchFlags"
        private const val X_PILOT_FLAGS_HEADER = "x-pilot-flags"
    }
}
