/*
 * Declares typed put and get calls on keyed stored values, each taking an addUID flag that
 * implementations receive as given. Default-bodied overloads and the aliases at the end forward to
 * the abstract calls, passing addUID as false unless a caller supplies it.
 */
package app.preferences

interface PreferenceStore {
    fun putString(key: String, value: String?, addUID: Boolean = false)
    fun getString(key: String, addUID: Boolean = false): String

    /**
     * These two-argument Int and Long forms forward with addUID false.
     */
    fun putInt(key: String, value: Int): Unit = putInt(key, value, false)
    fun putInt(key: String, value: Int, addUID: Boolean)

    fun getInt(key: String): Int = getInt(key, false)
    fun getInt(key: String, addUID: Boolean): Int

    fun putLong(key: String, value: Long): Unit = putLong(key, value, false)
    fun putLong(key: String, value: Long, addUID: Boolean)

    fun getLong(key: String): Long = getLong(key, false)
    fun getLong(key: String, addUID: Boolean): Long

    fun putBoolean(key: String, value: Boolean, addUID: Boolean = false)
    fun getBoolean(key: String?, addUID: Boolean = false): Boolean
    fun getBooleanDefaultTrue(key: String?, addUID: Boolean = false): Boolean

    fun remove(key: String, addUID: Boolean = false)

    /**
     * Unless an implementation overrides it, clear does nothing.
     */
    fun clear() {}

    /**
     * Moves values stored under an older key form to the current one; nothing to move by default.
     */
    fun performMigration() {}

    // Other names the callers use for the calls above.
    fun putBoolean(key: String) = putBoolean(key, true)
    /**
     * putTrue stores whatever value is passed; true is only the default.
     */
    fun putTrue(key: String, value: Boolean = true, addUID: Boolean = false) = putBoolean(key, value, addUID)
    fun putFlag(key: String, addUID: Boolean = false) = putBoolean(key, true, addUID)
    fun readBoolean(key: String, addUID: Boolean = false) = getBoolean(key, addUID)
    /**
     * An empty string from getString comes back as null here, and getPreference returns the same
     * result.
     */
    fun readString(key: String, addUID: Boolean = false): String? = getString(key, addUID).ifEmpty { null }
    fun getPreference(key: String, addUID: Boolean = false): String? = readString(key, addUID)
}
