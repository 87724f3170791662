/*
 * Maps each plan status to the string and color resources of its status label; the pending
 * variants read as processing, and the cancel or collapse endings read as cancelled.
 */
package app.accounts3

import app.installment.InstallmentPlanStatus
import app.installment.InstallmentPlanStatus.*
import com.mivaria.banking.R

fun InstallmentPlanStatus.installmentPlanStatusStringId() = when (this) {
    PENDING,
    PENDING_CANCEL,
    PENDING_REJECT -> R.string.slice_enrollment_status_processing

    ACTIVE,
    PENDING_COLLAPSE -> R.string.slice_enrollment_status_active

    REJECTED -> R.string.slice_enrollment_status_rejected

    COMPLETED -> R.string.slice_enrollment_status_completed

    CANCELLED,
    CANCEL_SUCCESS,
    COLLAPSED -> R.string.slice_enrollment_status_cancelled
}

/**
 * Unlisted statuses, PENDING_CANCEL among them, get MediumEmphasis, so PENDING_CANCEL shows
 * processing text without the blue.
 */
fun InstallmentPlanStatus.installmentPlanStatusTextColorId() =
    when (this) {
        PENDING,
        PENDING_REJECT -> R.color.canvas_blue

        ACTIVE,
        PENDING_COLLAPSE -> R.color.canvascore_brand_green

        COMPLETED -> R.color.canvascore_brand_purple

        else -> R.color.MediumEmphasis
    }
