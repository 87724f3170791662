/*
 * Persists per-user BraraVioUserInfo records as Gson JSON strings in a preference store, keyed by
 * a prefix plus a uuid, along with a pair of default-user ids and a setting-seen flag. Writes
 * driven by the OAuth state save under its current uuid and, for authenticated users, may record
 * that uuid as the default. Session and credential id reads and updates go through the default id,
 * so they do nothing until storeAccountsToken or setTokenCredentialId has saved one. Each read
 * decodes a fresh object, so a change lasts only once it is saved back.
 */
package accountmodel

import androidx.annotation.VisibleForTesting
import auth.oauth.OAuthStateManager
import com.google.gson.Gson
import app.preferences.PreferenceStore

/**
 * Keeps BraraVio info per user UUID, along with the ids of the default BraraVio user.
 */
class BraraVioStorage(
    private val persistentStorage: PreferenceStore,
    private val oAuthState: OAuthStateManager
) {

    /**
     * Both default ids are removed together, so they are dropped as a pair.
     */
    private fun clearDefaultBraraVio() {
        persistentStorage.remove(PREF_KEY_BRARAVIO_ACC_DEFAULTID)
        persistentStorage.remove(PREF_KEY_BRARAVIO_ACC_DEFAULTOBFUSCATEDID)
    }

    /**
     * Reads the entry under the bare prefix key, not a uuid-suffixed one, and returns null when
     * nothing is stored there.
     */
    private fun readBraraVioInfo(): BraraVioUserInfo? {
        return persistentStorage.getString(PREF_KEY_BRARAVIO_ACC, true)?.let { userInfo ->
            Gson().fromJson(userInfo, BraraVioUserInfo::class.java)
        }
    }

    private fun readSettingSeenFlag(): Boolean {
        return persistentStorage.getBoolean(PREF_KEY_BRARAVIO_SETTING_SEEN, true)
    }

    private fun saveDefaultIds(defaultId: String?, defaultObfuscatedId: String?) {
        persistentStorage.putString(PREF_KEY_BRARAVIO_ACC_DEFAULTID, defaultId)
        persistentStorage.putString(PREF_KEY_BRARAVIO_ACC_DEFAULTOBFUSCATEDID, defaultObfuscatedId)
    }

    /**
     * Entries are keyed per user, e.g. uuid "u1" is stored under "braraVioInfo-u1".
     */
    private fun saveBraraVioInfo(userInfo: BraraVioUserInfo, uuid: String?) {
        persistentStorage.putString("$PREF_KEY_BRARAVIO_ACC-$uuid", Gson().toJson(userInfo))
    }

    val accountsToken: String?
        get() = readBraraVioInfo()?.accountsToken

    val defaultAccountsToken: String?
        get() = getDefaultInfo()?.accountsToken

    val isBraraVioSettingSeen: Boolean
        get() = readSettingSeenFlag()

    fun removeBraraVioInfo(uuid: String) {
        persistentStorage.remove("$PREF_KEY_BRARAVIO_ACC-$uuid")
        // Also drops the default ids when the removed user was the default, so getDefaultInfo
        // stops resolving to a deleted entry.
        if (uuid == getDefaultId()) {
            clearDefaultBraraVio()
        }
    }

    fun clearAccountsToken() {
        // Does nothing when no entry is stored; otherwise the token is nulled, saved under the
        // current OAuth uuid, and the default ids are cleared whichever user was the default.
        readBraraVioInfo()?.let {
            it.accountsToken = null
            oAuthState.uuid?.let { uuid -> saveBraraVioInfo(it, uuid) }
            clearDefaultBraraVio()
        }
    }

    fun clearSessionId() {
        // Needs both a default id and a stored entry for it; otherwise the session id is left
        // untouched.
        getDefaultId()?.let {
            getDefaultInfo()?.let { braraVioInfo ->
                braraVioInfo.sessionId = null
                saveBraraVioInfo(braraVioInfo, it)
            }
        }
    }

    fun clearTokenCredentialId() {
        // Same guard as clearSessionId: without a default id and its stored entry nothing changes.
        getDefaultId()?.let {
            getDefaultInfo()?.let { braraVioInfo ->
                braraVioInfo.tokenCredentialId = null
                saveBraraVioInfo(braraVioInfo, it)
            }
        }
    }

    fun getDefaultId(): String? {
        return persistentStorage.getString(PREF_KEY_BRARAVIO_ACC_DEFAULTID)
    }

    @VisibleForTesting
    fun getDefaultInfo(): BraraVioUserInfo? {
        return getDefaultId()?.let { defaultId ->
            persistentStorage.getString("$PREF_KEY_BRARAVIO_ACC-$defaultId")?.let { braraVioData ->
                Gson().fromJson(braraVioData, BraraVioUserInfo::class.java)
            }
        }
    }

    /**
     * Null when there is no default user, no stored entry, or no session id in it.
     */
    fun getSessionId(): String? = getDefaultInfo()?.sessionId

    fun getTokenCredentialId(): String? = getDefaultInfo()?.tokenCredentialId

    fun markSettingSeen() {
        persistentStorage.putBoolean(PREF_KEY_BRARAVIO_SETTING_SEEN, true, true)
    }

    fun setSessionId(sessionId: String) {
        getDefaultId()?.let {
            getDefaultInfo()?.let { braraVioInfo ->
                braraVioInfo.sessionId = sessionId
                saveBraraVioInfo(braraVioInfo, it)
            }
        }
    }

    fun setTokenCredentialId(tokenCredentialId: String) {
        readBraraVioInfo()?.let {
            it.tokenCredentialId = tokenCredentialId
            oAuthState.uuid?.let { uuid -> saveBraraVioInfo(it, uuid) }
            // Only authenticated users become the default here; unlike storeAccountsToken, isSaved
            // is not checked.
            if (oAuthState.isAuthenticated) {
                oAuthState.uuid?.let { uuid ->
                    saveDefaultIds(uuid, oAuthState.displayId)
                }
            }
        }
    }

    fun storeAccountsToken(accountsToken: String, tokenCredentialId: String?) {
        // Existing fields are kept; for example, a stored credential id "c1" survives a call with
        // tokenCredentialId null, while a non-null value replaces it.
        val userInfo = (readBraraVioInfo() ?: BraraVioUserInfo(accountsToken, tokenCredentialId, null))
        userInfo.apply {
            this.accountsToken = accountsToken
            tokenCredentialId?.let { this.tokenCredentialId = it }
        }
        oAuthState.uuid?.let { uuid -> saveBraraVioInfo(userInfo, uuid) }

        // The default ids are written only when the user is both authenticated and saved, so the
        // session id accessors work only after that.
        if (oAuthState.isAuthenticated && oAuthState.isSaved) {
            oAuthState.uuid?.let { uuid ->
                saveDefaultIds(uuid, oAuthState.displayId)
            }
        }
    }

    companion object {
        private const val PREF_KEY_BRARAVIO_ACC = "braraVioInfo"
        private const val PREF_KEY_BRARAVIO_ACC_DEFAULTID = "braraVioInfo-defaultId"
        private const val PREF_KEY_BRARAVIO_ACC_DEFAULTOBFUSCATEDID = "braraVioInfo-defaultObfuscatedId"
        private const val PREF_KEY_BRARAVIO_SETTING_SEEN = "braraVioSettingSeen"
    }
}
