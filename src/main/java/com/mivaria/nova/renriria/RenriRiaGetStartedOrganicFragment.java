/*
 * Shows the organic get-started screen for alert sign-up, inflating its own layout and also
 * binding the shared base layout (binding12) to the same root view. The continue button hands off
 * to the inherited applyNotificationPreference(false), and the retry button reloads settings
 * through the presenter. A later showTitle call dismisses alerts and opens the success screen with
 * the ORGANIC flow, the notifications checkbox state and the given email. showContent swaps the
 * get-started scroll for the offline panel.
 */
package com.mivaria.nova.renriria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fonts.AppFonts;
import app.renriria.RenriRiaNavigator;
import app.navigator.destination.NavigationTarget;
import app.text.SpannableBuilder;
import app.ui.binding.GetStartedLayoutBaseBinding;
import app.ui.binding.GetStartedWithRenriRiaBinding;

import com.mivaria.banking.R;
import com.mivaria.nova.navigator.params.RenriRiaSubscriptionSuccessFlow;

public class RenriRiaGetStartedOrganicFragment extends RenriRiaGetStartedFragment {

    private GetStartedWithRenriRiaBinding binding;

    private void onContinueClick(View v) {
        onGetStartedContinue();
    }

    private void onRetryClick(View v) {
        presenter.loadSettings();
    }

    @Override
    public void showTitle(String email) {

        // Nothing happens, not even tracking, while binding12 is null.
        if (binding12 != null) {

            presenter.dismissAlerts();
            // The flow is fixed to ORGANIC here, and the checkbox is read at this moment, so its
            // current state is what gets passed on to the success screen as the app-notification
            // choice.
            navigateWithDirections(NavigationTarget.INFO_ALERTS_SUCCESS,
                    RenriRiaNavigator.instance.toSubscriptionSuccess(
                            RenriRiaSubscriptionSuccessFlow.ORGANIC,
                            binding12.receiveAppNotificationsCheckbox.isLeftCheckboxChecked(),
                            email
                    )
            );
        }

    }

    public void onGetStartedContinue() {

        // Passes false to the inherited preference handler, and that handler decides what the flag
        // controls.
        applyNotificationPreference(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = GetStartedWithRenriRiaBinding.inflate(inflater, container, false);
        // binding12 wraps the same view tree as binding, so it can only be bound after inflation,
        // and both then refer to one root.
        binding12 = GetStartedLayoutBaseBinding.bind(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only binding is cleared here, and showContent checks it, so a call that arrives after
        // the view is gone does nothing.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.hideTestAlerts();
        SpannableBuilder buttonNote = new SpannableBuilder(getContext());
        // The note reads as the privacy text in the regular typeface, then a space, then the
        // multiple-users warning in default styling.
        buttonNote.appendResourceWithSpan(
                        R.string.info_alerts_privacy_important,
                        buttonNote.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendString(R.string.unicode_space)
                .appendString(R.string.info_alerts_warning_multiple_users);

        binding.getStartedPositiveButton.setOnClickListener(this::onContinueClick);
        if(binding12 != null) {
            binding12.getStartedPrivacyWarning.setBuddyTipText(buttonNote);
            binding12.getStartedPrivacyWarning.setBuddyTipIcon(R.drawable.icon_buddy_tip_bulb);
        }
    }

    @Override
    public void showContent() {

        if (binding != null) {
            // Offline state: the offline scroll becomes visible, the get-started scroll is removed
            // from layout (GONE), and retry calls presenter.loadSettings.
            binding.manageRenriRiaOfflineScroll.setVisibility(View.VISIBLE);
            binding.getStartedScroll.setVisibility(View.GONE);

            binding.manageRenriRiaOfflineComponent.setRetryClickListener(this::onRetryClick);
        }

    }
}
