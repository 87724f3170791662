/*
 * Shows a prompt asking the user to set up a device screen lock during two-step verification, with
 * a presenter driving the screen through the TwoStepVerificationView callbacks. On each resume the
 * button is hidden and the presenter flow restarts. openDeviceSettings fills in the tip and
 * reveals the button, and setLoading shows or hides the title bar. Tapping the button opens the
 * system new-password settings, then continues through the presenter or pops back, depending on
 * the fromSource navigation argument.
 */
package com.mivaria.nova.security.twostepverification.setup

import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.di4.BackPressHandler
import app.auth4.BaseAuthenticatorFragment
import com.mivaria.banking.R
import app.ui.binding.PriviTorDeviceSetupBinding as Fragment2svDeviceSetupBinding
import app.text.SpannableBuilder
import twostep.TwoStepSetupLockScreenArgs
import app.twostep.TwoStepVerificationPresenter
import app.twostep.TwoStepVerificationView

class TwoStepSetupLockScreenInterceptFragment :
        BaseAuthenticatorFragment<TwoStepVerificationPresenter, Fragment2svDeviceSetupBinding>(),
        TwoStepVerificationView,
        BackPressHandler {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> Fragment2svDeviceSetupBinding
        get() = Fragment2svDeviceSetupBinding::inflate

    override val presenterClass: Class<TwoStepVerificationPresenter>
        get() = TwoStepVerificationPresenter::class.java

    /**
     * Sends the user back to sign-in through the authenticator instead of popping this fragment
     * off the navigation stack.
     */
    override fun closeScreen() {
        authenticator.returnToSignIn()
    }


    /**
     * Returning true marks every system back press as handled, so back does nothing here; only the
     * title bar icon, wired while loading, navigates up.
     */
    override fun handleBackPress(): Boolean {
        return true
    }

    override fun openDeviceSettings() {
        // The arguments are read inside this callback, and the captured fromSource later picks
        // which branch the button's click listener takes.
        val navigationArgs: TwoStepSetupLockScreenArgs by navArgs()
        val fromSource = navigationArgs.fromSource
        binding.buddyTip.apply {
            val descriptionBuilder = SpannableBuilder(context)
            descriptionBuilder.appendResourceWithSpan(
                    R.string.two_step_setup_lock,
                    descriptionBuilder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_16)
            )
            setDescription(descriptionBuilder)
            binding.setUpDeviceLockCta.run {
                visibility = View.VISIBLE
                setOnClickListener {
                    presenter.trackSetUpScreenLock()
                    // The settings activity is started before the branch, so the presenter call or
                    // the back-stack pop runs while system settings is in front.
                    openPasswordSettings()
                    // The pre-auth flow continues through the presenter; otherwise return to the previous screen
                    if (fromSource == "PreAuthActivity") {
                        presenter.onActivateClick()
                    } else {
                        goBack()
                    }
                }
            }
            setBuddyTipIcon(R.drawable.icon_announcement)
            contentDescription = ""
            visibility = View.VISIBLE
        }
    }

    override fun setLoading(loading: Boolean) {
        // The title is set on every call, whether loading is true or false; only the title bar and
        // its back listener depend on the flag.
        val titleText = presenter.getContentText("2SV.screenlock.setup.title", R.string.two_step_verification)
        binding.title.text = titleText
        if (loading) {
            val titleBar = binding.titleBar
            titleBar.apply {
                setTitleBarText(titleText)
                visibility = View.VISIBLE
                setLeftIconBackListener{
                    navController.navigateUp()
                }
            }
            binding.shadowHeader.visibility = View.VISIBLE
        } else {
            binding.titleBar.visibility = View.GONE
            binding.shadowHeader.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Hiding the button on every resume means it only reappears when openDeviceSettings runs
        // again, for example after returning from system settings.
        binding.setUpDeviceLockCta.visibility = View.GONE
        presenter.onStartFlow()
    }

    private fun goBack() {
        navController.popBackStack()
    }

    private fun openPasswordSettings() {
        val intent = Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD)
        startActivity(intent)
    }

    companion object
}
