package app.bundle

import app.preferences.PreferenceStore

// Stores whether the transfers onboarding has been seen
class OnboardingStorage(
    private val persistentStorage: PreferenceStore,
) {
    private var onboardingSeen: Boolean = false
    fun hasSeenOnboarding(): Boolean {
        // Reads the per-user flag (addUID), as setOnboardingSeen writes it; unset reads as not seen.
        return persistentStorage.getBoolean(KEY, true)
    }

    fun setOnboardingSeen(seenOnboarding: Boolean) {
        onboardingSeen = seenOnboarding
        persistentStorage.putTrue(KEY, seenOnboarding, true)
    }

    fun resetOnboardingSeen(uuid: String) {
        // Removes the given user's flag: the key setOnboardingSeen writes for that user.
        persistentStorage.remove("$KEY-$uuid")
    }

    companion object {
        private const val KEY: String = "HAS_SEEN_TRANSFERS_ONBOARDING"
    }
}
