package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts

/**
 * Maps the update transfer response to the real time fx UI model; the side the user
 * did not enter takes the exchange amount.
 */
fun UpdateTransferResponse.toNavArgs(transfersRealTimeFxRequestUiModel: TransfersRealTimeFxRequestUiModel) = when(transfersRealTimeFxRequestUiModel.sendAmount?.getValue()){
    // A null send value, from either a null sendAmount or a null value inside it, means the user
    // entered the receive side. Send then takes exchangeAmount, and receive prefers the server's
    // toAmount over the request's own value. The else branch mirrors this.
    null -> TransfersRealTimeFxResponseUiModel(
        transferExchangeRate = TransferExchangeRate(updateTransferResponseData.exchangeRate, updateTransferResponseData.exchangeAmount),
        sendAmount = updateTransferResponseData.exchangeAmount,
        receiveAmount = updateTransferResponseData.toAmount?: transfersRealTimeFxRequestUiModel.receiveAmount,
        rateQuoteExpiry = updateTransferResponseData.rateQuoteExpiry
    )
    else -> TransfersRealTimeFxResponseUiModel(
        transferExchangeRate = TransferExchangeRate(updateTransferResponseData.exchangeRate, updateTransferResponseData.exchangeAmount),
        sendAmount = updateTransferResponseData.fromAmount?: transfersRealTimeFxRequestUiModel.sendAmount,
        receiveAmount = updateTransferResponseData.exchangeAmount,
        rateQuoteExpiry = updateTransferResponseData.rateQuoteExpiry
    )
}
