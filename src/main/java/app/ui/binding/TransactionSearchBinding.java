/*
 * Binds a small search bar layout with a ConstraintLayout root to its filter icon and Search
 * input. It inflates the layout and checks that both children exist before returning.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.Search;

public final class TransactionSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView filterIcon;

  @NonNull
  public final Search inputField;

  private TransactionSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView filterIcon, @NonNull Search inputField) {
    this.rootView = rootView;
    this.filterIcon = filterIcon;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned view is the inflated root. When attaching
    // is requested, addView does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_transaction_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionSearchBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // The filter icon is checked first, so when both views are absent the message names the filter
    // icon id.
    missingId: {
      id = R.ViewIds.transaction_search_filter_icon;
      AppCompatImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.ViewIds.transaction_search_input_field;
      Search inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // Both views were found. The cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      return new TransactionSearchBinding((ConstraintLayout) rootView, filterIcon, inputField);
    }
    // Reached only through a break, when id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
