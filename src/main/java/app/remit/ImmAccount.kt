/*
 * Gson model of one account as the server sends it, with its balance held as an Amount; every
 * field is nullable, so readers must handle any of them missing.
 */
package app.remit

import app.payment.Amount
import com.google.gson.annotations.SerializedName

data class ImmAccount(
    @SerializedName("key") val accountKey: String?,
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("display_type") val accountDisplayType: String?,
    @SerializedName("short_account_number") val shortAccountNumber: String?,
    @SerializedName("balance") val balance: Amount?,
    @SerializedName("account_notice") val accountNotice: String?,
)
