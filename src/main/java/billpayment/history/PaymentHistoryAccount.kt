package billpayment.history

import w3.c_2

/**
 * All fields are nullable; key and shortAccountNumber are separate values.
 */
data class PaymentHistoryAccount(
    @c_2("key")
    val key: String?,
    @c_2("display_name")
    val displayName: String?,
    @c_2("short_account_number")
    val shortAccountNumber: String?,
    @c_2("display_type")
    val displayType: String?
)
