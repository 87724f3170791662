/*
 * Shows and drives the biometric sign-in settings screen. The screen has an on/off toggle,
 * disclaimer text, a setup warning with a button into the device's settings, and error dialogs.
 * The presenter decides the state and calls back through the LoginView methods here, which only
 * change views, start animations or show dialogs. User actions go back to the presenter: toggle
 * changes, taps on the disclaimer note, dialog buttons and the end of the fade-out animation. An
 * isFace flag picks face or fingerprint strings and icons throughout. The toggle's listener is
 * created in onViewCreated but is attached only by setToggleState, so toggle changes made for the
 * presenter do not report back to it.
 */
package com.mivaria.nova.security.biometrics.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.auth.ui.BiometricLoginPresenter
import app.auth.ui.LoginView
import app.biometrics.ui.BiometricWarningDialogFragment
import com.mivaria.banking.R
import com.mivaria.canvascore.selectors.ToggleSwitch
import app.navigator.destination.NavigationTarget
import app.dialog.InfoDialogFragment
import app.fonts.AppFonts
import modalerror.ErrorEntry
import app.navigation3.FlowFragment
import app.text.SpannableBuilder
import app.ui2.BaseFragment
import app.ui.binding.BiometricsSettingsBinding

class BiometricsSettingsFragment : BaseFragment<BiometricLoginPresenter, BiometricsSettingsBinding>(), LoginView {
    
    /**
     * Assigned in onViewCreated and attached to the toggle only inside setToggleState. Until
     * onViewCreated runs it is null, so the toggle has no listener before then.
     */
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    /**
     * Returns the same shared BindingInflater object on every read instead of building a new
     * lambda.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BiometricsSettingsBinding
        get() = BindingInflater

    /**
     * Names the presenter type as a Class object, matching the presenter type argument given to
     * BaseFragment.
     */
    override val presenterClass: Class<BiometricLoginPresenter>
        get() = BiometricLoginPresenter::class.java

    /**
     * Fades the disclaimer out and tells the presenter only when the fade finishes, so
     * onTransitionEnd runs after the animation rather than when this method is called.
     */
    override fun navigateToHome() {
        val animFade: Animation = AnimationUtils.loadAnimation(context, R.anim.fingerprint_icon_fade_out)
        animFade.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                presenter.onTransitionEnd()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        // The disclaimer's visibility is not changed here; the LoginView onAnimationEnd below is
        // what sets it to GONE.
        binding.biometricsToggleDisclaimer.startAnimation(animFade)
    }

    /**
     * This is the LoginView callback, separate from the AnimationListener method of the same name
     * above.
     */
    override fun onAnimationEnd() {
        binding.biometricsToggleDisclaimer.visibility = View.GONE
    }

    /**
     * Runs on every resume, so coming back from the settings screen opened by goToSecuritySettings
     * refreshes the biometric state.
     */
    override fun onResume() {
        super.onResume()
        presenter.resume()
        presenter.refreshBiometricState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On first display onResume follows onViewCreated, so refreshBiometricState runs twice in
        // a row at that point.
        presenter.trackDismissal()
        presenter.refreshBiometricState()

        binding.biometricsSettingsTitleBar.initialize()
        // The listener ignores isChecked and only tells the presenter that a change happened.
        checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> presenter.onSignInResult() }
        binding.setupDeviceFingerprintButton.setOnClickListener { _ -> goToSecuritySettings() }
    }

    /**
     * Opens the device's security settings, or the general settings screen when no activity
     * resolves the security action. Nothing starts if the fragment has no activity.
     */
    private fun goToSecuritySettings() {
        val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
        activity?.packageManager?.let {
            if (intent.resolveActivity(it) != null) {
                startActivity(intent)
            } else {
                startActivity(Intent(Settings.ACTION_SETTINGS))
            }
        }
    }

    /**
     * Puts a face or fingerprint setup message into the warning tip and sets the matching warning
     * icon. Only the face branch also replaces the main settings message.
     */
    private fun showFaceSetupMessage(isFace: Boolean) {
        val builder = SpannableBuilder(context)
        val binding = binding
        if (isFace) {
            builder.appendString(R.string.biometrics_setup_device_face_message)
            binding.biometricsSettingsMessage.text = getString(R.string.biometrics_face_settings_message_alt)
            binding.fingerprintSettingsTopIconWarning.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_face_warning))
        } else {
            builder.appendString(R.string.biometrics_setup_device_fingerprint_message)
            binding.fingerprintSettingsTopIconWarning.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_fingerprint_warning))
        }
        binding.setupDeviceFingerprintWarning.setBuddyTipText(builder)
        binding.setupDeviceFingerprintWarning.setBuddyTipIcon(R.drawable.icon_announcement)
    }

    /**
     * Shows the toggle-off text for face or fingerprint and unchecks the toggle without a
     * presenter callback.
     */
    override fun setBiometricEnabled(isFace: Boolean) {
        binding.biometricsToggle.text = getString(if (isFace) R.string.biometrics_face_toggle_off_text
                                                  else R.string.biometrics_fingerprint_toggle_off_text)
        setToggleState(false)
    }

    /**
     * Shows the toggle-on text and checks the toggle, again without a presenter callback.
     */
    override fun setBiometricToggle(isFace: Boolean) {
        binding.biometricsToggle.text = getString(if (isFace) R.string.biometrics_face_toggle_on_text
                                                  else R.string.biometrics_fingerprint_toggle_on_text)
        setToggleState(true)
    }

    // Changes the toggle without notifying the presenter, then restores the real listener.
    private fun setToggleState(enabled: Boolean) {
        val toggle: ToggleSwitch = binding.biometricsToggle
        // While this no-op listener is set, setChecked cannot reach presenter.onSignInResult, so a
        // presenter-driven update does not feed back into the presenter.
        toggle.setOnCheckedChangeListener { _, _ -> /* no-op */ }
        toggle.setChecked(enabled)
        // Puts back checkedChangeListener, which is still null if onViewCreated has not run.
        toggle.setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * Hides the toggle area and top icon; showBiometricSetupPrompt makes both visible again.
     */
    override fun showIdentityError() {
        binding.fingerprintToggleContainer.visibility = View.GONE
        binding.fingerprintSettingsTopIcon.visibility = View.GONE
    }

    /**
     * Has the presenter refresh the toggle first, then shows an enrollment error dialog whose
     * title and both messages follow isFace.
     */
    override fun showErrorState(isFace: Boolean) {
        presenter.refreshBiometricToggle()
        val fragmentManager: FragmentManager = parentFragmentManager
        val builder = InfoDialogFragment.Builder()
        if (isFace) {
            builder.setTitle(getString(R.string.biometrics_face_unable_to_enroll_error_title))
            builder.setPrimaryMessage(getString(R.string.biometrics_face_unable_to_enroll_error_primary_message))
            builder.setSecondaryMessage(getString(R.string.biometrics_face_unable_to_enroll_error_secondary_message))
        } else {
            builder.setTitle(getString(R.string.biometrics_fingerprint_unable_to_enroll_error_title))
            builder.setPrimaryMessage(getString(R.string.biometrics_fingerprint_unable_to_enroll_error_primary_message))
            builder.setSecondaryMessage(getString(R.string.biometrics_fingerprint_unable_to_enroll_error_secondary_message))
        }
        builder.setPositiveButtonText(getString(R.string.ok_all_uppercase))
        val dialog: DialogFragment = builder.build()
        // Uses the dialog class's canonical name as the fragment tag, the same scheme as the other
        // dialogs here.
        dialog.show(fragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * An empty title or message falls back to the generic string. For example, title "" with
     * message "Timeout" shows error_generic_title over "Timeout".
     */
    override fun showErrorDialog(screenName: String, title: String, message: String, errorEntry: ErrorEntry?) {
        presenter.refreshBiometricToggle()
        val fragmentManager: FragmentManager = parentFragmentManager
        val dialog: DialogFragment = InfoDialogFragment.Builder().setScreenName(screenName)
                .setTitle(if (TextUtils.isEmpty(title)) getString(R.string.error_generic_title) else title)
                .setPrimaryMessage(if (TextUtils.isEmpty(message)) getString(R.string.error_generic_message) else message)
                .setPositiveButtonText(getString(R.string.ok_all_uppercase))
                .setOnPositiveClick { presenter.trackEvent(screenName) }
                .setErrorEntry(errorEntry)
                .build()
        dialog.show(fragmentManager, dialog.javaClass.canonicalName)
        // Runs as soon as show is requested; the dialog's fragment transaction is committed later,
        // so this is not tied to the dialog actually appearing.
        presenter.trackScreen(screenName)
    }

    /**
     * Routes the warning dialog's three outcomes to the presenter: confirm, cancel, and error. The
     * isFace value captured here is passed to onAuthError together with the error code.
     */
    override fun showBiometricFallback(isFace: Boolean) {
        val fragmentManager: FragmentManager = parentFragmentManager
        val dialog: BiometricWarningDialogFragment = BiometricWarningDialogFragment.newInstance()
        dialog.setConfirmListener { presenter.onLoginCompleted() }
        dialog.setErrorListener { errorCode -> presenter.onAuthError(isFace, errorCode) }
        dialog.setCancelListener { presenter.onBiometricsSkipped() }
        dialog.show(fragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * Fills the warning first, then reveals it; showPinLogin hides the same two views.
     */
    override fun showPasswordFallback(isFace: Boolean) {
        showFaceSetupMessage(isFace)
        binding.setupDeviceFingerprintWarningContainer.visibility = View.VISIBLE
        binding.fingerprintSettingsTopIconWarning.visibility = View.VISIBLE
    }

    /**
     * Sets the fingerprint title, message, button text, disclaimer and icon. It then builds the
     * note from a typeface-styled opening, a plain middle, and an end styled with both typeface
     * and emphasis colour.
     */
    override fun showPasswordLogin() {
        binding.apply {
            biometricsSettingsTitleBar.setTitleBarTextRes(R.string.biometrics_fingerprint_settings_title)
            biometricsSettingsMessage.text = getString(R.string.biometrics_fingerprint_settings_message)
            setupDeviceFingerprintButton.text = getString(R.string.biometrics_setup_device_fingerprint)
            biometricsToggleDisclaimer.text = getString(R.string.biometrics_fingerprint_toggle_disclaimer)
            fingerprintSettingsTopIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_fingerprint))

            val builder = SpannableBuilder(context)
            // When context is null, getTypeface is skipped and null goes to createTypefaceSpan.
            builder.appendResourceWithSpan(R.string.biometrics_toggle_disclaimer_note_begin, builder.createTypefaceSpan(
                context?.let { AppFonts.getTypeface(it) }
            ))
                .appendString(R.string.biometrics_fingerprint_toggle_disclaimer_note_middle)
                .appendResourceWithSpans(R.string.biometrics_fingerprint_toggle_disclaimer_note_end,
                    builder.createTypefaceSpan(context?.let { AppFonts.getTypeface(it) }),
                    builder.createColorSpan(R.color.UiEmphasis))
            bindDisclaimer(builder)
        }
    }

    /**
     * The face version of showPasswordLogin. Its note has an extra emphasised agreement segment
     * followed by a plain closing string.
     */
    override fun showBiometricLogin() {
        binding.apply {
            biometricsSettingsTitleBar.setTitleBarTextRes(R.string.biometrics_face_settings_title)
            biometricsSettingsMessage.text = getString(R.string.biometrics_face_settings_message)
            setupDeviceFingerprintButton.text = getString(R.string.biometrics_setup_device_face)
            biometricsToggleDisclaimer.text = getString(R.string.biometrics_face_toggle_disclaimer)
            fingerprintSettingsTopIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_face))

            val builder = SpannableBuilder(context)
            builder.appendResourceWithSpan(R.string.biometrics_toggle_disclaimer_note_begin, builder.createTypefaceSpan(
                context?.let { AppFonts.getTypeface(it) }
            ))
                .appendString(R.string.biometrics_face_toggle_disclaimer_note_middle)
                .appendResourceWithSpans(R.string.biometrics_face_toggle_disclaimer_note_digital_access_agreement,
                    builder.createTypefaceSpan(context?.let { AppFonts.getTypeface(it) }),
                    builder.createColorSpan(R.color.UiEmphasis))
                .appendString(R.string.biometrics_face_toggle_disclaimer_note_end)
            bindDisclaimer(builder)
        }
    }

    /**
     * Reverses showIdentityError by showing the toggle area and top icon.
     */
    override fun showBiometricSetupPrompt() {
        binding.fingerprintToggleContainer.visibility = View.VISIBLE
        binding.fingerprintSettingsTopIcon.visibility = View.VISIBLE
    }

    /**
     * Hides the warning views that showPasswordFallback revealed; the warning text itself is left
     * as it was.
     */
    override fun showPinLogin() {
        binding.setupDeviceFingerprintWarningContainer.visibility = View.GONE
        binding.fingerprintSettingsTopIconWarning.visibility = View.GONE
    }

    override fun showRetryPrompt() {
        // One Animation instance is loaded and started on both views, so they fade in together.
        val animation = AnimationUtils.loadAnimation(context, R.anim.fingerprint_icon_fade_in)
        binding.biometricsToggleDisclaimer.apply {
            visibility = View.VISIBLE
            startAnimation(animation)
        }
        binding.biometricsToggleDisclaimerNote.apply {
            visibility = View.VISIBLE
            startAnimation(animation)
        }
    }

    /**
     * Moves to the access agreement destination rather than changing any view in this layout.
     */
    override fun showLoader() {
        navigateTo(NavigationTarget.ACCESS_AGREEMENT)
    }

    /**
     * Sets the spanned text on the note and makes the whole note clickable, so a tap anywhere on
     * it, not just the emphasised part, calls presenter.onLoginStarted. Each call replaces the
     * previous click listener.
     */
    private fun bindDisclaimer(builder: SpannableBuilder) {
        binding.biometricsToggleDisclaimerNote.apply {
            text = builder
            setOnClickListener {
                presenter.onLoginStarted()
            }
        }
    }
}
