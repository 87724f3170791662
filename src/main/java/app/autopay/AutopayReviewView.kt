package app.autopay

import app.ui2.ErrorDialogView
import autopay.AutopayOnboardingCtaUiModel
import autopay.AutopayDetailsUiModel

/**
 * The autopay landing screen: loading, the offline retry, and where the fetched state leads
 * (existing details, setup call to action, or the error page).
 */
interface AutopayReviewView : ErrorDialogView {
    fun showLoadingState()
    fun hideLoadingState()
    fun showOfflineState(function: () -> Unit)
    fun navigateToAutoPayDetails(autodetailsUiModel: AutopayDetailsUiModel)
    fun navigateToAutoPaySetup(autopayOnboardingCtaUiModel: AutopayOnboardingCtaUiModel)
    fun navigateToAutoPayError()
}
