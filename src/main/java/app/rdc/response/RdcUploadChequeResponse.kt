package app.rdc.response

import w3.c_2

/**
 * Unlike the other responses, data is public and has no flattening getters.
 */
data class RdcUploadChequeResponse(

    @c_2("data")
    val data: Data? = null
) {
    data class Data(

        @c_2("notifications")
        val notifications: List<NotificationResponse>? = null
    )
}
