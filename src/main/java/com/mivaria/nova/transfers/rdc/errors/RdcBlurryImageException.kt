/*
 * Submission error for a blurry cheque image. Each getter returns a fixed string resource for the
 * title or the primary message.
 */
package com.mivaria.nova.transfers.rdc.errors

import androidx.compose.runtime.internal.StabilityInferred

import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class RdcBlurryImageException : BaseSubmitRdcException() {

    override val titleRes: Int
        get() = R.string.rdc_error_cheque_is_blurry_title

    override val primaryMessageRes: Int
        get() = R.string.rdc_error_cheque_is_blurry_primary_message
}
