package billrequests

import app.payment.Amount
import com.google.gson.annotations.SerializedName

/**
 * The body of an edit to a pending bill payment: the account it is paid from and the new amount.
 */
data class EditPendingBillRequest(
    @SerializedName("from_account_key")
    val fromAccountKey: String?,
    @SerializedName("amount")
    val amount: Amount
)
