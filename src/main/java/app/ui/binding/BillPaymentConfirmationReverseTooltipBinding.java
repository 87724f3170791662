/*
 * Holds typed references to a tooltip layout rooted in a ConstraintLayout: a call-to-action text,
 * a description text and an icon. There is no inflate method, so the caller inflates the layout
 * elsewhere and passes its root to bind. bind resolves the three children by id in a fixed order
 * and builds the binding only when all are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.views.CanvasTextView;

public final class BillPaymentConfirmationReverseTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView billPaymentConfirmationReverseTooltipCta;

  @NonNull
  public final CanvasTextView billPaymentConfirmationReverseTooltipDescription;

  @NonNull
  public final ImageView billPaymentConfirmationReverseTooltipIcon;

  private BillPaymentConfirmationReverseTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView billPaymentConfirmationReverseTooltipCta,
      @NonNull CanvasTextView billPaymentConfirmationReverseTooltipDescription,
      @NonNull ImageView billPaymentConfirmationReverseTooltipIcon) {
    this.rootView = rootView;
    this.billPaymentConfirmationReverseTooltipCta = billPaymentConfirmationReverseTooltipCta;
    this.billPaymentConfirmationReverseTooltipDescription = billPaymentConfirmationReverseTooltipDescription;
    this.billPaymentConfirmationReverseTooltipIcon = billPaymentConfirmationReverseTooltipIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up children beneath rootView, not rootView itself. The cast to ConstraintLayout happens
   * only after all three lookups succeed, so a root of another type fails with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static BillPaymentConfirmationReverseTooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bill_payment_confirmation_reverse_tooltip_cta;
      CanvasTextView billPaymentConfirmationReverseTooltipCta = ViewBindings.findChildViewById(rootView, id);
      if (billPaymentConfirmationReverseTooltipCta == null) {
        break missingId;
      }

      id = ViewIds.bill_payment_confirmation_reverse_tooltip_description;
      CanvasTextView billPaymentConfirmationReverseTooltipDescription = ViewBindings.findChildViewById(rootView, id);
      if (billPaymentConfirmationReverseTooltipDescription == null) {
        break missingId;
      }

      id = ViewIds.bill_payment_confirmation_reverse_tooltip_icon;
      ImageView billPaymentConfirmationReverseTooltipIcon = ViewBindings.findChildViewById(rootView, id);
      if (billPaymentConfirmationReverseTooltipIcon == null) {
        break missingId;
      }

      return new BillPaymentConfirmationReverseTooltipBinding((ConstraintLayout) rootView,
          billPaymentConfirmationReverseTooltipCta, billPaymentConfirmationReverseTooltipDescription,
          billPaymentConfirmationReverseTooltipIcon);
    }
    // Reached only through a break, while id still holds the failed lookup; a missing description
    // makes the message name the description id even though the icon was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
