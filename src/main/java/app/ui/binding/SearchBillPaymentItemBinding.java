/*
 * Binds the five required children of a bill-payment search result row, under a ConstraintLayout
 * root, to public final fields. inflate builds view_search_bill_payment_item and passes it to
 * bind, which finds each child in turn and builds the binding only when all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class SearchBillPaymentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint-layout Barrier, looked up by the generic ID barrier rather than a search_bill_ ID
   * like the other children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CanvasTextView amount;

  @NonNull
  public final View divider;

  @NonNull
  public final CanvasTextView paymentDate;

  @NonNull
  public final CanvasTextView title;

  private SearchBillPaymentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull CanvasTextView amount, @NonNull View divider,
      @NonNull CanvasTextView paymentDate, @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.amount = amount;
    this.divider = divider;
    this.paymentDate = paymentDate;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBillPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; it joins the parent only through addView when attachToParent
    // is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_bill_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBillPaymentItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The Barrier is checked first, so if both it and a later view are missing, the message
      // names barrier.
      id = R.ViewIds.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.ViewIds.search_bill_amount;
      CanvasTextView amount = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.ViewIds.search_bill_divider;
      // Kept as a plain View with no cast, so any view class carrying this ID passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.search_bill_payment_date;
      CanvasTextView paymentDate = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentDate == null) {
        break missingId;
      }

      id = R.ViewIds.search_bill_title;
      CanvasTextView title = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every argument here is non-null by the checks above; a root that is not a ConstraintLayout
      // still fails at this cast with ClassCastException.
      return new SearchBillPaymentItemBinding((ConstraintLayout) rootView, barrier, amount, divider,
          paymentDate, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
