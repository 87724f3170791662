/*
 * Maps the JSON response to a pending bill payment edit onto a nullable data object. Its fields
 * match the snake_case keys, and every property is nullable, so a missing key leaves that property
 * null.
 */
package billpay.responses

import app.payment.Amount
import app.payment.options.BillPaymentAccount
import com.google.gson.annotations.SerializedName
import com.mivaria.nova.sharedmodels.models.bills.managepayee.Payee

data class EditPendingBillPaymentResponse(
    @SerializedName("data")
    val data: Data?
) {
    /**
     * All fields are public, so callers read the key, account, payee and amount directly.
     */
    data class Data(
        @SerializedName("key")
        val key: String?,
        @SerializedName("reference_number")
        val referenceNumber: String?,
        @SerializedName("processing_date")
        val processingDate: String?,
        @SerializedName("from_account")
        val fromAccount: BillPaymentAccount?,
        @SerializedName("payee")
        val payee: Payee?,
        @SerializedName("amount")
        val amount: Amount?,
        @SerializedName("start_date")
        val startDate : String?,
        @SerializedName("frequency")
        val frequency : String?,
    )
}
