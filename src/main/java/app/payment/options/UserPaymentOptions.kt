package app.payment.options

import app.payment.Amount
import w3.c_2

/**
 * Only accounts and defaultAccountKey may be null. Every date, including each entry of
 * nonProcessingDates, is kept as an unparsed string.
 */
data class UserPaymentOptions(
    @c_2("key")
    val key: String,
    @c_2("nonce")
    val nonce: String,
    @c_2("accounts")
    val accounts: List<BillPaymentAccount>?,
    @c_2("default_account_key")
    val defaultAccountKey: String?,
    @c_2("payees")
    val payees: List<PayeeAccount>,
    @c_2("suggested_payees")
    val suggestedPayees: List<PayeeAccount>,
    @c_2("min_limit")
    val minLimit: Amount,
    @c_2("max_limit")
    val maxLimit: Amount,
    @c_2("notifications")
    val notifications: Array<Notification>,
    @c_2("processing_date")
    val processingDate: String,
    @c_2("non_processing_dates")
    val nonProcessingDates: List<String>,
    @c_2("last_processing_date")
    val lastProcessingDate: String,
    @c_2("recurring_processing_date")
    val recurringProcessingDate: String
)
