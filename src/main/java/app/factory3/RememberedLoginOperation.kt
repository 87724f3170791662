/*
 * Completes a remembered login by storing the MFA session and, when needed, elevating the device
 * to trusted. If the store fails, it reports TIMEOUT.
 */
package app.factory3

import app.auth.model.AuthCompleteData
import app.auth.model.MarvelAuthState
import auth.oauth.OAuthStateManager

/**
 * Handles OAuth flow for remembered login.
 */
internal class RememberedLoginOperation(
    private val authCompleteData: AuthCompleteData,
    private val marvelAuthState: MarvelAuthState,
    private val oAuthState: OAuthStateManager
) : LoginOperation() {
    override fun execute(): OperationResult {
        // If we have a remember id, we don't need to pass it again
        if (
            oAuthState.storeMfaSession(
                sessionId = authCompleteData.sessionId.orEmpty(),
                displayId = (authCompleteData.obfuscatedId ?: oAuthState.getDisplayId()).orEmpty(),
                rememberId = (authCompleteData.encryptedId ?: oAuthState.getRememberId()).orEmpty(),
                nonce = authCompleteData.mfaNonce.orEmpty(),
                uuid = authCompleteData.uuid.orEmpty()
            )
        ) {
            // Elevation runs only when authorization is pending and the session is not already
            // trusted, so a trusted session is not elevated again.
            if (marvelAuthState.isAuthorizationPending && !oAuthState.isTrusted) {
                oAuthState.elevateToTrusted()
            }
        } else {
            return OperationResult.TIMEOUT
        }
        return OperationResult.SUCCESS
    }
}
