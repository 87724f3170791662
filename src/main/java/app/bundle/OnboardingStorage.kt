package app.bundle

import app.preferences.PreferenceStore

// Stores whether the transfers onboarding has been seen
class OnboardingStorage(
    private val persistentStorage: PreferenceStore,
) {
    private var onboardingSeen: Boolean = false
    fun hasSeenOnboarding(): Boolean {
        // Reads as seen (true) when nothing has been stored under the key.
        return persistentStorage.getBoolean(KEY, true)
    }

    fun setOnboardingSeen(seenOnboarding: Boolean) {
        onboardingSeen = seenOnboarding
        persistentStorage.putTrue(KEY, seenOnboarding, true)
    }

    fun resetOnboardingSeen(uuid: String) {
        // Writes to a key suffixed with the given uuid, not the shared key.
        persistentStorage.putBoolean("$KEY-$uuid")
    }

    companion object {
        private const val KEY: String = "HAS_SEEN_TRANSFERS_ONBOARDING"
    }
}
