/*
 * Submission error for an amount that cannot be recognised. Each getter returns a fixed string
 * resource for the title or the primary message.
 */
package com.mivaria.nova.transfers.rdc.errors

import androidx.compose.runtime.internal.StabilityInferred

import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class RdcUnknownAmountException : BaseSubmitRdcException() {

    override val titleRes: Int
        get() = R.string.rdc_error_unknown_amount_title

    override val primaryMessageRes: Int
        get() = R.string.rdc_error_unknown_amount_primary_message
}
