/*
 * Performs the first-time OAuth step by starting authentication with the ids from the completed
 * auth data. Any missing ids are sent as empty strings.
 */
package app.factory3

import app.auth.model.AuthCompleteData
import auth.oauth.OAuthStateManager

/**
 * Handles OAuth flow for first-time login.
 __note__ Refactor this for [BiometricLoginOperation] is very similar
 */
internal class OAuthLoginOperation(
    private val authCompleteData: AuthCompleteData,
    private val oAuthState: OAuthStateManager
) : LoginOperation() {
    override fun execute(): OperationResult {
        // A false result from beginAuthentication becomes ERROR. The biometric flow reports
        // TIMEOUT for the same failure.
        return if (
            oAuthState.beginAuthentication(
                sessionId = authCompleteData.sessionId.orEmpty(),
                obfuscatedId = authCompleteData.obfuscatedId.orEmpty(),
                encryptedId = authCompleteData.encryptedId.orEmpty(),
                nonce = authCompleteData.mfaNonce.orEmpty(),
                uuid = authCompleteData.uuid.orEmpty()
            )
        ) {
            OperationResult.SUCCESS
        } else {
            OperationResult.ERROR
        }
    }
}
