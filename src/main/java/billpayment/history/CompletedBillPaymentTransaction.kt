package billpayment.history

import app.payment.Amount
import w3.c_2

/**
 * Every field is nullable, so callers must handle any missing value, including isReversed.
 */
data class CompletedBillPaymentTransaction(
    @c_2("transaction_key")
    val transactionKey: String?,
    @c_2("reference_number")
    val referenceNumber: String?,
    @c_2("processing_date")
    val processingDate: String?,
    @c_2("from_account")
    val fromAccount: PaymentHistoryAccount?,
    @c_2("payee")
    val payee: PaymentHistoryPayee?,
    @c_2("amount")
    val amount: Amount?,
    @c_2("is_reversed")
    val isReversed: Boolean?
)
