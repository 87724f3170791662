package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts

import app.payment.DecimalAmount

/**
 * Holds the UI model for the response for the real time fx api request
 * @param transferExchangeRate Exchange rate and the converted amount
 * @param sendAmount Amount to be sent
 * @param receiveAmount Amount to be received
 * @param rateQuoteExpiry Rate quote expiry time
 */
data class TransfersRealTimeFxResponseUiModel(
    val transferExchangeRate: TransferExchangeRate?,
    val sendAmount: DecimalAmount?,
    val receiveAmount: DecimalAmount?,
    val rateQuoteExpiry: String?
)
