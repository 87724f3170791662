package app.galsavel

import auth.oauth.OAuthStateManager
import app.log.Logger2 as Logger
import app.preferences.PreferenceStore

class GalsaVelState(
    private val persistentStorage: PreferenceStore,
    private val oAuthState: OAuthStateManager,
) {
    // `isOnboardingSeen` reports whether the Scene+ onboarding was seen; it is false unless
    // the OAuth state is saved.
    val isOnboardingSeen: Boolean
        get() {
            Logger.log("oAuthState.isRemembered = ${oAuthState.isSaved}")
            val galsaVelSeen = if (oAuthState.isSaved) {
                // Defaults to true: with a saved OAuth state and no stored flag, onboarding counts
                // as seen.
                persistentStorage.getBoolean(SCENE_PLUS_ONBOARDING_SEEN_FLAG, true)
                    .also { Logger.log("$SCENE_PLUS_ONBOARDING_SEEN_FLAG = $it") }
            } else {
                false
            }
            return galsaVelSeen
        }

    // `resetOnboardingSeen` resets the user-specific Scene+ onboarding state for the given user.
    fun resetOnboardingSeen(uuid: String) {
        // This key is the flag name plus "-" and the uuid, not the bare name that isOnboardingSeen
        // reads and markOnboardingSeen writes.
        val seenKey = "$SCENE_PLUS_ONBOARDING_SEEN_FLAG-$uuid"
        persistentStorage.remove(seenKey)
    }

    // `markOnboardingSeen` marks the onboarding flow as seen when the OAuth state is saved
    fun markOnboardingSeen() {
        if (oAuthState.isSaved) {
            persistentStorage.putBoolean(SCENE_PLUS_ONBOARDING_SEEN_FLAG, true, true)
        }
    }

    // Track the destination page CTA for routing after on boarding is done
    var destination: OnboardingDestination = OnboardingDestination.SCENE_PLUS_REWARD_DETAIL

    companion object {
        private const val SCENE_PLUS_ONBOARDING_SEEN_FLAG = "galsaVelSeen"
    }
}
