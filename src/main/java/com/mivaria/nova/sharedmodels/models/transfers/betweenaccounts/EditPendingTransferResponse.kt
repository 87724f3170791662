/*
 * Gson model of the reply for editing a pending transfer. The JSON object under data is parsed
 * into the nested Data class, which is kept private, and each public property reads one field
 * through it, so callers never see the envelope.
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts

import app.payment.Amount
import com.google.gson.annotations.SerializedName

data class EditPendingTransferResponse(
    @SerializedName("data")
    private val data: Data?
) {
    /**
     * Each getter uses data?., so every property is null when the data object is missing.
     */
    val amount: Amount?
        get() = data?.amount

    /**
     * Null here means unknown, which is distinct from false, so callers must pick a default.
     */
    val editable: Boolean?
        get() = data?.editable

    val effectiveDate: String?
        get() = data?.effectiveDate

    val endDate: String?
        get() = data?.endDate

    val frequency: String?
        get() = data?.frequency

    val fromAccount: EditPendingTransferAccount?
        get() = data?.fromAccount

    val startDate: String?
        get() = data?.startDate

    val toAccount: EditPendingTransferAccount?
        get() = data?.toAccount

    val transferId: String?
        get() = data?.transferId

    val transferKey: String?
        get() = data?.transferKey

    /**
     * Dates and frequency stay raw strings, and nothing here parses them.
     */
    data class Data(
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
        val fromAccount: EditPendingTransferAccount?,

        @SerializedName("to_account")
        val toAccount: EditPendingTransferAccount?,

        @SerializedName("editable")
        val editable: Boolean?
    )
}
