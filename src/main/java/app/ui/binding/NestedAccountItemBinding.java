/*
 * Binds the nested-account item views, which the inflater adds straight into an existing parent,
 * so that parent serves as the binding's root. inflate attaches the layout to the parent and then
 * calls bind on the parent. bind looks up four child IDs in turn and builds the binding only when
 * all exist; otherwise it throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;

public final class NestedAccountItemBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received. After inflate, that is the
   * caller's parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout childAccountSelectorList;

  @NonNull
  public final RelativeLayout nestedAccountContainer;

  @NonNull
  public final GenericAccountNameComponent transferAccountParentNameContainer;

  @NonNull
  public final CanvasTextView transferAccountViewButton;

  private NestedAccountItemBinding(@NonNull View rootView,
      @NonNull LinearLayout childAccountSelectorList,
      @NonNull RelativeLayout nestedAccountContainer,
      @NonNull GenericAccountNameComponent transferAccountParentNameContainer,
      @NonNull CanvasTextView transferAccountViewButton) {
    this.rootView = rootView;
    this.childAccountSelectorList = childAccountSelectorList;
    this.nestedAccountContainer = nestedAccountContainer;
    this.transferAccountParentNameContainer = transferAccountParentNameContainer;
    this.transferAccountViewButton = transferAccountViewButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check throws a named exception
    // before any inflation. A null parent would leave the inflated views with nowhere to be added
    // and nothing to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent because parent is non-null. The
    // returned view is ignored, and bind searches parent instead.
    inflater.inflate(R.layout.view_transfer_nested_account_item, parent);
    return bind(parent);
  }

  @NonNull
  public static NestedAccountItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break leaves id set to the ID whose lookup returned null, and the code after the block
    // throws with that ID's resource name.
    missingId: {
      id = R.id.child_account_selector_list;
      LinearLayout childAccountSelectorList = ViewBindings.findChildViewById(rootView, id);
      if (childAccountSelectorList == null) {
        break missingId;
      }

      id = R.id.nested_account_container;
      RelativeLayout nestedAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedAccountContainer == null) {
        break missingId;
      }

      id = R.id.transfer_account_parent_name_container;
      GenericAccountNameComponent transferAccountParentNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferAccountParentNameContainer == null) {
        break missingId;
      }

      id = R.id.transfer_account_view_button;
      CanvasTextView transferAccountViewButton = ViewBindings.findChildViewById(rootView, id);
      if (transferAccountViewButton == null) {
        break missingId;
      }

      // rootView is stored uncast, so bind accepts any View type as the root, unlike bindings
      // whose root type is fixed.
      return new NestedAccountItemBinding(rootView, childAccountSelectorList, nestedAccountContainer,
          transferAccountParentNameContainer, transferAccountViewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
