/*
 * Binds a layout whose root view is itself a BuddyTip, so there are no children to look up and the
 * root and the tip field are the same object. inflate creates the layout and passes it to bind,
 * which only checks and casts the view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.BuddyTip;

public final class BuddyTipBinding implements ViewBinding {
  @NonNull
  private final BuddyTip rootView;

  @NonNull
  public final BuddyTip tip;

  private BuddyTipBinding(@NonNull BuddyTip rootView, @NonNull BuddyTip tip) {
    this.rootView = rootView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public BuddyTip getRoot() {
    return rootView;
  }

  @NonNull
  public static BuddyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_transfers_payments_buddy_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuddyTipBinding bind(@NonNull View rootView) {
    // Without this check a null view would cast cleanly and yield a binding whose fields are both
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BuddyTip tip = (BuddyTip) rootView;

    return new BuddyTipBinding((BuddyTip) rootView, tip);
  }
}
