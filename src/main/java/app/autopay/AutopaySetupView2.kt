/*
 * Declares the autopay setup screen operations, on top of the error dialog contract it extends:
 * retry hooks, terms display, details and summary rendering, and loading state.
 */
package app.autopay

import autopay.AutopayDetailsUiModel
import nova.factories.accounts.ScrollToAcceptTermsAndConditionsUiModel
import app.ui2.ErrorDialogView

interface AutopaySetupView2 : ErrorDialogView {
    fun setRetryListener(listener: () -> Unit)

    fun showRetryPrompt(onRetry: () -> Unit)

    fun showTermsAndConditions(uiModel: ScrollToAcceptTermsAndConditionsUiModel)

    fun showSetupDetails(uiModel: AutopayDetailsUiModel)

    fun showSetupSummary(accountName: String?, accountKey: String?, accountNumber: String?)

    fun showLoading()

    fun hideLoading()
}
