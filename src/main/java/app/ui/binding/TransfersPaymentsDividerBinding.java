/*
 * Wraps a divider layout with no bound child views, so the binding holds only its root. inflate
 * builds the view and passes it to bind, which checks it for null and stores it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaria.banking.R;

public final class TransfersPaymentsDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TransfersPaymentsDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null for addView.
   */
  @NonNull
  public static TransfersPaymentsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_transfers_payments_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only checks the root for null, throwing a NullPointerException with the message rootView,
   * since there are no children to look up.
   */
  @NonNull
  public static TransfersPaymentsDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TransfersPaymentsDividerBinding(rootView);
  }
}
