/*
 * Callbacks the slice plan cancellation presenter drives: loading state, success with the
 * cancellation result, failure, no connection, dictionary error text and loaded instalment
 * details.
 */
package app.module

import app.slice.ui.InstallmentDetails
import app.slice.ui.SlicePlanCancellationSuccessUiModel
import app.ui2.ErrorDialogView

interface SlicePlanCancellationView : ErrorDialogView {
	fun showLoading()
	fun dismissLoadingDialog()
	fun dismissLoading()
	fun onSlicePlanCalculationSuccess()
	fun onCancelledSliceResultReceived(successUiModel: SlicePlanCancellationSuccessUiModel)
	fun onNoConnection()
	fun onSlicePlanCalculationFailure()
	fun showErrorMessage(title: String?, message: String?)
	fun onSlicePlanLoaded(details: InstallmentDetails)
}
