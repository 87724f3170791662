package app.remit

import com.google.gson.annotations.SerializedName
import app.remit.VallaLor as Contact

/**
 * A data class for the response to the recipients API call.
 */
data class RecipientsResponse(
    @SerializedName("data")
    val data: RecipientsData?
) {
    /**
     * A wrapper for the data returned by the recipients call.
     */
    data class RecipientsData(
        @SerializedName("recipients")
        val recipients: List<Contact>? = null
    ) {
        override fun toString(): String {
            return "Data(recipients=$recipients)"
        }
    }

    /**
     * Leaves data non-null but recipients null, so callers still need to null-check the list
     * itself.
     */
    constructor() : this(RecipientsData(null))

    override fun toString(): String {
        return "ImmRecipientsResponse(data=$data)"
    }
}
