/*
 * Holds an account's key, display name, display type and short number, mapped by Gson from
 * snake_case JSON keys; any field may be null.
 */
package app.pad

import com.google.gson.annotations.SerializedName

data class PadAccountDetails(
    @SerializedName("account_key")
    val accountKey: String?,

    @SerializedName("display_name")
    val displayName: String?,

    @SerializedName("display_type")
    val displayType: String?,

    @SerializedName("short_account_number")
    val shortAccountNumber: String?
)
