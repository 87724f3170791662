/*
 * Collects optional filters for searching pending transactions, all null by default. Only
 * description and categoryType are var, so only those can change after construction.
 */
package app.transactions2

import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType

data class PendingSearchCriteria(
    var description: String? = null,
    val transactionType: PendingTransactionType? = null,
    var categoryType: TransactionCategory? = null,
    val maxAmount: Double? = null,
    val minAmount: Double? = null,
    val fromDate: String? = null,
    val toDate: String? = null
)
