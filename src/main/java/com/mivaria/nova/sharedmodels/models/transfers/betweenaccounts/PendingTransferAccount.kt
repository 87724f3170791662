package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts

import app.payment.Amount
import w3.c_2

/**
 * Smaller account summary: key, names, short number and balance, all nullable.
 */
data class PendingTransferAccount(
    @c_2("key")
    val key: String?,

    @c_2("display_name")
    val displayName: String?,

    @c_2("display_type")
    val displayType: String?,

    @c_2("short_account_number")
    val shortAccountNumber: String?,

    @c_2("balance")
    val balance: Amount?
)
