/*
 * Shows a policy screen whose texts come from a PolicyContent object looked up in FlowRegistry. In
 * onViewCreated the fragment copies those six texts into a new PolicyPresenter and calls
 * bindContent, which queues its rendering calls through whenViewAttached. onStart then attaches
 * this fragment as the presenter's ConfirmationView and starts it, and onStop stops it. The
 * presenter only reaches the screen through the ConfirmationView methods here, each writing one
 * text into a binding view. The close button navigates up.
 */
package com.mivaria.nova.common.ui.policy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.PolicyActivityBinding;
import app.views.dialogs.ConfirmationView;
import dialogs.PolicyContent;
import kotlin.jvm.functions.Function3;
import app.navigation3.FlowRegistry;
import app.ui2.BaseFragment;
import app.ui2.BasePresenter;

public class PolicyFragment extends BaseFragment<BasePresenter<?>, PolicyActivityBinding> implements ConfirmationView {

  /**
   * Assigned only in onViewCreated, so onStart and onStop depend on the lifecycle running
   * onViewCreated first.
   */
  private PolicyPresenter presenter2;

  private void onBackClicked(View unused) {
    getNavController().navigateUp();
  }

  /**
   * Receives the presenter's titleText, subtitleText and noteText, in that order, for the top,
   * middle and bottom descriptions.
   */
  @Override public void showDetails(String topText, String middleText, String bottomText) {
    getBinding().policyDescriptionTop.setText(topText);
    getBinding().policyDescriptionMiddle.setText(middleText);
    getBinding().policyDescriptionBottom.setText(bottomText);
  }

  @Override public void showTitle(String title) {
    getBinding().policyContentTitle.setText(title);
  }

  /**
   * Receives the presenter's headerText, which goes into policyTitle rather than a content field.
   */
  @Override public void showMessage(String message) {
    getBinding().policyTitle.setText(message);
  }

  @Override public void showWarning(String warning) {
    getBinding().policyContentSubtitle.setText(warning);
  }

  /**
   * Adapts PolicyActivityBinding.inflate, as a method reference, to the inflater, parent and
   * Boolean function type the base class asks for.
   */
  @NonNull @Override public Function3<LayoutInflater, ViewGroup, Boolean, PolicyActivityBinding> getBindingInflater() {
    return PolicyActivityBinding::inflate;
  }

  /**
   * The presenter calls this instead of showWarning when footerText is null or empty, which leaves
   * the subtitle view GONE.
   */
  @Override public void dismiss() {
    getBinding().policyContentSubtitle.setVisibility(View.GONE);
  }

  @Override public void onStart() {
    super.onStart();
    presenter2.attachView(this);
    presenter2.start();
  }

  @Override public void onStop() {
    super.onStop();
    presenter2.stop();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    PolicyContent policyContent = FlowRegistry.INSTANCE.get(PolicyContent.class);
    // The argument order (header, body, footer, title, subtitle, note) must match the constructor,
    // which does not follow its field order.
    presenter2 =
        new PolicyPresenter(policyContent.getHeaderText(), policyContent.getBodyText(), policyContent.getFooterText(),
            policyContent.getTitleText(), policyContent.getSubtitleText(), policyContent.getNoteText());
    presenter2.bindContent();
    getBinding().policyCloseButton.setOnClickListener(this::onBackClicked);
  }
}
