/*
 * Paying account of a history transaction, filled by Gson from snake_case JSON keys; absent keys
 * stay null.
 */
package billpayment.history

import com.google.gson.annotations.SerializedName

data class PaymentHistoryAccount(
    @SerializedName("key")
    val key: String?,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("short_account_number")
    val shortAccountNumber: String?,
    @SerializedName("display_type")
    val displayType: String?
)
