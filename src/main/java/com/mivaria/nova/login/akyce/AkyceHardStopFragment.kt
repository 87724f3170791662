/*
 * Fragment for a sign-in hard stop. On view creation it reads the navigation error code and has
 * the presenter show one of three small business variants or the default hard stop. The presenter
 * then calls back through the RecoveryView methods to fill in the prompt, open the web recovery
 * flow, or return to sign-in. The action of the prompt button is chosen by the VerifyProfileAction
 * passed in with the prompt.
 */
package com.mivaria.nova.login.akyce

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.mfa.AuthDirections
import app.auth4.BaseAuthenticatorFragment
import com.mivaria.nova.navigator.params.LoginRecoveryType
import app.ui.binding.AkyceHardStopBinding
import app.navigator.destination.PriviTorFlowRoute
import app.hardstop.AkyceHardStopFragmentArgs
import app.hardstop.AkyceHardStopPresenter
import app.hardstop.RecoveryView
import app.hardstop.VerifyProfileAction

class AkyceHardStopFragment : BaseAuthenticatorFragment<AkyceHardStopPresenter, AkyceHardStopBinding>(), RecoveryView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AkyceHardStopBinding
        get() = AkyceHardStopBinding::inflate

    override val screenTitle: String
        get() = profileKey
    private val profileKey = "verify-my-profile"

    override val presenterClass: Class<AkyceHardStopPresenter>
        get() = AkyceHardStopPresenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args by navArgs<AkyceHardStopFragmentArgs>()
        // A null error code, or one that matches none of the three cases, falls through to the
        // default hard stop. Each matching case returns early, so showHardStop is not also called.
        args.errorCode?.let { hardStopError ->
            when (hardStopError) {
                "MARVEL_AUTH_KYC_REFRESH_REQUIRED_ORBT1" -> {
                    presenter.showSmallBusinessVerify()
                    return
                }

                "MARVEL_AUTH_KYC_REFRESH_REQUIRED_ORBT2" -> {
                    presenter.showSmallBusinessSignOut()
                    return
                }

                "MARVEL_AUTH_KYC_REFRESH_REQUIRED_ORBT3" -> {
                    presenter.showSmallBusinessBmsbmf()
                    return
                }

            }
        }

        presenter.showHardStop()
    }

    /**
     * Navigates to the web recovery screen, passing the URL, the POST body and the recovery type
     * straight through.
     */
    override fun showRecoveryPrompt(akyceUrl: String, postData: String, webFragmentType: LoginRecoveryType) {
        val direction = AuthDirections.toLoginRecovery(
                webFragmentType,
            akyceUrl,
            postData)
        navigate(PriviTorFlowRoute.AKYCE_HARD_STOP_WEB, direction)
    }

    /**
     * Does not navigate here; hands the values back to the presenter's openAkyceWebFragment
     * instead.
     */
    override fun showRecoveryOptions(akyceUrl: String, postData: String, webFragmentType: LoginRecoveryType) {
        presenter.openAkyceWebFragment(akyceUrl, postData, webFragmentType)
    }

    override fun dismissRecovery() {
        authenticator.returnToSignIn()
    }

    override fun showVerifyProfilePrompt(
        title: CharSequence?,
        description: CharSequence?,
        primaryText: CharSequence?,
        viewType: VerifyProfileAction
    ) {
        val viewBinding = binding
        viewBinding.title.text = title
        viewBinding.description.text = description
        viewBinding.getStartedButton.text = primaryText
        // The nav args are read again each time the button is tapped. The retail action passes
        // only the token, the small business verify action passes the error code and the token,
        // and sign-out passes only the error code. Any other action does nothing.
        viewBinding.getStartedButton.setOnClickListener {
            val args by navArgs<AkyceHardStopFragmentArgs>()
            when (viewType) {
                VerifyProfileAction.RETAIL_VERIFY_YOUR_PROFILE -> presenter.onAkyceVerifyProfile(args.token)
                VerifyProfileAction.SMALL_BUSINESS_VERIFY_YOUR_PROFILE -> presenter.onSmallBusinessClicked(
                    args.errorCode, args.token)
                VerifyProfileAction.SMALL_BUSINESS_SIGN_OUT -> presenter.onSignOutClicked(args.errorCode)
                else -> {}
            }
        }
    }

    companion object
}
