/*
 * Pairs an optional exchange rate with the exchanged amount.
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts

import app.payment.DecimalAmount
import java.math.BigDecimal

data class TransferExchangeRate(
    val exchangeRate: BigDecimal?,
    val exchangeAmount: DecimalAmount
)
