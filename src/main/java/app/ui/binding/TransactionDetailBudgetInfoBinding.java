/*
 * Binds the view_transaction_detail_budget_info layout to a progress bar, five text views and its
 * own root. bind looks up the six children under the root in order, then reuses the root as
 * containerLayout. That field and getRoot() therefore return the same ConstraintLayout. Any
 * missing child stops binding with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class TransactionDetailBudgetInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar budgetProgressBar;

  @NonNull
  public final CanvasTextView budgetRemaining;

  @NonNull
  public final CanvasTextView budgetSpent;

  @NonNull
  public final CanvasTextView budgetTotal;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final CanvasTextView viewDetails;

  /**
   * This field is not looked up by id. bind assigns the root itself to it, so any change made
   * through this field is a change to getRoot().
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  private TransactionDetailBudgetInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar budgetProgressBar, @NonNull CanvasTextView budgetRemaining,
      @NonNull CanvasTextView budgetSpent, @NonNull CanvasTextView budgetTotal,
      @NonNull CanvasTextView title, @NonNull CanvasTextView viewDetails,
      @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.budgetProgressBar = budgetProgressBar;
    this.budgetRemaining = budgetRemaining;
    this.budgetSpent = budgetSpent;
    this.budgetTotal = budgetTotal;
    this.title = title;
    this.viewDetails = viewDetails;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailBudgetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_transaction_detail_budget_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailBudgetInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The ids here put the widget type first, for example progress_bar_budget for
      // budgetProgressBar and text_view_budget_spent for budgetSpent.
      id = R.ViewIds.progress_bar_budget;
      ProgressBar budgetProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (budgetProgressBar == null) {
        break missingId;
      }

      id = R.ViewIds.text_view_budget_remaining;
      CanvasTextView budgetRemaining = ViewBindings.findChildViewById(rootView, id);
      if (budgetRemaining == null) {
        break missingId;
      }

      id = R.ViewIds.text_view_budget_spent;
      CanvasTextView budgetSpent = ViewBindings.findChildViewById(rootView, id);
      if (budgetSpent == null) {
        break missingId;
      }

      id = R.ViewIds.text_view_budget_total;
      CanvasTextView budgetTotal = ViewBindings.findChildViewById(rootView, id);
      if (budgetTotal == null) {
        break missingId;
      }

      // text_view_title and text_view_view_details are broad ids. findChildViewById returns the
      // first match in child order, so a nested view reusing one of them would be bound in place
      // of the intended one.
      id = R.ViewIds.text_view_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ViewIds.text_view_view_details;
      CanvasTextView viewDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewDetails == null) {
        break missingId;
      }

      // The root doubles as containerLayout. This cast, and the one in the next statement, throw
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new TransactionDetailBudgetInfoBinding((ConstraintLayout) rootView, budgetProgressBar,
          budgetRemaining, budgetSpent, budgetTotal, title, viewDetails, containerLayout);
    }
    // Example: if text_view_budget_total is absent, the progress bar, remaining and spent lookups
    // pass, and the message names text_view_budget_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
