/*
 * Maps the transaction history response to a nullable data object holding nullable lists of
 * pending bill payment transactions and notifications, so callers must handle null at both levels.
 */
package billpay.responses

import app.payment.options.Notifications as Notification
import app.payment.options.PendingBillPaymentTransaction
import com.google.gson.annotations.SerializedName

class TransactionHistoryResponse(
    @SerializedName("data")
    val data: TransactionHistoryData?
) {
    class TransactionHistoryData(
        @SerializedName("transactions")
        val transactions: List<PendingBillPaymentTransaction>?,
        @SerializedName("notifications")
        val notifications: List<Notification>?
    )
}
