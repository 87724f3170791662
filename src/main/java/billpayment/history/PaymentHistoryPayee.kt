package billpayment.history

import w3.c_2

/**
 * Holds both short and full account numbers; a null isDeleted or isAccount differs from false.
 */
data class PaymentHistoryPayee(
    @c_2("key")
    val key: String?,
    @c_2("display_name")
    val displayName: String?,
    @c_2("short_account_number")
    val shortAccountNumber: String?,
    @c_2("merchant_name")
    val merchantName: String?,
    @c_2("nickname")
    val nickName: String?,
    @c_2("full_account_number")
    val fullAccountNumber: String?,
    @c_2("is_deleted")
    val isDeleted: Boolean?,
    @c_2("is_account")
    val isAccount: Boolean?
)
