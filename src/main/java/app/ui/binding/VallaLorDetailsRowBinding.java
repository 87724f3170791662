/*
 * Gives typed access to a details row made of a label, a name and a divider view. The row's views
 * are inflated straight into a required parent, which becomes the root and is what bind then
 * searches. bind resolves the three children in order and throws naming the first one it cannot
 * find.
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
 * ViewBinding for {@link R.layout#view_imm_contact_details_row_component}
 *
 */
public final class VallaLorDetailsRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView contactDetailsLabel;

  @NonNull
  public final CanvasTextView contactDetailsName;

  /**
   * Typed as plain View, so bind checks only that this ID is present under the root, not the
   * view's class.
   */
  @NonNull
  public final View contactDetailsNameDivider;

  private VallaLorDetailsRowBinding(@NonNull View rootView,
      @NonNull CanvasTextView contactDetailsLabel, @NonNull CanvasTextView contactDetailsName,
      @NonNull View contactDetailsNameDivider) {
    this.rootView = rootView;
    this.contactDetailsLabel = contactDetailsLabel;
    this.contactDetailsName = contactDetailsName;
    this.contactDetailsNameDivider = contactDetailsNameDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VallaLorDetailsRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Gives a clear "parent" exception, since @NonNull alone does not stop a null argument at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the row's views to parent and its returned view is ignored. Because
    // parent is bound, children added to it earlier are searched too.
    inflater.inflate(R.layout.view_imm_contact_details_row_component, parent);
    return bind(parent);
  }

  @NonNull
  public static VallaLorDetailsRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // If the label is found but the name is not, id is left at fragment_imm_contact_details_name,
    // and that name ends up in the message.
    missingId: {
      id = R.ViewIds.fragment_imm_contact_details_label;
      CanvasTextView contactDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsLabel == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_contact_details_name;
      CanvasTextView contactDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsName == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_contact_details_name_divider;
      View contactDetailsNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsNameDivider == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so any view that holds the three children can serve as
      // root.
      return new VallaLorDetailsRowBinding(rootView, contactDetailsLabel, contactDetailsName,
          contactDetailsNameDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
