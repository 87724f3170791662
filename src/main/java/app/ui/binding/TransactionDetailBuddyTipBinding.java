/*
 * Binds a layout whose root is the BuddyTip itself, so rootView and tip hold the same object. The
 * one-argument inflate delegates with no parent and no attaching. bind does no ID lookup; it only
 * checks for null and casts.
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

/**
 * Simple view binding for transaction detail buddy tips.
 */
public final class TransactionDetailBuddyTipBinding implements ViewBinding {
  @NonNull
  private final BuddyTip rootView;

  @NonNull
  public final BuddyTip tip;

  private TransactionDetailBuddyTipBinding(@NonNull BuddyTip rootView, @NonNull BuddyTip tip) {
    this.rootView = rootView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public BuddyTip getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailBuddyTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent view, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionDetailBuddyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_transaction_detail_buddy_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailBuddyTipBinding bind(@NonNull View rootView) {
    // This check is the only guard against null. Casting null does not throw, so without it a null
    // root would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a BuddyTip. Because no child is looked
    // up, a missing-ID error cannot happen here.
    BuddyTip tip = (BuddyTip) rootView;

    return new TransactionDetailBuddyTipBinding((BuddyTip) rootView, tip);
  }
}
