/*
 * Gathers the device-side steps of push-based two-step verification: device identity, persisted
 * flags, feature switches, key-store calls and master-key handling. A new enrolment calls
 * createMasterKey, which sets a fresh key id and then fills encodedMasterKey.
 * storeEncryptedMasterKey encrypts a key under that id and saves it as encryptedMasterKey-<id>.
 * Later, getEncryptedMasterKey and decryptMasterKey recover the raw key bytes that signChallenge,
 * decryptMessage and buildPushResponseToken take. deviceId, encodedMasterKey, verificationState,
 * channel and eligibility live only in memory.
 */
package app.twostep

import android.app.KeyguardManager
import android.content.Context
import android.util.Base64
import app.base64.Base64Codec
import app.config3.FeatureFlags
import app.contacts.support.nullToEmptyString
import app.device.DeviceInfo
import app.di.core.CamsPushCrypto
import app.log.Logger2
import app.security.keystore.KeyStoreManager
import app.preferences.PreferenceStore
import app.ui2.ExpiryTimeCalculator
import app.ui2.VerificationState
import auth.oauth.OAuthStateManager
import com.google.gson.Gson
import com.mivaria.nova.security.twostepverification.pushnotification.TwoStepVerificationPNException
import java.util.UUID
import privitor.TfaState

class TwoStepPushRepository(
    private val context: Context,
    private val featureFlags: FeatureFlags,
    private val persistentStorage: PreferenceStore,
    private val oAuthState: OAuthStateManager,
    private val base64Encoder: Base64Codec,
    private val crypto: KeyStoreManager,
    private val deviceInfo: DeviceInfo,
    private val camsJwtInteractor: CamsPushCrypto
) {

    /**
     * resetPriviTorState sets this back to the device name, and getEncodedDeviceId encodes whatever
     * it holds at the time.
     */
    var deviceId: String = deviceInfo.getDeviceName()

    private val gson = Gson()
    var verificationState: VerificationState? = null
    var channel: ChannelType = ChannelType.ORGANIC
    /**
     * The setter turns an assigned null into ELIGIBLE_FOR_REGISTRATION, so reads never return null
     * despite the nullable type.
     */
    var eligibility: TfaState? = TfaState.ELIGIBLE_FOR_REGISTRATION
        set(value) {
            field = value ?: TfaState.ELIGIBLE_FOR_REGISTRATION
        }

    companion object

    private fun decodeBase64(data: String): ByteArray {
        return base64Encoder.decodeToBytes(data, Base64.NO_WRAP)
    }

    private fun encodeBase64(data: String): String {
        return String(
            bytes = base64Encoder.encodeToBytes(
                data.toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            ),
            charset = Charsets.UTF_8
        )
    }

    fun isDeviceSecure(): Boolean {
        val keyguardManager =
            context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isDeviceSecure
    }
    fun hasKeyAlias(): Boolean {
        return hasKey(
            oAuthState.getPriviTorKeyIdForUuid(
                oAuthState.getUuid().nullToEmptyString()
            ).nullToEmptyString()
        )
    }

    /**
     * Clears the uuid-suffixed preference entries and returns deviceId to the device name, which
     * undoes any updateDeviceName.
     */
    fun resetPriviTorState(uuid: String) {
        persistentStorage.remove("priviTorSkipActivationClickedMillis-" + uuid)
        persistentStorage.remove("priviTorPageViewed-" + uuid)
        deviceId = deviceInfo.getDeviceName()
    }

    // Storage interactions
    fun recordSkipActivationClick() {
        // Saves the current time in milliseconds; isSkipActivationExpired measures from this
        // point.
        persistentStorage.putLong(
            "priviTorSkipActivationClickedMillis", ExpiryTimeCalculator.nowMillis(), true
        )
    }

    fun setPageViewed(value: Boolean) {
        persistentStorage.putBoolean("priviTorPageViewed", value, true)
    }

    /**
     * 86400000 is the number of milliseconds in a day, and the division truncates. 3.9 days
     * elapsed gives 3, which is not expired; 4.0 days gives 4, which is expired.
     */
    fun isSkipActivationExpired(): Boolean {
        val timestamp =
            persistentStorage.getLong("priviTorSkipActivationClickedMillis", true)
        // more than three whole days since the skip was clicked
        return (ExpiryTimeCalculator.nowMillis() - timestamp) / 86400000 > 3L
    }

    // Crypto interactions
    fun hasKey(keyAlias: String): Boolean {
        return crypto.hasKey(keyAlias)
    }

    fun buildPushResponseToken(
        isAcceptPush: Boolean,
        masterKey: ByteArray,
        response: String
    ): String {
        return camsJwtInteractor.signPushResponse(
            isAcceptPush,
            masterKey,
            response,
        )
    }

    /**
     * Decodes the text before the first dot, or the whole string if there is no dot, and parses it
     * with Gson. Only the Gson parse sits inside the try; a parse failure is logged and gives
     * null.
     */
    fun <T> parseJwtPayload(data: String, targetClass: Class<T>): T? {
        val jwtPayload = data.split("[.]".toRegex())[0]
        val payloadString = decodeBase64String(jwtPayload)
        val responseSignature: T? = try {
            gson.fromJson(payloadString, targetClass)
        } catch (cause: Exception) {
            Logger2.e(TwoStepVerificationPNException(cause.message))
            null
        }
        return responseSignature
    }

    fun decodeBase64String(b64encodedString: String): String {
        return String(decodeBase64(b64encodedString))
    }

    /**
     * Only a non-empty decryption result is Base64-decoded into key bytes; anything else gives
     * null.
     */
    fun decryptMasterKey(
        keyAlias: String,
        encryptedMasterKey: String
    ): ByteArray? {
        val masterKey =
            crypto.decryptMessage(keyAlias, encryptedMasterKey).nullToEmptyString()
        return if (masterKey.isNotEmpty()) {
            //  master key is returned in base64 string
            decodeBase64(masterKey)
        } else {
            null
        }
    }

    /**
     * Removes the saved ciphertext before deleting the key-store key. The return value is the key
     * store's deletion result alone.
     */
    fun clearEncryptedMasterKey(keyId: String): Boolean {
        persistentStorage.remove("encryptedMasterKey-" + keyId)
        return crypto.deleteKey(keyId)
    }

    /**
     * Returns null when no key id is set. The ciphertext is saved only when it is non-empty, but
     * an empty result is still returned to the caller.
     */
    fun storeEncryptedMasterKey(encodedMasterKey: String): String? {
        val uuid = oAuthState.getPriviTorKeyId() ?: return null
        val encryptedMasterKey = crypto.encryptMessage(uuid, encodedMasterKey)
        if (!encryptedMasterKey.isNullOrEmpty()) {
            persistentStorage.putString(
                "encryptedMasterKey-" + uuid,
                encryptedMasterKey
            )
        }
        return encryptedMasterKey
    }

    /**
     * Entries saved under the previous id are left in place; clearEncryptedMasterKey removes them
     * by id.
     */
    fun regenerateOAuthSessionId() {
        val randomId = UUID.randomUUID().toString()
        oAuthState.setPriviTorKeyId(randomId)
    }

    fun isOAuthKeyValid(): Boolean {
        val uuid = oAuthState.getPriviTorKeyId()
        return crypto.generateAesKey(uuid)
    }

    fun decryptMessage(masterKey: ByteArray, encryptedMessage: String): String {
        return camsJwtInteractor.decryptPushPayload(masterKey, encryptedMessage)
    }

    fun getDeviceName(): String {
        return deviceInfo.getDeviceId()
    }

    fun getEncodedDeviceInfo(): String {
        return encodeBase64(deviceInfo.getDeviceModel())
    }

    /**
     * Reads deviceId at call time, so a name set through updateDeviceName is what gets encoded.
     */
    fun getEncodedDeviceId(): String {
        return encodeBase64(deviceId)
    }

    /**
     * Base64-encodes, without line breaks, whatever crypto.generateSecretKey returns. Nothing is
     * kept here, so createMasterKey stores the result in encodedMasterKey.
     */
    fun getEncodedDeviceKey(): String {
        return String(
            base64Encoder.encodeToBytes(
                crypto.generateSecretKey(),
                Base64.NO_WRAP
            ), Charsets.UTF_8
        )
    }

    fun getEncryptedMasterKey(keyId: String): String {
        return persistentStorage.getString(
            "encryptedMasterKey-" + keyId
        ).nullToEmptyString()
    }

    /**
     * The challenge is Base64-decoded to bytes and hashed with HMAC-SHA256 under the master key,
     * and the digest is returned as Base64. A null from hmacSha256 gives null.
     */
    fun signChallenge(masterKey: ByteArray, challenge: String): String? {
        val hashChallenge = crypto.hmacSha256(
            masterKey,
            decodeBase64(challenge)
        )

        return if (hashChallenge != null) {
            String(
                base64Encoder.encodeToBytes(hashChallenge, Base64.NO_WRAP),
                Charsets.UTF_8
            )
        } else {
            null
        }
    }

    fun getTradeDeviceId(): String? {
        return deviceInfo.getStoredValue("ITradeDeviceId")
    }

    fun isPageViewed(): Boolean {
        return persistentStorage.getBoolean("priviTorPageViewed", true)
    }

    fun isPushFlowEnabled(): Boolean {
        return featureFlags.isPushFlowEnabled()
    }

    fun isRegistrationFlowEnabled(): Boolean {
        return featureFlags.isTwoStepVerificationRegistrationEnabled
    }

    fun isAutoRegistrationEnabled(): Boolean {
        return featureFlags.isAutoRegistrationEnabled()
    }

    // The 2SV set-up's members (TwoStepVerificationPresenter2).

    val deviceModel: String get() = deviceInfo.getDeviceModel()

    /** The name the device enrols under: deviceId holds it (the device's name until renamed). */
    val defaultDeviceName: String get() = deviceId

    /**
     * The new name lasts until resetPriviTorState puts the device name back.
     */
    fun updateDeviceName(deviceName: String) {
        deviceId = deviceName
    }

    /** A registered device's name as shown: its first four characters, the rest masked. */
    fun maskDeviceName(deviceName: String): String =
        if (deviceName.length <= 4) deviceName else deviceName.take(4) + "*".repeat(deviceName.length - 4)

    /** A new enrolment's master key (Base64), made by createMasterKey; empty before. */
    var encodedMasterKey: String = ""
        private set

    /** Makes a new master key and a new key-store key id to keep it under once registered. */
    fun createMasterKey() {
        // The key id is replaced first, so a key later stored through storeEncryptedMasterKey
        // lands under the new id, not the previous one.
        regenerateOAuthSessionId()
        encodedMasterKey = getEncodedDeviceKey()
    }

    /** Whether the key-store key that keeps the master key could be made under the new key id. */
    val hasValidMasterKey: Boolean get() = isOAuthKeyValid()

}
