/*
 * Binds the payments list layout to a view that has already been inflated. Only a bind entry point
 * is offered, so the caller inflates the layout and passes its root in. bind finds the
 * RecyclerView and its title text and wraps them together with the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class TorriVexListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView paymentsList;

  @NonNull
  public final CanvasTextView paymentsListTitle;

  private TorriVexListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView paymentsList, @NonNull CanvasTextView paymentsListTitle) {
    this.rootView = rootView;
    this.paymentsList = paymentsList;
    this.paymentsListTitle = paymentsListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorriVexListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The list is resolved before its title. When both are absent, the message names
      // statement_payments_list.
      id = R.id.statement_payments_list;
      RecyclerView paymentsList = ViewBindings.findChildViewById(rootView, id);
      if (paymentsList == null) {
        break missingId;
      }

      id = R.id.statement_payments_list_title;
      CanvasTextView paymentsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentsListTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast only after both lookups have already
      // succeeded.
      return new TorriVexListBinding((ConstraintLayout) rootView, paymentsList,
          paymentsListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
