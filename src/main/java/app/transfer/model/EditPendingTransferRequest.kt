/*
 * Gson body holding a source account key and an amount, serialised under snake_case keys.
 */
package app.transfer.model

import app.payment.Amount
import com.google.gson.annotations.SerializedName

data class EditPendingTransferRequest(
    @SerializedName("from_account_key")
    val fromAccountKey: String,
    
    @SerializedName("amount")
    val amount: Amount
)
