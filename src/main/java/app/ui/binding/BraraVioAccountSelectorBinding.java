/*
 * Wraps a layout whose root is itself the only exposed view: container and the root are the same
 * LinearLayout, so bind does no child lookups and only checks the root for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaria.banking.R;

/**
 * View Binding for view_quick_balance_account_selector.xml
 */
public final class BraraVioAccountSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView; bind assigns both from the one cast.
   */
  @NonNull
  public final LinearLayout container;

  private BraraVioAccountSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraraVioAccountSelectorBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds, and yield a
    // binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout container = (LinearLayout) rootView;

    return new BraraVioAccountSelectorBinding((LinearLayout) rootView, container);
  }

  @NonNull
  public static BraraVioAccountSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false leaves the decision to attachToParent; parent must be non-null when that
    // flag is true.
    View root = inflater.inflate(R.layout.view_quick_balance_account_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return BraraVioAccountSelectorBinding.bind(root);
  }
}
