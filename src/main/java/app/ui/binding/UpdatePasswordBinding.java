/*
 * Binds a password-update layout with a RelativeLayout root. It covers new and confirm password
 * inputs, each with a title and an error view, a requirements component for the new password, a
 * scroll container, a content container, a continue button, a description, hint text and two logo
 * images. inflate inflates without attaching, optionally adds the root to its parent, and passes
 * it to bind. bind looks up fourteen IDs in order, takes rootLayout from the root itself, and
 * builds the object only if every lookup succeeds; otherwise it throws naming the first missing
 * ID.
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
import com.mivaria.canvascore.inputs.InputErrorView;
import com.mivaria.canvascore.inputs.PasswordInputView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.login.ui.PasswordRequirementsComponent;

public final class UpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * confirmPasswordInput and newPasswordInput share the PasswordInputView type but come from
   * separate IDs. Swapping the two IDs in the layout would swap the fields without any error.
   */
  @NonNull
  public final PasswordInputView confirmPasswordInput;

  @NonNull
  public final InputErrorView confirmPasswordInputError;

  @NonNull
  public final CanvasTextView confirmPasswordTitle;

  @NonNull
  public final PasswordInputView newPasswordInput;

  @NonNull
  public final InputErrorView newPasswordInputError;

  /**
   * bind only requires that a view of this class exists at new_password_input_requirements;
   * nothing about it is configured here.
   */
  @NonNull
  public final PasswordRequirementsComponent newPasswordInputRequirements;

  @NonNull
  public final CanvasTextView newPasswordTitle;

  @NonNull
  public final ScrollView rootScrollContainer;

  @NonNull
  public final RelativeLayout updatePasswordContentContainer;

  @NonNull
  public final NavigationButton updatePasswordContinueButton;

  @NonNull
  public final CanvasTextView updatePasswordDescription;

  @NonNull
  public final CanvasTextView updatePasswordHintText;

  /**
   * Same object as rootView, cast from the root rather than found by ID, so it needs no ID of its
   * own.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView updatePasswordBrandLogo;

  @NonNull
  public final ImageView updatePasswordSecurityLogo;

  /**
   * Private; bind calls it only after all fourteen lookups return non-null, so no field holds
   * null.
   */
  private UpdatePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull PasswordInputView confirmPasswordInput,
      @NonNull InputErrorView confirmPasswordInputError,
      @NonNull CanvasTextView confirmPasswordTitle,
      @NonNull PasswordInputView newPasswordInput,
      @NonNull InputErrorView newPasswordInputError,
      @NonNull PasswordRequirementsComponent newPasswordInputRequirements,
      @NonNull CanvasTextView newPasswordTitle, @NonNull ScrollView rootScrollContainer,
      @NonNull RelativeLayout updatePasswordContentContainer,
      @NonNull NavigationButton updatePasswordContinueButton,
      @NonNull CanvasTextView updatePasswordDescription,
      @NonNull CanvasTextView updatePasswordHintText, @NonNull RelativeLayout rootLayout,
      @NonNull ImageView updatePasswordBrandLogo, @NonNull ImageView updatePasswordSecurityLogo) {
    this.rootView = rootView;
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordInputError = confirmPasswordInputError;
    this.confirmPasswordTitle = confirmPasswordTitle;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordInputError = newPasswordInputError;
    this.newPasswordInputRequirements = newPasswordInputRequirements;
    this.newPasswordTitle = newPasswordTitle;
    this.rootScrollContainer = rootScrollContainer;
    this.updatePasswordContentContainer = updatePasswordContentContainer;
    this.updatePasswordContinueButton = updatePasswordContinueButton;
    this.updatePasswordDescription = updatePasswordDescription;
    this.updatePasswordHintText = updatePasswordHintText;
    this.rootLayout = rootLayout;
    this.updatePasswordBrandLogo = updatePasswordBrandLogo;
    this.updatePasswordSecurityLogo = updatePasswordSecurityLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the new root, which bind needs. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches the root's descendants only. A null result jumps out of the block with id set to
      // confirm_password_input.
      id = R.ViewIds.confirm_password_input;
      PasswordInputView confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.ViewIds.confirm_password_input_error;
      InputErrorView confirmPasswordInputError = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInputError == null) {
        break missingId;
      }

      id = R.ViewIds.confirm_password_title;
      CanvasTextView confirmPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTitle == null) {
        break missingId;
      }

      id = R.ViewIds.new_password_input;
      PasswordInputView newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.ViewIds.new_password_input_error;
      InputErrorView newPasswordInputError = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInputError == null) {
        break missingId;
      }

      // The typed local forces a cast, so a different view class at this ID throws
      // ClassCastException rather than the missing-ID exception.
      id = R.ViewIds.new_password_input_requirements;
      PasswordRequirementsComponent newPasswordInputRequirements = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInputRequirements == null) {
        break missingId;
      }

      id = R.ViewIds.new_password_title;
      CanvasTextView newPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTitle == null) {
        break missingId;
      }

      id = R.ViewIds.root_scroll_container;
      // A ScrollView found below the root. The root itself is never matched by findChildViewById,
      // so this ID must sit on a descendant.
      ScrollView rootScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollContainer == null) {
        break missingId;
      }

      id = R.ViewIds.update_password_content_container;
      RelativeLayout updatePasswordContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordContentContainer == null) {
        break missingId;
      }

      id = R.ViewIds.update_password_continue_button;
      NavigationButton updatePasswordContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordContinueButton == null) {
        break missingId;
      }

      id = R.ViewIds.update_password_description;
      CanvasTextView updatePasswordDescription = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordDescription == null) {
        break missingId;
      }

      id = R.ViewIds.update_password_hint_text;
      CanvasTextView updatePasswordHintText = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordHintText == null) {
        break missingId;
      }

      // This cast sits in the middle of the sequence. A root that is not a RelativeLayout throws
      // ClassCastException here, after the first twelve lookups pass, even when a later logo ID is
      // missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The field filled here, updatePasswordBrandLogo, is named differently from this ID, so when
      // searching the layout, look for this ID rather than the field name.
      id = R.ViewIds.update_password_scotia_logo;
      ImageView updatePasswordBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordBrandLogo == null) {
        break missingId;
      }

      id = R.ViewIds.update_password_security_logo;
      ImageView updatePasswordSecurityLogo = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordSecurityLogo == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. rootView is cast again here, which cannot fail once
      // the earlier cast passed.
      return new UpdatePasswordBinding((RelativeLayout) rootView, confirmPasswordInput,
          confirmPasswordInputError, confirmPasswordTitle, newPasswordInput, newPasswordInputError,
          newPasswordInputRequirements, newPasswordTitle, rootScrollContainer,
          updatePasswordContentContainer, updatePasswordContinueButton, updatePasswordDescription,
          updatePasswordHintText, rootLayout, updatePasswordBrandLogo, updatePasswordSecurityLogo);
    }
    // For example, if the hint text is absent, id equals update_password_hint_text at the break,
    // and the message ends in id/update_password_hint_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
