/*
 * Declares the screen calls BiometricPresenter makes: navigation, progress, retry and biometric
 * state with an optional error entry.
 */
package biometric

import modalerror.ErrorEntry
import app.ui2.BaseView

interface BiometricSetupView : BaseView {
  fun navigateHome()
  fun navigateToBiometricSetup()
  fun navigateToCompletion()
  fun showBiometricState(faceUnlockSupported: Boolean, errorEntry: ErrorEntry?)
  fun showRetry()
  fun showSetupSuccess()
  fun showSetupFailed()
  fun hideProgress()
  fun showSignupComplete()
}
