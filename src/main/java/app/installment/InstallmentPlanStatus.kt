/*
 * Plan status values; Gson matches JSON text to these constant names.
 */
package app.installment

enum class InstallmentPlanStatus {
    PENDING,
    ACTIVE,
    REJECTED,
    COMPLETED,
    PENDING_REJECT,
    PENDING_CANCEL,
    PENDING_COLLAPSE,
    CANCELLED,
    COLLAPSED,
    CANCEL_SUCCESS
}
