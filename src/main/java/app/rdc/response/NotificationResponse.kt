package app.rdc.response

import w3.c_2
import java.util.Date

/**
 * Every field defaults to null, so an empty payload still constructs.
 */
data class NotificationResponse(

    @c_2("code")
    val code: String? = null,

    @c_2("uuid")
    val uuid: String? = null,

    @c_2("timestamp")
    val timestamp: Date? = null

)
