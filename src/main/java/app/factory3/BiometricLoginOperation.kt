/*
 * Runs the biometric subsequent-login step. It logs out the current OAuth session, starts a new
 * authentication with the ids from the completed auth data, and then either asks for a sign-in
 * preference or finishes. A failed logout and a failed start both report TIMEOUT.
 */
package app.factory3

import app.auth.model.AuthCompleteData
import app.auth.model.MarvelAuthState
import app.biometrics.BiometricsUtil
import auth.oauth.OAuthStateManager

/**
 * Handles OAuth flow for subsequent login.
 */
internal class BiometricLoginOperation(
    private val authCompleteData: AuthCompleteData,
    private val marvelAuthState: MarvelAuthState,
    private val oAuthState: OAuthStateManager,
    private val biometricsUtil: BiometricsUtil
) : LoginOperation() {
    override fun execute(): OperationResult {
        // Authentication begins only after logout returns true. Missing ids are sent as empty
        // strings.
        return if (oAuthState.logout()) {
            if (
                oAuthState.beginAuthentication(
                    sessionId = authCompleteData.sessionId.orEmpty(),
                    obfuscatedId = authCompleteData.obfuscatedId.orEmpty(),
                    encryptedId = authCompleteData.encryptedId.orEmpty(),
                    nonce = authCompleteData.mfaNonce.orEmpty(),
                    uuid = authCompleteData.uuid.orEmpty()
                )
            ) {
                // PREFERENCE is chosen only when the password step passed, authorization is still
                // pending and the device is eligible. Otherwise the two flags act independently:
                // for example, if the password passed but the device is ineligible, the trusted
                // device is disabled, and it is also elevated if authorization is pending.
                return if (
                    marvelAuthState.isPasswordPassed &&
                    marvelAuthState.isAuthorizationPending &&
                    biometricsUtil.isDeviceEligible()
                ) {
                    OperationResult.PREFERENCE
                } else {
                    if (marvelAuthState.isPasswordPassed) {
                        oAuthState.disableTrustedDevice()
                    }
                    if (marvelAuthState.isAuthorizationPending) {
                        oAuthState.elevateToTrusted()
                    }
                    OperationResult.SUCCESS
                }
            } else {
                OperationResult.TIMEOUT
            }
        } else {
            OperationResult.TIMEOUT
        }
    }
}
