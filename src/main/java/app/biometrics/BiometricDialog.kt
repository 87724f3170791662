package app.biometrics

import android.content.Context
import androidx.biometric.BiometricManager
import app.log.Logger2
import java.security.InvalidKeyException
import java.security.InvalidParameterException
import java.security.Signature

abstract class BiometricDialog protected constructor(
    protected val context: Context,
    protected val title: String?, //The dialog's title.
    protected val description: String?, //The description of what the biometric authentication is for.
    protected val cancelButton: String?, //The button text for the negative button.
    //The callback that will give you the prompt authentication events.
    protected val callback: BiometricsCallback?,
    private val biometricsUtil: BiometricsUtil
) {

    //Abstract
    /**
     * Shows the biometric prompt for the given signature.
     *
     * @param cryptoSignature: Encodes <tt>CryptoObject</tt> for prompt
     */
    abstract fun showPrompt(cryptoSignature: Signature)

    /**
     * Cancels the authentication.
     */
    abstract fun cancelAuthentication()

    /**
     * Cancels the cancellation signal if it is not cancelled yet.
     */
    abstract fun cancelSignal()

    /**
     * Any status other than BIOMETRIC_SUCCESS is logged, and then each status reaches exactly one
     * path.
     */
    @Throws(InvalidKeyException::class)
    fun authenticate() {
        val biometricsManager = BiometricManager.from(context)
        val canAuthenticate = biometricsManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        if (canAuthenticate != BiometricManager.BIOMETRIC_SUCCESS) {
            Logger2.d("ERROR: BiometricsManager.authenticate: $canAuthenticate")
        }
        when (canAuthenticate) {
            BiometricManager.BIOMETRIC_SUCCESS -> {

                //Can prompt user the biometrics prompt if succeeds
                val signature = biometricsUtil.getCryptoSignature()
                // A null signature shows no prompt and calls no callback, so the caller gets no
                // event at all.
                if (signature != null) {
                    showPrompt(signature)
                }
            }
            //Triggered when device does not have biometric capabilities.
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                callback?.onUnavailableReason(UnavailableReason.HARDWARE)
            }
            //Trigered when user does not have registered biometric capability.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                callback?.onUnavailableReason(UnavailableReason.NO_ENROLLED)
            }
            //Triggered when the biometric hardware is unavailable.
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->
                callback?.onUnavailableReason(UnavailableReason.PERMISSION)
            else -> {
                // Only -1 maps to UNKNOWN. Every other status not listed reaches onUnavailable as
                // "Error: " followed by the number.
                if (canAuthenticate != -1) callback?.onUnavailable(
                    "Error: " + canAuthenticate
                ) else  //BIOMETRIC_STATUS_UNKNOWN
                    callback?.onUnavailableReason(UnavailableReason.UNKNOWN)
            }
        }
    }

    /**
     * SDK is never produced by authenticate.
     */
    enum class UnavailableReason {
        SDK, PERMISSION, HARDWARE, NO_ENROLLED, UNKNOWN
    }

    //Builder

    /**
     * This builder class is used to create [FragmentBiometricDialog].
     */
    class Builder(private val biometricsUtil: BiometricsUtil) {
        private var title: String? = null
        private var description: String? = null
        private var cancelButton: String? = null
        private var callback: BiometricsCallback? = null

        /**
         * Add a callback to your [BiometricPrompt].
         *
         * @param biometricsCallback The callback to add to this `BiometricPrompt`.
         * @return This instance
         */
        fun setCallback(biometricsCallback: BiometricsCallback): Builder {
            this.callback = biometricsCallback
            return this
        }

        /**
         * Creates a [FragmentBiometricDialog] with the arguments supplied to this
         * builder.
         *
         * @param context The [Context] to show the dialog in.
         * @return A [FragmentBiometricDialog]
         */
        fun build(context: Context): BiometricDialog {
            // title, description and cancelButton must all be set, or build throws
            // InvalidParameterException. The callback is optional, but without it showPrompt shows
            // nothing.
            if (title == null) throw InvalidParameterException("Biometric Dialog needs a title")
            if (description == null) throw InvalidParameterException("Biometric Dialog needs a description")
            if (cancelButton == null) throw InvalidParameterException("Biometric Dialog needs a cancelButton")
            return FragmentBiometricDialog(
                context, title, description,
                cancelButton, callback, biometricsUtil
            )
        }

        /**
         * Sets the button text for the negative button which dismisses the prompt.
         *
         * @param cancelButton text for the negative button which dismisses the prompt.
         * @return This instance of `Builder`.
         */
        fun setCancelButton(cancelButton: String): Builder {
            this.cancelButton = cancelButton
            return this
        }

        /**
         * Required: Sets the description that appears in the fingerprint dialog when
         * the user is prompted for authentication.
         *
         * @param description The description which is displayed to the user, explaining what the user is
         * authenticating for.
         * @return This instance of `Builder`
         */
        fun setDescription(description: String): Builder {
            this.description = description
            return this
        }

        /**
         * Required: Sets the title that appears in the dialog when the user is
         * prompted for authentication.
         *
         * @param title The title to display.
         * @return This instance of `Builder`.
         */
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

    }

    companion object
}
