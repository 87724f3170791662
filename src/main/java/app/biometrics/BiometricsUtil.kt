/*
 * Decides whether biometrics can be used and finds the keystore signature that a prompt unlocks.
 * getKeyAlias chooses the alias and saveKeyAlias persists it in the preference store.
 * getCryptoSignature, hasValidKey and isKeyInvalidated all resolve the signature through that
 * alias, and they differ only in how they treat failures.
 */
package app.biometrics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import app.config3.FeatureFlags
import app.log.Logger2
import app.preferences.PreferenceStore
import app.security.keystore.KeyStoreManager
import auth.oauth.OAuthStateManager
import java.security.InvalidKeyException
import java.security.Signature

/**
 * Utilities for device biometrics
 */
@SuppressLint("MissingPermission") // cryptoObject
class BiometricsUtil(
    private val context: Context,
    private val sharedPreferencesStorage: PreferenceStore,
    private val crypto: KeyStoreManager,
    private val oAuthState: OAuthStateManager,
    private val featureFlags: FeatureFlags
) {

    /**
     * Strong biometrics are checked first, and weak only if strong fails; device credential is
     * tried last, so a device with both an enrolled fingerprint and a PIN reports BIOMETRIC.
     */
    fun getAuthenticatorType(): String {
        val biometricManager = BiometricManager.from(context)
        return when {
            biometricManager.canAuthenticate(BIOMETRIC_STRONG) == BIOMETRIC_SUCCESS ||
                biometricManager.canAuthenticate(BIOMETRIC_WEAK) == BIOMETRIC_SUCCESS -> ("BIOMETRIC")
            biometricManager.canAuthenticate(DEVICE_CREDENTIAL) == BIOMETRIC_SUCCESS -> ("DEVICE_CREDENTIAL")
            else -> ("NONE")
        }
    }

    fun getKeyAlias(): String? {
        return when {
            crypto.hasKey(oAuthState.uuid) -> sharedPreferencesStorage.getString(FINGERPRINT_RSA_KEY, true)
            OAuthStateManager.isObfuscatedUuid(oAuthState.uuid) -> {
                sharedPreferencesStorage.getString(
                    "$FINGERPRINT_RSA_KEY-${oAuthState.uuid?.let { OAuthStateManager.unobfuscateUuid(it) }}"
                )
            }
            else -> FINGERPRINT_RSA_KEY
        }
    }

    @Throws(InvalidKeyException::class)
    fun getCryptoSignature(): Signature? = crypto.getSignature(getKeyAlias())

    fun saveKeyAlias() {
        sharedPreferencesStorage.putString(FINGERPRINT_RSA_KEY, oAuthState.uuid, true)
    }

    fun isDeviceEligible(): Boolean {
        // Determine if biometrics is ready for use.
        val biometricsManager = BiometricManager.from(context)
        return when (val canAuthenticate = biometricsManager.canAuthenticate(BIOMETRIC_STRONG)) {
            BIOMETRIC_SUCCESS -> true
            else -> {
                Logger2.d("ERROR: BiometricsUtil.isDeviceEligible: $canAuthenticate")
                false
            }
        }
    }

    // tests for a valid key by attempting to retrieve signature
    fun hasValidKey(): Boolean = try {
        // Any exception from the lookup counts as no valid key; a lookup that returns without
        // throwing counts as valid, even if it returns null.
        crypto.getSignature(getKeyAlias())
        true
    } catch (e: Exception) {
        false
    }

    // tests if crypto can be retrieved, when key is fully invalidated, or changed
    fun isKeyInvalidated(): Boolean {
        // The check runs only when both biometric keys exist and biometrics is enabled; otherwise,
        // or on an ineligible device, false is returned without touching the keystore.
        if (oAuthState.biometricAuthKey != null && oAuthState.biometricUserKey != null &&
            oAuthState.isBiometricEnabled) {
            try {
                if (isDeviceEligible()) {
                    crypto.getSignature(getKeyAlias())
                }
            } catch (e: Exception) {
                Logger2.e(e)

                // Only a KeyPermanentlyInvalidatedException reports true; any other failure is
                // logged and reports false.
                return e is KeyPermanentlyInvalidatedException
            }
        }

        return false
    }

    /**
     * @return `true` if the feature flag is on or the device is a Pixel 4 or Pixel 4 XL using Face Unlock
     */
    fun isFaceUnlockSupported(): Boolean {
        // binarySearch needs faceUnlockModels sorted, which it is. A Build.MODEL of Pixel 4 XL
        // returns index 1, while an unlisted model gives a negative insertion point and false,
        // unless the flag is on.
        return featureFlags.isFaceUnlockCopyEnabled || faceUnlockModels.binarySearch(Build.MODEL) >= 0
    }

    companion object {
        const val FINGERPRINT_RSA_KEY = "FingerprintRsaKey"
        const val FACE_UNLOCK_MODEL1 = "Pixel 4"
        const val FACE_UNLOCK_MODEL2 = "Pixel 4 XL"

        private val faceUnlockModels = arrayOf(
            FACE_UNLOCK_MODEL1,
            FACE_UNLOCK_MODEL2
        )
    }
}
