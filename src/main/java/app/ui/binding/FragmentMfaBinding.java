/*
 * Connects the views of R.layout.fragment_mfa to typed fields, using the same inflate-then-bind
 * flow as the other binding in this package. bind looks up each required child id in order and
 * stops at the first one missing, reporting it by resource name in a NullPointerException. The
 * root must be a ScrollView; it is stored both as the private root and as the public scrollView
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.inputs.InputErrorView;
import com.mivaria.canvascore.selectors.CanvasCheckBox;
import com.mivaria.canvascore.views.CanvasTextView;

public final class FragmentMfaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CanvasEditText mfaAnswerField;

  @NonNull
  public final RelativeLayout mfaContentContainer;

  @NonNull
  public final CanvasTextView mfaDescription;

  @NonNull
  public final InputErrorView mfaInputError;

  @NonNull
  public final NavigationButton mfaNextButton;

  @NonNull
  public final CanvasTextView mfaQuestionText;

  @NonNull
  public final ImageView mfaBrandLogo;

  @NonNull
  public final ImageView mfaSecurityLogo;

  @NonNull
  public final CanvasCheckBox mfaTrustedDeviceCheckbox;

  /**
   * Refers to the same object as rootView; it is taken from the root itself, not looked up by id.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Private so only bind creates instances. The argument order must match the call in bind, and
   * the last argument is the root passed a second time.
   */
  private FragmentMfaBinding(@NonNull ScrollView rootView, @NonNull CanvasEditText mfaAnswerField,
      @NonNull RelativeLayout mfaContentContainer, @NonNull CanvasTextView mfaDescription,
      @NonNull InputErrorView mfaInputError, @NonNull NavigationButton mfaNextButton,
      @NonNull CanvasTextView mfaQuestionText, @NonNull ImageView mfaBrandLogo,
      @NonNull ImageView mfaSecurityLogo, @NonNull CanvasCheckBox mfaTrustedDeviceCheckbox,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.mfaAnswerField = mfaAnswerField;
    this.mfaContentContainer = mfaContentContainer;
    this.mfaDescription = mfaDescription;
    this.mfaInputError = mfaInputError;
    this.mfaNextButton = mfaNextButton;
    this.mfaQuestionText = mfaQuestionText;
    this.mfaBrandLogo = mfaBrandLogo;
    this.mfaSecurityLogo = mfaSecurityLogo;
    this.mfaTrustedDeviceCheckbox = mfaTrustedDeviceCheckbox;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMfaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mfa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMfaBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it naming the first missing view. Views
    // checked later are never reported, even if they are also missing.
    missingId: {
      id = R.ViewIds.mfa_answer_field;
      CanvasEditText mfaAnswerField = ViewBindings.findChildViewById(rootView, id);
      if (mfaAnswerField == null) {
        break missingId;
      }

      id = R.ViewIds.mfa_content_container;
      RelativeLayout mfaContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mfaContentContainer == null) {
        break missingId;
      }

      id = R.ViewIds.mfa_description;
      CanvasTextView mfaDescription = ViewBindings.findChildViewById(rootView, id);
      if (mfaDescription == null) {
        break missingId;
      }

      id = R.ViewIds.mfa_input_error;
      InputErrorView mfaInputError = ViewBindings.findChildViewById(rootView, id);
      if (mfaInputError == null) {
        break missingId;
      }

      id = R.ViewIds.mfa_next_button;
      NavigationButton mfaNextButton = ViewBindings.findChildViewById(rootView, id);
      if (mfaNextButton == null) {
        break missingId;
      }

      id = R.ViewIds.mfa_question_text;
      CanvasTextView mfaQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (mfaQuestionText == null) {
        break missingId;
      }

      id = R.ViewIds.mfa_scotia_logo;
      // The field and local name differ from the id name it is looked up by, so search by the id
      // when matching this field to the layout.
      ImageView mfaBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (mfaBrandLogo == null) {
        break missingId;
      }

      id = R.ViewIds.mfa_security_logo;
      ImageView mfaSecurityLogo = ViewBindings.findChildViewById(rootView, id);
      if (mfaSecurityLogo == null) {
        break missingId;
      }

      id = R.ViewIds.mfa_trusted_device_checkbox;
      CanvasCheckBox mfaTrustedDeviceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (mfaTrustedDeviceCheckbox == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView. It runs only after all the
      // child lookups have succeeded.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentMfaBinding((ScrollView) rootView, mfaAnswerField, mfaContentContainer,
          mfaDescription, mfaInputError, mfaNextButton, mfaQuestionText, mfaBrandLogo,
          mfaSecurityLogo, mfaTrustedDeviceCheckbox, scrollView);
    }
    // Reached only through a break. The message carries the package:type/entry name of the first
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
