package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A currency exchange quote: the rate of one US dollar, and the quoted amount in its currency.
 */
data class ExchangeRate(
    @SerializedName("rate") val rate: BigDecimal?,
    @SerializedName("quote") val quote: Quote?
) {
    data class Quote(
        @SerializedName("currency_code") val currencyCode: String?,
        @SerializedName("amount") val amount: BigDecimal?
    )
}
