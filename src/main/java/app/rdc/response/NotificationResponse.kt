/*
 * Holds one notification entry from JSON: a code, a uuid string and a parsed timestamp.
 */
package app.rdc.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class NotificationResponse(

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("uuid")
    val uuid: String? = null,

    @SerializedName("timestamp")
    val timestamp: Date? = null

)
