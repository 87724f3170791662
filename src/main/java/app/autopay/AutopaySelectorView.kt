/*
 * View contract for the account-type selector: account text, next-step or OFI-only layouts,
 * loading and errors, BNS or OFI handoff, and a retry hook for offline calls.
 */
package app.autopay

import app.ui2.ErrorDialogView
import autopay.SetupBnsAutopayUiModel
import autopay.SetupOfiAutopayUiModel

interface AutopaySelectorView : ErrorDialogView {
    fun showAccountNumber(accountName: String?, accountNumber: String?)
    fun showSetupUiModel(uiModel: SetupBnsAutopayUiModel)
    fun showOfiSetup(uiModel: SetupOfiAutopayUiModel)
    fun showNextStep()
    fun showLoading(): Unit?
    fun hideLoading(): Unit?
    fun showError()
    fun showOfiOnly()
    fun runOnUi(uiAction: () -> Unit)
}
