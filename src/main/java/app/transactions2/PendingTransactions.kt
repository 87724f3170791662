/*
 * Holds a list of pending transactions from JSON together with the cursor string returned with
 * them.
 */
package app.transactions2

import com.google.gson.annotations.SerializedName

data class PendingTransactions(
        @SerializedName(value = "transactions") val transactions: List<ManageCreditAccountNavArgs>?,
        @SerializedName(value = "cursor") val cursor: String?
)
