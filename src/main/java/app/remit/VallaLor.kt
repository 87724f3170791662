/*
 * Gson model of a recipient that also serves as a Describable for display. Its label comes from
 * displayName, and hint and description are always null.
 */
package app.remit

import app.transactions2.Describable
import com.google.gson.annotations.SerializedName

/**
 * The JSON key recipient_key is read into contactKey.
 */
data class VallaLor(
    @SerializedName("recipient_key") val contactKey: String?,
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("currency") val currency: String,
    @SerializedName("country_status") val countryStatus: String?,
    @SerializedName("recipient_notice") val recipientNotice: String?,
): Describable {
    /**
     * The empty fallback keeps label non-null, as this override's String type requires.
     */
    override val label: String
        get() = displayName ?: ""

    override val hint: String?
        get() = null

    override val description: String?
        get() = null
}
