package billpayment.history

import app.payment.options.Notification
import w3.c_2

data class PaymentHistoryResponse(
    @c_2("data")
    val data: Data?
) {
    /**
     * Either list may be null, which differs from empty, and data itself may be null.
     */
    data class Data(
        @c_2("transactions")
        val transactions: List<CompletedBillPaymentTransaction>?,
        @c_2("notifications")
        val notifications: List<Notification>?,
    )
}
