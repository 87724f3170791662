/*
 * Describes one pending transfer between accounts as Gson reads it, binding each snake_case JSON
 * key to a property through @SerializedName.
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts

import com.google.gson.annotations.SerializedName
import app.payment.Amount

/**
 * Every field is nullable, so callers must handle null for any of them; the dates and the
 * frequency are kept as unparsed strings.
 */
data class PendingTransferTransaction(
    @SerializedName("transfer_key")
    val transferKey: String?,
    @SerializedName("transfer_id")
    val transferId: String?,
    @SerializedName("amount")
    val amount: Amount?,
    @SerializedName("effective_date")
    val effectiveDate: String?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("end_date")
    val endDate: String?,
    @SerializedName("frequency")
    val frequency: String?,
    @SerializedName("from_account")
    val fromAccount: PendingTransferAccount?,
    @SerializedName("to_account")
    val toAccount: PendingTransferAccount?,
    @SerializedName("editable")
    val editable: Boolean?
)
