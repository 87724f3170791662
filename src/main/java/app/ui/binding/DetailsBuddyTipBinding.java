/*
 * Binds a layout whose root is itself a BuddyTip, so there are no child lookups: bind casts the
 * given view and stores it both as the root and as the buddyTip field.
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

public final class DetailsBuddyTipBinding implements ViewBinding {
  @NonNull
  private final BuddyTip rootView;

  @NonNull
  public final BuddyTip buddyTip;

  private DetailsBuddyTipBinding(@NonNull BuddyTip rootView, @NonNull BuddyTip buddyTip) {
    this.rootView = rootView;
    this.buddyTip = buddyTip;
  }

  @Override
  @NonNull
  public BuddyTip getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsBuddyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_details_buddy_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsBuddyTipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException. The same object is passed
    // twice below, so getRoot() and buddyTip always refer to one view.
    BuddyTip view = (BuddyTip) rootView;

    return new DetailsBuddyTipBinding((BuddyTip) rootView, view);
  }
}
