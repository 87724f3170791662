package rdc.deposit

import app.alsanex.Account
import app.payment.Amount

/**
 * Implements Account by returning key as accountKey, so both always hold the same value.
 */
data class DepositAccount(
        val key: String,
        val fullAccountNumber: String,
        val shortAccountNumber: String?,
        val primaryBalance: Amount?,
        val displayName: String,
        val displayType: String?,
        val parentAccountKey: String?
): Account {
    // The account interface identifies the account by its key
    val accountKey: String
        get() = key
}
