/*
 * Binds the transactions more-button layout, a LinearLayout root holding one button. inflate
 * builds it, and bind finds the button by ID or throws naming the missing ID.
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
import com.mivaria.nova.common.ui.TextStyleButton;

public final class TransactionsMoreButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the view with ID more_button_internal_button, not to the root, so the LinearLayout
   * stays reachable only through getRoot.
   */
  @NonNull
  public final TextStyleButton moreButton;

  private TransactionsMoreButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextStyleButton moreButton) {
    this.rootView = rootView;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionsMoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. If attachToParent is true it must be
    // non-null, since the root is added to it after inflation.
    View root = inflater.inflate(R.layout.view_transactions_more_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionsMoreButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.more_button_internal_button;
      TextStyleButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      return new TransactionsMoreButtonBinding((LinearLayout) rootView, moreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
