/*
 * Handles the MFA start screen. It reports the screen view, and on a setup tap it records the
 * action and then asks the view to open setup with the token and flow unchanged.
 */
package app.mfa2

import app.ui2.ViewPresenter
import com.mivaria.nova.navigator.params.MfaSetupFlow

class MfaStartPresenter(
    private val analytics: MfaAnalytics
) : ViewPresenter<MfaStartView>() {

    fun onStartSetup(accessToken: String?, mfaSetupFlow: MfaSetupFlow?) {
        analytics.trackSetupSecurityQuestion()
        runOnView { view.openSetup(accessToken, mfaSetupFlow) }
    }

    fun onScreenStart() {
        analytics.trackStartView()
    }

}
