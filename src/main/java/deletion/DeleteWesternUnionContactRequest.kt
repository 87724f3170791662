package deletion

import com.google.gson.annotations.SerializedName

/**
 * Body of the DELETE call for a Western Union contact.
 */
data class DeleteWesternUnionContactRequest(
    @SerializedName("contact_key") val contactKey: String
)
