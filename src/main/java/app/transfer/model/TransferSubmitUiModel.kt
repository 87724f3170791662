/*
 * Groups the values gathered for submitting a transfer: source and target summaries, an optional
 * options account and beneficiary, the amounts, a real-time exchange quote with its expiry state,
 * and recurrence settings. It is a plain data class with no logic beyond the generated equality
 * and copy.
 */
package app.transfer.model

import app.ui.Status

import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.AccountOption
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.BeneficiaryInfo
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary

data class TransferSubmitUiModel (
    val fromAccount: TransferSummary?,
    val toAccount: TransferSummary?,
    val optionsAccount: AccountOption?,
    val respBeneficiary: BeneficiaryInfo?,
    val amount: Double,
    val realTimeYouSendAmount: Double,
    val realTimeTheyReceiveAmount: Double,
    val realTimeExchangeRate: String,
    val realTimeTransferExchangeRateExpiryState: Status,
    val currency: String?,
    val startDate: String?,
    val endDate: String?,
    val frequency: String?,
    val hasUserSetUpRecurringTransfer: Boolean,
    val accruedInterest: Double?
)
