package app.biometrics

import androidx.biometric.BiometricPrompt

/**
 * An adapter that pulls all of the data from
 * [BiometricPrompt.AuthenticationCallback]
 * prompt callbacks and passes them to the adapted
 * [BiometricsCallback] callback.
 */
class AuthenticationCallbackAdapter(private val biometricsCallback: BiometricsCallback) :
    BiometricPrompt.AuthenticationCallback() {
    /**
     * The super call comes first in every override, and then the event is forwarded one to one.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        biometricsCallback.onError(errorCode, errString)
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        biometricsCallback.onFailed()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        // The signature is null when the result has no CryptoObject or no signature in it.
        biometricsCallback.onSucceeded(result.cryptoObject?.signature)
    }
}
