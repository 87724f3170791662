/*
 * Gson model of a pending-transfer account with a key, display fields and a balance, smaller than
 * EditPendingTransferAccount, with every field nullable.
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts

import app.payment.Amount
import com.google.gson.annotations.SerializedName

data class PendingTransferAccount(
    @SerializedName("key")
    val key: String?,

    @SerializedName("display_name")
    val displayName: String?,

    @SerializedName("display_type")
    val displayType: String?,

    @SerializedName("short_account_number")
    val shortAccountNumber: String?,

    @SerializedName("balance")
    val balance: Amount?
)
