/*
 * Gives typed access to a payment details section: a title and three detail item components inside
 * a ConstraintLayout. Only bind is offered, so the caller must obtain the inflated view and pass
 * it in. bind resolves the four children in order and either returns a binding holding them or
 * throws, naming the first absent ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.details.ui.DetailsItemComponent;

public final class LoansDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Like the other two DetailsItemComponent fields, this is only located and cast in bind. bind
   * does not read or set any of its content.
   */
  @NonNull
  public final DetailsItemComponent nextPayment;

  @NonNull
  public final DetailsItemComponent paymentDate;

  @NonNull
  public final CanvasTextView paymentDetailsTitle;

  @NonNull
  public final DetailsItemComponent paymentFrequency;

  private LoansDetailsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull DetailsItemComponent nextPayment, @NonNull DetailsItemComponent paymentDate,
      @NonNull CanvasTextView paymentDetailsTitle,
      @NonNull DetailsItemComponent paymentFrequency) {
    this.rootLayout = rootLayout;
    this.nextPayment = nextPayment;
    this.paymentDate = paymentDate;
    this.paymentDetailsTitle = paymentDetailsTitle;
    this.paymentFrequency = paymentFrequency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoansDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // With nextPayment and paymentDate found but the title missing, control leaves the block with
    // id set to loans_payment_details_title, and the exception names that ID.
    missingId: {
      id = R.ViewIds.loans_next_payment;
      DetailsItemComponent nextPayment = ViewBindings.findChildViewById(rootView, id);
      if (nextPayment == null) {
        break missingId;
      }

      id = R.ViewIds.loans_payment_date;
      DetailsItemComponent paymentDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentDate == null) {
        break missingId;
      }

      id = R.ViewIds.loans_payment_details_title;
      CanvasTextView paymentDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsTitle == null) {
        break missingId;
      }

      id = R.ViewIds.loans_payment_frequency;
      DetailsItemComponent paymentFrequency = ViewBindings.findChildViewById(rootView, id);
      if (paymentFrequency == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. The cast is checked only after all four lookups
      // succeed, so a wrong root class surfaces as ClassCastException, not as a missing-view
      // error.
      return new LoansDetailsBinding((ConstraintLayout) rootView, nextPayment, paymentDate,
          paymentDetailsTitle, paymentFrequency);
    }
    // getResourceName throws Resources.NotFoundException instead if the ID is not in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
