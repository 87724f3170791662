/*
 * Screen contract the presenter drives through runOnView: onboarding content, opt-out message,
 * modal errors, the enrollment confirmation and dashboard navigation.
 */
package app.di.screen

import app.onboarding.OnBoardingConfig
import app.onboarding.OnBoardingConfirmationConfig
import app.ui2.BaseView
import modalerror.ModalError

interface DmmOptInView : BaseView {
    fun showOnboardingConfig(config: OnBoardingConfig)
    fun showMessage(message: CharSequence)
    fun showModalError(modalError: ModalError)
    fun showEnrollmentConfirmation(config: OnBoardingConfirmationConfig)
    fun navigateToDashboard()
}
