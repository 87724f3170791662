/*
 * Gives typed, final references to the views of R.layout.fragment_mfa_review, plus a nested
 * binding for its auth_title_bar part. inflate builds the layout and forwards the root to bind.
 * bind first binds that nested part through AuthTitleBarBinding.bind, then resolves ten more ids
 * under the same root. The constructor runs only after all of them succeed; otherwise bind throws
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.selectors.CanvasCheckBox;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.login.mfasetup.ui.MfaSetupReviewComponent;

public final class MfaReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding object, not a view: it wraps the view that bind found under R.id.auth_title_bar.
   * That part of the screen is reached through this object rather than through a view reference
   * held here.
   */
  @NonNull
  public final AuthTitleBarBinding authTitleBar;

  @NonNull
  public final BuddyTip buddyTip;

  @NonNull
  public final NavigationButton backButton;

  @NonNull
  public final CanvasTextView headingText;

  @NonNull
  public final CanvasTextView subheadingText;

  @NonNull
  public final NavigationButton submitButton;

  @NonNull
  public final MfaSetupReviewComponent questionOneComponent;

  /**
   * Bound from R.id.root_scroll_container, the last id that bind checks.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final MfaSetupReviewComponent questionTwoComponent;

  @NonNull
  public final MfaSetupReviewComponent questionThreeComponent;

  @NonNull
  public final CanvasCheckBox trustedDeviceCheckbox;

  /**
   * Takes the question components in one, three, two order, matching the alphabetical lookups in
   * bind. All three are MfaSetupReviewComponent, and backButton and submitButton are both
   * NavigationButton, so a swap compiles and binds the wrong view.
   */
  private MfaReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AuthTitleBarBinding authTitleBar,
      @NonNull MfaSetupReviewComponent questionOneComponent,
      @NonNull MfaSetupReviewComponent questionThreeComponent,
      @NonNull MfaSetupReviewComponent questionTwoComponent, @NonNull NavigationButton backButton,
      @NonNull BuddyTip buddyTip, @NonNull CanvasTextView headingText,
      @NonNull CanvasTextView subheadingText, @NonNull NavigationButton submitButton,
      @NonNull CanvasCheckBox trustedDeviceCheckbox, @NonNull ScrollView scrollContainer) {
    this.rootView = rootView;
    this.authTitleBar = authTitleBar;
    this.questionOneComponent = questionOneComponent;
    this.questionThreeComponent = questionThreeComponent;
    this.questionTwoComponent = questionTwoComponent;
    this.backButton = backButton;
    this.buddyTip = buddyTip;
    this.headingText = headingText;
    this.subheadingText = subheadingText;
    this.submitButton = submitButton;
    this.trustedDeviceCheckbox = trustedDeviceCheckbox;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * False goes to the inflater, so parent only supplies layout parameters. addView then runs
   * explicitly when attachToParent is true, which requires a non-null parent, before bind looks
   * anything up.
   */
  @NonNull
  public static MfaReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mfa_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaReviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // Ids are checked in alphabetical order, which is why question_three_component precedes
    // question_two_component. If both are missing, only question_three_component is reported.
    missingId: {
      id = R.id.auth_title_bar;
      View authTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (authTitleBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown inside AuthTitleBarBinding.bind
      // propagates from here and hides whether later ids such as question_one_component are
      // present.
      AuthTitleBarBinding binding_authTitleBar = AuthTitleBarBinding.bind(authTitleBar);

      id = R.id.question_one_component;
      MfaSetupReviewComponent questionOneComponent = ViewBindings.findChildViewById(rootView, id);
      if (questionOneComponent == null) {
        break missingId;
      }

      id = R.id.question_three_component;
      MfaSetupReviewComponent questionThreeComponent = ViewBindings.findChildViewById(rootView, id);
      if (questionThreeComponent == null) {
        break missingId;
      }

      id = R.id.question_two_component;
      MfaSetupReviewComponent questionTwoComponent = ViewBindings.findChildViewById(rootView, id);
      if (questionTwoComponent == null) {
        break missingId;
      }

      id = R.id.review_back_button;
      NavigationButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.review_buddy_tip_component;
      BuddyTip buddyTip = ViewBindings.findChildViewById(rootView, id);
      if (buddyTip == null) {
        break missingId;
      }

      id = R.id.review_heading;
      CanvasTextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.review_subheading;
      CanvasTextView subheadingText = ViewBindings.findChildViewById(rootView, id);
      if (subheadingText == null) {
        break missingId;
      }

      id = R.id.review_submit_button;
      NavigationButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.review_trusted_device_checkbox;
      CanvasCheckBox trustedDeviceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (trustedDeviceCheckbox == null) {
        break missingId;
      }

      id = R.id.root_scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only at this point, so a root of another type fails
      // with ClassCastException after every lookup has passed.
      return new MfaReviewBinding((RelativeLayout) rootView, binding_authTitleBar,
          questionOneComponent, questionThreeComponent, questionTwoComponent, backButton, buddyTip,
          headingText, subheadingText, submitButton, trustedDeviceCheckbox, scrollContainer);
    }
    // getResourceName produces a package:type/entry name for the message, and throws
    // Resources.NotFoundException itself if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
