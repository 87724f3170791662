package auth.oauth

import app.preferences.PreferenceStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID

/**
 * The sign-in state of the device. The remembered users (one record per uuid, with their sign-in
 * ids, trusted-device, biometric and push keys), the selected user and the device id are kept in
 * the security preferences; the running session (session id, MFA nonce, when it began) lives as
 * long as the process. Several values are read both as properties and through getters, so each
 * getter is also a function.
 */
class OAuthStateManager(private val securityPreference: PreferenceStore) {

    /** One remembered user. */
    class UserCredentialInformation(
        val uuid: String,
        var obfuscatedLoginId: String = "",
        var encryptedLoginId: String = "",
        var lastLogin: String = "",
        var trusted: Boolean = false,
        var biometricEnabled: Boolean = false,
        var biometricAuthKey: String? = null,
        var biometricUserKey: String? = null,
        var priviTorKeyId: String? = null,
        var priviTorTrustedToken: String? = null,
        var noSecurityPreference: Boolean = false
    )

    private val gson = Gson()
    private var authenticatedAt = 0L
    private var authorised = false

    @get:JvmName("sessionIdValue")
    var sessionId: String? = null
    fun getSessionId() = sessionId

    @get:JvmName("mfaNonceValue")
    var mfaNonce: String? = null
    fun getMfaNonce() = mfaNonce

    var flagged = false
    var webTrackId: String? = null
    var userFid = ""
    var accessToken: String? = null
    var isSsoActive = false

    @get:JvmName("skippedValue")
    var isSkipped = false
    fun isSkipped() = isSkipped

    val deviceId: String
        get() = securityPreference.getString(DEVICE_ID).ifEmpty {
            UUID.randomUUID().toString().also { securityPreference.putString(DEVICE_ID, it) }
        }

    @get:JvmName("credentialsValue")
    val credentials: List<UserCredentialInformation>?
        get() = securityPreference.getString(USERS).takeIf { it.isNotEmpty() }
            ?.let { gson.fromJson<List<UserCredentialInformation>>(it, USER_LIST) }
    fun getCredentials() = credentials

    @get:JvmName("uuidValue")
    val uuid: String?
        get() = securityPreference.getString(CURRENT_UUID).ifEmpty { null }
    fun getUuid() = uuid

    private val currentUser: UserCredentialInformation?
        get() = uuid?.let { id -> credentials?.firstOrNull { it.uuid == id } }

    /** A remembered user is selected. */
    @get:JvmName("savedValue")
    val isSaved: Boolean
        get() = currentUser != null
    fun isSaved() = isSaved

    @get:JvmName("authenticatedValue")
    val isAuthenticated: Boolean
        get() = sessionId != null
    fun isAuthenticated() = isAuthenticated

    /** The bank has authorised a sign-in (its keys are held) or a session is held. */
    fun hasActiveSession() = authorised || isAuthenticated

    /** The bank authorised a sign-in: its challenges can be answered. */
    fun authorised() {
        authorised = true
    }

    @get:JvmName("trustedValue")
    val isTrusted: Boolean
        get() = currentUser?.trusted == true
    fun isTrusted() = isTrusted

    @get:JvmName("biometricEnabledValue")
    val isBiometricEnabled: Boolean
        get() = currentUser?.biometricEnabled == true
    fun isBiometricEnabled() = isBiometricEnabled

    val biometricAuthKey: String?
        get() = currentUser?.biometricAuthKey
    val biometricUserKey: String?
        get() = currentUser?.biometricUserKey

    @get:JvmName("displayIdValue")
    val displayId: String?
        get() = currentUser?.obfuscatedLoginId
    fun getDisplayId() = displayId

    @get:JvmName("rememberIdValue")
    val rememberId: String?
        get() = currentUser?.encryptedLoginId
    fun getRememberId() = rememberId

    @get:JvmName("priviTorKeyIdValue")
    @set:JvmName("priviTorKeyIdSet")
    var priviTorKeyId: String?
        get() = currentUser?.priviTorKeyId
        set(value) { updateCurrentUser { it.priviTorKeyId = value } }
    fun getPriviTorKeyId() = priviTorKeyId
    fun setPriviTorKeyId(value: String?) {
        priviTorKeyId = value
    }

    @set:JvmName("priviTorTrustedTokenSet")
    var priviTorTrustedToken: String?
        get() = currentUser?.priviTorTrustedToken
        set(value) { updateCurrentUser { it.priviTorTrustedToken = value } }
    fun setPriviTorTrustedToken(value: String?) {
        priviTorTrustedToken = value
    }

    fun isNoSecurityPreference() = currentUser?.noSecurityPreference == true

    /** The session began less than [RECENT_MILLIS] ago. */
    fun isRecentlyAuthenticated() =
        isAuthenticated && System.currentTimeMillis() - authenticatedAt < RECENT_MILLIS

    /** A first sign-in: starts the session and remembers the user. */
    fun beginAuthentication(sessionId: String, obfuscatedId: String, encryptedId: String, nonce: String, uuid: String) =
        storeMfaSession(sessionId, obfuscatedId, encryptedId, nonce, uuid)

    /** Starts the session of a remembered (or new) user and makes it the selected one. */
    fun storeMfaSession(sessionId: String, displayId: String, rememberId: String, nonce: String, uuid: String): Boolean {
        this.sessionId = sessionId
        mfaNonce = nonce
        authenticatedAt = System.currentTimeMillis()
        val users = credentials.orEmpty().toMutableList()
        val user = users.firstOrNull { it.uuid == uuid } ?: UserCredentialInformation(uuid).also { users.add(it) }
        user.obfuscatedLoginId = displayId
        user.encryptedLoginId = rememberId
        user.lastLogin = System.currentTimeMillis().toString()
        saveUsers(users)
        securityPreference.putString(CURRENT_UUID, uuid)
        return isAuthenticated
    }

    fun elevateToTrusted() = updateCurrentUser { it.trusted = true }

    fun disableTrustedDevice() = updateCurrentUser {
        it.trusted = false
        it.priviTorTrustedToken = null
    }

    fun enableBiometric(authKey: String?, userKey: String?) = updateCurrentUser {
        it.biometricEnabled = true
        it.biometricAuthKey = authKey
        it.biometricUserKey = userKey
    }

    fun disableBiometric() = updateCurrentUser {
        it.biometricEnabled = false
        it.biometricAuthKey = null
        it.biometricUserKey = null
    }

    fun clearPriviTorRequirement() {
        flagged = false
    }

    fun getPriviTorKeyIdForUuid(uuid: String?) = userFor(uuid)?.priviTorKeyId

    fun getPriviTorTrustedTokenForUuid(uuid: String?) = userFor(uuid)?.priviTorTrustedToken

    fun getEncryptedLoginIdForUuid(uuid: String?) = userFor(uuid)?.encryptedLoginId

    fun selectUser(uuid: String) {
        securityPreference.putString(CURRENT_UUID, uuid)
    }

    fun removeUsers(uuids: List<String>) {
        saveUsers(credentials.orEmpty().filterNot { it.uuid in uuids })
        if (uuid in uuids) securityPreference.remove(CURRENT_UUID)
    }

    fun removeCurrentUser() {
        uuid?.let { removeUsers(listOf(it)) }
    }

    /** Ends the session; the remembered users stay. */
    fun resetSessionState() {
        sessionId = null
        mfaNonce = null
        accessToken = null
        flagged = false
        authorised = false
        authenticatedAt = 0L
    }

    fun clearSession() = resetSessionState()

    fun logout(): Boolean {
        resetSessionState()
        return !isAuthenticated
    }

    private fun userFor(uuid: String?) = credentials?.firstOrNull { it.uuid == uuid }

    /** Whether there was a current user to change (BiometricPresenter chains the trust steps on it). */
    private fun updateCurrentUser(change: (UserCredentialInformation) -> Unit): Boolean {
        val id = uuid ?: return false
        val users = credentials.orEmpty()
        users.firstOrNull { it.uuid == id }?.let(change) ?: return false
        saveUsers(users)
        return true
    }

    private fun saveUsers(users: List<UserCredentialInformation>) {
        securityPreference.putString(USERS, gson.toJson(users))
    }

    companion object {
        private const val USERS = "oauth_users"
        private const val CURRENT_UUID = "oauth_current_uuid"
        private const val DEVICE_ID = "oauth_device_id"
        private const val RECENT_MILLIS = 60_000L
        private val USER_LIST = object : TypeToken<List<UserCredentialInformation>>() {}.type

        /** Uuids are kept as they are given (storeMfaSession, selectUser): none is obfuscated. */
        @JvmStatic
        fun isObfuscatedUuid(uuid: String?) = false

        @JvmStatic
        fun unobfuscateUuid(uuid: String) = uuid
    }
}
