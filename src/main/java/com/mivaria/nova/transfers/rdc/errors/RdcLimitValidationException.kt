/*
 * Submission error for limit validation. It reuses the unable-to-process title and a general
 * could-not-complete-request message instead of a message specific to rdc.
 */
package com.mivaria.nova.transfers.rdc.errors

import androidx.compose.runtime.internal.StabilityInferred

import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class RdcLimitValidationException : BaseSubmitRdcException() {

    override val titleRes: Int
        get() = R.string.rdc_error_unable_process_cheque_title

    override val primaryMessageRes: Int
        get() = R.string.sorry_we_couldnt_complete_your_request
}
