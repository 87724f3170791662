/*
 * Binds a sign-in form: a username field and a password field, each with its own error view, plus
 * a continue button and a recover link. Only bind is provided, so the LinearLayout root must
 * already exist. bind treats the root as layout and looks up the six children in a fixed order. It
 * returns a binding or throws, naming the first missing child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.inputs.InputErrorView;
import com.mivaria.canvascore.inputs.PasswordInputView;
import com.mivaria.canvascore.inputs.UsernameEditText;
import com.mivaria.canvascore.views.CanvasTextView;

public final class SignInPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final NavigationButton continueButton;

  @NonNull
  public final PasswordInputView passwordInput;

  /**
   * Each input has its own InputErrorView, bound separately from the input it belongs to.
   */
  @NonNull
  public final InputErrorView passwordInputError;

  @NonNull
  public final UsernameEditText usernameInput;

  @NonNull
  public final InputErrorView usernameInputError;

  @NonNull
  public final CanvasTextView recoverLink;

  private SignInPasswordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull NavigationButton continueButton, @NonNull PasswordInputView passwordInput,
      @NonNull InputErrorView passwordInputError, @NonNull UsernameEditText usernameInput,
      @NonNull InputErrorView usernameInputError, @NonNull CanvasTextView recoverLink) {
    this.rootView = rootView;
    this.layout = layout;
    this.continueButton = continueButton;
    this.passwordInput = passwordInput;
    this.passwordInputError = passwordInputError;
    this.usernameInput = usernameInput;
    this.usernameInputError = usernameInputError;
    this.recoverLink = recoverLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInPasswordBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the ID of the first one missing.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check.
      LinearLayout layout = (LinearLayout) rootView;

      // Lookups run continue button, password input, password error, username input, username
      // error, then recover link. Example: if only the username error view is absent, the four
      // earlier lookups succeed, id ends on password_username_input_error, and the recover link is
      // not searched for.
      id = R.ViewIds.password_continue_button;
      NavigationButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.ViewIds.password_input_component;
      PasswordInputView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.ViewIds.password_input_error;
      InputErrorView passwordInputError = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputError == null) {
        break missingId;
      }

      id = R.ViewIds.password_username_input_component;
      UsernameEditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.ViewIds.password_username_input_error;
      InputErrorView usernameInputError = ViewBindings.findChildViewById(rootView, id);
      if (usernameInputError == null) {
        break missingId;
      }

      id = R.ViewIds.sign_in_recover_link;
      CanvasTextView recoverLink = ViewBindings.findChildViewById(rootView, id);
      if (recoverLink == null) {
        break missingId;
      }

      // The root is cast again here, and the result, like layout, is the same rootView object.
      return new SignInPasswordBinding((LinearLayout) rootView, layout, continueButton,
          passwordInput, passwordInputError, usernameInput, usernameInputError, recoverLink);
    }
    // id is always assigned before this point, because the first statement that can break comes
    // after the first assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
