package app.accountdetails

import app.history.HistoryPage
import w3.c_2

/**
 * Response for the chequing account details endpoint
 */
data class ChequingDetailsResponse(
    @c_2("data")
    private val data: Data?
) {
    /**
     * Data and all its fields are nullable; accountKey below turns a missing key into an empty
     * string, details and records stay null.
     */
    data class Data(
        @c_2("account_key")
        val accountKey: String?,

        @c_2("details")
        val details: AccountDetails?,

        @c_2("records")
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
