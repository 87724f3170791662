/*
 * Maps the credit history JSON, whose payload sits under "data", and exposes its records and delta
 * directly; both read null when "data" is missing.
 */
package credit

import com.google.gson.annotations.SerializedName

data class CreditHistoryResponse(@SerializedName("data") private val data: Data?) {
    val records: List<CreditScoreRecord>?
        get() = data?.records

    val delta: Int?
        get() = data?.delta

    data class Data(
        @SerializedName("credit_history_records") val records: List<CreditScoreRecord>?,
        @SerializedName("delta") val delta: Int?)
}
