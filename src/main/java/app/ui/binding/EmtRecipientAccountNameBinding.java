/*
 * Binds the three text views of the recipient account name layout: phone number, contact
 * information and name. Unlike bindings that inflate a separate root, inflate adds the layout's
 * contents directly to the given parent and binds against that parent. As a result, getRoot
 * returns the caller's own ViewGroup, and a parent is required. bind checks each text view in turn
 * and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * A view binding for view_emt_recipient_account_name that allows direct references to
 * its child views by id. The layout is inflated straight into its parent, which serves as root.
 */
public final class EmtRecipientAccountNameBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever view bind receives, such as the parent passed to
   * inflate, not a view the layout declares itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView phoneNumberText;

  @NonNull
  public final CanvasTextView contactInformationText;

  @NonNull
  public final CanvasTextView nameText;

  private EmtRecipientAccountNameBinding(@NonNull View rootView,
      @NonNull CanvasTextView phoneNumberText, @NonNull CanvasTextView contactInformationText,
      @NonNull CanvasTextView nameText) {
    this.rootView = rootView;
    this.phoneNumberText = phoneNumberText;
    this.contactInformationText = contactInformationText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmtRecipientAccountNameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the argument's name, because the layout's contents need a parent to be
    // inflated into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views become
    // children of parent and no separate root is produced for binding.
    inflater.inflate(R.layout.view_emt_recipient_account_name, parent);
    // Binding against parent works because the lookups search parent's descendants, which now
    // include the inflated text views.
    return bind(parent);
  }

  @NonNull
  public static EmtRecipientAccountNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.emt_recipient_selector_selected_contact_information_phone_number_text;
      CanvasTextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.ViewIds.emt_recipient_selector_selected_contact_information_text;
      CanvasTextView contactInformationText = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationText == null) {
        break missingId;
      }

      id = R.ViewIds.emt_recipient_selector_selected_name_text;
      CanvasTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // No cast is applied, so any View containing the three text views can act as the root.
      return new EmtRecipientAccountNameBinding(rootView, phoneNumberText, contactInformationText,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
