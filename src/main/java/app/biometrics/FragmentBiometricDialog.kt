/*
 * Shows a BiometricPrompt tied to a Signature CryptoObject on the activity's UI thread and routes
 * its events through AuthenticationCallbackAdapter to the dialog's callback. With no callback, or
 * with a context that is not a FragmentActivity, showPrompt and cancelAuthentication do nothing
 * and report nothing.
 */
package app.biometrics

import android.os.CancellationSignal
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import android.content.Context
import java.security.Signature

/**
 * A [BiometricDialog] implementation based
 * off the new [BiometricPrompt] class.
 */
internal class FragmentBiometricDialog(
    context: Context, title: String?, description: String?, cancelButton: String?,
    callback: BiometricsCallback?, biometricsUtil: BiometricsUtil
) : BiometricDialog(context, title, description, cancelButton, callback, biometricsUtil) {

    /**
     * The cancellation signal cancelled by [cancelSignal].
     */
    private val cancellationSignal: CancellationSignal

    init {
        cancellationSignal = CancellationSignal()
    }

    /**
     * The signal is created once per dialog, so after the first cancel it stays cancelled and
     * later calls do nothing.
     */
    override fun cancelSignal() {
        if (!cancellationSignal.isCanceled) {
            cancellationSignal.cancel()
        }
    }

    override fun showPrompt(cryptoSignature: Signature) {
        val cryptoObject = BiometricPrompt.CryptoObject(cryptoSignature)
        // When the dialog comes from Builder.build, the title and cancel text were already checked
        // to be non-null, so the empty-string concatenation only turns them into String.
        if (callback != null) {
            //Prompt Info
            val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("" + title)
                .setConfirmationRequired(false)
                .setDescription(description)
                .setNegativeButtonText("" + cancelButton)
                .build()

            //Callbacks
            val activity = context as? FragmentActivity
            activity?.runOnUiThread {
                val biometricPrompt = BiometricPrompt(
                    context,
                    ContextCompat.getMainExecutor(context),
                    AuthenticationCallbackAdapter(callback))
                biometricPrompt.authenticate(promptInfo, cryptoObject)
            }
        }
    }

    /**
     * The cancellation signal is cancelled before the prompt cancel is posted to the UI thread.
     */
    override fun cancelAuthentication() {
        cancelSignal()
        if (callback != null) {
            val activity = context as? FragmentActivity
            activity?.runOnUiThread {
                val biometricPrompt = BiometricPrompt(
                    context,
                    ContextCompat.getMainExecutor(context),
                    AuthenticationCallbackAdapter(callback))
                biometricPrompt.cancelAuthentication()
            }
        }
    }
}
