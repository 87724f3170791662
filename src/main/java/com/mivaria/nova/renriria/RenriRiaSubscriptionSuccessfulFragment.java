/*
 * Shows the confirmation screen after an alert subscription, driven by the flow value read from
 * the fragment arguments in onViewCreated. That flow picks the header and button text, which
 * presenter method receives the push-permission state, where back navigation pops to, and which
 * presenter call follows the manage button. Both title bar icons and the main button lead into
 * handleBackPress. The buddy tip opens help, and the manage-notifications button runs
 * navigateToRenriRia. The binding is taken from the base class in onCreateView and cleared in
 * onDestroyView.
 */
package com.mivaria.nova.renriria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di4.BackPressHandler;
import app.fonts.AppFonts;
import kotlin.jvm.functions.Function3;
import app.renriria.RenriRiaNavigator;
import app.renriria.RenriRiaSubscriptionSuccessfulFragmentArgs;
import app.navigator.destination.NavigationTarget;
import app.text.SpannableBuilder;
import app.ui.binding.SubscriptionSuccessfulBinding;
import app.ui2.BaseFragment;
import kotlin.Unit;

import com.mivaria.banking.R;
import com.mivaria.nova.navigator.params.RenriRiaSubscriptionSuccessFlow;

public class RenriRiaSubscriptionSuccessfulFragment extends BaseFragment<RenriRiaSubscribedPresenter, SubscriptionSuccessfulBinding> implements BackPressHandler {

    private SubscriptionSuccessfulBinding binding;
    private RenriRiaSubscriptionSuccessFlow flow;

    /**
     * Wired to returnToCtaButton, so the main button behaves exactly like a back press for the
     * current flow.
     */
    private void onSettingsClick(View v) {
        handleBackPress();
    }

    private void onHelpClick(View v) {
        navigateWithDirections(
                NavigationTarget.SEARCH_HELP,
                RenriRiaNavigator.instance.toCategoryDirections("nova/info-alerts", "renriria")
        );
    }

    private void onHomeClick(View v) {
        navigateToRenriRia();
    }

    /**
     * Kotlin function types expect a Unit result, hence the Unit.INSTANCE return; both title bar
     * icons act as back.
     */
    private Unit onRightIconClick() {
        handleBackPress();
        return Unit.INSTANCE;
    }

    private Unit onLeftIconClick() {
        handleBackPress();
        return Unit.INSTANCE;
    }

    private void showGoToHomeState() {

        if (binding != null) {

            // In the INTERCEPT layout the header replaces the title bar. The CTA still runs
            // handleBackPress, which leads home for this flow.
            binding.successTitleBar.setVisibility(View.GONE);
            binding.interceptHeader.setVisibility(View.VISIBLE);
            binding.returnToCtaButton.setText(R.string.info_alerts_subscribed_go_to_home_cta);
        }
    }

    /**
     * Used by ORGANIC and EMAIL. The button still goes through handleBackPress, which pops to
     * PROFILE_SETTINGS for ORGANIC but to MANAGE_INFO_ALERTS for EMAIL.
     */
    private void showReturnToSettingsState() {

        if (binding != null) {

            binding.successTitleBar.setVisibility(View.VISIBLE);
            binding.interceptHeader.setVisibility(View.GONE);
            binding.returnToCtaButton.setText(R.string.info_alerts_subscribed_return_to_settings_cta);
        }
    }

    private void setupAlertText() {

        // The tip reads as part one, part two in the regular typeface, part three, a space, then
        // the learn-more text in the regular typeface and the UiEmphasis color. The whole tip is
        // clickable and opens help.
        SpannableBuilder buddyTip = new SpannableBuilder(getContext());
        buddyTip.appendText(getString(R.string.info_alerts_subscribed_alert_text_one))
                .appendTextWithSpan(
                        getString(R.string.info_alerts_subscribed_alert_text_two),
                        buddyTip.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendText(getString(R.string.info_alerts_subscribed_alert_text_three))
                .appendString(R.string.unicode_space)
                .appendResourceWithSpans(R.string.cdic_learn_more,
                        buddyTip.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())),
                        buddyTip.createColorSpan(R.color.UiEmphasis)
                );

        if(binding != null) {
            binding.buddyTip.setBuddyTipText(buddyTip);
            binding.buddyTip.setOnClickListener(this::onHelpClick);
            binding.buddyTip.setBuddyTipIcon(R.drawable.icon_announcement);
        }
    }

    @Override
    public boolean handleBackPress() {

        // Example: for INTERCEPT the presenter refreshes alerts and the back stack pops to
        // ROOT_HOME. Any other value not listed falls back to ROOT_HOME with no presenter call.
        switch (flow) {

            case ORGANIC:
                presenter.clearAlerts();
                popBackToFlow(NavigationTarget.PROFILE_SETTINGS);
                break;
            case INTERCEPT:
                presenter.refreshAlerts();
                popBackToFlow(NavigationTarget.ROOT_HOME);
                break;
            case EMAIL:
                presenter.saveAlerts();
                popBackToFlow(NavigationTarget.MANAGE_INFO_ALERTS);
                break;
            default:
                popBackToFlow(NavigationTarget.ROOT_HOME);
                break;

        }

        // Always returns true, so the back press counts as handled whichever branch ran.
        return true;
    }

    public void navigateToRenriRia() {

        // Popping to PROFILE_SETTINGS first means KEPLER_INFO_ALERTS is pushed on top of profile
        // settings in every flow, before the flow-specific presenter call.
        popBackToFlow(NavigationTarget.PROFILE_SETTINGS);
        navigate(NavigationTarget.KEPLER_INFO_ALERTS);

        switch (flow) {

            case ORGANIC:
                presenter.restoreAlerts();
                break;
            case INTERCEPT:
                presenter.updateAlerts();
                break;
            case EMAIL:
                presenter.loadAlerts();
                break;
            default:
                break;

        }
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, SubscriptionSuccessfulBinding> getBindingInflater() {
        // The method reference fits Function3 because inflate takes the inflater, the parent and
        // the attach flag.
        return SubscriptionSuccessfulBinding::inflate;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView must run first so getBinding has a binding to return. The binding is
        // cached here for the null checks used elsewhere.
        binding = getBinding();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (binding != null) {
            binding.successTitleBar.setupRightImage(this::onRightIconClick);
            binding.successTitleBar.setLeftIconBackListener(this::onLeftIconClick);
        }

        // setupAlertText does not read flow, so it can run before flow is assigned.
        setupAlertText();

        // flow must be set before the switch below, and before handleBackPress or
        // navigateToRenriRia can run.
        flow = RenriRiaSubscriptionSuccessfulFragmentArgs.fromBundle(getArguments()).getFlow();
        // When push permission is off, the app-notifications row and its divider are hidden. The
        // same flag is then passed to the presenter method chosen by the flow.
        boolean isPushPermissionEnabled = RenriRiaNavigator.instance.isPushEnabled(this);

        if (binding != null && !isPushPermissionEnabled) {
            binding.appNotificationsComponent.setVisibility(View.GONE);
            binding.itemDivider.setVisibility(View.GONE);
        }

        // Find the correct flow to either show Return to Settings or Go To Home and track appropriately
        switch (flow) {

            case ORGANIC:
                showReturnToSettingsState();
                presenter.setPrimaryAlert(isPushPermissionEnabled);
                break;
            case INTERCEPT:
                showGoToHomeState();
                presenter.setSecondaryAlert(isPushPermissionEnabled);
                break;
            case EMAIL:
                showReturnToSettingsState();
                // EMAIL reuses the return-to-settings layout but swaps in its own title text.
                binding.successfulTitle.setText(R.string.info_alerts_subscribed_email_title_text);
                presenter.setAlertsEnabled(isPushPermissionEnabled);
                break;
            default:
                break;
        }

        if (binding != null) {

            String email = RenriRiaSubscriptionSuccessfulFragmentArgs.fromBundle(getArguments()).getEmail();
            binding.subscriptionEmailComponent.setDescriptionText(email);

            // Screen readers announce each row as its label directly followed by the title or the
            // email, appended with no separator.
            binding.appNotificationsComponent.setContentDescription(
                    new SpannableBuilder(getContext())
                            .appendText(getContext().getString(R.string.info_alerts_subscribed_app_notifications_label))
                            .appendText(getContext().getString(R.string.info_alerts_subscribed_title))
            );

            binding.subscriptionEmailComponent.setContentDescription(
                    new SpannableBuilder(getContext())
                            .appendText(getContext().getString(R.string.info_alerts_subscribed_email_notifications_label))
                            .appendText(email)
            );

            binding.returnToCtaButton.setOnClickListener(this::onSettingsClick);
            // The manage button goes through navigateToRenriRia rather than back navigation.
            binding.manageNotificationsButton.setOnClickListener(this::onHomeClick);
        }
    }

    @Override
    protected Class<RenriRiaSubscribedPresenter> getPresenterClass() {
        return RenriRiaSubscribedPresenter.class;
    }
}
