/*
 * Wraps the chequing account details payload that Gson fills from a nullable "data" object, and
 * exposes its fields through getters that tolerate a missing payload.
 */
package app.accountdetails

import app.history.HistoryPage
import com.google.gson.annotations.SerializedName

/**
 * Response for the chequing account details endpoint
 */
data class ChequingDetailsResponse(
    @SerializedName("data")
    private val data: Data?
) {
    /**
     * Every field is nullable because the JSON may omit it; the outer properties read these
     * through the nullable data reference, and accountKey falls back to an empty string.
     */
    data class Data(
        @SerializedName("account_key")
        val accountKey: String?,

        @SerializedName("details")
        val details: AccountDetails?,

        @SerializedName("records")
        val records: HistoryPage?
    )

    // Convenience properties
    val accountKey: String
        get() = data?.accountKey.orEmpty()

    val details: AccountDetails?
        get() = data?.details

    val records: HistoryPage?
        get() = data?.records
}
