/*
 * Submission error raised when a cheque cannot be processed. Its title resource is the same one
 * that the currency-mismatch and limit-validation errors use.
 */
package com.mivaria.nova.transfers.rdc.errors

import androidx.compose.runtime.internal.StabilityInferred

import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class RdcUnableToProcessChequeException : BaseSubmitRdcException() {

    override val titleRes: Int
        get() = R.string.rdc_error_unable_process_cheque_title

    override val primaryMessageRes: Int
        get() = R.string.rdc_error_unable_process_cheque_primary_message
}
