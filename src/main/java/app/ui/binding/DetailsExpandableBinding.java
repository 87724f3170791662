/*
 * Binds an expandable details header whose views are inflated directly into a parent the caller
 * supplies. Unlike the other inflate methods here, the parent itself becomes the binding's root,
 * so the arrow icon and title are searched for among the parent's children. Lookups run in order,
 * and the first missing one is reported by resource name.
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

public final class DetailsExpandableBinding implements ViewBinding {
  /**
   * Typed as View because bind accepts any view as root; when built through inflate, it is the
   * caller's parent, not a view of this layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final CanvasTextView title;

  private DetailsExpandableBinding(@NonNull View root, @NonNull ImageView arrowIcon,
      @NonNull CanvasTextView title) {
    this.root = root;
    this.arrowIcon = arrowIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DetailsExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with an exception naming the parameter, since the parent
    // is both the attach target and the tree that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is unused
    // because the binding is built from parent itself.
    inflater.inflate(R.layout.view_details_expandable, parent);
    return bind(parent);
  }

  @NonNull
  public static DetailsExpandableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.details_expandable_cta_arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.ViewIds.details_expandable_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DetailsExpandableBinding(rootView, arrowIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
