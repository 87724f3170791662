/*
 * Unwraps a Gson response whose payload sits under "data", exposing its account key, details and
 * history page directly. Each getter is null-safe against a missing data object.
 */
package app.account.model

import app.history.HistoryPage
import app.util.strings.toNotNull
import com.google.gson.annotations.SerializedName

data class SavingsDetailsResponse(@SerializedName("data") val data: Data?) {
    data class Data(
        @SerializedName("account_key") val accountKey: String?,
        @SerializedName("details") val savingsDetails: BankAccountDetails?,
        @SerializedName("records") val records: HistoryPage?
    )

    /**
     * toNotNull turns the possibly null key into the non-null String this property declares.
     */
    val formattedAccountKey : String
        get() = data?.accountKey.toNotNull()

    val records : HistoryPage?
        get() = data?.records

    val savingsDetails : BankAccountDetails?
        get() = data?.savingsDetails
}
