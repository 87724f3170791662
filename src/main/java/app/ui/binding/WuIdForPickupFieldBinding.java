/*
 * Binds a form field made of a title, a radio group, one radio button and an error component under
 * a ConstraintLayout root. bind resolves the four children by id, in the order button, error
 * message, group, title, and either returns a binding holding all of them or throws
 * NullPointerException with the resource name of the first id it could not find. inflate inflates
 * the layout detached, attaches it to parent on request, and binds the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.login.ui.InputErrorComponent;

public final class WuIdForPickupFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasRadioButton addContactRadioButton;

  @NonNull
  public final InputErrorComponent contactIdRequiredErrorMessage;

  @NonNull
  public final RadioGroup contactIdRequiredRadioGroup;

  @NonNull
  public final CanvasTextView contactIdRequiredTitle;

  /**
   * Reachable only from bind, so every field is already known to be non-null when stored.
   */
  private WuIdForPickupFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasRadioButton addContactRadioButton,
      @NonNull InputErrorComponent contactIdRequiredErrorMessage,
      @NonNull RadioGroup contactIdRequiredRadioGroup,
      @NonNull CanvasTextView contactIdRequiredTitle) {
    this.rootView = rootView;
    this.addContactRadioButton = addContactRadioButton;
    this.contactIdRequiredErrorMessage = contactIdRequiredErrorMessage;
    this.contactIdRequiredRadioGroup = contactIdRequiredRadioGroup;
    this.contactIdRequiredTitle = contactIdRequiredTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Field names differ from the layout ids, which carry an extra wu_ prefix; the button field, for
   * example, is found under R.ViewIds.wu_add_contact_radio_button_id_required.
   */
  @NonNull
  public static WuIdForPickupFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // If the error component is missing, the second lookup breaks with id set to
    // R.ViewIds.wu_contact_id_required_error_message, and the group and title are never searched
    // for.
    missingId: {
      id = R.ViewIds.wu_add_contact_radio_button_id_required;
      CanvasRadioButton addContactRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (addContactRadioButton == null) {
        break missingId;
      }

      id = R.ViewIds.wu_contact_id_required_error_message;
      InputErrorComponent contactIdRequiredErrorMessage =
          ViewBindings.findChildViewById(rootView, id);
      if (contactIdRequiredErrorMessage == null) {
        break missingId;
      }

      id = R.ViewIds.wu_contact_id_required_radio_group;
      RadioGroup contactIdRequiredRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactIdRequiredRadioGroup == null) {
        break missingId;
      }

      id = R.ViewIds.wu_contact_id_required_title;
      CanvasTextView contactIdRequiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactIdRequiredTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout and runs only after all four children
      // are found.
      return new WuIdForPickupFieldBinding((ConstraintLayout) rootView, addContactRadioButton,
          contactIdRequiredErrorMessage, contactIdRequiredRadioGroup, contactIdRequiredTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WuIdForPickupFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off keeps bind working on the inflated view itself; parent may
    // be null only if attachToParent is false, because addView is then called on it.
    View root = inflater.inflate(R.layout.view_wu_id_for_pickup_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
