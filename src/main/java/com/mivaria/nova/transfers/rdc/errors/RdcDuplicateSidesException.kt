/*
 * Submission error raised when both sides of the cheque come out the same. Each getter returns its
 * own fixed title or message resource.
 */
package com.mivaria.nova.transfers.rdc.errors

import androidx.compose.runtime.internal.StabilityInferred

import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class RdcDuplicateSidesException : BaseSubmitRdcException() {

    override val titleRes: Int
        get() = R.string.rdc_error_duplicate_sides_title

    override val primaryMessageRes: Int
        get() = R.string.rdc_error_duplicate_sides_primary_message
}
