/*
 * Builds a notification settings screen out of rows added at runtime to notificationsContainer, in
 * the order chosen by whichever RenriRiaView method the presenter calls. The rows are contact
 * sections, 1.5dp dividers, an email registration row, subscribe rows and a push toggle. The
 * toggle and email rows carry tags so later callbacks can find them again. User actions go back to
 * the presenter (enablePush, disablePush, updateEmail, loadRenriRia) or to navigation, and
 * ErrorDialogFragment confirmations get their button listeners from handleDialogFragment according
 * to their int type. The notification permission path runs through dismissDialog, a permission
 * launcher and a system settings launcher, and the results of both launchers end in
 * enableNotificationsIfPermitted. A RenriRia cached in FlowRegistry seeds the first load in
 * onViewCreated, and the view binding only lives between onCreateView and onDestroyView.
 */
package com.mivaria.nova.renriria;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;

import com.mivaria.banking.R;
import com.mivaria.nova.navigator.params.RenriRiaSubscriptionSuccessFlow;
import com.mivaria.nova.sharedmodels.models.renriria.RenriRia;

import app.ui.binding.RenriRiaManageBinding;

import app.navigator.destination.NavigationTarget;

import errors.ErrorDialogFragment;

import app.fonts.AppFonts;

import app.ui2.BaseFragment;

import kotlin.jvm.functions.Function3;

import app.log.Logger2;

import app.navigation3.FlowRegistry;
import app.navigation3.NavResults;

import permissions.PermissionStatus;
import permissions.PermissionStatusChecker;

import app.renriria.RenriRiaNavigator;
import app.renriria.RenriRiaSettingsPresenter;
import app.renriria.RenriRiaView;

import app.text.SpannableBuilder;

import app.di.pricing.FormValidator;

import app.alerts.view.AlertsToggleView;
import app.alerts.view.ContactsView;
import app.alerts.view.EmailView;
import app.alerts.view.SubscribeView;

import java.util.List;

/**
 * The presenter type comes from getPresenterClass and the binding type from getBindingInflater;
 * the presenter field used throughout is supplied by BaseFragment.
 */
public class ManageRenriRiaFragment extends BaseFragment<RenriRiaSettingsPresenter, RenriRiaManageBinding> implements RenriRiaView {

    /**
     * These two values are used as view tags so that the toggle row and the email row can be
     * looked up later with findViewWithTag, which returns the first match; if two such rows were
     * added, only the first would be reached.
     */
    private static final String NOTIFICATION_COMPONENT = "notificationComponent";
    private static final String REGISTER_EMAIL_COMPONENT = "registerEmailComponent";
    /**
     * These four keys select the description text and the click callback in
     * addAppNotificationEntry.
     */
    private static final String APP_NOTIFICATION_ENABLE = "appNotificationEnable";
    private static final String APP_NOTIFICATION_SWITCH = "appNotificationSwitch";
    private static final String APP_NOTIFICATION_SUBSCRIBE = "appNotificationSubscribe";
    private static final String APP_NOTIFICATION_EMAIL = "appNotificationEmail";
    /**
     * This is the navigation result key; a value arriving under it triggers onRenriRiaRefresh
     * through the LiveData observed in onViewCreated.
     */
    private static final String INFO_ALERT_REFRESH = "renriRiaRefresh";
    /**
     * This is the runtime permission name passed both to PermissionStatusChecker and to
     * requestPermissionLauncher in dismissDialog.
     */
    private static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    // Dialog types as passed to the dialog builder
    private static final int ONBOARDING_ENABLE_DIALOG = 1;
    /**
     * Type 1 is built by hideLoading, type 2 by dismissDialog, type 3 by
     * showDisableNotificationDialog and type 4 by showEnableAppNotificationsDialog.
     */
    private static final int NOTIFICATION_ENABLED_DIALOG = 2;
    private static final int NOTIFICATION_SWITCH_DIALOG = 3;
    private static final int REGISTER_EMAIL_DIALOG = 4;

    // Error codes that select the retry action
    private static final int FEATURE_ENABLED = 100;
    /**
     * The presenter passes these codes to showErrorCode: 100 retries with disablePush, 101 with
     * enablePush, 102 with loadRenriRia(null), and 103 with updateEmail using the email row's
     * current text.
     */
    private static final int PUSH_UPDATE = 101;
    private static final int EMAIL_UPDATE = 102;
    private static final int REGISTER_EMAIL_CLICKED = 103;

    /**
     * This field is set in onCreateView and cleared in onDestroyView, which is why every row
     * builder checks it for null; a row built while it is null is created but never attached.
     */
    private RenriRiaManageBinding binding;

    /**
     * The launcher is registered in the field initializer so that registration happens before the
     * fragment starts, as the Activity Result API requires; the granted flag goes to
     * onPermissionResult.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);
    /**
     * This launcher is registered in onCreate, and its result always goes to onSettingsResult
     * whatever the settings screen returns.
     */
    private ActivityResultLauncher<Intent> startSettingsLauncher;

    @Override
    protected Class<RenriRiaSettingsPresenter> getPresenterClass() {
        return RenriRiaSettingsPresenter.class;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addNotificationComponent(boolean isChecked) {
        AlertsToggleView component = new AlertsToggleView(getContext());
        component.setTag(NOTIFICATION_COMPONENT);
        component.setOnSwitchTouchListener((view, event) -> onSwitchTouched(component, view, event));
        if (binding != null) {
            binding.notificationsContainer.addView(component);
        }
        // The row starts in its enabled look only when the caller's flag is true and the system
        // also allows notifications; otherwise the view keeps its default state.
        if (isChecked && hasNotificationPermission()) {
            component.showEnabledState();
        }
    }

    /**
     * Builds a titled contact row; its edit action navigates to the KEPLER_INFO_ALERTS destination
     * through navigateToKeplerRenriRia.
     */
    private void addContactsSection(String title, String details) {
        ContactsView contactsSection = new ContactsView(getContext());
        contactsSection.setContactsTitle(title);
        contactsSection.setContactsDetails(details);
        contactsSection.setRenriRiaEmailEditEventCallBack(this::navigateToKeplerRenriRia);
        if (binding != null) {
            binding.notificationsContainer.addView(contactsSection);
        }
    }

    private void addDivider() {
        View divider = new View(getContext());
        // The height is 1.5dp converted to pixels and cut to an int, so at a density of 2.0 it is
        // 3px and at a density of 2.625 it is 3.9375, which truncates to 3px.
        divider.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics())));
        divider.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.CardKeyline, null));
        if (binding != null) {
            binding.notificationsContainer.addView(divider);
        }
    }

    /**
     * Builds a subscribe row whose description is the emphasised "enable" text, a space, then the
     * app notifications text; a click navigates to the organic push flow.
     */
    private void addAppNotificationsSubscribe() {
        SubscribeView subscribe = new SubscribeView(getContext());
        subscribe.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));
        subscribe.setRenriRiaSubscribeEventCallback(this::onPushSubscribeClicked);
        SpannableBuilder builder = new SpannableBuilder(getContext());
        builder.appendResourceWithSpans(R.string.info_alerts_app_notifications_enable,
                        builder.createColorSpan(R.color.UiEmphasis),
                        builder.createTypefaceSpan(AppFonts.Companion.getTypeface(getContext())))
                .appendString(R.string.unicode_space)
                .appendString(R.string.info_alerts_app_notifications_app_notifications);
        subscribe.setAppNotificationsDescription(builder);
        if (binding != null) {
            binding.notificationsContainer.addView(subscribe);
        }
    }

    /**
     * Builds the tagged email row; its register button reads the field's text when clicked, not
     * when the row is built.
     */
    private void addRegisterEmail(CharSequence email) {
        EmailView registerEmail = new EmailView(getContext());
        registerEmail.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));
        registerEmail.setRenriRiaRegisterEmailEventCallBack(() -> onRegisterEmailClicked(registerEmail));
        registerEmail.setTag(REGISTER_EMAIL_COMPONENT);
        // TextUtils.isEmpty is true for both null and "", so in either case the field keeps
        // whatever the view shows by default.
        if (!TextUtils.isEmpty(email)) {
            registerEmail.setEmail(email);
        }
        if (binding != null) {
            binding.notificationsContainer.addView(registerEmail);
        }
    }

    /**
     * Builds a subscribe row whose text and click action depend on the entry key; the rows for the
     * email and enable keys both open the register-email dialog.
     */
    private void addAppNotificationEntry(String entry) {
        SubscribeView subscribe = new SubscribeView(getContext());
        subscribe.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));
        SpannableBuilder description = new SpannableBuilder(getContext());
        // A key that matches no case still adds a row, but with an empty description and no click
        // callback; every call made in this fragment passes one of the four constants.
        switch (entry) {
            case APP_NOTIFICATION_ENABLE -> {
                description.appendResourceWithSpans(R.string.info_alerts_app_notifications_enable,
                                description.createColorSpan(R.color.UiEmphasis),
                                description.createTypefaceSpan(AppFonts.Companion.getTypeface(getContext())))
                        .appendString(R.string.unicode_space)
                        .appendString(R.string.info_alerts_app_notifications_app_notifications);
                subscribe.setRenriRiaSubscribeEventCallback(this::showEnableAppNotificationsDialog);
            }
            case APP_NOTIFICATION_EMAIL -> {
                description.appendResourceWithSpans(R.string.info_alerts_app_notifications_switch,
                                description.createColorSpan(R.color.UiEmphasis),
                                description.createTypefaceSpan(AppFonts.Companion.getTypeface(getContext())))
                        .appendString(R.string.unicode_space)
                        .appendString(R.string.info_alerts_app_notifications_to_app_notifications);
                subscribe.setRenriRiaSubscribeEventCallback(this::showEnableAppNotificationsDialog);
            }
            case APP_NOTIFICATION_SWITCH -> {
                description.appendResourceWithSpans(R.string.info_alerts_app_notifications_switch,
                                description.createColorSpan(R.color.UiEmphasis),
                                description.createTypefaceSpan(AppFonts.Companion.getTypeface(getContext())))
                        .appendString(R.string.unicode_space)
                        .appendString(R.string.info_alerts_app_notifications_to_app_notifications);
                subscribe.setRenriRiaSubscribeEventCallback(this::onSwitchSubscribeClicked);
            }
            case APP_NOTIFICATION_SUBSCRIBE -> {
                description.appendResourceWithSpans(R.string.info_alerts_app_notifications_enable,
                                description.createColorSpan(R.color.UiEmphasis),
                                description.createTypefaceSpan(AppFonts.Companion.getTypeface(getContext())))
                        .appendString(R.string.unicode_space)
                        .appendString(R.string.info_alerts_app_notifications_app_notifications);
                subscribe.setRenriRiaSubscribeEventCallback(this::onEmailSubscribeClicked);
            }
        }
        subscribe.setAppNotificationsDescription(description);
        if (binding != null) {
            binding.notificationsContainer.addView(subscribe);
        }
    }

    /**
     * This asks NotificationManagerCompat whether the system currently lets this app post
     * notifications; it is read again at each call, so it reflects changes the user makes in
     * settings.
     */
    private boolean hasNotificationPermission() {
        return NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
    }

    /**
     * The cast is applied to whatever findViewWithTag returns; when no tagged row exists, or there
     * is no binding, the result is null.
     */
    @Nullable
    private AlertsToggleView findNotificationComponent() {
        View component = null;
        if (binding != null) {
            component = binding.notificationsContainer.findViewWithTag(NOTIFICATION_COMPONENT);
        }
        return (AlertsToggleView) component;
    }

    @Nullable
    private EmailView findRegisterEmailComponent() {
        View component = null;
        if (binding != null) {
            component = binding.notificationsContainer.findViewWithTag(REGISTER_EMAIL_COMPONENT);
        }
        return (EmailView) component;
    }

    /**
     * Only finger-up events act: a checked switch asks for confirmation before disabling, and an
     * unchecked one asks the presenter to enable push with the current permission state.
     */
    private boolean onSwitchTouched(AlertsToggleView component, View view1, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            boolean isChecked = component.isSwitchChecked();
            if (isChecked) {
                showDisableNotificationDialog();
            } else {
                presenter.enablePush(hasNotificationPermission());
            }
        }
        // Every event, including down and move, is reported as consumed, so the switch's visible
        // state is changed only through showEnabledState and showDisabledState.
        return true;
    }

    private void onPushSubscribeClicked() {
        navigate(NavigationTarget.INFO_ALERTS_PUSH_ORGANIC);
    }

    private void onRegisterEmailClicked(EmailView registerEmail) {
        registerEmail(registerEmail.getEmail());
    }

    private void onSwitchSubscribeClicked() {
        navigate(NavigationTarget.INFO_ALERTS_PUSH_ORGANIC);
    }

    private void onEmailSubscribeClicked() {
        navigate(NavigationTarget.INFO_ALERTS_EMAIL_ORGANIC);
    }

    /**
     * This is the positive action of the type 2 dialog: it opens the system settings, whose return
     * runs onSettingsResult, and then records the click.
     */
    private void onEnableSettingsClicked() {
        openAppNotificationSettings(getContext());
        presenter.trackOpenSettingsClick();
    }

    /**
     * This is the positive action of the type 3 dialog: it disables push on the presenter and
     * records the choice.
     */
    private void onRememberChoiceClicked() {
        presenter.disablePush();
        presenter.trackPopUpDisableClick();
    }

    /**
     * The negative action of the type 3 dialog puts the toggle back in its enabled look, because
     * the touch that opened the dialog never changed it.
     */
    private void onDialogDismissedRefresh() {
        AlertsToggleView component = findNotificationComponent();
        if (component != null) {
            component.showEnabledState();
        }
    }

    /**
     * The positive action of the type 4 dialog dismisses the dialog, records the click and moves
     * focus to the email row, if one exists, so the user can type an address.
     */
    private void onNotificationsDialogDismissed(ErrorDialogFragment dialog) {
        dialog.dismiss();
        presenter.trackPopUpRegisterClick();
        View component = findRegisterEmailComponent();
        if (component != null) {
            component.requestFocus();
        }
    }

    /**
     * The positive action of the type 1 dialog first calls disableTrustedDevice and then
     * enablePush with the current permission state, in that order.
     */
    private void onEnableNotificationsDialogAccepted() {
        presenter.disableTrustedDevice();
        presenter.enablePush(hasNotificationPermission());
    }

    /**
     * If the permission was granted, the toggle and presenter are updated through
     * enableNotificationsIfPermitted; a refusal is only logged.
     */
    private void onPermissionResult(Boolean permission) {
        if (permission) {
            enableNotificationsIfPermitted();
        } else {
            Logger2.d("Permission not granted.");
        }
    }

    /**
     * The result code is ignored; the permission is checked again instead, because the user may or
     * may not have changed the setting while away.
     */
    private void onSettingsResult(ActivityResult activityResult) {
        enableNotificationsIfPermitted();
    }

    /**
     * The string delivered under INFO_ALERT_REFRESH is not read; any value arriving there starts
     * the reload.
     */
    private void onRenriRiaRefresh(String key) {
        presenter.loadRenriRia(null);
        // The cached RenriRia is dropped before the rows are removed. That way onViewCreated
        // will not reload stale data into the emptied container.
        FlowRegistry.INSTANCE.remove(RenriRia.class);
        binding.notificationsContainer.removeAllViews();
        NavResults.clearResult(this, INFO_ALERT_REFRESH);
    }

    private void onSetupClicked(View view) {
        finishSetupAndNavigate();
    }

    private void openSettingsAndRefresh() {
        openAppNotificationSettings(getContext());
        presenter.trackOpenSettingsClick();
    }

    /**
     * Each retry handler below matches one error code in showErrorCode; the view argument is
     * ignored.
     */
    private void onRetryLoadClicked(View view) {
        presenter.disablePush();
    }

    private void onRetryPermissionClicked(View view) {
        presenter.enablePush(hasNotificationPermission());
    }

    private void onRetryEmailClicked(View view) {
        presenter.loadRenriRia(null);
    }

    /**
     * The email is read from the captured row when retry is pressed, so any edit made after the
     * error is the text that gets sent.
     */
    private void onRetryRegisterEmailClicked(EmailView emailView, View view1) {
        registerEmail(emailView.getEmail());
    }

    /**
     * From Android O the package goes in EXTRA_APP_PACKAGE; below that the same action is sent
     * with "app_package" and "app_uid" extras instead.
     */
    private void openAppNotificationSettings(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getApplicationContext().getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        // When no activity can handle the intent, nothing is launched and onSettingsResult never
        // runs.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startSettingsLauncher.launch(intent);
        }
    }

    /**
     * Both a system permission and a toggle row are needed. For example, with notifications
     * allowed but a layout from showEmailRegistration, which has no toggle, the method only logs
     * and the presenter is not called.
     */
    private void enableNotificationsIfPermitted() {
        AlertsToggleView component = findNotificationComponent();
        if (hasNotificationPermission() && component != null) {
            component.showEnabledState();
            presenter.enablePush(hasNotificationPermission());
        } else {
            Logger2.d("Notifications are disabled");
        }
    }

    /**
     * The dialog gets its button listeners from handleDialogFragment through type 3 before it is
     * shown.
     */
    private void showDisableNotificationDialog() {
        // Positive runs onRememberChoiceClicked, negative puts the toggle back in its enabled state.
        DialogFragment dialog = new ErrorDialogFragment
                .Builder()
                .setType(NOTIFICATION_SWITCH_DIALOG)
                .setTitle(getString(R.string.info_alerts_disable_app_notification_dialog_title))
                .setPositiveButton(getString(R.string.info_alerts_disable_app_notification_dialog_disable))
                .setNegativeButton(getString(R.string.info_alerts_disable_app_notification_dialog_cancel))
                .build();
        handleDialogFragment(dialog);
        dialog.show(getChildFragmentManager(), dialog.getClass().getCanonicalName());
    }

    @Override
    protected void handleDialogFragment(DialogFragment dialogFragment) {
        super.handleDialogFragment(dialogFragment);
        // Listeners are chosen by the int type given to the builder. Type 10 from navigateBack
        // matches no case, so no listener is added here.
        if (dialogFragment instanceof ErrorDialogFragment) {
            ErrorDialogFragment dialog = (ErrorDialogFragment) dialogFragment;
            // Types other than 1 to 4 get no listener here, so their buttons only do what the base
            // class and the dialog do by default.
            switch (dialog.getType()) {
                case ONBOARDING_ENABLE_DIALOG -> dialog.setOnPositiveClickListener(this::onEnableNotificationsDialogAccepted);
                case NOTIFICATION_ENABLED_DIALOG -> {
                    dialog.setOnPositiveClickListener(this::onEnableSettingsClicked);
                }
                case NOTIFICATION_SWITCH_DIALOG -> {
                    dialog.setOnPositiveClickListener(this::onRememberChoiceClicked);
                    dialog.setOnNegativeClickListener(this::onDialogDismissedRefresh);

                }
                // The lambda captures this dialog, so the positive handler can dismiss the same
                // instance.
                case REGISTER_EMAIL_DIALOG -> dialog.setOnPositiveClickListener(() -> onNotificationsDialogDismissed(dialog));
            }
        }
    }

    /**
     * Records the manage-notifications click before navigating, so the click is logged even if the
     * navigation does not complete.
     */
    public void finishSetupAndNavigate() {
        presenter.trackManageNotificationsClick();
        navigateToKeplerRenriRia();
    }

    public void navigateToKeplerRenriRia() {
        navigate(NavigationTarget.KEPLER_INFO_ALERTS);
    }

    /**
     * Passes the raw text to the presenter without checking it here; validation errors come back
     * through showItems.
     */
    public void registerEmail(String email) {
        presenter.updateEmail(email);
    }

    @Override
    public void navigateBack() {
        DialogFragment dialog = new ErrorDialogFragment.Builder()
                .setType(10)
                .setTitle(getString(R.string.info_alerts_service_unavailable_dialog_title))
                .setMessage(getString(R.string.info_alerts_service_unavailable_dialog_message))
                .setPositiveButton(getString(R.string.ok_all_uppercase)).build();
        handleDialogFragment(dialog);
        dialog.show(getChildFragmentManager(), dialog.getClass()
                .getCanonicalName());
    }

    /**
     * Opens the type 4 register-email prompt; its positive button leads to
     * onNotificationsDialogDismissed, which focuses the email row.
     */
    public void showEnableAppNotificationsDialog() {
        DialogFragment dialog = new ErrorDialogFragment
                .Builder()
                .setType(REGISTER_EMAIL_DIALOG)
                .setTitle(getString(R.string.info_alerts_enable_app_notifications_dialog_title))
                .setPositiveButton(getString(R.string.info_alerts_enable_app_notifications_dialog_register))
                .setNegativeButton(getString(R.string.info_alerts_disable_app_notification_dialog_cancel))
                .build();
        handleDialogFragment(dialog);
        dialog.show(getChildFragmentManager(), dialog.getClass().getCanonicalName());
    }

    //region - Typed interface

    @Override
    public void showThreeFieldDialog(String phoneCall, String textMessage, String appNotification) {
        addContactsSection(getString(R.string.info_alerts_email_notifications), phoneCall);
        addDivider();
        addAppNotificationEntry(APP_NOTIFICATION_SWITCH);
        addDivider();
        addContactsSection(getString(R.string.info_alerts_text_message_notifications), textMessage);
        addDivider();
        addContactsSection(getString(R.string.info_alerts_phone_call_notifications), appNotification);
    }

    @Override
    public void showInfoDialog(String phoneCall, String textMessage) {
        addAppNotificationEntry(APP_NOTIFICATION_SWITCH);
        addDivider();
        addContactsSection(getString(R.string.info_alerts_text_message_notifications), phoneCall);
        addDivider();
        addContactsSection(getString(R.string.info_alerts_phone_call_notifications), textMessage);
    }

    @Override
    public void showTitledMessage(String phoneCall, String email) {
        addContactsSection(getString(R.string.info_alerts_email_notifications), phoneCall);
        addDivider();
        addAppNotificationEntry(APP_NOTIFICATION_SWITCH);
        addDivider();
        addContactsSection(getString(R.string.info_alerts_text_message_notifications), email);
    }

    @Override
    public void showEmailRegistration(String textMessage, String email) {
        addRegisterEmail(email);
        addDivider();
        addAppNotificationEntry(APP_NOTIFICATION_EMAIL);
        addDivider();
        addContactsSection(getString(R.string.info_alerts_text_message_notifications), textMessage);
    }

    @Override
    public void showErrorMessage(String phoneCall) {
        addContactsSection(getString(R.string.info_alerts_email_notifications), phoneCall);
        addDivider();
        addAppNotificationEntry(APP_NOTIFICATION_SUBSCRIBE);
    }

    @Override
    public void showEmailSubscribed(String phoneCall, String email) {
        addRegisterEmail(email);
        addDivider();
        addContactsSection(getString(R.string.info_alerts_phone_call_notifications), phoneCall);
        addDivider();
        addAppNotificationEntry(APP_NOTIFICATION_ENABLE);
    }

    @Override
    public void setEmailToggle(String phoneCall, boolean email) {
        addContactsSection(getString(R.string.info_alerts_email_notifications), phoneCall);
        addDivider();
        addNotificationComponent(email);
    }

    @Override
    public void showPushSwitch(String email, boolean appNotifications, String phoneCall) {
        addContactsSection(getString(R.string.info_alerts_email_notifications), email);
        addDivider();
        addNotificationComponent(appNotifications && hasNotificationPermission());
        addDivider();
        addContactsSection(getString(R.string.info_alerts_phone_call_notifications), phoneCall);
    }

    @Override
    public void showItems(List<FormValidator.ErrorCode> result) {

        EmailView registerEmail = findRegisterEmailComponent();
        if (registerEmail != null) {
            registerEmail.announceForAccessibility(getString(R.string.talkback_error));
            registerEmail.setSuggestions(result);
            registerEmail.requestFocus();
        }
    }

    @Override
    public void navigateToLink(String phoneCall, String email) {
        addContactsSection(getString(R.string.info_alerts_email_notifications), phoneCall);
        addDivider();
        addAppNotificationsSubscribe();
        addDivider();
        addContactsSection(getString(R.string.info_alerts_phone_call_notifications), email);
    }

    @Override
    public void showSnackbar(String email) {
        navigateWithDirections(NavigationTarget.INFO_ALERTS_SUCCESS, RenriRiaNavigator.instance.toSubscriptionSuccess(RenriRiaSubscriptionSuccessFlow.EMAIL, false, email));
    }

    @Override
    public void goHome() {
        if (findNotificationComponent() != null) {
            findNotificationComponent().showEnabledState();
        }
    }

    @Override
    public void showErrorCode(int errorCode) {
        if (binding != null) {
            binding.manageRenriRiaScroll.setVisibility(View.GONE);
            binding.manageRenriRiaOfflineComponent.setVisibility(View.VISIBLE);
            switch (errorCode) {
                case FEATURE_ENABLED:
                    binding.manageRenriRiaOfflineComponent.setRetryClickListener(this::onRetryLoadClicked);
                    break;
                case PUSH_UPDATE:
                    binding.manageRenriRiaOfflineComponent.setRetryClickListener(this::onRetryPermissionClicked);
                    break;
                case EMAIL_UPDATE:
                    binding.manageRenriRiaOfflineComponent.setRetryClickListener(this::onRetryEmailClicked);
                    break;
                case REGISTER_EMAIL_CLICKED:
                    EmailView emailView = findRegisterEmailComponent();
                    if (emailView != null) {
                        binding.manageRenriRiaOfflineComponent.setRetryClickListener(view -> onRetryRegisterEmailClicked(emailView, view));
                    }
                    break;
            }
        }
    }

    @Override
    public void showRetry() {
        AlertsToggleView notificationComponent = findNotificationComponent();
        if (notificationComponent != null) {
            notificationComponent.showDisabledState();
        }
    }

    @Override
    public void showLoading() {
        if (binding != null) {
            binding.manageRenriRiaScroll.setVisibility(View.GONE);
            binding.serviceDownComponent.setVisibility(View.VISIBLE);
            binding.serviceDownComponent.setTitleText(getString(R.string.info_alerts_service_unavailable_dialog_title));
            binding.serviceDownComponent.setDescriptionText(getString(R.string.info_alerts_service_unavailable_dialog_message));
            binding.serviceDownComponent.setImageResource(R.drawable.ic_under_construction);
        }
    }

    @Override
    public void hideLoading() {
        DialogFragment hideLoadingDialog = new ErrorDialogFragment.Builder()
                .setType(ONBOARDING_ENABLE_DIALOG)
                .setTitle(getString(R.string.info_alerts_get_started_remember_card))
                .setMessage(getString(R.string.info_alerts_get_started_enable_app_notifications_))
                .setPositiveButton(getString(R.string.info_alerts_get_started_remember_me))
                .setNegativeButton(getString(R.string.info_alerts_get_started_cancel))
                .build();
        handleDialogFragment(hideLoadingDialog);
        hideLoadingDialog.show(getChildFragmentManager(), hideLoadingDialog.getClass()
                .getCanonicalName());
    }

    @Override
    public void dismissDialog() {
        if (PermissionStatusChecker.INSTANCE.getPermissionStatus(getActivity(), POST_NOTIFICATIONS) == PermissionStatus.GRANTED) {
            enableNotificationsIfPermitted();
        } else if (PermissionStatusChecker.INSTANCE.getPermissionStatus(getActivity(), POST_NOTIFICATIONS) == PermissionStatus.DENIED || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // This dialog is not passed through handleDialogFragment; its positive action is set
            // through the builder's setOnPositiveClick instead.
            DialogFragment dialog = new ErrorDialogFragment.Builder()
                    .setType(NOTIFICATION_ENABLED_DIALOG)
                    .setTitle(getString(R.string.info_alerts_get_started_turn_on_app_notifications))
                    .setMessage(getString(R.string.info_alerts_get_started_turn_on_app_notifications_desc))
                    .setPositiveButton(getString(R.string.info_alerts_get_started_open_settings))
                    .setNegativeButton(getString(R.string.info_alerts_get_started_cancel))
                    .setOnPositiveClick(this::openSettingsAndRefresh)
                    .build();
            dialog.show(getChildFragmentManager(), dialog.getClass().getCanonicalName());
        } else {
            requestPermissionLauncher.launch(POST_NOTIFICATIONS);
        }
    }

    @Override
    public void showContent() {
        if (isAdded()) {
            binding.contentBlockingSpinner.show();
        }
    }

    @Override
    public void close() {
        binding.contentBlockingSpinner.hide();
    }

    //endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startSettingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onSettingsResult);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class is called first because it creates the binding that getBinding returns.
        super.onCreateView(inflater, container, savedInstanceState);
        binding = getBinding();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cached RenriRia is removed with the fragment, so a new instance does not pick up
        // this one's data.
        FlowRegistry.INSTANCE.remove(RenriRia.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The observer is tied to the view lifecycle, so a refresh result is handled only while
        // the view exists and stops when onDestroyView runs.
        LiveData<String> renriRiaRefresh = NavResults.getResultLiveData(this, INFO_ALERT_REFRESH);
        if (renriRiaRefresh != null) {
            renriRiaRefresh.observe(getViewLifecycleOwner(), this::onRenriRiaRefresh);
        }
        if (binding != null) {
            binding.manageRenriRiaOfflineComponent.setVisibility(View.GONE);

            binding.manageRenriRiaTitleBar.setTitleBarTextRes(R.string.info_alerts_onboarding_renriria);
            binding.manageRenriRiaTitleBar.initialize();
            // When nothing is cached, no load starts here and the presenter decides what to show.
            RenriRia renriRia = FlowRegistry.INSTANCE.get(RenriRia.class);
            if (renriRia != null) {
                // Rows are appended with addView, so loading into a container that already has
                // children would duplicate them. Loading needs both a cached RenriRia and an
                // empty container.
                if (binding.notificationsContainer.getChildCount() == 0) {
                    binding.notificationsContainer.removeAllViews();
                    presenter.loadRenriRia(renriRia);
                }
            }
            // The manage notifications button tracks the click and then navigates through
            // finishSetupAndNavigate.
            binding.manageRenriRiaManageNotifications.setOnClickListener(this::onSetupClicked);
        }
    }

    @Override
    @NonNull
    public Function3<LayoutInflater, ViewGroup, Boolean, RenriRiaManageBinding> getBindingInflater() {
        return RenriRiaManageBinding::inflate;
    }

}
