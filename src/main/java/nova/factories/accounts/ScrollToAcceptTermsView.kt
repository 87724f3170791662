/*
 * Declares the screen operations ScrollToAcceptTermsPresenter calls, adding to the dialogs
 * inherited from ErrorDialogView, such as showInfoDialog.
 */
package nova.factories.accounts

import app.slice.ui.SlicePlanOptionsConfirmationUiModel

import app.ui2.ErrorDialogView

interface ScrollToAcceptTermsView : ErrorDialogView {
    fun showTitleAndHelp(title: String?, help: String?)
    /**
     * The presenter passes a lambda that reruns its plan validation with the model it loaded.
     */
    fun setOnAcceptListener(function: () -> Unit)
    fun showHelpLink(url: String)
    fun closeScreen()
    fun showNextStep()
    fun showPlanDetails()
    fun showTermsUnavailable()
    fun showMissingAccount()
    fun showServiceError()
    fun showProgress()
    fun hideProgress()

    fun showSlicePlanAccepted(planDetails: SlicePlanOptionsConfirmationUiModel)
}
