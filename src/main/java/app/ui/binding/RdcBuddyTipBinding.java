/*
 * Binds the buddy tip layout, which is inflated directly into a required parent that then serves
 * as the root. inflate merges the layout into the parent and calls bind on that parent. bind
 * resolves two policy texts, a dotted-line image and an icon, in that order. Any absent child
 * stops the binding with an exception naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class RdcBuddyTipBinding implements ViewBinding {
  /**
   * Typed as View because the root is the parent passed to inflate, or whatever view the caller
   * binds, and no layout type is assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView cashBackPolicy;

  @NonNull
  public final ImageView dottedLine;

  @NonNull
  public final CanvasTextView holdPolicy;

  @NonNull
  public final ImageView iconBuddyTip;

  private RdcBuddyTipBinding(@NonNull View rootView, @NonNull CanvasTextView cashBackPolicy,
      @NonNull ImageView dottedLine, @NonNull CanvasTextView holdPolicy,
      @NonNull ImageView iconBuddyTip) {
    this.rootView = rootView;
    this.cashBackPolicy = cashBackPolicy;
    this.dottedLine = dottedLine;
    this.holdPolicy = holdPolicy;
    this.iconBuddyTip = iconBuddyTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RdcBuddyTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated children to parent and discards the return value, which for an
    // attached inflate is parent itself.
    inflater.inflate(R.layout.view_rdc_buddy_tip, parent);
    return bind(parent);
  }

  @NonNull
  public static RdcBuddyTipBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.cash_back_policy;
      CanvasTextView cashBackPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cashBackPolicy == null) {
        break missingId;
      }

      id = R.id.dotted_line;
      ImageView dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.hold_policy;
      CanvasTextView holdPolicy = ViewBindings.findChildViewById(rootView, id);
      if (holdPolicy == null) {
        break missingId;
      }

      id = R.id.icon_buddy_tip;
      ImageView iconBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (iconBuddyTip == null) {
        break missingId;
      }

      // Unlike the bindings that cast their root, this one passes the root through uncast, so any
      // ViewGroup containing these four IDs can be bound.
      return new RdcBuddyTipBinding(rootView, cashBackPolicy, dottedLine, holdPolicy, iconBuddyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
