/*
 * Card lock states, matched by Gson to identical JSON strings through SerializedName.
 */
package cards

import com.google.gson.annotations.SerializedName

enum class LockStatus(private val value: String) {
    @SerializedName("LOCKED")
    LOCKED("LOCKED"),

    @SerializedName("UNLOCKED")
    UNLOCKED("UNLOCKED")
}
