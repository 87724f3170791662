/*
 * Models the Gson-read reply to a transfer update, whose data object carries the fx quote that
 * toNavArgs turns into the UI model.
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts

import com.google.gson.annotations.SerializedName
import app.payment.DecimalAmount
import java.math.BigDecimal

data class UpdateTransferResponse(
    @SerializedName("data")
    val updateTransferResponseData: UpdateTransferResponseData
) {
    /**
     * If the request's send amount or its value is null, toNavArgs uses exchangeAmount as the send
     * amount and toAmount, else the request's receive amount, as the receive amount; otherwise
     * exchangeAmount becomes the receive amount and fromAmount fills the send side.
     */
    data class UpdateTransferResponseData(
        @SerializedName("exchange_rate")
        val exchangeRate: BigDecimal,
        @SerializedName("exchange_amount")
        val exchangeAmount: DecimalAmount,
        @SerializedName("from_amount")
        val fromAmount: DecimalAmount?,
        @SerializedName("to_amount")
        val toAmount: DecimalAmount?,
        @SerializedName("rate_quote_expiry")
        val rateQuoteExpiry: String?
    )
}
