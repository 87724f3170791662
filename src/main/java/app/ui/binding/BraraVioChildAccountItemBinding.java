/*
 * Binds the views of the quick-balance child account item layout to typed fields. inflate inflates
 * that layout directly into the given parent and passes the parent to bind. The parent itself, not
 * a newly inflated view, therefore becomes the root that getRoot returns. bind looks up the
 * display name text and the checkbox image beneath that root, and builds the binding only when
 * both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class BraraVioChildAccountItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView accountDisplayName;

  @NonNull
  public final ImageView checkboxImage;

  /**
   * Private, so bind is the only path to an instance, and both view arguments are already known to
   * be non-null.
   */
  private BraraVioChildAccountItemBinding(@NonNull View rootView,
      @NonNull CanvasTextView accountDisplayName, @NonNull ImageView checkboxImage) {
    this.rootView = rootView;
    this.accountDisplayName = accountDisplayName;
    this.checkboxImage = checkboxImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BraraVioChildAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent, which is why bind receives
    // parent rather than the inflated result.
    inflater.inflate(R.layout.view_quick_balance_child_account_item, parent);
    return bind(parent);
  }

  @NonNull
  public static BraraVioChildAccountItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.ViewIds.quick_balance_child_account_item_account_display_name;
      CanvasTextView accountDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (accountDisplayName == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_child_account_item_checkbox_image;
      ImageView checkboxImage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxImage == null) {
        break missingId;
      }

      return new BraraVioChildAccountItemBinding(rootView, accountDisplayName, checkboxImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
