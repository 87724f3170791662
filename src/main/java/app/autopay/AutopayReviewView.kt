package app.autopay

import app.ui2.ErrorDialogView
import autopay.AutopayOnboardingCtaUiModel
import autopay.AutopayDetailsUiModel

/**
 * showAction is overloaded for the details model and the onboarding call-to-action model.
 */
interface AutopayReviewView : ErrorDialogView {
    fun showAction(model: AutopayDetailsUiModel)
    fun onRefresh()
    fun setRetryAction(listener: () -> Unit)
    fun onRetry(): Unit?
    fun showAction(model: AutopayOnboardingCtaUiModel)
    fun onContinue(): Unit?
}
