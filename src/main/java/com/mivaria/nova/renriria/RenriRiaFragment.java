/*
 * A fragment that shows one alert sign-up card, chosen by the RenriRiaPageType in its navigation
 * arguments. onViewCreated resets the view switch to the card child, then showPageForType fills
 * the tips container, title, description and both buttons and reports the impression to the
 * presenter. Button clicks call the presenter and often maybePromptRememberCard. The presenter
 * answers through the SettingsView methods, which request the notification permission, show
 * dialogs or snackbars, toggle the spinner or the offline child, and navigate. The binding field
 * is only set between onCreateView and onDestroyView, which is why every view access checks it for
 * null.
 */
package com.mivaria.nova.renriria;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;

import app.ui2.BaseFragment;

import errors.ErrorDialogFragment;

import com.mivaria.banking.R;
import com.mivaria.nova.navigator.params.RenriRiaPageType;

import kotlin.jvm.functions.Function3;

import app.ui.binding.RenriRiaBinding;

import app.renriria.RenriRiaFragmentArgs;
import app.renriria.RenriRiaNavigator;
import app.renriria.SettingsView;

import app.alerts.view.AlertsFooterView;
import app.alerts.view.AlertsHeaderView;
import app.alerts.view.CustomizeAlertsView;

import app.navigator.destination.NavigationTarget;

import app.navigation3.NavResults;

import app.di4.BackPressHandler;

import app.event.EventBus;
import app.event.EventType;
import app.event.TrackedEvent;

import app.ui.feedback.SnackBarMessage;
import app.ui.feedback.SnackBarType;

import app.text.SpannableBuilder;

import app.fonts.AppFonts;

import permissions.PermissionStatus;
import permissions.PermissionStatusChecker;

import app.log.Logger2;

public class RenriRiaFragment extends BaseFragment<RenriRiaSignUpPresenter, RenriRiaBinding> implements SettingsView, BackPressHandler {

    /**
     * Copied from getBinding in onCreateView and cleared in onDestroyView. Presenter callbacks
     * that arrive while there is no view see null and skip their UI work.
     */
    private RenriRiaBinding binding;
    /**
     * Activity-result launchers must be registered before the fragment is created, so this is done
     * in the field initializer. The yes/no result is passed to onPermissionResult.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);

    private boolean areNotificationsEnabled() {
        // Needs the fragment to be attached, because getContext supplies the context. The result
        // reflects the system's current per-app setting when called.
        return NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
    }

    private void showNewDeviceInterceptCard() {
        showNewDeviceCard(R.string.info_alerts_new_device_remind_me_later, this::onNewDeviceRemindLaterClick, this::onNewDeviceEnableClick);
    }

    /**
     * The title joins "enable" and "app notifications" with a space. The container is not cleared
     * first, so the footer view is appended to whatever it already holds.
     */
    private void showEmailCard(@StringRes int negativeTextResId, @NonNull View.OnClickListener negativeClickListener, @NonNull View.OnClickListener positiveClickListener) {
        AlertsFooterView alertsFooterView = new AlertsFooterView(getContext());
        alertsFooterView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SpannableBuilder titleSpannableBuilder = new SpannableBuilder(getContext());
        titleSpannableBuilder
                .appendString(R.string.info_alerts_app_notifications_enable)
                .appendString(R.string.unicode_space)
                .appendString(R.string.info_alerts_app_notifications_app_notifications);
        SpannableBuilder descriptionSpannableBuilder = new SpannableBuilder(getContext());
        descriptionSpannableBuilder.appendString(R.string.info_alerts_onboarding_desc);
        if (binding != null) {
            binding.renriRiaTipsContainer.addView(alertsFooterView);
            binding.renriRiaTitle.setText(titleSpannableBuilder);
            binding.renriRiaDesc.setText(descriptionSpannableBuilder);
            binding.renriRiaPositiveButton.setText(R.string.info_alerts_new_device_enable_notifications);
            binding.renriRiaPositiveButton.setOnClickListener(positiveClickListener);
            binding.renriRiaNegativeButton.setText(negativeTextResId);
            binding.renriRiaNegativeButton.setOnClickListener(negativeClickListener);
        }
    }

    private void showEmailOrganicCard() {
        // The negative button is labelled close and navigates up; the positive button enables.
        showEmailCard(R.string.details_close_title, this::onEmailCloseClick, this::onEmailEnableClick);
    }

    private void showNewDeviceCard(@StringRes int negativeTextResId, @NonNull View.OnClickListener negativeClickListener, @NonNull View.OnClickListener positiveClickListener) {
        AlertsHeaderView alertsHeaderView = new AlertsHeaderView(getContext());
        alertsHeaderView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (binding != null) {
            binding.renriRiaTipsContainer.addView(alertsHeaderView);
            binding.renriRiaTitle.setText(R.string.info_alerts_new_device_title);
            binding.renriRiaDesc.setText(R.string.info_alerts_new_device_desc);
            binding.renriRiaPositiveButton.setText(R.string.info_alerts_new_device_enable_notifications);
            binding.renriRiaPositiveButton.setOnClickListener(positiveClickListener);
            binding.renriRiaNegativeButton.setText(negativeTextResId);
            binding.renriRiaNegativeButton.setOnClickListener(negativeClickListener);
        }
    }

    @NonNull
    private RenriRiaPageType getPageType() {
        // Reads the navigation arguments again on every call, so getArguments must hold the
        // generated args bundle for the fragment's whole life.
        return RenriRiaFragmentArgs.fromBundle(getArguments()).getInterceptType();
    }

    private void onNewDeviceRemindLaterClick(View view) {
        // The presenter's state call runs before the preference submit, and this order is kept
        // across all the remind-later handlers.
        presenter.hideProgressState();
        presenter.submitPreference("ALERTS_NEW_DEVICE", "REMIND_ME_LATER");
    }

    private void onNewDeviceEnableClick(View view) {
        presenter.showRetryState();
        // Enabling only prompts further when the page type's flag allows it; see
        // maybePromptRememberCard.
        maybePromptRememberCard();
    }

    private void onEmailCloseClick(View view) {
        presenter.showPendingState();
        getNavController().navigateUp();
    }

    private void onEmailEnableClick(View view) {
        presenter.showDeclinedState();
        maybePromptRememberCard();
    }

    private void onPermissionResult(Boolean isGranted) {
        // When the permission is granted the flow goes on as if notifications were already
        // allowed. A refusal is only logged, and no dialog is shown from here.
        if (isGranted) {
            maybePromptRememberCard();
        } else {
            Logger2.d("Permission not granted.");
        }
    }

    private void onCustomizeAlertsClick(View view) {
        // Opens the help search at a fixed category path, tagged with this screen as the source.
        navigateWithDirections(
                NavigationTarget.SEARCH_HELP,
                RenriRiaNavigator.instance.toCategoryDirections(
                        "nova/info-alerts",
                        "renriria")
        );
    }

    private void onSmsRemindLaterClick(View view) {
        presenter.saveDefaults();
        presenter.submitPreference("ALERTS_SMS_TO_PUSH", "REMIND_ME_LATER");
    }

    private void onSmsInterceptEnableClick(View view) {
        presenter.loadPreferences();
        maybePromptRememberCard();
    }

    private void onSmsCloseClick(View view) {
        presenter.resetPreferences();
        getNavController().navigateUp();
    }

    private void onSmsOrganicEnableClick(View view) {
        presenter.clearPreferences();
        maybePromptRememberCard();
    }

    private void onSignUpRemindLaterClick(View view) {
        presenter.loadAlerts();
        presenter.submitPreference("ALERTS_SIGN_UP", "REMIND_ME_LATER");
    }

    private void onSignUpInterceptClick(View view) {
        presenter.retrySignUp();
        navigate(NavigationTarget.INFO_ALERTS_INTERCEPT);
    }

    private void onSubscribeCloseClick(View view) {
        // This button only exists on the SUBSCRIBE_ORGANIC card, so onBackPressed takes its
        // default branch and navigates up. acceptAlerts runs after that navigation request.
        onBackPressed();
        presenter.acceptAlerts();
    }

    private void onSubscribeOrganicClick(View view) {
        // The navigation request is made before the presenter is told that sign-up was cancelled.
        navigate(NavigationTarget.INFO_ALERTS_ORGANIC);
        presenter.cancelSignUp();
    }

    private void openNotificationSettings() {
        // Positive action of the turn-on-notifications dialog built in showLoading.
        openAppNotificationSettings(getContext());
    }

    private void onNotificationSettingsDismissed() {
        // Negative action of that same dialog.
        presenter.dismissSignUp();
    }

    private void onRetryClick(View view) {
        if (binding != null) {
            // Child 0 is the card drawn in onViewCreated. Retry only switches back to it without
            // drawing it again.
            binding.manageRenriRiaSwitch.setDisplayedChild(0);
        }
    }

    private void onRememberCardConfirmed() {
        presenter.loadSignUp();
        // Positive action of the remember-card dialog. It reports whether notifications are on at
        // the moment of confirmation.
        presenter.setPushPreference(this.areNotificationsEnabled());
    }

    private void openAppNotificationSettings(Context context) {
        Intent intent = new Intent();
        // Android O and later take the package through the settings extra
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getApplicationContext().getPackageName());
        } else {
            // Below O the package name and uid go in as plain string-keyed extras instead.
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        // If no activity can handle the intent, nothing starts, so startActivity is never given an
        // intent it cannot resolve.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * The tips view shows the customize text, a space and a learn-more link in the regular font
     * and UiEmphasis colour; tapping it opens help. The description appends the app name in the
     * regular font after the onboarding text.
     */
    private void showOnboardingCard(@StringRes int negativeTextResId, @NonNull View.OnClickListener negativeClickListener, @NonNull View.OnClickListener positiveClickListener) {
        CustomizeAlertsView customizeAlertsView = new CustomizeAlertsView(getContext());
        SpannableBuilder customizeAlertsSpannableBuilder = new SpannableBuilder(getContext());
        customizeAlertsSpannableBuilder
                .appendString(R.string.info_alerts_onboarding_customize_alerts_desc)
                .appendString(R.string.unicode_space)
                .appendResourceWithSpans(
                        R.string.cdic_learn_more,
                        customizeAlertsSpannableBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())),
                        customizeAlertsSpannableBuilder.createColorSpan(R.color.UiEmphasis)
                );
        customizeAlertsView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customizeAlertsView.setCustomizeAlertsMessage(customizeAlertsSpannableBuilder);
        customizeAlertsView.setCustomizeAlertsClickListener(this::onCustomizeAlertsClick);
        SpannableBuilder descriptionSpannableBuilder = new SpannableBuilder(getContext());
        descriptionSpannableBuilder
                .appendString(R.string.info_alerts_onboarding_desc)
                .appendString(R.string.unicode_space)
                .appendResourceWithSpan(R.string.info_alerts_onboarding_renriria, descriptionSpannableBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())));
        if (binding != null) {
            binding.renriRiaTipsContainer.addView(customizeAlertsView);
            binding.renriRiaTitle.setText(R.string.info_alerts_onboarding_title);
            binding.renriRiaDesc.setText(descriptionSpannableBuilder);
            binding.renriRiaPositiveButton.setText(R.string.info_alerts_get_started);
            binding.renriRiaPositiveButton.setOnClickListener(positiveClickListener);
            binding.renriRiaNegativeButton.setText(negativeTextResId);
            binding.renriRiaNegativeButton.setOnClickListener(negativeClickListener);
        }
    }

    private void showSmsToPushRemindCard() {
        // Remind-later negative button; the positive button enables from the intercept.
        showSmsToPushCard(R.string.info_alerts_sms_to_push_remind_me_later, this::onSmsRemindLaterClick, this::onSmsInterceptEnableClick);
    }

    private void showSmsToPushCloseCard() {
        // Close negative button navigates up; the positive button enables from the organic entry.
        showSmsToPushCard(R.string.details_close_title, this::onSmsCloseClick, this::onSmsOrganicEnableClick);
    }

    private void showSubscribeOrganicCard() {
        // Close negative button goes back; the positive button opens the organic sign-up.
        showOnboardingCard(R.string.details_close_title, this::onSubscribeCloseClick, this::onSubscribeOrganicClick);
    }

    /**
     * Each branch draws its card and then reports the impression. SUBSCRIBE_INTERCEPT and any type
     * not listed fall back to the onboarding remind card. Retry from the offline state shows the
     * card already drawn here.
     */
    private void showPageForType() {
        switch (getPageType()) {
            case SMS_TO_PUSH_INTERCEPT:
                showSmsToPushRemindCard();
                presenter.onAlertsDisabled();
                break;
            case SMS_TO_PUSH_ORGANIC:
                showSmsToPushCloseCard();
                presenter.toggleAlerts();
                break;
            case EMAIL_ORGANIC:
                showEmailOrganicCard();
                presenter.showAcceptedState();
                break;
            case NEW_DEVICE_INTERCEPT:
                showNewDeviceInterceptCard();
                presenter.onPause();
                break;
            case SUBSCRIBE_ORGANIC:
                showSubscribeOrganicCard();
                presenter.onAlertsEnabled();
                break;
            case SUBSCRIBE_INTERCEPT:
            default:
                showOnboardingRemindCard();
                presenter.refreshPreferences();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // For example, EMAIL_ORGANIC falls to the default branch and goes up one screen, while
        // NEW_DEVICE_INTERCEPT pops back to the home root. Returning true marks the back press as
        // handled in every case.
        switch (getPageType()) {
            case SUBSCRIBE_INTERCEPT:
            case SMS_TO_PUSH_INTERCEPT:
            case NEW_DEVICE_INTERCEPT:
                popBackToFlow(NavigationTarget.ROOT_HOME);
                break;
            default:
                getNavController().navigateUp();
                break;
        }
        return true;
    }

    @Override
    public void showDialog() {
        // Only pops back to the home root; no dialog is built here.
        popBackToFlow(NavigationTarget.ROOT_HOME);
    }

    @Override
    public void hideProgress() {
        // Dialog id 1 has only a positive action, which is onRememberCardConfirmed; cancel just
        // closes the dialog. Its tag is the dialog class's canonical name, which the other
        // ErrorDialogFragment dialogs in this class also use.
        DialogFragment newDeviceDialog = new ErrorDialogFragment.Builder()
                .setDialogId(1)
                .setTitle(getString(R.string.info_alerts_get_started_remember_card))
                .setMessage(getString(R.string.info_alerts_get_started_enable_app_notifications_))
                .setPositiveButtonText(getString(R.string.info_alerts_get_started_remember_me))
                .setNegativeButtonText(getString(R.string.info_alerts_get_started_cancel))
                .setPositiveAction(this::onRememberCardConfirmed)
                .build();
        newDeviceDialog.show(getParentFragmentManager(), newDeviceDialog.getClass().getCanonicalName());
    }

    @Override
    public void showSuccess() {
        // The snackbar event is posted before the pop, so it is sent out even though this screen
        // is leaving.
        EventBus.INSTANCE.post(new TrackedEvent(EventType.DISPLAY_SNACKBAR, new SnackBarMessage(SnackBarType.TYPE_SUCCESS, getString(R.string.info_alerts_sms_to_push_toast))));
        popBackToFlow(NavigationTarget.ROOT_HOME);
    }

    @Override
    public void showWarning() {
        // Uses TYPE_SUCCESS as well, with the new-device text, then pops to the home root.
        EventBus.INSTANCE.post(new TrackedEvent(EventType.DISPLAY_SNACKBAR, new SnackBarMessage(SnackBarType.TYPE_SUCCESS, getString(R.string.info_alerts_new_device))));
        popBackToFlow(NavigationTarget.ROOT_HOME);
    }

    @Override
    protected Class<RenriRiaSignUpPresenter> getPresenterClass() {
        // Tells the base fragment which presenter class to supply to this fragment.
        return RenriRiaSignUpPresenter.class;
    }

    @Override
    @NonNull
    public Function3<LayoutInflater, ViewGroup, Boolean, RenriRiaBinding> getBindingInflater() {
        // The base fragment inflates through this in super.onCreateView; getBinding then returns
        // the result.
        return RenriRiaBinding::inflate;
    }

    /**
     * Child 1 of the switch is the offline component. Its retry switches back to the card for the
     * page type.
     */
    @Override
    public void showContent() {
        if (binding != null) {
            binding.manageRenriRiaOfflineComponent.setVisibility(View.VISIBLE);
            binding.manageRenriRiaSwitch.setDisplayedChild(1);
            // Setting the listener again on each call replaces the earlier one rather than adding
            // a second.
            binding.manageRenriRiaOfflineComponent.setRetryClickListener(this::onRetryClick);
        }
    }

    /**
     * Organic SMS and email pages send an empty "renriRiaRefresh" result and pop to the manage
     * screen. The two intercepts report ACCEPTED under their keys. Every other type does nothing
     * here.
     */
    @Override
    public void showCancel() {
        // Reads the same argument as getPageType.
        RenriRiaPageType renriRiaPageType = RenriRiaFragmentArgs.fromBundle(getArguments()).getInterceptType();
        if (renriRiaPageType == RenriRiaPageType.SMS_TO_PUSH_ORGANIC
                || renriRiaPageType == RenriRiaPageType.EMAIL_ORGANIC) {
            NavResults.setResult(this, "", "renriRiaRefresh");
            popBackToFlow(NavigationTarget.MANAGE_INFO_ALERTS);
        } else if (renriRiaPageType == RenriRiaPageType.NEW_DEVICE_INTERCEPT) {
            presenter.submitPreference("ALERTS_NEW_DEVICE", "ACCEPTED");
        } else if (renriRiaPageType == RenriRiaPageType.SMS_TO_PUSH_INTERCEPT) {
            presenter.submitPreference("ALERTS_SMS_TO_PUSH", "ACCEPTED");
        }
    }

    public void maybePromptRememberCard() {
        // Only page types whose flag is set go on. The presenter then gets the live
        // notification-enabled state, for example false when the user has them off at system
        // level.
        if (getPageType().getShouldPromptRememberCard()) {
            presenter.setPushPreference(this.areNotificationsEnabled());
        }
    }

    /**
     * Same layout as the email card (footer view, positive and negative buttons), but with fixed
     * SMS title, description and button text.
     */
    public void showSmsToPushCard(@StringRes int negativeTextResId, @NonNull View.OnClickListener negativeClickListener, @NonNull View.OnClickListener positiveClickListener) {
        AlertsFooterView alertsFooterView = new AlertsFooterView(getContext());
        alertsFooterView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (binding != null) {
            binding.renriRiaTipsContainer.addView(alertsFooterView);
            binding.renriRiaTitle.setText(R.string.info_alerts_sms_to_push_title);
            binding.renriRiaDesc.setText(R.string.info_alerts_sms_to_push_desc);
            binding.renriRiaPositiveButton.setText(R.string.info_alerts_sms_to_push_switch_notifications);
            binding.renriRiaPositiveButton.setOnClickListener(positiveClickListener);
            binding.renriRiaNegativeButton.setText(negativeTextResId);
            binding.renriRiaNegativeButton.setOnClickListener(negativeClickListener);
        }
    }

    @Override
    public void resetState() {
        if (binding != null && binding.contentBlockingSpinner != null) {
            // Hides the blocking spinner; finishScreen below shows it.
            binding.contentBlockingSpinner.hide();
        }
    }

    @Override
    public void finishScreen() {
        if (binding != null && binding.contentBlockingSpinner != null) {
            binding.contentBlockingSpinner.show();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The base class's inflation from getBindingInflater is taken over here, and its root is
        // returned as this fragment's view.
        binding = getBinding();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field keeps the destroyed view tree from being held while the fragment
        // itself lives on.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding != null) {
            // Every new view starts on the card child before the card for the page type is drawn
            // into it.
            binding.manageRenriRiaSwitch.setDisplayedChild(0);
        }
        showPageForType();
    }

    @Override
    public void showLoading() {
        // Three paths. GRANTED goes straight on. DENIED, or any status that is not GRANTED on a
        // release before 33, shows the settings dialog (id 2). The remaining case, API 33 or later
        // and neither granted nor denied, asks the system for the permission.
        String permissionPostNotifications = "android.permission.POST_NOTIFICATIONS";
        PermissionStatus permissionStatus = PermissionStatusChecker.INSTANCE.getPermissionStatus(getActivity(), permissionPostNotifications);
        if (permissionStatus == PermissionStatus.GRANTED) {
            maybePromptRememberCard();
        } else if (PermissionStatusChecker.INSTANCE.getPermissionStatus(getActivity(), permissionPostNotifications) == PermissionStatus.DENIED
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            DialogFragment enableNotificationsDialog = new ErrorDialogFragment.Builder()
                    .setDialogId(2)
                    .setTitle(getString(R.string.info_alerts_get_started_turn_on_app_notifications))
                    .setMessage(getString(R.string.info_alerts_get_started_turn_on_app_notifications_desc))
                    .setPositiveButtonText(getString(R.string.info_alerts_get_started_open_settings))
                    .setNegativeButtonText(getString(R.string.info_alerts_get_started_cancel))
                    .setPositiveAction(this::openNotificationSettings)
                    .setNegativeAction(this::onNotificationSettingsDismissed)
                    .build();
            // The presenter is told progress is showing before the dialog is put up.
            presenter.showProgress();
            enableNotificationsDialog.show(getParentFragmentManager(), enableNotificationsDialog.getClass().getCanonicalName());
        } else {
            // The system prompt's answer comes back through permissionLauncher into
            // onPermissionResult.
            permissionLauncher.launch(permissionPostNotifications);
        }
    }

    public void showOnboardingRemindCard() {
        // Remind-later negative button; the positive button navigates to the sign-up intercept.
        showOnboardingCard(R.string.info_alerts_onboarding_remind_me_later, this::onSignUpRemindLaterClick, this::onSignUpInterceptClick);
    }

    @Override
    public void hideError() {
        DialogFragment renriRiaSignUpErrorDialogFragment = new ErrorDialogFragment.Builder()
                .setDialogId(10)
                .setTitle(getString(R.string.info_alerts_service_unavailable_dialog_title))
                .setMessage(getString(R.string.info_alerts_service_unavailable_dialog_message))
                .setPositiveButtonText(getString(R.string.ok_all_uppercase))
                .build();
        // The base class handles the dialog before it is shown. Dialog id 10 has only an OK button
        // and no action.
        handleDialogFragment(renriRiaSignUpErrorDialogFragment);
        renriRiaSignUpErrorDialogFragment.show(getParentFragmentManager(), renriRiaSignUpErrorDialogFragment.getClass().getCanonicalName());
    }

}
