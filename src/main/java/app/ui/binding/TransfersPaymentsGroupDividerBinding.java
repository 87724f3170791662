/*
 * Wraps a layout with no bound children, so the binding holds only its root, which may be any View
 * type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaria.banking.R;

/**
 * Has no public child fields, and getRoot is the only way to reach the inflated view.
 */
public final class TransfersPaymentsGroupDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TransfersPaymentsGroupDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfersPaymentsGroupDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the divider view itself is returned and is added to parent only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_transfers_payments_group_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, bind only rejects a null root and accepts any non-null View
   * without a cast.
   */
  @NonNull
  public static TransfersPaymentsGroupDividerBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException whose message is "rootView" instead of
    // storing a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TransfersPaymentsGroupDividerBinding(rootView);
  }
}
