/*
 * View contract through which the start presenter opens setup, passing a token and flow that may
 * both be null.
 */
package app.mfa2

import app.ui2.ErrorDialogView
import com.mivaria.nova.navigator.params.MfaSetupFlow

interface MfaStartView : ErrorDialogView {
    fun openSetup(accessToken: String?, mfaSetupFlow: MfaSetupFlow?)
}
