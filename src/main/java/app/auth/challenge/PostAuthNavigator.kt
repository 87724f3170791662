/*
 * Chooses where to go after authentication and gives the chosen navigation to requiredUpdates,
 * which decides when to run it.
 */
package app.auth.challenge

import app.auth.model.MarvelAuthState
import app.biometrics.BiometricsUtil

class PostAuthNavigator(
        private val marvelAuthState: MarvelAuthState,
        private val biometricsUtil: BiometricsUtil) {

    fun routeAfterAuth(
            navigateToRememberMe: () -> Unit,
            navigateToSignInPreferenceIfAvailable: () -> Unit,
            navigateToPostAuthentication: () -> Unit,
            requiredUpdates: (() -> Unit) -> Unit) {
        // Branches are checked in order. A first use goes to remember-me before anything else.
        // Otherwise, a passed password, a pending authorization and an eligible device lead to
        // sign-in preferences. Every other case goes to post-authentication.
        when {
            marvelAuthState.isNotSubsequentUse() -> {
                requiredUpdates { navigateToRememberMe() }
            }

            marvelAuthState.isPasswordPassed() &&
                    marvelAuthState.isAuthorizationPending() &&
                    biometricsUtil.isDeviceEligible() -> {
                requiredUpdates { navigateToSignInPreferenceIfAvailable() }

            }
            else -> {
                requiredUpdates { navigateToPostAuthentication() }
            }
        }
    }
}
