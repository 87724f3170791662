/*
 * Contract driven by the plan-options presenter. It receives the sorted plans together with the
 * currency formatter, so it formats their amounts itself. It also receives a plan summary whose
 * amount may be null, a selected-plan detail request, and the loading, dialog and
 * connectivity-error states.
 */
package app.slice2

import app.format.CurrencyFormatter
import app.slice.ui.SliceInstallmentPlanUiModel
import app.ui2.ErrorDialogView

interface SlicePlanOptionsView : ErrorDialogView {
    fun showInstallmentPlans(
        sliceInstallmentPlanUiModelList: List<SliceInstallmentPlanUiModel>,
        amountFormat: CurrencyFormatter
    )

    fun showInstallmentPlanDetail(sliceInstallmentPlanUiModelList: List<SliceInstallmentPlanUiModel>, planPosition: Int)
    fun showPlanSummary(merchantName: String, amount: String?)
    fun hideLoading()
    fun showLoading()
    fun showErrorDialog(title: String?, message: String?)
    fun showConnectivityError()
}
