/*
 * Abstract get-started screen for alerts that inflates its view binding, builds styled labels, and
 * lets the presenter drive it through the ReviewView callbacks. Notification consent runs through
 * showLoading: a granted permission goes straight to applyNotificationPreference, a denied one or
 * an older platform gets a dialog that opens system settings, and otherwise the runtime prompt is
 * launched and its result re-enters applyNotificationPreference. binding12 is set in onCreateView
 * and cleared in onDestroyView, so each method that touches views checks it for null first.
 * Dialogs carry a type id, and handleDialogFragment attaches the save action to the REMEMBER_ME
 * dialog only.
 */
package com.mivaria.nova.renriria;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import errors.ErrorDialogFragment;
import app.di.pricing.FormValidator;
import app.fonts.AppFonts;
import app.renriria.RenriRiaNavigator;
import app.renriria.ReviewView;
import app.navigator.destination.NavigationTarget;
import app.text.SpannableBuilder;
import app.ui.binding.GetStartedLayoutBaseBinding;
import app.ui2.BaseFragment;

import com.mivaria.banking.R;

import kotlin.jvm.functions.Function3;

import app.log.Logger2;

import permissions.PermissionStatus;
import permissions.PermissionStatusChecker;

import java.util.List;

public abstract class RenriRiaGetStartedFragment
        extends BaseFragment<RenriRiaPresenter, GetStartedLayoutBaseBinding>
        implements ReviewView {

    // Dialog type ids, matched in handleDialogFragment
    private static final int REMEMBER_ME = 1;
    /**
     * Used only as the ALLOW_NOTIFICATION dialog's type; that dialog gets its actions from
     * onConfirm and onCancel, not from handleDialogFragment.
     */
    private static final int ALLOW_NOTIFICATION = 2;

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks arriving outside that window
     * do nothing.
     */
    protected GetStartedLayoutBaseBinding binding12;

    /**
     * Last flag passed to applyNotificationPreference, replayed when the permission is later found
     * granted or granted by the prompt; starts false.
     */
    private boolean enableRequested;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; launched from showLoading.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);

    /**
     * Reads the system-level notification switch for the app, which is what updateAlertState
     * receives as its first argument.
     */
    private boolean notificationsEnabled() {
        return NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
    }

    /**
     * Positive action of the REMEMBER_ME dialog: refreshes, then sends the current state with the
     * last argument forced to true, without touching enableRequested.
     */
    private void savePreferences() {
        presenter.refreshScreen();
        if (binding12 != null) {
            presenter.updateAlertState(
                    notificationsEnabled(),
                    binding12.getStartedEmailInputComponent.getText().toString(),
                    binding12.receiveAppNotificationsCheckbox.isLeftCheckboxChecked(),
                    true
            );
        }
    }

    /**
     * Result of the RequestPermission contract, true when granted; a denial is only logged and the
     * presenter is not told.
     */
    private void onPermissionResult(Boolean aBoolean) {
        if (aBoolean) {
            applyNotificationPreference(enableRequested);
        } else {
            Logger2.d("Permission not granted.");
        }
    }

    private void onLaterClicked(View view) {
        presenter.onRefreshRequested();
    }

    /**
     * Checkbox-area click listener: only syncs the privacy warning, the presenter is not told.
     */
    private void onCheckboxToggled(View v) {
        updateSwitchVisibility();
    }

    /**
     * Whole-view click listener: pushes the current checkbox state to the presenter before syncing
     * the warning.
     */
    private void onSwitchClicked(View v) {
        presenter.setPushEnabled(binding12.receiveAppNotificationsCheckbox.isLeftCheckboxChecked());
        updateSwitchVisibility();
    }

    private void onSearchHelpClicked(View ignore) {
        navigateWithDirections(NavigationTarget.SEARCH_HELP, RenriRiaNavigator.instance.toCategoryDirections("nova/info-alerts/get-started", "renriria"));
    }

    /**
     * Confirm action of the ALLOW_NOTIFICATION dialog: the settings screen is launched before the
     * presenter is notified.
     */
    private void openAppSettings() {
        openNotificationSettings(getContext());
        presenter.clearAlerts();
    }

    /**
     * Cancel action of the ALLOW_NOTIFICATION dialog.
     */
    private void onSettingsDeclined() {
        presenter.loadAlerts();
    }

    private void openNotificationSettings(Context context) {
        Intent settingsIntent = new Intent();

        // API 26 and up can open the app's own notification settings page; older versions fall
        // back to the app details page addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settingsIntent
                    .setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getApplicationContext().getPackageName());
        } else {
            settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            settingsIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            settingsIntent.putExtra("app_package", context.getPackageName());
            settingsIntent.putExtra("app_uid", context.getApplicationInfo().uid);
        }

        // If no activity can handle the intent, nothing is started, which avoids
        // ActivityNotFoundException.
        if (settingsIntent.resolveActivity(context.getPackageManager()) != null) {
            startActivity(settingsIntent);
        }
    }

    /**
     * Keeps the privacy warning visible exactly when the notifications checkbox is checked.
     */
    private void updateSwitchVisibility() {
        if (binding12 != null) {
            if (binding12.receiveAppNotificationsCheckbox.isLeftCheckboxChecked()) {
                binding12.getStartedPrivacyWarning.setVisibility(View.VISIBLE);
            } else {
                binding12.getStartedPrivacyWarning.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideProgress() {
        DialogFragment dialog = new ErrorDialogFragment.Builder()
                .withType(REMEMBER_ME)
                .title(getString(R.string.info_alerts_get_started_remember_card))
                .message(getString(R.string.info_alerts_get_started_enable_app_notifications_))
                .confirmText(getString(R.string.info_alerts_get_started_remember_me))
                .cancelText(getString(R.string.info_alerts_get_started_cancel))
                .build();
        // Must run before show so the REMEMBER_ME positive action is attached when the user can
        // press it.
        handleDialogFragment(dialog);
        dialog.show(getParentFragmentManager(), dialog.getClass().getCanonicalName());
    }

    /**
     * The flag is stored only when views exist; with a null binding both the store and the
     * presenter call are skipped.
     */
    public void applyNotificationPreference(boolean enable) {
        if (binding12 != null) {
            enableRequested = enable;
            presenter.updateAlertState(
                    notificationsEnabled(),
                    binding12.getStartedEmailInputComponent.getText().toString(),
                    binding12.receiveAppNotificationsCheckbox.isLeftCheckboxChecked(),
                    enable
            );
        }
    }

    /**
     * Two listeners are wired: the checkbox area only updates the warning, while a click on the
     * component also notifies the presenter.
     */
    public void showEnabledCheckbox() {
        if (binding12 != null) {
            binding12.receiveAppNotificationsCheckbox.setChecked(true);
            binding12.receiveAppNotificationsCheckbox.setContentDescription(
                    getContext().getString(R.string.info_alerts_get_started_receive_app_notifications_checkbox_enabled));
            binding12.receiveAppNotificationsCheckbox.setOnCheckboxClickListener(this::onCheckboxToggled);
            binding12.receiveAppNotificationsCheckbox.setOnClickListener(this::onSwitchClicked);
        }
    }

    @Override
    public void showItems(List<FormValidator.ErrorCode> list) {
        if (binding12 != null) {
            binding12.getStartedEmailInputComponent.requestFocus();
            binding12.getStartedEmailInputComponent.announceForAccessibility(getString(R.string.talkback_error));
            binding12.getStartedEmailInputComponent.setErrorCodes(list);
        }
    }


    /**
     * Title reads as the label in the app typeface, a space, then the required suffix; the hint is
     * just a space and errors render in a separate view.
     */
    public void setupEmailField() {
        SpannableBuilder requiredLabel = new SpannableBuilder(getContext());
        requiredLabel.appendResourceWithSpan(R.string.info_alerts_get_started_email_address_label,
                        requiredLabel.createTypefaceSpan(AppFonts.Companion.getTypeface(getContext())))
                .appendString(R.string.unicode_space)
                .appendText(getString(R.string.info_alerts_get_started_email_address_label_required));

        if (binding12 != null) {
            binding12.getStartedEmailInputComponent.setTitle(requiredLabel);
            binding12.getStartedEmailInputComponent.setHint(getContext().getString(R.string.unicode_space));
            binding12.getStartedEmailInputComponent.setErrorView(binding12.getStartedEmailInputError);
        }
    }

    /**
     * Footnote text, a space, then the agreement part in the app typeface and emphasis colour; its
     * click handler is set in onViewCreated.
     */
    public void setupFootnote() {
        SpannableBuilder footnoteLabel = new SpannableBuilder(getContext());
        footnoteLabel.appendString(R.string.info_alerts_get_started_footnote)
                .appendString(R.string.unicode_space)
                .appendTextWithSpans(getString(R.string.info_alerts_get_started_footnote_digital_access_agreement),
                        footnoteLabel.createTypefaceSpan(AppFonts.Companion.getTypeface(getContext())),
                        footnoteLabel.createColorSpan(R.color.UiEmphasis));

        if (binding12 != null) {
            binding12.getStartedFootnote.setText(footnoteLabel);
        }
    }

    /**
     * The learn-more suffix is only styled, so the whole description view, not just the suffix,
     * opens search help.
     */
    public void setupDescription() {
        SpannableBuilder footnoteLabel = new SpannableBuilder(getContext());
        footnoteLabel.appendString(R.string.info_alerts_get_started_desc)
                .appendString(R.string.unicode_space)
                .appendResourceWithSpans(R.string.cdic_learn_more,
                        footnoteLabel.createTypefaceSpan(AppFonts.Companion.getTypeface(getContext())),
                        footnoteLabel.createColorSpan(R.color.UiEmphasis));

        if (binding12 != null) {
            binding12.getStartedDesc.setText(footnoteLabel);
            binding12.getStartedDesc.setOnClickListener(this::onSearchHelpClicked);
        }
    }

    @Override
    public void showError(String email) {
        // Guarded by isAdded as well, so a presenter callback after detach leaves the field
        // untouched.
        if (isAdded()) {
            if (binding12 != null) {
                binding12.getStartedEmailInputComponent.setText(email);
            }
        }
    }

    @Override
    protected void handleDialogFragment(@NonNull DialogFragment dialog) {
        super.handleDialogFragment(dialog);
        if (dialog instanceof ErrorDialogFragment) {
            ErrorDialogFragment alertDialog = (ErrorDialogFragment) dialog;
            switch (alertDialog.getType()) {
                case REMEMBER_ME:
                    alertDialog.setPositiveAction(
                            this::savePreferences
                    );
                    break;
            }
        }
    }


    @Override
    public void showEmpty() {
        if (isAdded()) {
            if (binding12 != null) {
                // isAdded guards getString, which needs an attached fragment.
                binding12.getStartedEmailInputComponent.setHint(getString(R.string.info_alerts_get_started_default_email_address));
            }
        }
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, GetStartedLayoutBaseBinding> getBindingInflater() {
        // Method reference matching inflate(LayoutInflater, ViewGroup, boolean) for the superclass
        // to create the binding.
        return GetStartedLayoutBaseBinding::inflate;
    }

    @Override
    public void showLoading() {
        PermissionStatus notificationsStatus = PermissionStatusChecker.INSTANCE.getPermissionStatus(getActivity(), Manifest.permission.POST_NOTIFICATIONS);
        if (notificationsStatus == PermissionStatus.GRANTED) {
            applyNotificationPreference(enableRequested);
        } else if (notificationsStatus == PermissionStatus.DENIED || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            DialogFragment dialog = new ErrorDialogFragment.Builder()
                    .withType(ALLOW_NOTIFICATION)
                    .title(getString(R.string.info_alerts_get_started_turn_on_app_notifications))
                    .message(getString(R.string.info_alerts_get_started_turn_on_app_notifications_desc))
                    .confirmText(getString(R.string.info_alerts_get_started_open_settings))
                    .cancelText(getString(R.string.info_alerts_get_started_cancel))
                    .onConfirm(this::openAppSettings)
                    .onCancel(this::onSettingsDeclined)
                    .build();
            dialog.show(getParentFragmentManager(), dialog.getClass().getCanonicalName());
        } else {
            // Reached only on API 33 and up when the status is neither GRANTED nor DENIED; the
            // answer arrives in onPermissionResult.
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // getBinding is read only after the superclass call returns, and the cached reference is
        // what every other method uses.
        binding12 = getBinding();

        return binding12.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; later presenter callbacks then fall into the null checks and
        // do nothing.
        binding12 = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupDescription();
        setupEmailField();
        setupFootnote();
        showEnabledCheckbox();

        // Labels and listeners are set up before settings are requested, so presenter callbacks
        // find a prepared view.
        presenter.loadSettings();

        if (binding12 != null) {
            // A footnote tap asks the presenter to refresh.
            binding12.getStartedFootnote.setOnClickListener(this::onLaterClicked);
        }
    }

    @Override
    protected Class<RenriRiaPresenter> getPresenterClass() {
        return RenriRiaPresenter.class;
    }

    @Override
    public void clearInput() {
        // Opens the terms URL in a Custom Tab with the brand toolbar colour; with no context
        // nothing is opened.
        Context context = getContext();
        if(context != null){
            String url = getString(R.string.uri_interact_terms_condition);
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            final CustomTabColorSchemeParams params = new CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(context, R.color.BrandRed))
                    .build();
            builder.setDefaultColorSchemeParams(params);
            final CustomTabsIntent customTabsIntent = builder.build();
            try {
                customTabsIntent.launchUrl(context, Uri.parse(url));
            } catch (Exception ignore) {
                // if launch Chrome Custom Tab failed, just open web view screen with 'url'
                navigateWithDirections(NavigationTarget.FALLBACK_WEB_VIEW, RenriRiaNavigator.instance.toWebView(url));
            }
        }
    }

    @Override
    public void showRetry() {
        if (binding12 != null) {
            // Unchecks and switches to the disabled description, then sends an announcement event
            // so TalkBack reads the new state.
            binding12.receiveAppNotificationsCheckbox.setChecked(false);
            binding12.receiveAppNotificationsCheckbox.setContentDescription(
                    getContext().getString(R.string.info_alerts_get_started_receive_app_notifications_checkbox_disabled));
            binding12.receiveAppNotificationsCheckbox.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        }
    }

    /**
     * Type id of the service-unavailable dialog; handleDialogFragment has no case for it, so its
     * only button gets no extra action.
     */
    private static final Integer serviceUnavailableCode = 10;

    @Override
    public void hideError() {
        DialogFragment dialog = new ErrorDialogFragment.Builder()
                .withType(serviceUnavailableCode)
                .title(getString(R.string.info_alerts_service_unavailable_dialog_title))
                .message(getString(R.string.info_alerts_service_unavailable_dialog_message))
                .confirmText(getString(R.string.ok_all_uppercase))
                .build();
        handleDialogFragment(dialog);
        dialog.show(getParentFragmentManager(), dialog.getClass().getCanonicalName());
    }

    @Override
    public void finishScreen() {
        if (binding12 != null) {
            // The spinner field is itself null-checked, as view binding leaves it null when the
            // layout variant lacks that view.
            if (binding12.contentBlockingSpinner != null) {
                binding12.contentBlockingSpinner.show();
            }
        }
    }


    @Override
    public void resetState() {
        if (binding12 != null) {
            if (binding12.contentBlockingSpinner != null) {
                // Counterpart of finishScreen: hides the blocking spinner when present.
                binding12.contentBlockingSpinner.hide();
            }
        }
    }

    @Override
    public void refresh() {
        if (binding12 != null) {
            // Mirrors showRetry: checks the box, sets the enabled description and announces it.
            binding12.receiveAppNotificationsCheckbox.setChecked(true);
            binding12.receiveAppNotificationsCheckbox.setContentDescription(
                    getContext().getString(R.string.info_alerts_get_started_receive_app_notifications_checkbox_enabled));
            binding12.receiveAppNotificationsCheckbox.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        }
    }

}
