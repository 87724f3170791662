/*
 * Submission error raised when a cheque cannot be read. Each getter returns a fixed string
 * resource for the title or the primary message.
 */
package com.mivaria.nova.transfers.rdc.errors

import androidx.compose.runtime.internal.StabilityInferred

import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class RdcUnableToReadChequeException : BaseSubmitRdcException() {

    override val titleRes: Int
        get() = R.string.rdc_error_unable_read_cheque_title

    override val primaryMessageRes: Int
        get() = R.string.rdc_error_unable_read_cheque_primary_message
}
