/*
 * Payee of a history transaction, read by Gson from JSON keys. It carries short and full account
 * numbers, merchant name and nickname, and its two flags stay null when omitted.
 */
package billpayment.history

import com.google.gson.annotations.SerializedName

data class PaymentHistoryPayee(
    @SerializedName("key")
    val key: String?,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("short_account_number")
    val shortAccountNumber: String?,
    @SerializedName("merchant_name")
    val merchantName: String?,
    @SerializedName("nickname")
    val nickName: String?,
    @SerializedName("full_account_number")
    val fullAccountNumber: String?,
    @SerializedName("is_deleted")
    val isDeleted: Boolean?,
    @SerializedName("is_account")
    val isAccount: Boolean?
)
