/*
 * Shows the two-step verification sign-in confirmation screen. Its title, description and
 * trust-device label are built through presenter.buildErrorText from a content key and a fallback
 * string resource. Checkbox toggles are tracked as primary or secondary taps. Continue calls
 * signIn only when the box is checked, then hands off to authenticator.onContinue and tracks a
 * dismiss. setOAuthEnabled, an AuthView callback, switches the checkbox label between the
 * remembered and not-remembered wording.
 */
package com.mivaria.nova.security.twostepverification.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.auth4.BaseAuthenticatorFragment
import app.ui.binding.SignInConfirmedBinding as Fragment2svSignInConfirmedBinding
import app.auth.ui2.AuthPresenter
import app.auth.ui2.AuthView

@StabilityInferred(parameters = 0)
class SignInConfirmedFragment : BaseAuthenticatorFragment<AuthPresenter, Fragment2svSignInConfirmedBinding>(), AuthView {

    override val screenTitle: String = "sign-in-confirmed"

    override val presenterClass: Class<AuthPresenter>
        get() = AuthPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> Fragment2svSignInConfirmedBinding
        get() = Fragment2svSignInConfirmedBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is started right after super.onViewCreated and before any text is built
        // from it.
        presenter.start()

        binding.signInConfirmedTitle.text = presenter.buildErrorText(
            "2SV.push.signinconfirmed.title",
            com.mivaria.banking.R.string.two_step_sign_in_confirmed,
        )

        binding.signInConfirmedDescription.text = presenter.buildErrorText(
            "2SV.push.signinconfirmed.secondarytitle",
            com.mivaria.banking.R.string.two_step_sign_in_confirmed_description,
        )

        // This fires on every change of the checked state, so unchecking records a secondary tap;
        // it only tracks and never signs in.
        binding.trustDeviceCheckBox.getCheckBox().setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                presenter.trackPrimaryTap()
            } else {
                presenter.trackSecondaryTap()
            }
        }

        binding.continueButton.setOnClickListener {
            val checkBox = binding.trustDeviceCheckBox.getCheckBox()
            // An unchecked or absent checkbox skips signIn but not the continue and dismiss steps
            // below.
            if (checkBox != null && checkBox.isChecked) {
                presenter.signIn()
            }
            // This runs on every tap whether or not signIn was called, so signIn is only started
            // before the authenticator moves on.
            authenticator.onContinue()
            presenter.trackDismiss()
        }
    }

    override fun setOAuthEnabled(enabled: Boolean) {
        // The built text is turned into a String before setText; enabled picks the remembered
        // wording, disabled the not-remembered one.
        binding.trustDeviceCheckBox.run {
            setText(
                if (enabled) {
                    presenter.buildErrorText(
                        "2SV.push.signinconfirmed.trustdevice",
                        com.mivaria.banking.R.string.two_step_trust_device_remembered,
                    ).toString()
                } else {
                    presenter.buildErrorText(
                        "2SV.push.signinconfirmed.rememberme.trustdevice",
                        com.mivaria.banking.R.string.two_step_trust_device_not_remembered,
                    ).toString()
                }
            )
        }
    }

    companion object
}
