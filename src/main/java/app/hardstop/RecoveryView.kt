/*
 * Declares the screen calls for login recovery: showing options or a prompt built from a contact
 * URL, an email address and a recovery type, showing a profile-verification prompt that carries a
 * VerifyProfileAction, and dismissing recovery.
 */
package app.hardstop

import app.ui2.ErrorDialogView
import com.mivaria.nova.navigator.params.LoginRecoveryType

interface RecoveryView : ErrorDialogView {

    fun showRecoveryOptions(
        contactUrl: String,
        emailAddress: String,
        recoveryType: LoginRecoveryType
    )

    fun showRecoveryPrompt(
        contactUrl: String,
        emailAddress: String,
        recoveryType: LoginRecoveryType
    )

    fun showVerifyProfilePrompt(
        title: CharSequence?,
        description: CharSequence?,
        positiveButton: CharSequence?,
        action: VerifyProfileAction
    )

    fun dismissRecovery()
}
