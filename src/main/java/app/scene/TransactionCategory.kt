/*
 * Gson-mapped transaction category whose fields may all be null; icon is private, so only this
 * class can read it.
 */
package app.scene

import com.google.gson.annotations.SerializedName

data class TransactionCategory (
    @SerializedName("code") val code: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("icon") private val icon: String?,
    @SerializedName("budgetable") val budgetable: Boolean?



)
