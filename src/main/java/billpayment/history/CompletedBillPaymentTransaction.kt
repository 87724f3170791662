/*
 * Holds one completed bill payment read by Gson from snake_case JSON keys. Every field is
 * nullable, so a missing key leaves null. The account and payee use their own history types.
 */
package billpayment.history

import app.payment.Amount
import com.google.gson.annotations.SerializedName

data class CompletedBillPaymentTransaction(
    @SerializedName("transaction_key")
    val transactionKey: String?,
    @SerializedName("reference_number")
    val referenceNumber: String?,
    @SerializedName("processing_date")
    val processingDate: String?,
    @SerializedName("from_account")
    val fromAccount: PaymentHistoryAccount?,
    @SerializedName("payee")
    val payee: PaymentHistoryPayee?,
    @SerializedName("amount")
    val amount: Amount?,
    @SerializedName("is_reversed")
    val isReversed: Boolean?
)
