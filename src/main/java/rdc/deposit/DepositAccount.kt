/*
 * Holds one deposit account for the shared Account contract, adding the full account number, an
 * optional primary balance and an optional parent account key.
 */
package rdc.deposit

import app.alsanex.Account
import app.payment.Amount

data class DepositAccount(
        override val key: String,
        val fullAccountNumber: String,
        override val shortAccountNumber: String?,
        val primaryBalance: Amount?,
        override val displayName: String,
        override val displayType: String?,
        val parentAccountKey: String?
): Account {
    // The account interface identifies the account by its key
    val accountKey: String
        get() = key
}
