/*
 * Gson model for a recipient key nested under data; recipientKey yields null when data is absent.
 */
package app.remit

import com.google.gson.annotations.SerializedName

class RecipientResponse(
    @SerializedName("data") public val data: Data?,
) {
    val recipientKey: String?
        get() = data?.recipientKey

    data class Data(
        @SerializedName("recipient_key") val recipientKey: String?,
    )
}
