/*
 * Binds an already-inflated username sign-in layout to typed fields: the username input, its error
 * view, a continue button, a description, an activation text and a recover link. Only bind exists,
 * so the caller supplies the inflated root. That root must be a LinearLayout, and it is exposed
 * both through getRoot and as container. Children are looked up by id in a fixed order, and the
 * first one missing ends binding with a NullPointerException naming its id.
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
import com.mivaria.canvascore.inputs.UsernameEditText;
import com.mivaria.canvascore.views.CanvasTextView;

public final class SignInUsernameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasTextView activateAccountText;

  /**
   * The same object as rootView: it is cast from the root in bind, not found by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NavigationButton continueButton;

  @NonNull
  public final CanvasTextView descriptionText;

  @NonNull
  public final InputErrorView inputError;

  @NonNull
  public final CanvasTextView recoverLink;

  @NonNull
  public final UsernameEditText usernameInputComponent;

  private SignInUsernameBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasTextView activateAccountText, @NonNull LinearLayout container,
      @NonNull NavigationButton continueButton, @NonNull CanvasTextView descriptionText,
      @NonNull InputErrorView inputError, @NonNull CanvasTextView recoverLink,
      @NonNull UsernameEditText usernameInputComponent) {
    this.rootView = rootView;
    this.activateAccountText = activateAccountText;
    this.container = container;
    this.continueButton = continueButton;
    this.descriptionText = descriptionText;
    this.inputError = inputError;
    this.recoverLink = recoverLink;
    this.usernameInputComponent = usernameInputComponent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInUsernameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookup order is recover link, activate account text, continue button, description,
    // input, input error. Some field names differ from their ids; for example,
    // sign_in_recover_link fills recoverLink.
    missingId: {
      id = R.id.sign_in_recover_link;
      CanvasTextView recoverLink = ViewBindings.findChildViewById(rootView, id);
      if (recoverLink == null) {
        break missingId;
      }

      id = R.id.username_activate_account;
      CanvasTextView activateAccountText = ViewBindings.findChildViewById(rootView, id);
      if (activateAccountText == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout throws ClassCastException
      // once the first two lookups pass, before the rest run. If either of those two is missing,
      // the missing-view exception comes first.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.username_continue_button;
      NavigationButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.username_description_text;
      CanvasTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.username_input_component;
      UsernameEditText usernameInputComponent = ViewBindings.findChildViewById(rootView, id);
      if (usernameInputComponent == null) {
        break missingId;
      }

      // The input error view is looked up last, so it is named only when every other child was
      // found.
      id = R.id.username_input_error;
      InputErrorView inputError = ViewBindings.findChildViewById(rootView, id);
      if (inputError == null) {
        break missingId;
      }

      // Constructor argument order differs from lookup order. activateAccountText, descriptionText
      // and recoverLink share one type, so mixing them up here would still compile.
      return new SignInUsernameBinding((LinearLayout) rootView, activateAccountText, container,
          continueButton, descriptionText, inputError, recoverLink, usernameInputComponent);
    }
    // For example, a missing continue button leaves id at username_continue_button, and that
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
