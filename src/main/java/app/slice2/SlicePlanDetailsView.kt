/*
 * Contract driven by the details presenter. One call carries every formatted field of a plan, and
 * the other methods switch the loading, retry, unavailable, connection-error and back-action
 * states. Error dialogs come from ErrorDialogView.
 */
package app.slice2

import app.installment.InstallmentPlanStatus
import app.ui2.ErrorDialogView

interface SlicePlanDetailsView : ErrorDialogView {
    fun showPlanDetails(
        enrollmentStatus: InstallmentPlanStatus,
        enrollmentDate: String,
        installmentAmount: String,
        numberOfPayments: Int,
        accountName: String,
        accountNumber: String,
        merchantName: String,
        amount: String,
        totalFee: String,
        installmentFeeRate: Double,
        totalPlanCost: String,
        referenceNumber: String
    )

    fun showUnavailable()
    fun showLoading()
    fun hideLoading()
    fun showRetry()
    fun showConnectionError()
    fun showBackAction()
}
