/*
 * Binds the seven required views of the view_rdc_cash_back layout, whose root is a
 * ConstraintLayout, into final fields. inflate creates the layout detached, attaches it to parent
 * only when attachToParent is true, and passes the new root to bind. bind looks each id up in turn
 * and, before any object is built, throws naming the first id it cannot find. The amount and
 * message text views and their shimmer components are bound as separate fields, so callers can
 * reach each one directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.ShimmerComponent;

public final class RdcCashBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView rdcCashBackCashAmount;

  @NonNull
  public final ShimmerComponent rdcCashBackCashAmountShimmerContainer;

  @NonNull
  public final CanvasButton rdcCashBackCloseButton;

  @NonNull
  public final CanvasTextView rdcCashBackMessage;

  @NonNull
  public final ShimmerComponent rdcCashBackMessageShimmerContainer;

  @NonNull
  public final CanvasTextView updatesInfoDescription;

  @NonNull
  public final CanvasTextView updatesInfoTitle;

  /**
   * Private constructor, reached only through bind after every lookup has returned a non-null
   * view.
   */
  private RdcCashBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView rdcCashBackCashAmount,
      @NonNull ShimmerComponent rdcCashBackCashAmountShimmerContainer,
      @NonNull CanvasButton rdcCashBackCloseButton, @NonNull CanvasTextView rdcCashBackMessage,
      @NonNull ShimmerComponent rdcCashBackMessageShimmerContainer,
      @NonNull CanvasTextView updatesInfoDescription, @NonNull CanvasTextView updatesInfoTitle) {
    this.rootView = rootView;
    this.rdcCashBackCashAmount = rdcCashBackCashAmount;
    this.rdcCashBackCashAmountShimmerContainer = rdcCashBackCashAmountShimmerContainer;
    this.rdcCashBackCloseButton = rdcCashBackCloseButton;
    this.rdcCashBackMessage = rdcCashBackMessage;
    this.rdcCashBackMessageShimmerContainer = rdcCashBackMessageShimmerContainer;
    this.updatesInfoDescription = updatesInfoDescription;
    this.updatesInfoTitle = updatesInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RdcCashBackBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means a lookup returned null; id still holds that lookup's id for
    // the message after the block.
    missingId: {
      id = R.id.rdc_cash_back_cash_amount;
      CanvasTextView rdcCashBackCashAmount = ViewBindings.findChildViewById(rootView, id);
      if (rdcCashBackCashAmount == null) {
        break missingId;
      }

      // If the amount text is found but R.id.rdc_cash_back_cash_amount_shimmer_container is not,
      // the block exits at this lookup and the exception names that id; the close button and later
      // views are not searched.
      id = R.id.rdc_cash_back_cash_amount_shimmer_container;
      ShimmerComponent rdcCashBackCashAmountShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rdcCashBackCashAmountShimmerContainer == null) {
        break missingId;
      }

      id = R.id.rdc_cash_back_close_button;
      CanvasButton rdcCashBackCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (rdcCashBackCloseButton == null) {
        break missingId;
      }

      id = R.id.rdc_cash_back_message;
      CanvasTextView rdcCashBackMessage = ViewBindings.findChildViewById(rootView, id);
      if (rdcCashBackMessage == null) {
        break missingId;
      }

      id = R.id.rdc_cash_back_message_shimmer_container;
      ShimmerComponent rdcCashBackMessageShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rdcCashBackMessageShimmerContainer == null) {
        break missingId;
      }

      id = R.id.updates_info_description;
      CanvasTextView updatesInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (updatesInfoDescription == null) {
        break missingId;
      }

      id = R.id.updates_info_title;
      CanvasTextView updatesInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (updatesInfoTitle == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-id exception.
      return new RdcCashBackBinding((ConstraintLayout) rootView, rdcCashBackCashAmount,
          rdcCashBackCashAmountShimmerContainer, rdcCashBackCloseButton, rdcCashBackMessage,
          rdcCashBackMessageShimmerContainer, updatesInfoDescription, updatesInfoTitle);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RdcCashBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent but not attached, so parent can supply layout parameters; the flag
    // below decides whether the view is attached.
    View root = inflater.inflate(R.layout.view_rdc_cash_back, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent, whereas with attachToParent false a null parent only
      // reaches the inflate call above.
      parent.addView(root);
    }
    return bind(root);
  }
}
