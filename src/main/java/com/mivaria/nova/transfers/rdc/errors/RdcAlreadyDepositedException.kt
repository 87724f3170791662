/*
 * Submission error for a cheque that was already deposited. Both getters return fixed string
 * resources, which are read through the BaseSubmitRdcException properties.
 */
package com.mivaria.nova.transfers.rdc.errors

import androidx.compose.runtime.internal.StabilityInferred

import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class RdcAlreadyDepositedException : BaseSubmitRdcException() {

    override val titleRes: Int
        get() = R.string.rdc_error_cheque_already_deposited_title

    override val primaryMessageRes: Int
        get() = R.string.rdc_error_cheque_already_deposited_primary_message
}
