/*
 * Keeps preference values in an encrypted SharedPreferences file and can scope each key to the id
 * from the core clock's getUuid by appending "-" and that id. Construction opens the store; if
 * that throws, the file and keystore master key are wiped and opening is retried once. Each getter
 * and putter passes its key through toUUidKey, so a value is found again only with the same addUID
 * flag. performMigration rewrites keys holding the current id into the "key-id" form on a
 * background coroutine, then records a completion flag.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import app.core.applicationCoreComponent
import app.log.Logger2
import app.preferences.PreferenceStore
import app.security.keystore.EncryptedPrefsConfig
import java.io.File
import java.security.KeyStore
import java.security.KeyStoreException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EncryptedSharedPreferencesStorage(private val context: Context) : PreferenceStore {

    /**
     * Assigned by initPreferences from init, before any store method can run.
     */
    private lateinit var sharedPreferences: SharedPreferences
    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler.Key)
    /**
     * Limits the wipe-and-retry in initPreferences to one per instance.
     */
    private var resetAttempted = false

    init {
        initPreferences()
    }

    private fun removeUuid(key: String): String {
        val uuid = context.applicationCoreComponent.clock.getUuid().orEmpty()

        // Check if the key contains the UUID (ignoring case)
        return if (key.contains(uuid, ignoreCase = true)) {
            // With id "abc", "token-abc" becomes "token-", whose separator is dropped below to
            // give "token"; "tokenabc" becomes "token" and is kept.
            val suffixRemoved = key.removeSuffix(uuid)

            // Check if the last character is a letter
            if (suffixRemoved.last().isLetter()) {
                suffixRemoved
            } else {
                // If the last character is not a letter (the separator), drop it
                suffixRemoved.substring(0, suffixRemoved.lastIndex)
            }
        } else {
            key
        }
    }

    /**
     * Callers apply the returned function at once. With key "token", id "abc" and addUID true it
     * gives "token-abc"; a null or empty key yields "" whatever the flag.
     */
    private fun toUUidKey(key: String?): (Boolean) -> String {
        return { addUID: Boolean ->
            if (addUID && !key.isNullOrEmpty()) {
                key + "-" + context.applicationCoreComponent.clock.getUuid()
            } else {
                key.orEmpty()
            }
        }
    }

    private suspend fun handleMigration() {
        withContext(Dispatchers.IO) {
            val edits = sharedPreferences.edit()
            sharedPreferences.all
                .filter {
                    containsUuid(it.key)
                }
                .forEach { entry ->
                    val currentUid = context.applicationCoreComponent.clock.getUuid()
                    // For example "tokenabc" becomes "token-abc"; the entry under the old key is
                    // not removed here.
                    val cleanedKey = removeUuid(entry.key) + "-" + currentUid
                    // Values of other types are skipped; a null value matches String? and goes
                    // through putString.
                    when (val value = entry.value) {
                        is String? -> edits.putString(cleanedKey, value)
                        is Int -> edits.putInt(cleanedKey, value)
                        is Long -> edits.putLong(cleanedKey, value)
                        is Boolean -> edits.putBoolean(cleanedKey, value)
                        else -> edits
                    }.apply()
                }
            // Written after all entries so later performMigration calls skip the work.
            edits.putBoolean("encryptedOauthStateMigrationComplete", true).apply()
        }
    }

    private fun initPreferences() {
        try {
            sharedPreferences = EncryptedSharedPreferences.create(
                    "nova_shared_prefs",
                    EncryptedPrefsConfig.MASTER_KEY_ALIAS,
                    context,
                    EncryptedPrefsConfig.KEY_ENCRYPTION_SCHEME,
                    EncryptedPrefsConfig.VALUE_ENCRYPTION_SCHEME
                )
        } catch (e: Exception) {
            Logger2.error(e.toString())
            // The first failure to open the store wipes it and retries once, so all stored values are lost.
            if (resetAttempted) throw e
            // Set before resetPreferences because it calls initPreferences again; a second failure
            // then rethrows instead of recursing.
            resetAttempted = true
            resetPreferences()
        }
    }

    private fun resetPreferences() {
        try {
            // Empties the same-named file through the plain SharedPreferences API, then deletes
            // its XML file below.
            context.getSharedPreferences("nova_shared_prefs", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply()

            val deleteResult: File = File(
                (context.filesDir.parent ?: "") + "/shared_prefs/nova_shared_prefs.xml"
            )
            if (deleteResult.exists()) {
                Logger2.info("EncryptedSharedPreferences deleted: ${deleteResult.delete()}; path: ${deleteResult.absolutePath}")
            } else {
                Logger2.info("EncryptedSharedPreferences file non-existent; path: ${deleteResult.absolutePath}")
            }

            // Deleting the master key lets the retry in initPreferences create a new one.
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            keyStore.deleteEntry(EncryptedPrefsConfig.MASTER_KEY_ALIAS)
        } catch (e: KeyStoreException) {
            Logger2.error(e.toString())
        }
        initPreferences()
    }

    private fun containsUuid(key: String): Boolean {
        // A null or empty id makes this false, so migration then touches no key.
        val uuid = context.applicationCoreComponent.clock.getUuid()
        if (!uuid.isNullOrEmpty()) {
            return key.contains(uuid, ignoreCase = true)
        }
        return false
    }

    override fun putString(key: String, value: String?, addUID: Boolean) {
        val uniqueKey = toUUidKey(key)(addUID)
        sharedPreferences.edit().putString(uniqueKey, value).apply()
    }

    override fun getLong(key: String, addUID: Boolean): Long {
        val uniqueKey = toUUidKey(key)(addUID)
        // A missing key reads as -1, as in getInt; getString falls back to "" and getBoolean to
        // false.
        return sharedPreferences.getLong(uniqueKey, -1)
    }

    override fun putLong(key: String, value: Long, addUID: Boolean) {
        val uniqueKey = toUUidKey(key)(addUID)
        sharedPreferences.edit().putLong(uniqueKey, value).apply()
    }

    override fun getInt(key: String, addUID: Boolean): Int {
        val uniqueKey = toUUidKey(key)(addUID)
        return sharedPreferences.getInt(uniqueKey, -1)
    }

    override fun getBoolean(key: String?, addUID: Boolean): Boolean {
        val uniqueKey = toUUidKey(key)(addUID)
        return sharedPreferences.getBoolean(uniqueKey, false)
    }

    override fun getString(key: String, addUID: Boolean): String {
        val uniqueKey = toUUidKey(key)(addUID)
        return sharedPreferences.getString(uniqueKey, "") ?: ""
    }

    override fun putInt(key: String, value: Int, addUID: Boolean) {
        val uniqueKey = toUUidKey(key)(addUID)
        sharedPreferences.edit().putInt(uniqueKey, value).apply()
    }

    override fun putBoolean(key: String, value: Boolean, addUID: Boolean) {
        val uniqueKey = toUUidKey(key)(addUID)
        sharedPreferences.edit().putBoolean(uniqueKey, value).apply()
    }

    override fun getBooleanDefaultTrue(key: String?, addUID: Boolean): Boolean {
        val uniqueKey = toUUidKey(key)(addUID)
        // Same lookup as getBoolean, but a missing key reads as true.
        return sharedPreferences.getBoolean(uniqueKey, true)
    }

    override fun remove(key: String, addUID: Boolean) {
        val uniqueKey = toUUidKey(key)(addUID)
        sharedPreferences.edit().remove(uniqueKey).apply()
    }

    override fun performMigration() {
        if (!sharedPreferences.getBoolean("encryptedOauthStateMigrationComplete", false)) {
            // Each call makes a new MainScope; the coroutine cancels it after handleMigration
            // returns, and exceptions go to exceptionHandler.
            MainScope().launch(exceptionHandler) {
                handleMigration()
                cancel()
            }
        }
    }

    private class ExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only logs; the completion flag stays unset, so a later performMigration tries again.
            Logger2.error("Caught $exception")
        }
    }
}
