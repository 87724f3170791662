package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts

import app.payment.DecimalAmount

/**
 * Holds the UI model for the request for the real time fx api request
 * @param sendAmount Amount of send
 * @param receiveAmount Amount of receive
 */
data class TransfersRealTimeFxRequestUiModel(
    val sendAmount: DecimalAmount?,
    val receiveAmount: DecimalAmount?
)
