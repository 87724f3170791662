/*
 * Submission error raised when a cheque cannot be deposited. Each getter returns a fixed string
 * resource, and neither the title nor the message is shared with another class.
 */
package com.mivaria.nova.transfers.rdc.errors

import androidx.compose.runtime.internal.StabilityInferred

import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class RdcUnableToDepositChequeException : BaseSubmitRdcException() {

    override val titleRes: Int
        get() = R.string.rdc_error_unable_to_deposit_cheque_title

    override val primaryMessageRes: Int
        get() = R.string.rdc_error_unable_to_deposit_cheque_primary_message
}
