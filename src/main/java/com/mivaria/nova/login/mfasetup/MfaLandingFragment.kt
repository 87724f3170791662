/*
 * Opens the MFA setup flow with an intro screen whose texts switch to reset wording when the flow
 * argument is MFA_RESET. Tapping the setup link sends the access token and the flow to the
 * presenter. The presenter then calls openSetup, which navigates to question selection.
 */
package com.mivaria.nova.login.mfasetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.MfaSetupFlow
import app.auth4.BaseAuthenticatorFragment
import app.mfa.AuthDirections
import app.mfa2.MfaLandingFragmentArgs as MfaLandingArgs
import app.mfa2.MfaStartPresenter
import app.mfa2.MfaStartView
import app.navigator.destination.PriviTorFlowRoute
import app.ui.binding.MfaLandingBinding

class MfaLandingFragment : BaseAuthenticatorFragment<MfaStartPresenter, MfaLandingBinding>(), MfaStartView {

    private val navArgs: MfaLandingArgs by navArgs()

    private val landingId: String?
        get() {
            return navArgs.accessToken
        }

    private val setupFlowArg: MfaSetupFlow?
        get() = navArgs.flow

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MfaLandingBinding
        get() = MfaLandingBinding::inflate
    override val presenterClass: Class<MfaStartPresenter>
        get() = MfaStartPresenter::class.java

    override val screenTitle = "MFA-signin-start"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any flow other than MFA_RESET, including null, keeps the default setup texts from the
        // layout.
        if (setupFlowArg == MfaSetupFlow.MFA_RESET) {
            binding.annoucementTitle.setText(R.string.mfa_landing_reset_title)
            binding.annoucementDescription.setText(R.string.mfa_landing_reset_description)
            binding.annoucementSetupQuestion.setText(R.string.mfa_landing_reset_navigation_description)
        }
        binding.annoucementSetupQuestion.setOnClickListener {
            onContinueClicked()
        }
        presenter.onScreenStart()
    }

    private fun onContinueClicked() {
        submitLanding(landingId, setupFlowArg)
    }

    private fun submitLanding(token: String?, flow: MfaSetupFlow?) {
        // The presenter receives the raw arguments, and any navigation happens only through its
        // later call to openSetup.
        presenter.onStartSetup(token, flow)
    }

    override fun openSetup(token: String?, flow: MfaSetupFlow?) {
        // A null token leaves the user on this screen. Otherwise selection starts with no question
        // JSON, and a null flow falls back to MFA_SETUP.
        if (token != null) {
            navigate(
                PriviTorFlowRoute.MFA_SELECTION,
                AuthDirections.toMfaSelection(token, null, flow ?: MfaSetupFlow.MFA_SETUP)
            )
        }
    }
}
