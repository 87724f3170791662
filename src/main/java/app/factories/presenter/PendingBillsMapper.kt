@file:JvmName("PendingBillsMapper")

package app.factories.presenter

import billpay.responses.TransactionHistoryResponse

/**
 * Maps the transactions of a history response to UI models; empty when the response or its transactions are missing.
 */
fun TransactionHistoryResponse?.toPendingBills(): List<PendingBillsUiModel> {
    // Builds one model per transaction in the same order and renames reversible to isReversible. A
    // null response, data or transaction list gives an empty list, never null.
    return this?.data?.transactions?.map { transaction ->
        PendingBillsUiModel(
            transactionKey = transaction.transactionKey,
            referenceNumber = transaction.referenceNumber,
            amount = transaction.amount,
            isReversible = transaction.isReversible,
            frequency = transaction.frequency,
            processingDate = transaction.processingDate,
            startDate = transaction.startDate,
            fromAccount = transaction.fromAccount,
            payee = transaction.payee
        )
    } ?: emptyList()
}
