/*
 * Gathers typed references to the views of the fragment_transactions_history layout so the history
 * screen can reach them directly. inflate builds the layout and delegates to bind, which also
 * works on an existing tree. bind looks up eight required views in a fixed order and turns the
 * included no-recent-activity layout into its own binding. It passes the results to the private
 * constructor. The first view it cannot find ends the lookup with an exception naming that view,
 * so a returned binding never holds a null reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.SwipeableLinearLayout;
import com.mivaria.nova.details.credit.slice.ui.SliceCardComponent;
import com.mivaria.nova.details.history.PendingTransactionsComponent;
import com.mivaria.nova.details.history.PostedTransactionsComponent;
import com.mivaria.nova.details.history.TransactionFilterComponent;
import com.mivaria.nova.details.history.TransactionSearchComponent;

/**
 * A view binding class to retrieve the views of the {@code fragment_transactions_history} layout.
 */
public final class TransactionsHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeableLinearLayout detailsContentParent;

  /**
   * Holds a binding for the included layout rather than the view itself, so its children are
   * reached through that binding's fields.
   */
  @NonNull
  public final GenericErrorBinding layoutViewNoRecentActivity;

  @NonNull
  public final ViewFlipper transactionHistoryFlipper;

  @NonNull
  public final SliceCardComponent transactionHistorySliceCard;

  @NonNull
  public final TransactionFilterComponent transactionsFilterComponent;

  @NonNull
  public final PendingTransactionsComponent transactionsPendingComponent;

  @NonNull
  public final PostedTransactionsComponent transactionsPostedComponent;

  @NonNull
  public final TransactionSearchComponent transactionsSearchComponent;

  /**
   * Private so that every instance is built by bind after each required view has been found.
   */
  private TransactionsHistoryBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull SwipeableLinearLayout detailsContentParent,
                                     @NonNull GenericErrorBinding layoutViewNoRecentActivity,
                                     @NonNull ViewFlipper transactionHistoryFlipper,
                                     @NonNull SliceCardComponent transactionHistorySliceCard,
                                     @NonNull TransactionFilterComponent transactionsFilterComponent,
                                     @NonNull PendingTransactionsComponent transactionsPendingComponent,
                                     @NonNull PostedTransactionsComponent transactionsPostedComponent,
                                     @NonNull TransactionSearchComponent transactionsSearchComponent) {
    this.rootView = rootView;
    this.detailsContentParent = detailsContentParent;
    this.layoutViewNoRecentActivity = layoutViewNoRecentActivity;
    this.transactionHistoryFlipper = transactionHistoryFlipper;
    this.transactionHistorySliceCard = transactionHistorySliceCard;
    this.transactionsFilterComponent = transactionsFilterComponent;
    this.transactionsPendingComponent = transactionsPendingComponent;
    this.transactionsPostedComponent = transactionsPostedComponent;
    this.transactionsSearchComponent = transactionsSearchComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull
  TransactionsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                     boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root parent-appropriate layout
    // params; the explicit add below runs only for a true flag, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_transactions_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull
  TransactionsHistoryBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break out of the labeled block leaves id holding the view
    // that was missing.
    int id;
    missingId:
    {
      id = R.id.details_content_parent;
      // findChildViewById searches below rootView, not rootView itself, and the result type comes
      // from the assignment, so a view with this id of another class throws ClassCastException
      // here.
      SwipeableLinearLayout detailsContentParent = ViewBindings.findChildViewById(rootView, id);
      if (detailsContentParent == null) {
        break missingId;
      }

      id = R.id.layout_view_no_recent_activity;
      View layoutViewNoRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewNoRecentActivity == null) {
        break missingId;
      }
      // This nested bind runs at once and throws on its own for a missing child of the included
      // layout, before the flipper and later views are checked.
      GenericErrorBinding binderLayoutViewNoRecentActivity = GenericErrorBinding.bind(layoutViewNoRecentActivity);

      id = R.id.transaction_history_flipper;
      ViewFlipper transactionHistoryFlipper = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryFlipper == null) {
        break missingId;
      }

      id = R.id.transaction_history_slice_card;
      SliceCardComponent transactionHistorySliceCard = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistorySliceCard == null) {
        break missingId;
      }

      id = R.id.transactions_filter_component;
      TransactionFilterComponent transactionsFilterComponent =
          ViewBindings.findChildViewById(rootView, id);
      if (transactionsFilterComponent == null) {
        break missingId;
      }

      id = R.id.transactions_pending_component;
      PendingTransactionsComponent transactionsPendingComponent =
          ViewBindings.findChildViewById(rootView, id);
      if (transactionsPendingComponent == null) {
        break missingId;
      }

      id = R.id.transactions_posted_component;
      PostedTransactionsComponent transactionsPostedComponent =
          ViewBindings.findChildViewById(rootView, id);
      if (transactionsPostedComponent == null) {
        break missingId;
      }

      id = R.id.transactions_search_component;
      TransactionSearchComponent transactionsSearchComponent =
          ViewBindings.findChildViewById(rootView, id);
      if (transactionsSearchComponent == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the root of the given
      // tree to be a ConstraintLayout.
      return new TransactionsHistoryBinding((ConstraintLayout) rootView,
          detailsContentParent, binderLayoutViewNoRecentActivity,
          transactionHistoryFlipper, transactionHistorySliceCard, transactionsFilterComponent,
              transactionsPendingComponent, transactionsPostedComponent, transactionsSearchComponent);
    }
    // The message names only the first gap in lookup order: if transaction_history_flipper and
    // transactions_search_component are both absent, id is left at the flipper's id, so the search
    // component is never looked up or reported.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
