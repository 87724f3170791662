/*
 * Holds transaction edits that Gson serializes under the keys in the annotations, for example
 * cleanDescription as clean_description; every field is nullable.
 */
package app.transaction

import com.google.gson.annotations.SerializedName as JsonKey

data class UpdateTransactionRequest(
    @JsonKey("category") val category: String?,
    @JsonKey("tag") val tag: String?,
    @JsonKey("clean_description") val cleanDescription: String?,
    @JsonKey("update_merchant") val updateMerchant: Boolean?,
)
