/*
 * Binds a tooltip's close button, description and title. Its inflate attaches the layout straight
 * into a required parent and then binds against that parent. As a result, the binding's root is
 * the parent view rather than a view created from the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class MyBalancesTooltipBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received, which after inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasButton tooltipClose;

  @NonNull
  public final CanvasTextView tooltipDescription;

  @NonNull
  public final CanvasTextView tooltipTitle;

  private MyBalancesTooltipBinding(@NonNull View rootView, @NonNull CanvasButton tooltipClose,
      @NonNull CanvasTextView tooltipDescription, @NonNull CanvasTextView tooltipTitle) {
    this.rootView = rootView;
    this.tooltipClose = tooltipClose;
    this.tooltipDescription = tooltipDescription;
    this.tooltipTitle = tooltipTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBalancesTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check enforces the non-null contract at runtime, since this inflate always needs a
    // parent to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the result is not kept
    // and bind is given parent directly.
    inflater.inflate(R.layout.view_my_balances_tooltip, parent);
    // Because parent is passed to bind, getRoot later returns parent, not a view inflated from the
    // layout.
    return bind(parent);
  }

  @NonNull
  public static MyBalancesTooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.my_balances_tooltip_close;
      CanvasButton tooltipClose = ViewBindings.findChildViewById(rootView, id);
      if (tooltipClose == null) {
        break missingId;
      }

      id = R.ViewIds.my_balances_tooltip_description;
      CanvasTextView tooltipDescription = ViewBindings.findChildViewById(rootView, id);
      if (tooltipDescription == null) {
        break missingId;
      }

      id = R.ViewIds.my_balances_tooltip_title;
      CanvasTextView tooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTitle == null) {
        break missingId;
      }

      // No cast is applied to rootView, so a view of any type that contains the three IDs is
      // accepted.
      return new MyBalancesTooltipBinding(rootView, tooltipClose, tooltipDescription, tooltipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
