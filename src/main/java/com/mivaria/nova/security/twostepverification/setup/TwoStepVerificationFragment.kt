/*
 * Drives the two-step verification setup and management screen as a passive view. The presenter
 * pushes state through the TwoStepVerificationSetupView callbacks, which show or hide views, set
 * text and change layout constraints on the Fragment2svBinding. Taps, dialog buttons and the
 * permission result are sent back to presenter methods. On every resume the fragment asks the
 * presenter to handle the status model it reads from FlowRegistry, along with the campaign
 * navigation argument and the lock-page flag. That flag survives recreation through the
 * saved-instance bundle, and the registry entry is dropped only when the fragment is destroyed for
 * good.
 */
package com.mivaria.nova.security.twostepverification.setup

import android.Manifest
import android.app.admin.DevicePolicyManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.di4.BackPressHandler
import app.ui2.BaseViewModelFragment
import com.mivaria.banking.R
import app.ui.binding.DeviceNameBinding
import app.ui.binding.Fragment2svBinding
import app.navigator.destination.NavigationTarget
import devicename.ContactIdFieldView
import app.dialog.BottomSheetDialogFactory
import errors.ErrorDialogFragment
import app.dialog.InfoDialogFragment
import app.mfa.Directions
import app.dialog2.showErrorDialogInFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SnackBarMessage
import app.fonts.AppFonts
import app.contacts.KeyboardUtils
import app.log.Logger2
import modalerror.ActionType
import modalerror.ErrorEntry
import app.navigation3.FlowRegistry
import permissions.PermissionStatus
import permissions.PermissionStatusChecker
import app.navigation.PreAuthDestination
import app.text.SpannableBuilder
import app.contacts.support.emboldenSubstring
import app.twostep.ChannelType
import app.twostep.TwoStepVerificationFragmentArgs as TwoStepVerificationArgs
import app.twostep.TwoStepVerificationPresenter2
import app.twostep.TwoStepVerificationSetupView
import privitor.PriviTorStatusUiModel

class TwoStepVerificationFragment : BaseViewModelFragment<TwoStepVerificationPresenter2, Fragment2svBinding>(),
    TwoStepVerificationSetupView, BackPressHandler {

    /**
     * Starts false and becomes true only in navigateBack. It is saved under "isdeviceonlockpage"
     * and passed to every handleStatusModel call, so the presenter can tell whether the lock-setup
     * tip was already shown, even after the fragment is recreated.
     */
    private var isDeviceOnLockPage = false

    /**
     * Reads the navigation arguments once, on first access, and keeps only the isCampaign boolean.
     * isAlreadySetUp returns this cached value, so later changes to the arguments are not seen.
     */
    private val argsLazy by lazy {
        val args: TwoStepVerificationArgs by navArgs()
        args.isCampaign
    }

    companion object {}

    override val presenterClass: Class<TwoStepVerificationPresenter2>
        get() = TwoStepVerificationPresenter2::class.java
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> Fragment2svBinding
        get() = { inflater, parent, attach ->
            Fragment2svBinding.inflate(inflater, parent, attach)
        }

    /**
     * Intercept mode holds only when the presenter reports ChannelType.INTERCEPT as its
     * registration type. Any other type, null included, gives false.
     */
    override fun isInterceptMode(): Boolean {
        return ChannelType.INTERCEPT == presenter.getRegistrationType()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key here must match the one read in onCreate, or the lock-page state is lost after
        // recreation.
        outState.putBoolean("isdeviceonlockpage", isDeviceOnLockPage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on first creation, so the flag keeps its false default. It is
        // restored only when the fragment is recreated.
        savedInstanceState?.run {
            isDeviceOnLockPage = getBoolean("isdeviceonlockpage")
        }
    }

    override fun onResume() {
        super.onResume()
        // The lock CTA and the internet error are hidden before the status is requested again, so
        // only the presenter's callbacks for this pass can make them visible again.
        binding.setUpDeviceLockCta.setVisibility(View.GONE)
        binding.fullPageInternetError.setVisibility(View.GONE)
        // The retry lambda reads isDeviceOnLockPage when it is clicked, not when it is registered,
        // so a value set later by navigateBack is passed along.
        binding.fullPageInternetError.setRetryClickListener(View.OnClickListener { v ->
            presenter.handleStatusModel(
                getTwoStepService(), isAlreadySetUp(),
                isDeviceOnLockPage, true
            )
        })
        // Runs on every resume, including a return from the system settings or lock screen, so the
        // screen reflects a lock or notification setting the user just changed.
        presenter.handleStatusModel(getTwoStepService(), isAlreadySetUp(), isDeviceOnLockPage, true)
    }

    override fun onDestroy() {
        // The shared PriviTorStatusUiModel entry stays in FlowRegistry during a configuration
        // change, so the recreated fragment's getTwoStepService still finds it. A real exit
        // removes it.
        if (activity?.isChangingConfigurations != true) {
            FlowRegistry.remove(PriviTorStatusUiModel::class.java)
        }
        super.onDestroy()
    }

    override fun showScreenLockSet() {
        binding.deviceInfo.deviceNameIcon.setVisibility(View.GONE)
    }

    override fun showLockSetup() {
        binding.buddyTip.setVisibility(View.GONE)
    }

    /**
     * Shows the device-name row with the given name and wires its edit link to the rename bottom
     * sheet.
     */
    override fun showInvalidCodeError(deviceName: String) {
        binding.deviceInfo.deviceNameTitle.setVisibility(View.VISIBLE)
        binding.deviceInfo.deviceNameIcon.setVisibility(View.VISIBLE)
        binding.deviceInfo.setupDeviceTitle.setVisibility(View.VISIBLE)
        binding.deviceInfo.deviceName.setText(deviceName)
        binding.deviceInfo.deviceName.setVisibility(View.VISIBLE)
        binding.deviceInfo.editLink.setVisibility(View.VISIBLE)
        binding.deviceInfo.editLink.setOnClickListener(View.OnClickListener { v ->
            onRenameDeviceClick(deviceName, v)
        })
        val deviceNamelayout = binding.deviceInfo.editLink.getParent() as View
        // The touch-area expansion is posted so that it runs after layout. Before layout,
        // getHitRect would return an empty rectangle and the enlarged area would be wrong.
        deviceNamelayout.post(Runnable { expandTouchArea(binding.deviceInfo, deviceNamelayout) })
    }

    override fun showStatusMessage(date: String) {
        binding.deviceInfo.setupOnTitle.setVisibility(View.VISIBLE)
        binding.deviceInfo.setupOnName.setText(date)
        binding.deviceInfo.setupOnName.setVisibility(View.VISIBLE)
    }

    override fun showDeviceName() {
        binding.messageContainer.setVisibility(View.VISIBLE)
        binding.registrationMsg.setVisibility(View.VISIBLE)
    }

    override fun hideSubtitle() {
        binding.registrationMsg.setVisibility(View.GONE)
    }

    /**
     * Each part comes from presenter.buildSpannableText with a text key and a fallback string
     * resource, and the presenter merges the two parts into one subtitle.
     */
    override fun showOrganicSubtitle() {
        binding.registrationMsg.setText(
            presenter.combineTitles(
                presenter.buildSpannableText(
                    "2SV.enrolment.organic.secondarytitle",
                    R.string.two_step_verification_secondary_title_organic
                ),
                presenter.buildSpannableText(
                    "2SV.enrolment.organic.tertiarytitle",
                    R.string.two_step_verification_tertiary_title_organic
                )
            )
        )
    }

    /**
     * Shows the help-centre row with presenter-parsed markdown text. Tapping it opens the help
     * search through onHelpClick.
     */
    override fun showRemoveDevice() {
        binding.helpInfo.root.setVisibility(View.VISIBLE)
        binding.helpInfo.helpCentreTitle.setText(presenter.parseMarkdown(
            "2SV.menu.enrolled.learnmore",
            R.string.two_step_setup_lock_learn_more))
        binding.helpInfo.helpCentreTitle.setOnClickListener { v -> onHelpClick(v) }

    }

    override fun showSkipPrompt() {
        binding.deactivate2svButton.setVisibility(View.GONE)
    }

    override fun showCancelPrompt() {
        binding.title.setText(getResources().getString(R.string.two_step_verification_title_skip_activation))
    }

    override fun enableSubmit() {
        binding.title.setText(getResources().getString(R.string.two_step_verification_title_intercept_mandatory))

    }

    /**
     * Appends the title text and emboldens the emboldenString text inside it. A snackbar event is
     * posted only if the emboldened result is non-null. If the fragment is detached, context is
     * null and nothing happens.
     */
    override fun showTitleAndMessage(@StringRes title: Int, @StringRes emboldenString: Int) {
        context?.run {
            val titleSpan = SpannableBuilder(this).appendText(getString(title))
            val final = titleSpan.emboldenSubstring(this, getString(emboldenString))
            final?.run { EventBus.post(TrackedEvent(EventType.DISPLAY_SNACKBAR, SnackBarMessage(message = final))) }
        }
    }

    override fun showEmptyState() {
        binding.contentBlockingSpinner.show()
    }

    override fun showErrorDialog(errorModal: ErrorEntry?, @StringRes titleId: Int) {
        // Each text falls back on its own. If errorModal is null, or has a title but no message,
        // the missing part uses titleId or the generic message.
        val dialog = InfoDialogFragment.Builder()
            .setType(5)
            .setTitle(errorModal?.title ?: getString(titleId))
            .setMessage(errorModal?.message ?: getString(R.string.error_generic_message))
            .setPositiveText(getString(R.string.ok_all_uppercase))
            .setErrorEntry(errorModal)
            .build()

        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * Its only button ends the presenter session through onErrorDismissed.
     */
    override fun showLightningError() {
        val dialog = ErrorDialogFragment.Builder()
            .setType(6)
            .setTitle(getString(R.string.lightning_error_title))
            .setMessage(getString(R.string.lightning_error_message))
            .setPositiveText(getString(R.string.ok_all_uppercase))
            .onPositiveClick {
                onErrorDismissed()
            }
            .build()

        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * Re-anchors the "set up on" title after the device name is hidden. Its top constraint is
     * cleared, its bottom is aligned with device_name_icon, and it gets a margin_8 start margin.
     * setLayoutParams applies the change.
     */
    override fun showSetupComplete() {
        binding.deviceInfo.deviceNameIcon.setVisibility(View.VISIBLE)
        binding.deviceInfo.setupDeviceTitle.setVisibility(View.GONE)
        binding.deviceInfo.deviceName.setVisibility(View.GONE)
        val layoutParams = binding.deviceInfo.setupOnTitle.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
        layoutParams.bottomToBottom = R.id.device_name_icon
        layoutParams.marginStart = resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_8)
        binding.deviceInfo.setupOnTitle.setLayoutParams(layoutParams)
    }

    override fun setProgressVisible(visible: Boolean) {
        // Attaches the error observer first on every call. This needs the view to exist, because
        // viewLifecycleOwner is only available while the fragment has a view.
        observeErrors()
        if (visible) {
            binding.titleBar.setTitleBarText(
                presenter.buildSpannableText(
                    "2SV.securitymenu.2SVmenu.title",
                    R.string.two_step_verification
                )
            )
            binding.titleBar.setVisibility(View.VISIBLE)
            binding.shadowHeader.setVisibility(View.VISIBLE)
            // The back icon in the title bar pops the navigation stack, the same as goBack.
            binding.titleBar.setLeftIconBackListener({ ->
                navController.navigateUp()
            })
        } else {
            binding.titleBar.setVisibility(View.GONE)
            binding.shadowHeader.setVisibility(View.GONE)
        }
    }

    override fun onEnterScreen() {
        binding.continue2svButton.setVisibility(View.VISIBLE)
        binding.continue2svButton.setOnClickListener { v -> onRootHomeClick(v) }
    }

    /**
     * Logs the lock-screen event before leaving for ROOT_HOME.
     */
    private fun onRootHomeClick(v: View) {
        presenter.logLockScreen()
        navigateTo(NavigationTarget.ROOT_HOME)
    }

    override fun onLeaveScreen() {
        binding.continue2svButton.setVisibility(View.GONE)
    }

    /**
     * Pairs with showSuccess. Here the skip button is hidden and the activate button gets the
     * larger margin_36 bottom margin. Without a context the fallback is 36 raw pixels, not a
     * scaled dimension.
     */
    override fun showHelpLink() {

        val params = binding.activate2svButton.getLayoutParams() as LinearLayout.LayoutParams
        params.bottomMargin = context?.resources?.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_36) ?:36
        binding.activate2svButton.setLayoutParams(params)
        binding.skipActivationButton.setVisibility(View.GONE)
    }

    override fun showNotificationPrompt() {
        // If the campaign argument is set, the title is a plain resource string. Otherwise it is
        // presenter-built text keyed "2SV.menu.enrolled.title".
        binding.title.setText(
            if (isAlreadySetUp())
                resources.getString(R.string.two_step_verification_already_setup) else presenter.buildSpannableText(
                "2SV.menu.enrolled.title",
                R.string.two_step_verification
            )
        )
    }

    /**
     * Makes the content visible again after an error page, shows the confirmation message and
     * hides the name title and edit link.
     */
    override fun showLockConfirmation() {
        binding.rootContainer.setVisibility(View.VISIBLE)
        binding.ctaContainer.setVisibility(View.VISIBLE)
        binding.fullPageInternetError.setVisibility(View.GONE)
        binding.messageContainer.setVisibility(View.VISIBLE)
        binding.confirmationMsg.setVisibility(View.VISIBLE)
        binding.confirmationMsg.setText(
            if (isAlreadySetUp())
                getString(R.string.two_step_setup_lock_description_already_setup) else presenter.buildSpannableText(
                "2SV.menu.enrolled.secondarytitle",
                R.string.two_step_setup_lock_confirmation_message
            )
        )
        binding.deviceInfo.deviceNameTitle.setVisibility(View.GONE)
        binding.deviceInfo.editLink.setVisibility(View.GONE)
        // Constrains the top of the device-info block to the bottom of the message container.
        // showDeactivateDialog makes the same change.
        val layoutParams = binding.deviceInfo.getRoot().getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams.topToBottom = binding.messageContainer.id
    }

    override fun showInfoDialog(errorModal: ErrorEntry?) {
        // The first DISMISS action in the error entry, if there is one, supplies the label for the
        // secondary button. Otherwise a resource string is used.
        val dismiss =
            errorModal?.actions?.firstOrNull { it.actionType == ActionType.DISMISS }
        // The content and CTA containers are hidden, so only the full-page error remains visible.
        // Its secondary button navigates up through onBackClick.
        binding.rootContainer.setVisibility(View.GONE)
        binding.ctaContainer.setVisibility(View.GONE)
        binding.fullPageError.setTitle(errorModal?.title ?: getString(R.string.error_generic_title))
        binding.fullPageError.setMessage(
            errorModal?.message ?: getString(R.string.error_generic_message))
        binding.fullPageError.matchMessageWidth()
        binding.fullPageError.setBottomIconDrawable(
            ContextCompat.getDrawable(
                binding.fullPageError.context,
                R.drawable.visual_service_unavailable
            )
        )
        binding.fullPageError.showSecondaryButton(
            dismiss?.text ?: getString(R.string.imm_country_buddy_tip_message_2),
            View.OnClickListener { v -> onBackClick(v) })
        binding.fullPageError.setVisibility(View.VISIBLE)
    }

    /**
     * The retry button on this page was wired in onResume and repeats the same status request.
     */
    override fun showLoadError() {
        binding.rootContainer.setVisibility(View.GONE)
        binding.ctaContainer.setVisibility(View.GONE)
        binding.fullPageInternetError.setVisibility(View.VISIBLE)
    }

    /**
     * Reverses showHelpLink. The skip button comes back and leads to restartRecovery, and the
     * activate button's bottom margin shrinks to margin_14. Without a context the fallback is 14
     * raw pixels.
     */
    override fun showSuccess() {
        val linearLayoutParams = binding.activate2svButton.getLayoutParams() as LinearLayout.LayoutParams
        linearLayoutParams.bottomMargin = context?.resources?.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_14) ?:14
        binding.activate2svButton.setLayoutParams(linearLayoutParams)
        binding.skipActivationButton.setVisibility(View.VISIBLE)
        binding.skipActivationButton.setOnClickListener { v -> onContinueClick(v) }
    }

    /**
     * The activate button makes the presenter refresh the PriviTor state.
     */
    override fun showFinished() {
        binding.activate2svButton.setVisibility(View.VISIBLE)
        binding.activate2svButton.setOnClickListener { v -> onEnrollClick(v) }
    }

    override fun showConfirmation() {
        binding.title.setText(
            presenter.buildSpannableText(
                "2SV.enrolment.organic.title",
                R.string.two_step_verification_title_organic
            )
        )
    }

    /**
     * Hides both the "set up on" title and its date, which showStatusMessage reveals.
     */
    override fun showHelpCentre() {
        binding.deviceInfo.setupOnTitle.setVisibility(View.GONE)
        binding.deviceInfo.setupOnName.setVisibility(View.GONE)
    }

    override fun showCloseScreen() {
        binding.activate2svButton.setVisibility(View.GONE)
    }

    override fun showTrustDevicePrompt() {
        binding.helpInfo.root.setVisibility(View.GONE)

    }

    /**
     * Looks up the shared status model in FlowRegistry on each call, so onResume and retry always
     * pass the current entry.
     */
    private fun getTwoStepService() = FlowRegistry.get(PriviTorStatusUiModel::class.java)
    /**
     * The deactivate button shows presenter-built text and leads to a confirmation dialog, not to
     * immediate deactivation.
     */
    override fun showRetryButton() {
        binding.deactivate2svButton.setVisibility(View.VISIBLE)
        binding.deactivate2svButton.setText(
            presenter.buildSpannableText(
                "2SV.menu.enrolled.deactivateCTA",
                R.string.two_step_setup_lock_deactivate_2sv_device
            )
        )
        binding.deactivate2svButton.setOnClickListener { v -> onDeactivateDeviceClick(v) }
    }

    private fun onDeactivateDeviceClick(v: View) {
        // Logs the start of the intercept before the dialog opens. onDeactivateConfirmed logs the
        // end.
        presenter.logInterceptStart()
        showDeactivateConfirmationDialog()
    }

    override fun navigateBack() {
        // The flag is set first so that onSaveInstanceState keeps the lock-page state from this
        // point on, and later status requests receive true.
        isDeviceOnLockPage = true
        showNotificationPrompt()
        val bindingDetail = binding.buddyTip
        // Builds the tip text: "set up lock" and a space at font_16, a newline, then "go to
        // settings" and ">" in the regular font, button blue and font_16.
        val content = SpannableBuilder(bindingDetail.context)
        content.appendResourceWithSpan(
            R.string.two_step_setup_lock, content.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_16)
        ).appendResourceWithSpan(
            R.string.unicode_space, content.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_16)
        ).appendString(R.string.newline)
            .appendResourceWithSpans(
                R.string.two_step_setup_lock_go_to_settings, content.createTypefaceSpan(
                    AppFonts.getRegularFont(bindingDetail.context)
                ),
                content.createColorSpan(R.color.button_slice_blue),
                content.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_16)
            )
            .appendResourceWithSpan(
                R.string.unicode_space, content.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_16)
            )
            .appendResourceWithSpans(
                R.string.unicode_greater_than, content.createTypefaceSpan(
                    AppFonts.getRegularFont(bindingDetail.context)
                ),
                content.createColorSpan(R.color.button_slice_blue),
                content.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_16)
            )

        // The same spannable is passed as both descriptions, with the plain strings alongside and
        // an empty final argument.
        bindingDetail.setDescriptions(
            content, content, getString(R.string.two_step_setup_lock_go_to_settings),
            getString(R.string.two_step_setup_lock), ""
        )
        // The tip's learn-more link first informs the presenter and then opens the system screen
        // for setting a device lock, like the CTA below.
        bindingDetail.setLearnMoreListener {
            presenterOf().routeReactivationFlow()
            onSetPasswordRequested()
        }
        binding.setUpDeviceLockCta.setVisibility(View.VISIBLE)
        val setParams = binding.setUpDeviceLockCta.getLayoutParams() as LinearLayout.LayoutParams
        // Only the bottom margin changes, to margin_36. The other three margins are passed back
        // unchanged.
        setParams.setMargins(
            setParams.leftMargin,
            setParams.topMargin,
            setParams.rightMargin,
            binding.setUpDeviceLockCta.getResources()
                .getDimensionPixelOffset(com.zenrivik.R.dimen.margin_36)
        )
        binding.setUpDeviceLockCta.setLayoutParams(setParams)
        binding.setUpDeviceLockCta.setOnClickListener { v -> onSetPasswordClick(v) }
        bindingDetail.setBuddyTipIcon(R.drawable.icon_announcement)
        bindingDetail.setContentDescription("")
        bindingDetail.setVisibility(View.VISIBLE)
    }

    /**
     * Returns the same presenter instance. It is used inside lambdas and nested receivers.
     */
    private fun presenterOf() = presenter

    // Enlarges the rename button's touch area by margin_24 on every side.
    private fun expandTouchArea(bindingDeviceName: DeviceNameBinding, parent: View) {
        // getHitRect gives the link's bounds in its parent's coordinates, which is what a
        // TouchDelegate on that parent expects. For example, if margin_24 resolves to 24 px,
        // bounds (100,40)-(180,80) become (76,16)-(204,104).
        val parentRect = Rect()
        bindingDeviceName.editLink.getHitRect(parentRect)
        parentRect.top -= resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24)
        parentRect.left -= resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24)
        parentRect.bottom += resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24)
        parentRect.right += resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24)
        // Setting a new delegate replaces any earlier one on the parent, so repeated
        // showInvalidCodeError calls do not stack enlarged areas.
        parent.setTouchDelegate(TouchDelegate(parentRect, bindingDeviceName.editLink));
    }

    override fun showDetailDialog(
        name: String?,
        title: String?,
        message: String?,
        errorModal: ErrorEntry?,
    ) {
        // TextUtils.isEmpty treats null and "" the same, so either one falls back to the generic
        // title or message. The positive button reports the name through onDeviceNameConfirmed.
        val dialog = InfoDialogFragment.Builder()
            .setType(5)
            .setName(name)
            .setTitle(if (TextUtils.isEmpty(title)) getString(R.string.error_generic_title) else title)
            .setMessage(if (TextUtils.isEmpty(message)) getString(R.string.error_generic_message) else message)
            .setPositiveText(getString(R.string.ok_all_uppercase))
            .onPositiveClick({ onDeviceNameConfirmed(name) })
            .setErrorEntry(errorModal)
            .build()

        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
        // The event is tracked as soon as the dialog is shown, whatever the user does with it.
        presenter.trackEvent(name)
    }

    private fun onSetPasswordRequested() {
        openSetNewPassword()
    }

    private fun notificationsEnabled(): Boolean {
        // Returns false when the fragment is detached, so callers refresh the presenter with
        // "disabled" in that case.
        return context?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() }
            ?: false
    }

    private fun isAlreadySetUp() = argsLazy

    private fun openNotificationSettings() {
        // The local val shadows the fragment's context property, and inside run, startActivity is
        // Context.startActivity on that context.
        val context = context
        val intent = Intent()

        context?.run {
            // From Android O onward the app notification screen takes the package through
            // EXTRA_APP_PACKAGE. Older versions get "app_package" and "app_uid" extras instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, applicationContext.packageName)
            } else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }
            // The intent is started only if some activity resolves it. Otherwise the tap does
            // nothing.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * Opens a bottom sheet for renaming the device, with the current name as the hint. Tapping
     * outside or the close button dismisses it, and every dismissal runs
     * onDeviceNameDialogDismissed.
     */
    private fun showDeviceNameDialog(deviceName: String) {
        context?.run {

            val sheetDialog = BottomSheetDialogFactory.createWithTheme(this)
            val contactIdFieldView = ContactIdFieldView(this)

            sheetDialog.setContentView(contactIdFieldView)
            sheetDialog.setCanceledOnTouchOutside(true)
            sheetDialog.setOnDismissListener { dialogInterface ->
                onDeviceNameDialogDismissed(
                    dialogInterface
                )
            }
            (contactIdFieldView.parent as View).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            contactIdFieldView.setDeviceNameHint(deviceName)
            contactIdFieldView.setCloseButtonOnClick { sheetDialog.dismiss() }
            // The lambda's deviceName is the entered text and shadows the method parameter.
            // routeFinalFlow runs on every save tap, before validation.
            contactIdFieldView.setSaveButtonOnClick { deviceName ->
                presenterOf().routeFinalFlow()
                // Empty input just closes the sheet. A name of 1 to 32 characters is sent to
                // renameDevice. A 33-character name keeps the sheet open, shows the length error
                // and is tracked.
                if (deviceName.isNullOrEmpty()) {
                    sheetDialog.dismiss()
                } else if (deviceName.length >= 1 && deviceName.length < 33) {
                    presenterOf().renameDevice(deviceName)
                    sheetDialog.dismiss()
                } else {
                    contactIdFieldView.showError(
                        getString(R.string.two_step_setup_device_name_length_error)
                    )
                    presenterOf().trackMaxCharactersExceeded()
                }
            }
            sheetDialog.show()
        }
    }


    private fun onDeviceNameDialogDismissed(dialogInterface: DialogInterface?) {
        // Runs for every way the sheet closes: save, close button or outside tap. It then hides
        // the soft keyboard for whichever view holds focus.
        presenter.routeTerminationFlow()
        activity?.run {
            currentFocus?.let {
                KeyboardUtils.hideSoftInputLogging(it)
            }
        }
    }

    private fun onDeviceNameConfirmed(name: String?) {
        presenterOf().trackScreenName(name)
    }

    private fun onSetPasswordClick(v: View) {
        openSetNewPassword()
    }

    private fun openSetNewPassword() {
        // Opens the system flow for setting a device screen lock. The result is picked up when
        // onResume re-queries the status.
        val setNewPasswordIntent = Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD)
        startActivity(setNewPasswordIntent)
    }

    private fun onErrorDismissed() {
        presenter.endSession()
    }

    /**
     * Registered as a property initializer, so it happens during construction.
     * registerForActivityResult must be called before the fragment reaches the created state.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            onNotificationPermissionResult(isGranted)
        }

    private fun onNotificationPermissionResult(isGranted: Boolean) {
        // A granted permission refreshes the presenter with the current notification setting. A
        // denial is only logged.
        if (isGranted) {
            presenter.refreshPriviTorView(notificationsEnabled())
        } else {
            Logger2.d("2SV notifications permission not granted.")
        }
    }

    override fun closeScreen() {
        // Waits 200 ms on the main looper, then opens the pre-auth re-login destination and
        // finishes the hosting activity.
        Handler(Looper.getMainLooper()).postDelayed({
            finishAfterDelay()
        }, 200)
    }

    private fun finishAfterDelay() {
        PreAuthDestination.navigate(requireActivity(), PreAuthDestination.reLoginArgs)
        activity?.finish()
    }

    override fun showDeactivateDialog() {
        binding.confirmationMsg.setVisibility(View.GONE)
        val layoutParams = binding.deviceInfo.getRoot().getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams.topToBottom = binding.messageContainer.id
    }

    override fun showSignInCancelled() {
        // GRANTED is checked first, so a granted status always refreshes, whatever the API level.
        if (PermissionStatusChecker.getPermissionStatus(activity, Manifest.permission.POST_NOTIFICATIONS) == PermissionStatus.GRANTED) {
            presenter.refreshPriviTorView(notificationsEnabled())
        } else if (PermissionStatusChecker.getPermissionStatus(activity, Manifest.permission.POST_NOTIFICATIONS) == PermissionStatus.DENIED ||
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
        ) {
            val disableNotificationDialog = ErrorDialogFragment.Builder()
                .setType(2)
                .setTitle(getString(R.string.info_alerts_get_started_turn_on_app_notifications))
                .setMessage(getString(R.string.info_alerts_get_started_enable_device_settings))
                .setPositiveText(getString(R.string.info_alerts_get_started_open_settings))
                .onPositiveClick {
                    presenter.routeRecoveryPrompt()
                    openNotificationSettings()
                }
                .setNegativeText(getString(R.string.info_alerts_get_started_cancel))
                .onNegativeClick {
                    onNotificationCancelled()
                }
                .build()

            disableNotificationDialog.show(childFragmentManager, disableNotificationDialog.javaClass.canonicalName)
        } else {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun onNotificationCancelled() {
        presenter.routeSecondaryFlow()
    }

    private fun onBackClick(v: View?) {
        navController.navigateUp()
    }

    override fun goBack() {
        navController.navigateUp()
    }

    override fun onSetupFinished(completed: Boolean) {
        exitScreen()
    }

    fun exitScreen() {
        navController.navigateUp()
    }

    override fun showConfirmDialog() {
        // Hides the blocking spinner that showEmptyState shows.
        binding.contentBlockingSpinner.hide()
    }

    fun showDeactivateConfirmationDialog() {
        // Deactivation happens only on the positive button. Cancel only logs a screen view.
        val deactivateDialog = ErrorDialogFragment.Builder()
            .setType(4)
            .setTitle(getString(R.string.two_step_setup_lock_deactivate_2sv_dialog_title))
            .setMessage(getString(R.string.two_step_setup_lock_deactivate_2sv_dialog_message))
            .setPositiveText(getString(R.string.two_step_setup_lock_deactivate_2sv))
            .onPositiveClick {
                onDeactivateConfirmed()
            }
            .setNegativeText(getString(R.string.cancel))
            .onNegativeClick {
                onDeactivateCancelled()
            }
            .build()

        deactivateDialog.show(childFragmentManager, deactivateDialog.javaClass.canonicalName)
    }

    override fun showActivateDialog() {
        // The title is turned into a String, so its spans are dropped. The message keeps the spans
        // from buildSpannableText. Confirming refreshes the presenter with the current
        // notification setting.
        val activateDialog = ErrorDialogFragment.Builder()
            .setType(1)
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
            .setPositiveText(getString(R.string.two_step_setup_lock_activate_2sv))
            .onPositiveClick {
                onActivateConfirmed()
            }
            .setNegativeText(getString(R.string.cancel))
            .onNegativeClick {
                onActivateCancelled()
            }
            .build()

        activateDialog.show(childFragmentManager, activateDialog.javaClass.canonicalName)
    }

    override fun showRememberDeviceDialog() {
        // Remember-me routes the verification flow and then resets and restarts. Cancel takes the
        // same secondary route as cancelling the notification dialog.
        val rememberDialog = ErrorDialogFragment.Builder()
            .setType(3)
            .setTitle(getString(R.string.two_step_setup_lock_activate_2sv_remember_card_message))
            .setPositiveText(getString(R.string.info_alerts_get_started_remember_me))
            .onPositiveClick {
                onActivateRememberCard()
            }
            .setNegativeText(getString(R.string.info_alerts_get_started_cancel))
            .onNegativeClick {
                onActivateSkip()
            }
            .build()

        rememberDialog.show(childFragmentManager, rememberDialog.javaClass.canonicalName)
    }

    private fun onDeactivateConfirmed() {
        // Deactivation is requested before the intercept end is logged.
        presenter.deactivatePriviTor()
        presenter.logInterceptEnd()
    }

    private fun onDeactivateCancelled() {
        presenter.logScreenView()
    }

    private fun onEnrollClick(v: View) {

        presenter.refreshPriviTorState()
    }

    private fun onContinueClick(v: View) {
        presenter.restartRecovery()
    }

    private fun onRenameDeviceClick(deviceName: String, v: View) {
        // Informs the presenter before the rename sheet opens with the current name.
        presenter.routeDeactivationFlow()
        showDeviceNameDialog(deviceName)
    }

    private fun onActivateConfirmed() {
        presenter.refreshPriviTorView(notificationsEnabled())
    }

    private fun onActivateCancelled() {
        presenter.trackActivateCancelled()
    }

    private fun onActivateRememberCard() {
        presenter.routeVerificationFlow()
        presenter.resetAndRestart()
    }

    private fun onActivateSkip() {
        presenter.routeSecondaryFlow()
    }

    private fun onHelpClick(v: View?) {
        // The presenter is informed before navigating to the help search with a fixed path and
        // topic.
        presenter.routeDisplayFlow()
        navigateTo(
            NavigationTarget.SEARCH_HELP,
            Directions.searchHelpArgs(
                path = "nova/2-step-verification",
                topic = "2-step-verification"
            )
        )
    }

    private fun observeErrors() {
        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed. Each error entry it receives is shown as an error dialog.
        presenter.priviTorErrorHandler.entryState.observe(
            viewLifecycleOwner, { error ->
                showErrorDialogInFragment(error)
            }
        )
    }
}
