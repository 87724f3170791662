/*
 * Wraps the Gson-parsed "data" list of required-update codes; a missing list reads as empty, and
 * every alert check reads as false.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class RequiredUpdatesResponse(
    @SerializedName(value = "data") private val updates: List<String>?
) {
    fun getUpdates(): List<String> = this.updates.orEmpty()
    fun hasNewDeviceAlert(): Boolean = this.updates?.contains("ALERTS_NEW_DEVICE") ?: false
    fun hasSmsToPushAlert(): Boolean = this.updates?.contains("ALERTS_SMS_TO_PUSH") ?: false
    fun hasSignUpAlert(): Boolean = this.updates?.contains("ALERTS_SIGN_UP") ?: false
}
