package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts

import app.payment.Amount
import w3.c_2

/**
 * Wraps the response payload; data stays private and each property below reads through it.
 */
data class EditPendingTransferResponse(
    @c_2("data")
    private val data: Data?
) {
    /**
     * Every accessor returns null when data is absent; unlike the GIC renewal response, no
     * defaults are substituted.
     */
    val amount: Amount?
        get() = data?.amount

    /**
     * Nullable, so null is distinct from false and callers must decide how to treat it.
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

    data class Data(
        @c_2("transfer_key")
        val transferKey: String?,

        @c_2("transfer_id")
        val transferId: String?,

        @c_2("amount")
        val amount: Amount?,

        @c_2("effective_date")
        val effectiveDate: String?,

        @c_2("start_date")
        val startDate: String?,

        @c_2("end_date")
        val endDate: String?,

        @c_2("frequency")
        val frequency: String?,

        @c_2("from_account")
        val fromAccount: EditPendingTransferAccount?,

        @c_2("to_account")
        val toAccount: EditPendingTransferAccount?,

        @c_2("editable")
        val editable: Boolean?
    )
}
