/*
 * Shows a two-step verification push prompt and passes the user's answer to a presenter, which
 * updates the screen through the overridden view methods below. Navigation arguments carry a JSON
 * verification state that onViewCreated parses and hands to the presenter. The Yes, No and More
 * details buttons record the chosen action in the fragment arguments, then forward it along with
 * the stored authentication flag. The view methods fill in text, show details, ask for device
 * credentials or a biometric prompt, show errors, or leave the screen. The type of the host
 * activity decides where the screen goes when it leaves.
 */
package com.mivaria.nova.security.twostepverification.pushnotification

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import app.mfa.AuthDirections
import app.di4.BackPressHandler
import app.biometrics.BiometricDialog
import com.google.gson.Gson
import com.mivaria.banking.R
import app.ui.binding.PushNotificationBinding as Fragment2svPushNotificationBinding
import com.mivaria.nova.loginV2.PreAuthActivity
import com.mivaria.nova.overview.NavigationActivity
import app.inject2.PriviTorPromptAnswer as PriviTorPnAction
import app.inject2.PriviTorPushNotificationDetails
import app.ui2.BaseMvpFragment
import app.ui2.VerificationState
import app.deeplink.DeepLinkRouter
import app.dialog.InfoDialogFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SnackBarMessage
import app.navigator.destination.PriviTorFlowRoute
import app.fonts.AppFonts
import intents.IntentFactory
import app.log.Logger2 as Logger
import modalerror.ErrorEntry
import app.text.SpannableBuilder
import app.di.session.TwoStepVerificationPNFragmentArgs
import app.di.session.TwoStepVerificationPNPresenter
import app.di.session.TwoStepVerificationPNView

/**
 * Fragment that serves as the presenter's view and also takes back presses from its host.
 */
@StabilityInferred(parameters = 0)
class TwoStepVerificationPNFragment : BaseMvpFragment<TwoStepVerificationPNPresenter, Fragment2svPushNotificationBinding>(), TwoStepVerificationPNView, BackPressHandler {

    private lateinit var biometricsManager: BiometricDialog

    /**
     * Kept in the fragment arguments rather than a field because the arguments bundle is kept when
     * the fragment is recreated. That way the action chosen before the device-credential screen
     * opened is still there when onActivityResult reads it.
     */
    private var pnAction: PriviTorPnAction
        get() = arguments?.getSerializable("priviTorPnAction") as PriviTorPnAction
        set(value) {
            arguments?.putSerializable("priviTorPnAction", value)
        }

    /**
     * Defaults to false when the fragment has no arguments bundle. Only setProgressVisible writes
     * it, and each button click sends it to the presenter.
     */
    private var isUserAuthenticated: Boolean
        get() {
            return arguments?.getBoolean("priviTorIsUserAuthenticated") ?: false
        }
        set(value) {
            arguments?.putBoolean("priviTorIsUserAuthenticated", value)
        }

    override val presenterClass: Class<TwoStepVerificationPNPresenter>
        get() = TwoStepVerificationPNPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> Fragment2svPushNotificationBinding
        get() = { inflater, container, attach -> Fragment2svPushNotificationBinding.inflate(inflater, container, attach) }

    /**
     * Pauses the presenter before the fragment's own pause runs.
     */
    override fun onPause() {
        presenter.pause()
        super.onPause()
    }

    /**
     * Reattaches this view on every resume, before resume(), so the presenter has a view while
     * resuming.
     */
    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        presenter.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navArgs: NavArgsLazy<TwoStepVerificationPNFragmentArgs> = navArgs<TwoStepVerificationPNFragmentArgs>()
        // The state comes in as a JSON string in the navigation arguments and is turned into a
        // VerificationState. It reaches the presenter before the click listeners are set.
        val verificationState = Gson().fromJson(navArgs.value.priviTorData, VerificationState::class.java)
        presenter.onStateLoaded(verificationState)

        binding.yesButton.setOnClickListener(::onYesClicked)
        binding.noButton.setOnClickListener(::onNoClicked)
        binding.readMoreDetails.setOnClickListener(::onMoreDetailsClicked)
    }

    /**
     * Builds the snackbar text from the device name, a space and the confirmation string, then
     * posts it on the event bus. The screen then closes: it navigates up inside
     * NavigationActivity, goes home from PreAuthActivity, and stays put for any other host.
     */
    override fun showError(deviceName: String?) {
        val messageBuilder = SpannableBuilder(context)
        messageBuilder.appendTextWithSpan(deviceName, messageBuilder.createTypefaceSpan(messageBuilder.regularTypeface))
        messageBuilder.appendString(R.string.unicode_space)
        messageBuilder.appendString(R.string.two_step_pn_confirmed)

        EventBus.post(TrackedEvent(EventType.DISPLAY_SNACKBAR, SnackBarMessage(message = messageBuilder)))

        if (activity is NavigationActivity) {
            navController.navigateUp()
        } else if (activity is PreAuthActivity) {
            (activity as PreAuthActivity).navigateToHome()
        }
    }

    @Suppress("OverrideOnly")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the device-credential request continues. A cancelled or
        // failed check does nothing, so the prompt stays on screen. The action is read back from
        // the arguments, where the click handler stored it.
        if (requestCode == REQ_CODE_SIGNIN_DEVICE_CREDENTIAL && resultCode == Activity.RESULT_OK) {
            // Authentication passed.
            presenter.authenticate(pnAction)
        }
    }

    override fun setTitle(titleString: String) {
        binding.title.text = titleString
    }

    override fun showBody(body: CharSequence, details: CharSequence) {
        binding.description.text = body
        binding.readMoreDetails.text = details
    }

    override fun showYesNoButtons(yesBtn: String, noBtn: String) {
        binding.yesButton.text = yesBtn
        binding.noButton.text = noBtn
    }

    /**
     * With one entry labelled L and valued V under title T, the text becomes "T", a blank line, L
     * in the regular font and high-emphasis colour, then V and a blank line. If content is null,
     * only the title and blank line are shown. Null details show the unavailable message instead.
     * The read-more link is then hidden so the details cannot be asked for again.
     */
    override fun showMoreDetails(details: PriviTorPushNotificationDetails?) {
        val detailsBuilder = SpannableBuilder(context)
        if (details != null) {
            detailsBuilder.appendText("${details.title}\n\n")
            details.content?.forEach { detail ->
                detailsBuilder.appendTextWithSpans(
                    detail.label,
                    detailsBuilder.createTypefaceSpan(context?.run { AppFonts.getRegularFont(this) }),
                    detailsBuilder.createColorSpan(R.color.HighEmphasis)
                )
                detailsBuilder.appendText("\n${detail.valueString}\n\n")
            }
        } else {
            detailsBuilder.appendString(R.string.two_step_pn_details_unavailable)
        }
        binding.detailsText.text = detailsBuilder
        binding.readMoreDetails.visibility = View.GONE
    }

    override fun showErrorDialog(entry: ErrorEntry?, @StringRes defaultTitle: Int) {
        // The entry's title and message take precedence. When they are missing, the caller's
        // default title and the generic message are used.
        val fragment: DialogFragment = InfoDialogFragment.Builder()
                .setDialogType(1)
                .setTitle(entry?.title ?: getString(defaultTitle))
                .setMessage(entry?.message ?: getString(R.string.error_generic_message))
                .setPositiveButton(getString(R.string.ok_all_uppercase))
                .setErrorEntry(entry)
                .build()
        handleDialogFragment(fragment)
        // The dialog goes to the base class's handleDialogFragment before it is shown on the child
        // fragment manager, tagged with its class name.
        fragment.show(childFragmentManager, fragment::class.java.canonicalName)
    }

    /**
     * Opens the app-to-app authentication URI. If startActivity throws, for example because no app
     * handles the URI, navigateBack is skipped and the error is only logged, so the screen stays.
     */
    override fun navigateToSuccess() {
        try {
            val appToAppIntent = createAppToAppIntent()
            startActivity(appToAppIntent)
            navigateBack()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    override fun showLockTitle(promptText: String) {
        val manager = context?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // The description passed is empty, so only the prompt text labels the system credential
        // screen. Its result comes back in onActivityResult under the request code below.
        val confirmIntent = manager.createConfirmDeviceCredentialIntent(promptText, "")
        startActivityForResult(confirmIntent, REQ_CODE_SIGNIN_DEVICE_CREDENTIAL)
    }

    /**
     * Despite its name, this only saves the flag in the arguments that later button clicks pass to
     * the presenter. It changes nothing on screen.
     */
    override fun setProgressVisible(isAuthenticated: Boolean) {
        isUserAuthenticated = isAuthenticated
    }

    override fun showLoadingState() {
        binding.spinner.show()
    }

    override fun showContent() {
        binding.spinner.hide()
    }

    /**
     * Replaces the whole prompt with the full-page error view. The icon is 72 by 72 with a
     * negative offset. When the entry's title or message is missing, the generic title and message
     * are used.
     */
    override fun setDialog(errorEntry: ErrorEntry?) {
        hideAllViews()

        binding.fullPageError.apply {
            setIconDrawable(ContextCompat.getDrawable(context, R.drawable.icon_2sv_error_logo))
            setIconSize(
                resources.getDimensionPixelOffset(R.dimen.margin_72),
                resources.getDimensionPixelOffset(R.dimen.margin_72),
                resources.getDimensionPixelOffset(R.dimen.negative_margin_6)
            )
            setTitle(errorEntry?.title ?: getString(R.string.error_generic_title))
            setMessage(errorEntry?.message ?: getString(R.string.error_generic_message))
            matchMessageWidth()
            setBottomIconDrawable(ContextCompat.getDrawable(context, R.drawable.visual_service_unavailable))
            visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing when the fragment is detached. Otherwise the built dialog is kept in the field
     * and starts authenticating at once.
     */
    override fun showBiometricPrompt(builder: BiometricDialog.Builder) {
        context?.let { context ->
            biometricsManager = builder.build(context)
            biometricsManager.authenticate()
        }
    }

    override fun showDeviceLockSettings() {
        // Passes this fragment's name to the screen-lock intercept destination.
        navigateTo(
            PriviTorFlowRoute.TWO_SV_SCREEN_LOCK_INTERCEPT,
            AuthDirections.toPriviTorScreenLockIntercept("TwoStepVerificationPNFragment")
        )
    }

    // signin cancelled
    override fun showDenied(deviceName: String?) {
        presenter.trackSignInLoaded()
        binding.title.text = context?.resources?.getString(R.string.two_step_pn_sign_in_cancelled, deviceName)
        binding.concernsDescription.visibility = View.VISIBLE
        binding.signInCancelledDescription.visibility = View.VISIBLE
        binding.yesButton.visibility = View.GONE
        binding.noButton.visibility = View.GONE
        binding.description.visibility = View.GONE
        binding.detailsText.visibility = View.GONE
        binding.readMoreDetails.visibility = View.GONE

        binding.callText.apply {
            visibility = View.VISIBLE
            val builder = SpannableBuilder(context)

            builder.appendString(R.string.two_step_pn_call)
            builder.appendString(R.string.unicode_space)
            // Only the phone number gets the regular typeface and blue colour. The whole text view
            // is clickable and dials that same number resource.
            builder.appendResourceWithSpans(
                R.string.two_step_pn_call_phone_number,
                builder.createTypefaceSpan(builder.regularTypeface),
                builder.createColorSpan(R.color.canvas_blue)
            )

            text = builder
            setOnClickListener(::onCallClicked)
        }

        binding.close.apply {
            visibility = View.VISIBLE
            setOnClickListener(::onCloseClicked)
        }

        binding.updatePasswordNowButton.apply {
            visibility = View.VISIBLE
            // The listener passes the button itself as the first argument. onSettingsClicked uses
            // only that argument's context.
            setOnClickListener { view -> this@TwoStepVerificationPNFragment.onSettingsClicked(this, view) }
        }
    }

    //signin error
    override fun showRetry() {
        presenter.trackSignInNo()
        hideAllViews()

        binding.fullPageError.apply {
            setIconDrawable(ContextCompat.getDrawable(context, R.drawable.icon_2sv_error_logo))
            setIconSize(
                resources.getDimensionPixelOffset(R.dimen.margin_72),
                resources.getDimensionPixelOffset(R.dimen.margin_72),
                resources.getDimensionPixelOffset(R.dimen.negative_margin_6)
            )
            setTitle(getString(R.string.error_full_page_title))
            setMessage(getString(R.string.two_step_deactivate_full_page_error))
            matchMessageWidth()
            showPrimaryButton(getString(R.string.two_step_setup_lock_deactivate_2sv)) { view -> onRecoveryClicked(view) }
            visibility = View.VISIBLE
        }
    }

    /**
     * The action is saved before the call, so a device-credential round trip can replay it from
     * onActivityResult. The same holds for the other two buttons.
     */
    private fun onYesClicked(v: View) {
        pnAction = PriviTorPnAction.YES
        presenter.onAction(this.pnAction, isUserAuthenticated)
    }

    private fun onNoClicked(v: View) {
        pnAction = PriviTorPnAction.NO
        presenter.onAction(this.pnAction, isUserAuthenticated)
    }

    private fun onMoreDetailsClicked(v: View) {
        pnAction = PriviTorPnAction.MORE_DETAILS
        presenter.onAction(pnAction, isUserAuthenticated)
    }

    private fun onRecoveryClicked(v: View) {
        navigateTo(PriviTorFlowRoute.TWO_SV_RECOVERY)
    }

    private fun onCallClicked(v: View) {
        presenter.trackMoreDetails()
        // Uses ACTION_VIEW on a tel: URI, which opens the number in a dialer rather than placing
        // the call, so no call permission is needed.
        startActivity(createCallPhoneIntent())
    }

    private fun onCloseClicked(v: View) {
        presenter.trackSignInYes()
        navigateBack()
    }

    /**
     * Inside NavigationActivity this screen is popped first, then the settings deep link is
     * opened. The router's last argument is true only when the host is not a NavigationActivity.
     */
    private fun onSettingsClicked(v: View, view: View) {
        presenter.trackSignInCancel()

        if (activity is NavigationActivity) {
            navController.navigateUp()
        }

        val intent = DeepLinkRouter.resolveIntent(
            v.context,
            IntentFactory.getLinkActionIntent("scotiabank://nova/settings/password"),
            activity !is NavigationActivity
        )

        startActivity(intent)
    }

    private fun createAppToAppIntent(): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse("scotiaitrade://apptoapp/authentication"))
    }

    /**
     * PreAuthActivity goes to its home screen and NavigationActivity pops the back stack. Any
     * other host makes this a no-op.
     */
    private fun navigateBack() {
        when (activity) {
            is PreAuthActivity -> (activity as PreAuthActivity).navigateToHome()
            is NavigationActivity -> navController.navigateUp()
        }
    }

    private fun createCallPhoneIntent(): Intent {
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse("tel:" + resources.getString(R.string.two_step_pn_call_phone_number))
        )
    }

    /**
     * Hides every prompt and cancelled-state view but leaves the spinner and the full-page error
     * alone, so callers can show the error view afterwards.
     */
    private fun hideAllViews() {
        binding.logo.visibility = View.GONE
        binding.description.visibility = View.GONE
        binding.close.visibility = View.GONE
        binding.title.visibility = View.GONE
        binding.readMoreDetails.visibility = View.GONE
        binding.detailsText.visibility = View.GONE
        binding.signInCancelledDescription.visibility = View.GONE
        binding.updatePasswordNowButton.visibility = View.GONE
        binding.concernsDescription.visibility = View.GONE
        binding.callText.visibility = View.GONE
        binding.yesButton.visibility = View.GONE
        binding.noButton.visibility = View.GONE
    }

    /**
     * Outside NavigationActivity the back press is consumed and handled by navigateBack, which for
     * PreAuthActivity means going home. Inside NavigationActivity it returns false so the host's
     * normal back handling runs.
     */
    override fun onBackPressed(): Boolean {
        if (activity !is NavigationActivity) {
            navigateBack()
            return true
        }
        return false
    }

    companion object {
        /**
         * Request code used for KeyguardManager validation of user's lock credentials
         */
        private const val REQ_CODE_SIGNIN_DEVICE_CREDENTIAL = 100
    }
}
