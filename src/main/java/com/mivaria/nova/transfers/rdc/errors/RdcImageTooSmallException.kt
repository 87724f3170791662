/*
 * Submission error for an image that is too small. Each getter returns a fixed string resource for
 * the title or the primary message.
 */
package com.mivaria.nova.transfers.rdc.errors

import androidx.compose.runtime.internal.StabilityInferred

import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class RdcImageTooSmallException : BaseSubmitRdcException() {

    override val titleRes: Int
        get() = R.string.rdc_error_image_is_too_small_title

    override val primaryMessageRes: Int
        get() = R.string.rdc_error_image_is_too_small_primary_message
}
