/*
 * Top-level payment history response: a data wrapper holding transaction and notification lists,
 * either of which, like data itself, may be null.
 */
package billpayment.history

import app.payment.options.Notifications as Notification
import com.google.gson.annotations.SerializedName

data class PaymentHistoryResponse(
    @SerializedName("data")
    val data: Data?
) {
    data class Data(
        @SerializedName("transactions")
        val transactions: List<CompletedBillPaymentTransaction>?,
        @SerializedName("notifications")
        val notifications: List<Notification>?,
    )
}
