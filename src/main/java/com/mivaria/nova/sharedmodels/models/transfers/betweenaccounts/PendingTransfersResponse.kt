/*
 * Wraps the pending transfer list inside the payload's data object for Gson.
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts

import com.google.gson.annotations.SerializedName

data class PendingTransfersResponse(
    @SerializedName("data")
    val data: Data?
) {
    /**
     * Either level may be null, so callers check both.
     */
    data class Data(
        @SerializedName("transactions")
        val transactions: List<PendingTransferTransaction>?
    )
}
