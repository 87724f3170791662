/*
 * Submission error for an amount mismatch that supplies only a real primary message resource.
 */
package com.mivaria.nova.transfers.rdc.errors

import androidx.compose.runtime.internal.StabilityInferred

import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class RdcAmountMismatchException : BaseSubmitRdcException() {

    /**
     * The title is 0, which never names an Android resource, so only primaryMessageRes points at a
     * string.
     */
    override val titleRes: Int
        get() = 0

    override val primaryMessageRes: Int
        get() = R.string.rdc_error_amount_mismatch_match_primary_message
}
