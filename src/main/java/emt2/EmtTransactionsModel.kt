/*
 * Groups pending and history transaction lists, each with its own cursor, plus optional Receipt
 * notifications.
 */
package emt2

import app.payment.Receipt

data class EmtTransactionsModel(
    val pendingTransactions: List<EmtTransactionUiModel>,
    val pendingCursor: String?,
    val historyTransactions: List<EmtTransactionUiModel>,
    val historyCursor: String?,
    val notifications: List<Receipt>?
)
