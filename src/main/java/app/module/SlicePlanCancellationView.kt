package app.module

import app.slice.ui.InstallmentDetails
import app.slice.ui.SlicePlanCancellationSuccessUiModel
import app.ui2.ErrorDialogView

interface SlicePlanCancellationView : ErrorDialogView {
	fun showProgress()
	fun hideProgress()
	fun dismissLoading()
	fun showCancelSuccess()
	fun showCancelDetails(successUiModel: SlicePlanCancellationSuccessUiModel)
	fun showNoConnection()
	/**
	 * Shown after a failed cancellation and when any required identifier is empty.
	 */
	fun showRetryPrompt()
	fun showPlanDetails(title: String?, message: String?)
	fun showSlicePlanUpdate(details: InstallmentDetails)
}
