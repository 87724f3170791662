/*
 * View contract for the remember-me sign-in step: navigate home or to biometric setup, dismiss,
 * and set the biometrics toggle.
 */
package app.signin

import app.ui2.ErrorDialogView

interface SignInView : ErrorDialogView {
    fun showHome()
    fun showBiometricSetup()
    fun dismiss()
    fun setBiometricsEnabled(isChecked: Boolean)
}
