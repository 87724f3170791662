/*
 * Binds an account-products step layout rooted at a ConstraintLayout to a child-account
 * LinearLayout and a title text view. It also exposes the root again as container. inflate
 * produces the tree and delegates to bind. bind finds the two children by id, casts the root, and
 * throws a NullPointerException naming the missing id if either child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class StepAccountProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout childAccountContainer;

  /**
   * Refers to the same ConstraintLayout as rootView, so changes through either reference affect
   * the one root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CanvasTextView title;

  private StepAccountProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout childAccountContainer, @NonNull ConstraintLayout container,
      @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.childAccountContainer = childAccountContainer;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepAccountProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from parent. When attachToParent is true the root is added afterwards, and
    // bind runs on the root itself.
    View root = inflater.inflate(R.layout.view_step_account_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepAccountProductsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.step_account_products_child_account_container;
      LinearLayout childAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (childAccountContainer == null) {
        break missingId;
      }

      // The cast comes after the container lookup. A missing child container is reported first,
      // before a wrong root type can raise ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.ViewIds.step_account_products_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time here. Both container and rootView end up as the same
      // instance.
      return new StepAccountProductsBinding((ConstraintLayout) rootView, childAccountContainer,
          container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
