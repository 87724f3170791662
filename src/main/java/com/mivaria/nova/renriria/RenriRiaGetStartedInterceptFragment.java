/*
 * A get-started intercept screen built on RenriRiaGetStartedFragment. It inflates its own binding
 * and binds the base layout binding, binding12, onto the same root, so inherited code and this
 * class share one view tree. onViewCreated tells the presenter, builds the privacy tip and wires
 * the continue button to applyNotificationPreference(true). When the presenter calls showTitle,
 * the screen moves to the success page with the INTERCEPT flow, the checkbox state and the given
 * title. showContent switches to the offline child, whose retry asks the presenter to load
 * settings.
 */
package com.mivaria.nova.renriria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.banking.R;
import com.mivaria.nova.navigator.params.RenriRiaSubscriptionSuccessFlow;

import app.ui.binding.GetStartedLayoutBaseBinding;
import app.ui.binding.GetStartedRenriRiaBinding;

import app.renriria.RenriRiaNavigator;

import app.navigator.destination.NavigationTarget;

import app.text.SpannableBuilder;

import app.fonts.AppFonts;

public class RenriRiaGetStartedInterceptFragment extends RenriRiaGetStartedFragment {

    private GetStartedRenriRiaBinding binding;

    private void onEnableClick(View view) {
        // Passes true to the inherited preference handler; the checkbox is read only later, in
        // showTitle.
        applyNotificationPreference(true);
    }

    private void onDismissClick(View view) {
        presenter.loadSettings();
    }

    @Override
    public void showTitle(String title) {
        // The checkbox state is read at navigation time, so the success screen gets whatever the
        // user has ticked at that point. The guard skips everything once binding12 or its checkbox
        // is missing.
        if (binding12 != null && binding12.receiveAppNotificationsCheckbox != null) {
            presenter.resetAlerts();
            navigateWithDirections(
                    NavigationTarget.INFO_ALERTS_SUCCESS,
                    RenriRiaNavigator.instance.toSubscriptionSuccess(
                            RenriRiaSubscriptionSuccessFlow.INTERCEPT,
                            binding12.receiveAppNotificationsCheckbox.isLeftCheckboxChecked(),
                            title));
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Whatever the parent's onCreateView builds is not returned; this fragment's own root
        // becomes its view.
        super.onCreateView(inflater, container, savedInstanceState);
        binding = GetStartedRenriRiaBinding.inflate(inflater, container, false);
        // Both bindings point into one view tree, so binding12 reaches the shared checkbox and
        // privacy tip.
        binding12 = GetStartedLayoutBaseBinding.bind(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears this class's binding only; binding12 is handled as the parent leaves it.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is called before this class sets up its own views.
        presenter.showTestAlerts();
        SpannableBuilder privacyMessageSpannableBuilder = new SpannableBuilder(getContext());
        // The privacy tip joins the "important" text in the regular font and MediumEmphasis with
        // the multiple-users warning in MediumEmphasis, separated by a space.
        privacyMessageSpannableBuilder
                .appendResourceWithSpans(
                        R.string.info_alerts_privacy_important,
                        privacyMessageSpannableBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())),
                        privacyMessageSpannableBuilder.createColorSpan(R.color.MediumEmphasis))
                .appendString(R.string.unicode_space)
                .appendResourceWithSpan(R.string.info_alerts_warning_multiple_users, privacyMessageSpannableBuilder.createColorSpan(R.color.MediumEmphasis));
        if (binding != null) {
            // Starts on the content child. The continue button is wired only while the binding
            // exists.
            binding.manageRenriRiaSwitch.setDisplayedChild(0);
            binding.getStartedContinueButton.setOnClickListener(this::onEnableClick);
        }
        if (binding12 != null) {
            binding12.getStartedPrivacyWarning.setBuddyTipText(privacyMessageSpannableBuilder);
            binding12.getStartedPrivacyWarning.setBuddyTipIcon(R.drawable.icon_buddy_tip_bulb);
        }
    }

    @Override
    public void showContent() {
        if (binding != null) {
            binding.manageRenriRiaOfflineComponent.setVisibility(View.VISIBLE);
            binding.manageRenriRiaSwitch.setDisplayedChild(1);
            // The retry handler only calls the presenter; it does not switch the child back
            // itself.
            binding.manageRenriRiaOfflineComponent.setRetryClickListener(this::onDismissClick);
        }
    }
}
