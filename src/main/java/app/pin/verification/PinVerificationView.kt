/*
 * Callbacks the PIN verification presenter uses to navigate, redisplay the screen, or deliver
 * results.
 */
package app.pin.verification

import app.ui2.BaseView
import modalerror.ModalError

interface PinVerificationView : BaseView {

    fun showScreen()
    fun navigateBack()
    fun showPublicKeyResult(publicKey: String)
    fun showPinResult(error: ModalError)

}
