/*
 * Gson model listing the source accounts and one destination account for pending transfers, plus
 * receipts read from the notifications key. Unlike the other envelopes here, its data is public.
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts

import app.payment.Receipt
import com.google.gson.annotations.SerializedName

data class PendingTransferAccountsResponse(
    @SerializedName("data")
    val data: Data?
) {
    data class Data(
        @SerializedName("from_accounts")
        val fromAccounts: List<EditPendingTransferAccount>?,

        @SerializedName("to_account")
        val toAccount: EditPendingTransferAccount?,

        @SerializedName("notifications")
        val notification: List<Receipt>?
    )
}
