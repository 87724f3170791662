/*
 * Binds the views of the add-contact information layout to typed, final fields in one pass.
 * Callers can inflate the layout through inflate, which hands the new root to bind, or pass an
 * already inflated root straight to bind. bind looks up each required child by id in a fixed order
 * and stops at the first one that is absent, throwing with that view's resource name. Otherwise it
 * builds the binding, whose fields never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.transfers.emt.manage.addcontact.ui.BaseContactSpinnerComponent;
import com.mivaria.nova.transfers.emt.manage.addcontact.ui.ContactEmailInputComponent;
import com.mivaria.nova.transfers.emt.manage.addcontact.ui.ContactNameInputComponent;
import com.mivaria.nova.transfers.emt.manage.addcontact.ui.ContactPhoneInputComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class AddContactInformationBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarComponent addContactsTitleBar;

  @NonNull
  public final ContactEmailInputComponent contactEmailInputComponent;

  @NonNull
  public final ContactNameInputComponent contactNameInputComponent;

  @NonNull
  public final ContactPhoneInputComponent contactPhoneInputComponent;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final NavigationButton continueAction;

  @NonNull
  public final BaseContactSpinnerComponent notifyComponent;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private AddContactInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarComponent addContactsTitleBar,
      @NonNull ContactEmailInputComponent contactEmailInputComponent,
      @NonNull ContactNameInputComponent contactNameInputComponent,
      @NonNull ContactPhoneInputComponent contactPhoneInputComponent,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull NavigationButton continueAction,
      @NonNull BaseContactSpinnerComponent notifyComponent) {
    this.rootView = rootView;
    this.addContactsTitleBar = addContactsTitleBar;
    this.contactEmailInputComponent = contactEmailInputComponent;
    this.contactNameInputComponent = contactNameInputComponent;
    this.contactPhoneInputComponent = contactPhoneInputComponent;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.continueAction = continueAction;
    this.notifyComponent = notifyComponent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddContactInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater derive layout params from
    // parent without adding the view; attaching is then done separately below.
    View root = inflater.inflate(R.layout.fragment_add_contact_information, parent, false);
    // A true flag needs a non-null parent, since parent.addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddContactInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break out of this labelled block skips the return and falls through to the error path,
    // with id still holding the lookup that failed. For example, if the title bar is found but the
    // email input is not, id is the email input's id when the block is left.
    missingId: {
      id = R.id.add_contacts_title_bar;
      TitleBarComponent addContactsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (addContactsTitleBar == null) {
        break missingId;
      }

      id = R.id.contact_email_input_component;
      ContactEmailInputComponent contactEmailInputComponent = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailInputComponent == null) {
        break missingId;
      }

      id = R.id.contact_name_input_component;
      ContactNameInputComponent contactNameInputComponent = ViewBindings.findChildViewById(rootView, id);
      if (contactNameInputComponent == null) {
        break missingId;
      }

      id = R.id.contact_phone_input_component;
      ContactPhoneInputComponent contactPhoneInputComponent = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneInputComponent == null) {
        break missingId;
      }

      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.continue_action;
      NavigationButton continueAction = ViewBindings.findChildViewById(rootView, id);
      if (continueAction == null) {
        break missingId;
      }

      id = R.id.notify_component;
      BaseContactSpinnerComponent notifyComponent = ViewBindings.findChildViewById(rootView, id);
      if (notifyComponent == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AddContactInformationBinding((LinearLayout) rootView, addContactsTitleBar,
          contactEmailInputComponent, contactNameInputComponent, contactPhoneInputComponent,
          contentBlockingSpinner, continueAction, notifyComponent);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
