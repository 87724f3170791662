package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts

import app.payment.Receipt
import w3.c_2

data class PendingTransferAccountsResponse(
    @c_2("data")
    val data: Data?
) {
    /**
     * Several from accounts, one to account and notification receipts; each may be null.
     */
    data class Data(
        @c_2("from_accounts")
        val fromAccounts: List<EditPendingTransferAccount>?,

        @c_2("to_account")
        val toAccount: EditPendingTransferAccount?,

        @c_2("notifications")
        val notification: List<Receipt>?
    )
}
