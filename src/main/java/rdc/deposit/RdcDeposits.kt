/*
 * Bundles the deposit setup: default account, optional minimum and maximum limits, receipts,
 * eligible accounts and client configuration, all nullable except the deposit key.
 */
package rdc.deposit

import app.payment.Receipt
import app.rdc.response.ClientConfig
import java.math.BigDecimal

data class RdcDeposits(
        val depositKey: String,
        val defaultAccountKey: String?,
        val minimumTransactionLimit: BigDecimal?,
        val maximumTransactionLimit: BigDecimal?,
        val notifications: List<Receipt>?,
        val eligibleAccounts: List<DepositAccount>?,
        val clientConfig: ClientConfig?
)
