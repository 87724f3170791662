/*
 * Runs the two-step verification intercept screen as the view for TwoStepVerificationPresenter2:
 * the presenter calls the view methods, which show or hide binding views and open dialogs and
 * bottom sheets, and user clicks go back as presenter calls. The one piece of local state is
 * deviceOnLockPage, which is saved in onSaveInstanceState, restored in onCreate, read by
 * enableSubmit and passed as showRecovery in onResume. On each resume the fragment hides the lock
 * CTAs and internet error, then hands the PriviTorStatusUiModel from FlowRegistry to the
 * presenter; onDestroy removes that model unless the activity is changing configuration. The
 * notification path runs from showSignInCancelled, through a permission request or a settings
 * dialog, to presenter.refreshPriviTorView.
 */
package com.mivaria.nova.security.twostepverification.setup

import app.dialog2.showErrorDialogInFragment
import android.Manifest
import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.di4.BackPressHandler
import app.auth4.BaseAuthenticatorFragment
import com.mivaria.banking.R
import com.mivaria.canvascore.buttons.CanvasButton
import app.ui.binding.Fragment2svBinding
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.dialog.BottomSheetDialogFactory
import errors.ErrorDialogFragment
import app.dialog.InfoDialogFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SnackBarMessage
import app.fonts.AppFonts
import app.contacts.KeyboardUtils
import app.log.Logger2
import modalerror.ActionType
import modalerror.ErrorAction
import modalerror.ErrorEntry
import app.navigation.OverviewDestination
import permissions.PermissionStatus
import permissions.PermissionStatusChecker
import app.navigation3.FlowRegistry
import app.text.SpannableBuilder
import app.twostep.TwoStepVerificationPresenter2
import app.twostep.TwoStepVerificationSetupView
import privitor.PriviTorStatusUiModel
import devicename.ContactIdFieldView

/**
 * Intercept screen for two-step verification enrolment: device lock, device name and
 * notification permission.
 */
internal class TwoStepVerificationInterceptFragment :
    BaseAuthenticatorFragment<TwoStepVerificationPresenter2, Fragment2svBinding>(),
    TwoStepVerificationSetupView, BackPressHandler {

    /**
     * Whether the device lock prompt is shown; kept across recreation.
     */
    private var deviceOnLockPage: Boolean = false

    /**
     * Requests the notification permission.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // The presenter gets the result of areNotificationsEnabled, not isGranted, so it sees
            // the app-level notification switch as well as the runtime grant.
            presenter.refreshPriviTorView(areNotificationsEnabled())
        } else {
            // A refusal is only logged here; later calls to showSignInCancelled see the DENIED
            // status and show the open-settings dialog instead.
            Logger2.d("2SV notifications permission not granted.")
        }
    }

    /**
     * Returns false when the fragment is detached and context is null, so callers treat a detached
     * fragment as having notifications off.
     */
    private fun areNotificationsEnabled(): Boolean {
        return context?.let {
            val notificationManager = NotificationManagerCompat.from(it)
            notificationManager.areNotificationsEnabled()
        } ?: kotlin.run {
            false
        }
    }

    /**
     * Replaces the screen with a full-page error built from the exception's dictionary entry. The
     * first DISMISS action, if there is one, gives the button label and is passed to the click
     * handler; otherwise the label falls back to the return-to-sign-in string and the handler
     * receives null.
     */
    private fun showErrorState(error: NovaErrorFromDictionaryException) {
        val dismissAction = error.error?.actions?.firstOrNull {
            it.actionType == ActionType.DISMISS
        }
        binding.apply {
            rootContainer.visibility = View.GONE
            ctaContainer.visibility = View.GONE
            fullPageError.apply {
                setTitle(error.error?.title)
                // The title comes from the dictionary entry and may be null; the message is taken
                // from the exception itself.
                setMessage(error.message)
                setIconDrawable(ContextCompat.getDrawable(context, R.drawable.icon_2sv_error_logo))
                setIconSize(
                    context.resources.getDimensionPixelOffset(R.dimen.margin_72),
                    context.resources.getDimensionPixelOffset(R.dimen.margin_72),
                    context.resources.getDimensionPixelOffset(R.dimen.negative_margin_6)
                )
                showPrimaryButton(
                    dismissAction?.text ?: getString(R.string.return_to_sign_in_page)
                ) {
                    onErrorActionClicked(dismissAction, it)
                }
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every tap logs the registration step. The session ends only when the action's uri contains
     * "/sign-out"; a null action, or any other uri, only logs.
     */
    private fun onErrorActionClicked(action: ErrorAction?, view: View) {
        presenter.logRegistrationStep()
        val uri = action?.uri
        if (uri != null && uri.contains("/sign-out")) {
            presenter.endSession()
        }
    }

    /**
     * Looks up the shared model by its class key; a null result is passed to the presenter
     * unchanged in onResume.
     */
    private fun resolveService(): PriviTorStatusUiModel? {
        return FlowRegistry.get(
            PriviTorStatusUiModel::class.java
        )
    }

    /**
     * Opens the system notification settings for this app. On API 26 and above it uses the
     * EXTRA_APP_PACKAGE extra; below that it sends "app_package" and "app_uid" extras. A detached
     * fragment does nothing.
     */
    private fun openNotificationSettings() {
        val intent = Intent()
        context?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // for Android 8 and above
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, it.applicationContext.packageName)
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", it.packageName)
                intent.putExtra("app_uid", it.applicationInfo.uid)
            }
            // The activity starts only if some activity resolves the intent, so a device without
            // such a screen avoids ActivityNotFoundException and the tap does nothing.
            if (it.packageManager.let { pm ->
                    intent.resolveActivity(pm)
                } != null) {
                it.startActivity(intent)
            }
        }
    }

    /**
     * Opens the system screen for setting a device lock; both the set-up CTA and the buddy tip
     * learn-more link call this.
     */
    private fun launchSetNewPassword() {
        startActivity(Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD))
    }

    /**
     * Shows a bottom sheet for renaming the device, prefilled with the current name as a hint.
     * Every way of closing it, whether the close button, a touch outside or a save, goes through
     * the dismiss listener.
     */
    private fun showDeviceNameDialog(deviceNameHint: String) {
        context?.let {
            val dialog = BottomSheetDialogFactory.createWithTheme(it)
            val deviceNameView = ContactIdFieldView(it)
            dialog.setContentView(deviceNameView)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setOnDismissListener {
                // Runs on every dismissal, including the one after a successful rename, and hides
                // the keyboard if a view still has focus.
                presenter.routeTerminationFlow()
                activity?.currentFocus?.let { view ->
                    KeyboardUtils.hideSoftInputLogging(
                        view
                    )
                }
            }
            // The parent exists only after setContentView has run, which is why this comes after
            // it; making that container transparent lets the field view's own background show.
            val mParentParent = deviceNameView.parent as View
            mParentParent.setBackgroundColor(ContextCompat.getColor(it, android.R.color.transparent))
            deviceNameView.setDeviceNameHint(deviceNameHint)
            deviceNameView.setCloseButtonOnClick {
                dialog.dismiss()
            }
            // presenter.routeFinalFlow runs on every save tap, before validation.
            deviceNameView.setSaveButtonOnClick { name ->
                // User will do one of the following treat input:
                // (1) Close without making change.
                // (2) Close after making a change.
                // (3) Invalid Input: Don't close.
                presenter.routeFinalFlow()
                // A null or empty name closes the sheet without renaming. A 33-character name
                // fails the length check, shows the error, is tracked, and leaves the sheet open.
                // A name such as "Pixel" (5 characters) is renamed, and the sheet closes.
                if (name.isNullOrEmpty()) {
                    dialog.dismiss()
                } else if (name.length > 32 || name.isEmpty()) {
                    deviceNameView.showError(
                        it.getString(R.string.two_step_setup_device_name_length_error)
                    )
                    presenter.trackMaxCharactersExceeded()
                } else {
                    presenter.renameDevice(name)
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
    }

    /**
     * Routes the error handler's two streams: dictionary entries become an error dialog, and
     * exceptions become the full-page error state. Both observers are bound to viewLifecycleOwner,
     * so they stop with the view.
     */
    private fun observeViewModel() {
        presenter.priviTorErrorHandler.run {
            entryState.observe(viewLifecycleOwner) { error ->
                showErrorDialogInFragment(error)
            }
            exception.observe(viewLifecycleOwner) { exception ->
                showErrorState(exception)
            }
        }
    }

    /**
     * Shows the device pane with the given name and an edit link that opens the rename sheet for
     * that name.
     */
    override fun showInvalidCodeError(deviceName: String) {
        binding.deviceInfo.apply {
            // Show the top pane.
            setupDeviceTitle.visibility = View.VISIBLE
            layout.visibility = View.VISIBLE
            deviceNameTitle.visibility = View.VISIBLE
            this.deviceName.run {
                setText(deviceName)
                visibility = View.VISIBLE
            }
            // Show the edit link
            editLink.run {
                visibility = View.VISIBLE
                setOnClickListener {
                    onDeviceNameClicked(deviceName, it)
                }
                (parent as View).post {
                    val rect = Rect()
                    editLink.getHitRect(rect)
                    // Extend the touch target to 24dp above and below and to the left and right
                    rect.top -= resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24)
                    rect.left -= resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24)
                    rect.bottom += resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24)
                    rect.right += resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24)
                    (parent as View).touchDelegate = TouchDelegate(rect, editLink)
                }
            }
        }
    }

    /**
     * Routes the deactivation flow first, then opens the rename sheet with the current name.
     */
    private fun onDeviceNameClicked(deviceName: String, view: View) {
        presenter.routeDeactivationFlow()
        showDeviceNameDialog(deviceName)
    }

    /**
     * Shows a modal dialog whose only button ends the session. It is shown in
     * childFragmentManager, tagged with the dialog's class name like the other dialogs here.
     */
    override fun showScreenLockPrompt() {
        ErrorDialogFragment.Builder()
            .setTopIconType(6)
            .setTitle(getString(R.string.lightning_error_title))
            .setMessage(getString(R.string.lightning_error_message))
            .setPositiveButtonText(getString(R.string.ok_all_uppercase))
            .setPositiveButtonAction { presenter.endSession() }
            .build()
            .let { dialog ->
                dialog.show(childFragmentManager, dialog::class.java.canonicalName)
            }
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        // The flag goes straight through as the authenticator's loading-indicator visibility.
        authenticator.setLoadingVisible(enabled)
    }

    override fun showRetryButton() {
    }

    override fun showConfirmation() {
    }

    override fun dismissDialog() {
        // Hides the buddy tip banner that navigateBack and showOptionalPrompt display.
        binding.buddyTip.visibility = View.GONE
    }

    /**
     * Shrinks the activate button's bottom margin to margin_14 and shows the skip button;
     * showHelpLink does the reverse with margin_36. With no context the margin falls back to a raw
     * 14 pixels.
     */
    override fun showSuccess() {
        // set the margin bottom
        (binding.activate2svButton.layoutParams as LinearLayout.LayoutParams).bottomMargin =
            context?.resources?.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_14) ?: 14
        // Setting the same params object back triggers a new layout, so the edited margin takes
        // effect.
        binding.activate2svButton.layoutParams = binding.activate2svButton.layoutParams
        binding.skipActivationButton.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                onSkipActivationClicked(it)
            }
        }
    }

    private fun onSkipActivationClicked(view: View) {
        // Skipping activation hands control to presenter.restartRecovery.
        presenter.restartRecovery()
    }

    override fun showLoading() {}

    /**
     * Shows a two-button dialog. The positive button runs routeVerificationFlow and then
     * resetAndRestart, in that order; the negative button runs routeSecondaryFlow.
     */
    override fun hideLoading() {
        ErrorDialogFragment.Builder()
            .setTopIconType(3)
            .setTitle(getString(R.string.two_step_setup_lock_activate_2sv_remember_card_message))
            .setPositiveButtonText(getString(R.string.info_alerts_get_started_remember_me))
            .setPositiveButtonAction {
                presenter.routeVerificationFlow()
                presenter.resetAndRestart()
            }
            .setNegativeButtonText(getString(R.string.info_alerts_get_started_cancel))
            .setNegativeButtonAction { presenter.routeSecondaryFlow() }
            .build()
            .let { dialog ->
                dialog.show(childFragmentManager, dialog::class.java.canonicalName)
            }
    }

    override fun navigateBack() {
        // Set before enableSubmit runs, so enableSubmit picks the screen-lock title instead of the
        // enrolment title.
        deviceOnLockPage = true
        showNotificationPrompt()
        enableSubmit()
        binding.buddyTip.apply {
            // Builds the tip text in a fixed order: the lock message at font_16, a unicode space
            // and a newline, then the go-to-settings text in the regular font, blue, at font_16,
            // followed by a space and a greater-than marker in the same font and colour without a
            // size span.
            val messageBuilder = SpannableBuilder(context).apply {
                var appendedUnicodeSpaceIfOpenSettings = appendResourceWithSpan(
                    R.string.two_step_setup_lock,
                    createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_16)
                ).appendResourceWithSpan(
                    R.string.unicode_space,
                    createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_16)
                ).appendString(R.string.newline)
                appendedUnicodeSpaceIfOpenSettings = appendedUnicodeSpaceIfOpenSettings
                    .appendResourceWithSpans(
                        R.string.two_step_setup_lock_go_to_settings,
                        createTypefaceSpan(AppFonts.getRegularFont(context)),
                        createColorSpan(R.color.button_slice_blue),
                        createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_16)
                    ).appendString(R.string.unicode_space)

                appendedUnicodeSpaceIfOpenSettings
                    .appendResourceWithSpans(
                        R.string.unicode_greater_than,
                        createTypefaceSpan(AppFonts.getRegularFont(context)),
                        createColorSpan(R.color.button_slice_blue)
                    )

            }
            // The plain lock and go-to-settings strings give screen readers text without spans;
            // the styled builder is passed for both text arguments.
            val accessibilityC2 = getString(R.string.two_step_setup_lock_go_to_settings)
            val accessibilityC1Top = getString(R.string.two_step_setup_lock)
            setDescriptions(messageBuilder, messageBuilder, accessibilityC2, accessibilityC1Top, "")
        }

        // The set-up CTA opens the device lock screen, and the back CTA undoes this lock page.
        binding.setUpDeviceLockCta.run {
            visibility = View.VISIBLE
            setOnClickListener {
                onSetPasswordClicked(it)
            }
        }
        binding.setUpDeviceLockCtaBack.run {
            visibility = View.VISIBLE
            setOnClickListener {
                onDismissBannerClicked(this, it)
            }
        }
        binding.buddyTip.run {
            // The learn-more link routes the reactivation flow before it opens the device lock
            // screen.
            setLearnMoreListener {
                presenter.routeReactivationFlow()
                launchSetNewPassword()
            }
            setBuddyTipIcon(R.drawable.icon_announcement)
            setContentDescription("")
            visibility = View.VISIBLE
        }
    }

    /**
     * Reverses navigateBack: it hides both lock CTAs and clears the flag, so the next onResume
     * passes showRecovery = false, then asks the presenter for the registration state. The buddy
     * tip is left as it is.
     */
    private fun onDismissBannerClicked(cta: CanvasButton, view: View) {
        cta.visibility = View.GONE
        binding.setUpDeviceLockCta.visibility = View.GONE
        deviceOnLockPage = false
        presenter.showRegistrationState()
    }

    private fun onSetPasswordClicked(view: View) {
        launchSetNewPassword()
    }

    override fun closeScreen() {
        // Leaves this screen through the authenticator's return to sign-in.
        authenticator.returnToSignIn()
    }

    override fun showContactSupport() {
        binding.messageContainer.visibility = View.VISIBLE
        binding.registrationMsg.visibility = View.VISIBLE
    }

    /**
     * Same full-page swap as showErrorState, but fed by an ErrorEntry. A null entry or field falls
     * back to the generic title and message, and the secondary button navigates up.
     */
    override fun showInfoDialog(entry: ErrorEntry?) {
        val dismissAction = entry?.actions?.firstOrNull {
            it.actionType == ActionType.DISMISS
        }
        binding.apply {
            rootContainer.visibility = View.GONE
            ctaContainer.visibility = View.GONE
            fullPageError.apply {
                setTitle(entry?.title ?: getString(R.string.error_generic_title))
                setMessage(entry?.message ?: getString(R.string.error_generic_message))
                matchMessageWidth()
                setBottomIconDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.visual_service_unavailable
                    )
                )
                showSecondaryButton(
                    dismissAction?.text ?: getString(R.string.imm_country_buddy_tip_message_2)
                ) {
                    onBackNavigationClicked(it)
                }
                visibility = View.VISIBLE
            }
        }
    }

    private fun onBackNavigationClicked(view: View) {
        // Pops this destination from the nav back stack.
        navController.navigateUp()
    }

    /**
     * Posts a DISPLAY_SNACKBAR event through EventBus whose text is built from the title resource.
     * A detached fragment posts nothing.
     */
    override fun showTitleAndMessage(@StringRes title: Int, @StringRes messageResId: Int) {
        context?.let { context ->
            val message = SpannableBuilder(context).appendText(
                context.getString(title)
            )
            EventBus.post(
                TrackedEvent(
                    EventType.DISPLAY_SNACKBAR,
                    SnackBarMessage(message = message)
                )
            )
        }
    }

    override fun showDetailDialog(
        title: String?,
        message: String?,
        paramMessage: String?,
        errorEntry: ErrorEntry?
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Entry title and message take precedence over the resource fallbacks, and the entry itself
     * goes to the dialog builder as well.
     */
    override fun showErrorDialog(errorEntry: ErrorEntry?, @StringRes errorTitleRes: Int) {
        InfoDialogFragment.Builder()
            .setTopIconType(5)
            .setTitle(errorEntry?.title ?: getString(errorTitleRes))
            .setMessage(errorEntry?.message ?: getString(R.string.error_generic_message))
            .setPositiveButtonText(getString(R.string.ok_all_uppercase))
            .setErrorEntry(errorEntry)
            .build()
            .let { dialog ->
                dialog.show(childFragmentManager, dialog::class.java.canonicalName)
            }
    }

    override fun showSkipPrompt() {
        // Hides the activate button; showFinished shows it again.
        binding.activate2svButton.visibility = View.GONE
    }

    override fun showRetry() {
        finishHostActivity()
    }

    /**
     * Navigates to the overview destination first, while the activity is still alive, and then
     * finishes it. A detached fragment does nothing.
     */
    fun finishHostActivity() {
        activity?.run {
            OverviewDestination.navigate(this)
            finish()
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        // Every call also attaches the error observers.
        observeViewModel()
        binding.apply {
            // When visible is true, the title bar and shadow header show and the back icon
            // navigates up; when false, both are hidden.
            if (visible) {
                titleBar.visibility = View.VISIBLE
                shadowHeader.visibility = View.VISIBLE
                titleBar.setLeftIconBackListener {
                    navController.navigateUp()
                }
            } else {
                titleBar.visibility = View.GONE
                shadowHeader.visibility = View.GONE
            }
        }
    }

    override fun showEmptyState() {
        // showConfirmDialog hides this spinner again.
        binding.contentBlockingSpinner.show()
    }

    override fun showFinished() {
        binding.run {
            activate2svButton.visibility = View.VISIBLE
            activate2svButton.setOnClickListener {
                onContinueClicked(it)
            }
        }
    }

    private fun onContinueClicked(view: View) {
        // Continue asks the presenter to refresh its PriviTor state.
        presenter.refreshPriviTorState()
    }

    /**
     * The subtitle joins two presenter-built spannables, each made from a content key and a string
     * resource, through presenter.combineTitles.
     */
    override fun showDeviceName() {
        val interceptSecondTitleWebContent =
            presenter.buildSpannableText(
                "2SV.enrolment.mandatory.secondarytitle",
                R.string.two_step_verification_secondary_title_organic
            )
        val interceptSecondTitleNonWebContent =
            presenter.buildSpannableText(
                "2SV.enrolment.mandatory.tertiarytitle",
                R.string.two_step_verification_tertiary_title_organic
            )
        binding.registrationMsg.text =
            presenter.combineTitles(interceptSecondTitleWebContent, interceptSecondTitleNonWebContent)
    }

    /**
     * Chooses one of three paths. If the status is GRANTED, it refreshes at once. If the status is
     * not DENIED on API 33 or above, it requests the permission and the launcher callback
     * continues. Otherwise it shows a dialog pointing to settings: for example, a device below API
     * 33 whose status is not GRANTED always lands in that dialog.
     */
    override fun showSignInCancelled() {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        val permissionStatus = PermissionStatusChecker.getPermissionStatus(
            activity, permission
        )
        when {
            permissionStatus === PermissionStatus.GRANTED -> {
                presenter.refreshPriviTorView(areNotificationsEnabled())
            }
            permissionStatus !== PermissionStatus.DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                permissionLauncher.launch(permission)
            }
            else -> {
                // User denied so we redirect manually
                ErrorDialogFragment.Builder()
                    .setTopIconType(2)
                    .setTitle(getString(R.string.info_alerts_get_started_turn_on_app_notifications))
                    .setMessage(getString(R.string.info_alerts_get_started_enable_device_settings))
                    .setPositiveButtonText(getString(R.string.info_alerts_get_started_open_settings))
                    .setPositiveButtonAction {
                        // Routes the recovery prompt before leaving for the system settings
                        // screen.
                        presenter.routeRecoveryPrompt()
                        openNotificationSettings()
                    }
                    .setNegativeButtonText(getString(R.string.info_alerts_get_started_cancel))
                    .setNegativeButtonAction { presenter.routeCancelFlow() }
                    .build()
                    .let { dialog ->
                        dialog.show(childFragmentManager, dialog::class.java.canonicalName)
                    }
            }
        }
    }

    override fun showConfirmDialog() {
        // Hides the blocking spinner that showEmptyState shows.
        binding.contentBlockingSpinner.hide()
    }

    override fun showHelpCentre() {
        // Hides the set-up date row; showStatusMessage shows it with a date.
        binding.deviceInfo.apply {
            setupOnTitle.visibility = View.GONE
            setupOnName.visibility = View.GONE
        }
    }

    override fun showStatusMessage(date: String) {
        binding.deviceInfo.apply {
            setupOnTitle.visibility = View.VISIBLE
            setupOnName.run {
                // The date string is shown exactly as the caller passes it.
                setText(date)
                visibility = View.VISIBLE
            }
        }
    }

    override fun onLeaveScreen() {
        // Hides the continue button.
        binding.continue2svButton.visibility = View.GONE
    }

    override fun showCancelPrompt() {
        // Replaces the title with the skip-activation text.
        binding.title.text =
            resources.getString(R.string.two_step_verification_title_skip_activation)
    }

    override fun enableSubmit() {
        // The title depends on deviceOnLockPage: the screen-lock key on the lock page, otherwise
        // the mandatory enrolment key, each paired with its own string resource.
        binding.title.text = if (deviceOnLockPage) {
            presenter.buildSpannableText(
                "2SV.screenlock.setup.title",
                R.string.two_step_verification
            )
        } else {
            presenter.buildSpannableText(
                "2SV.enrolment.mandatory.title",
                R.string.two_step_verification_title_intercept_mandatory
            )
        }
    }

    /**
     * Shows the activation confirmation dialog. The title is turned into a plain String, which
     * drops any spans, while the message keeps its spans. Activate refreshes with the current
     * notification state, and cancel is only tracked.
     */
    override fun showNoDeviceLock() {
        ErrorDialogFragment.Builder()
            .setTopIconType(1)
            .setTitle(
                presenter.buildSpannableText(
                    "2SV.push.activate2stepmodal.title",
                    R.string.two_step_setup_lock_activate_2sv_dialog_title
                ).toString()
            )
            .setMessage(
                presenter.buildSpannableText(
                    "2SV.push.activate2stepmodal.body",
                    R.string.two_step_setup_lock_activate_2sv_dialog_message
                )
            )
            .setPositiveButtonText(getString(R.string.two_step_setup_lock_activate_2sv))
            .setPositiveButtonAction {
                presenter.refreshPriviTorView(areNotificationsEnabled())
            }
            .setNegativeButtonText(getString(R.string.cancel))
            .setNegativeButtonAction { presenter.trackActivateCancelled() }
            .build()
            .let { dialog ->
                dialog.show(childFragmentManager, dialog::class.java.canonicalName)
            }
    }

    override fun showTrustDevicePrompt() {}

    override fun onSetupStateChanged() {}

    override fun hideSubtitle() {
        binding.registrationMsg.visibility = View.GONE
    }

    override fun hideHeaderContainer() {
        binding.logo.visibility = View.GONE
    }

    override fun hideDeviceInfoLayout() {
        binding.deviceInfo.layout.visibility = View.GONE
    }

    /**
     * Shows the device pane without the name row and moves the set-up title so it lines up with
     * the bottom of device_name_icon, with a margin_8 start margin.
     */
    override fun showSetupComplete() {
        binding.deviceInfo.apply {
            layout.visibility = View.VISIBLE
            deviceNameTitle.visibility = View.GONE
            deviceName.visibility = View.GONE
            (setupOnTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Set the top of the title to be -1, which disables constraints on the top side
                topToBottom = -1
                bottomToBottom = R.id.device_name_icon
                marginStart = resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_8)
            }
            // Setting the same params back makes the new constraints apply.
            setupOnTitle.layoutParams = setupOnTitle.layoutParams
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate, or the flag resets to false after
        // recreation.
        outState.putBoolean("isdeviceonlockpage", deviceOnLockPage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored in onCreate, before onResume, so loadPriviTorState gets the lock-page flag from
        // before recreation.
        savedInstanceState?.let { bundle ->
            deviceOnLockPage = bundle.getBoolean("isdeviceonlockpage")
        }
    }

    /**
     * Shows the buddy tip with the presenter-built alert-banner text and the security icon; screen
     * readers get an empty description.
     */
    override fun showOptionalPrompt() {
        val optionalMessageWebContent = presenter.buildSpannableText("2SV.enrollment.mandatory.alertbanner",
            R.string.two_step_setup_lock_sms_enrolled_intercept)
        binding.buddyTip.run {
            setDescription(optionalMessageWebContent)
            setBuddyTipIcon(R.drawable.icon_privacy_security_login_security)
            setContentDescription("")
            visibility = View.VISIBLE
        }
    }

    override fun showNotificationPrompt() {
        presenter.buildSpannableText("2SV.menu.enrolled.title", R.string.two_step_verification)
    }

    /**
     * Restores the larger margin_36 bottom margin (a raw 36 pixels with no context) and hides the
     * skip button.
     */
    override fun showHelpLink() {
        // set the margin bottom
        (binding.activate2svButton.layoutParams as LinearLayout.LayoutParams).bottomMargin =
            context?.resources?.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_36) ?: 36
        binding.activate2svButton.layoutParams = binding.activate2svButton.layoutParams
        binding.skipActivationButton.apply {
            visibility = View.GONE
        }
    }

    /**
     * Hides the confirmation message and anchors the top of the device pane to the bottom of
     * messageContainer.
     */
    override fun showDeactivateDialog() {
        binding.confirmationMsg.visibility = View.GONE
        val constraintId = binding.messageContainer.id
        (binding.deviceInfo.root.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToBottom = constraintId
        }
    }

    /**
     * Gives the base fragment the binding's inflate function.
     */
    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> Fragment2svBinding
        get() = Fragment2svBinding::inflate

    /**
     * Names the presenter class for the base fragment.
     */
    override val presenterClass: Class<TwoStepVerificationPresenter2>
        get() = TwoStepVerificationPresenter2::class.java

    /**
     * Returns true for every back press, whatever the screen state.
     */
    override fun handleBackPress() = true

    override fun onDestroy() {
        // Pairs with resolveService: the shared model goes away with this fragment, but stays for
        // the fragment recreated after a configuration change.
        if (activity?.isChangingConfigurations != true) {
            FlowRegistry.remove(PriviTorStatusUiModel::class.java)
        }
        super.onDestroy()
    }

    /**
     * Each resume starts with the lock CTAs and internet error hidden, so the lock CTAs show again
     * only if navigateBack runs afterwards.
     */
    override fun onResume() {
        super.onResume()
        binding.apply {
            setUpDeviceLockCta.visibility = View.GONE
            setUpDeviceLockCtaBack.visibility = View.GONE
            fullPageInternetError.visibility = View.GONE
        }
        // showRecovery carries the lock-page flag, which has been restored by onCreate after
        // recreation; showSecondary is always true.
        presenter.handleStatusModel(resolveService(), showRecovery = deviceOnLockPage, showSecondary = true)
    }

}
