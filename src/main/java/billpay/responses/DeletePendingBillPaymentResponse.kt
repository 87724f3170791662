/*
 * Maps the JSON response to a pending bill payment deletion. The response wraps a nullable data
 * object. Only the reference number, frequency and payee name are exposed, through null-safe
 * getters. The other fields are parsed but kept private.
 */
package billpay.responses

import app.payment.Amount
import com.google.gson.annotations.SerializedName

data class DeletePendingBillPaymentResponse(
    @SerializedName("data")
    private val data: Data?
) {
    /**
     * Each getter returns null when the response has no data object, so callers never need to
     * reach into Data themselves.
     */
    val referenceNumber: String?
        get() = data?.referenceNumber
    val frequency: String?
        get() = data?.frequency
    val payeeName: String?
        get() = data?.payeeName

    data class Data(
        @SerializedName("transaction_key")
        private val transactionKey: String?,
        @SerializedName("reference_number")
        val referenceNumber: String?,
        @SerializedName("amount")
        private val amount: Amount?,
        @SerializedName("payee_name")
        val payeeName: String?,
        @SerializedName("processing_date")
        private val processingDate: String?,
        @SerializedName("frequency")
        val frequency: String?,
        @SerializedName("start_date")
        private val startDate: String?,
        @SerializedName("number_of_payments")
        private val numberOfPayments: Int?
    )
}
