/*
 * Wraps the JSON data envelope that holds notifications; unlike the other responses, data here is
 * public.
 */
package app.rdc.response

import com.google.gson.annotations.SerializedName

data class RdcUploadChequeResponse(

    @SerializedName("data")
    val data: Data? = null
) {
    data class Data(

        @SerializedName("notifications")
        val notifications: List<NotificationResponse>? = null
    )
}
