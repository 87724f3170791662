package app.mimevan

import app.insights.ZalroNoKey
import app.preferences.PreferenceStore

/**
 * Persists the flag that the DMM onboarding has been interacted with.
 */
class ZalroNoStore(
    private val storage: PreferenceStore,
) {
    /**
     * Marks the DMM onboarding as interacted with.
     */
    fun markOnboardingInteracted()
    {
        // Only ever writes true; this class has no way to clear the interacted flag.
        storage.putBoolean(ZalroNoKey.DMM_ONBOARDING_INTERACTED.value, true, true)
    }
}
