/*
 * Receives biometric prompt results and the reasons biometrics cannot be offered; the signature is
 * null when the result carries no crypto signature.
 */
package app.biometrics

import java.security.Signature

interface BiometricsCallback {
    fun onSucceeded(signature: Signature?)

    fun onFailed()

    /**
     * See [androidx.biometric.BiometricPrompt.AuthenticationCallback.onAuthenticationError] for
     * possible errorCode values.
     */
    fun onError(errorCode: Int, errString: CharSequence)

    fun onUnavailable(message: String)

    fun onUnavailableReason(reason: BiometricDialog.UnavailableReason)
}
