/*
 * Submission error for a shadow on the cheque. Each getter returns a fixed string resource for the
 * title or the primary message, never a computed value.
 */
package com.mivaria.nova.transfers.rdc.errors

import androidx.compose.runtime.internal.StabilityInferred

import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class RdcShadowException : BaseSubmitRdcException() {

    override val titleRes: Int
        get() = R.string.rdc_error_shadow_on_the_cheque_title

    override val primaryMessageRes: Int
        get() = R.string.rdc_error_shadow_on_the_cheque_primary_message
}
