/*
 * Bundles the inputs for one exchange-rate update with a callback for each outcome. The inputs are
 * the two account summaries, the amount, an optional real-time request and a flag. It holds no
 * logic: the callbacks are plain function values, so the code building this model decides how each
 * success or error is handled.
 */
package app.transfer.model

import modalerror.ErrorEntry
import app.payment.Amount

import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.UpdateTransferResponse as ExchangeRateResult
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransfersRealTimeFxResponseUiModel as RealTimeExchangeRateResult
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransfersRealTimeFxRequestUiModel

data class UpdateTransferFxUseCaseInvocationModel (
    val fromAccount: TransferSummary?,
    val toAccount: TransferSummary?,
    val amount: Amount,
    val transfersRealTimeFxRequestUiModel: TransfersRealTimeFxRequestUiModel?,
    val onUpdateExchangeRateSuccess: (ExchangeRateResult) -> Unit,
    val onRealTimeUpdateExchangeRateSuccess: (RealTimeExchangeRateResult) -> Unit,
    val onFxTransferNotCompletedException: (String?, ErrorEntry?) -> Unit,
    val onFxTransferAmountException: (String?) -> Unit,
    val onFxTransferLimitException: (String?) -> Unit,
    val onFxTransferExchangeError: (ErrorEntry?) -> Unit,
    val onRealTimeFxError: (String?) -> Unit,
    val isFxBridgeEnabled: Boolean
)
