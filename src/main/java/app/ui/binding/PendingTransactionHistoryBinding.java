/*
 * Binds an already inflated pending-transactions layout rooted at a ConstraintLayout. It exposes a
 * tip view, a view flipper, a recycler list, a more-transactions button and a nested layout
 * wrapped in its own binding class. Unlike most of these bindings it offers no inflate method, so
 * the caller must inflate the layout and pass its root to bind. bind checks each required child in
 * order and throws, naming the missing id, if one is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.nova.details.history.MoreTransactionsButton;

public final class PendingTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BuddyTip pendingTransactionBuddyTip;

  @NonNull
  public final ViewFlipper pendingTransactionHistoryFlipper;

  @NonNull
  public final RecyclerView pendingTransactionHistoryList;

  @NonNull
  public final MoreTransactionsButton pendingTransactionHistoryMoreButton;

  /**
   * Held as a nested binding rather than a raw view, so the nested layout's children are reached
   * through this object's own typed fields.
   */
  @NonNull
  public final NoPendingActivityBinding viewNoPendingRecentActivityLayout;

  private PendingTransactionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BuddyTip pendingTransactionBuddyTip,
      @NonNull ViewFlipper pendingTransactionHistoryFlipper,
      @NonNull RecyclerView pendingTransactionHistoryList,
      @NonNull MoreTransactionsButton pendingTransactionHistoryMoreButton,
      @NonNull NoPendingActivityBinding viewNoPendingRecentActivityLayout) {
    this.rootView = rootView;
    this.pendingTransactionBuddyTip = pendingTransactionBuddyTip;
    this.pendingTransactionHistoryFlipper = pendingTransactionHistoryFlipper;
    this.pendingTransactionHistoryList = pendingTransactionHistoryList;
    this.pendingTransactionHistoryMoreButton = pendingTransactionHistoryMoreButton;
    this.viewNoPendingRecentActivityLayout = viewNoPendingRecentActivityLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingTransactionHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The nested layout is looked up first and bound at once, so its own bind runs before the
      // four remaining lookups here.
      id = R.ViewIds.layout_view_no_pending_recent_activity;
      View viewNoPendingRecentActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewNoPendingRecentActivityLayout == null) {
        break missingId;
      }
      // This nested binding is built before the remaining lookups. It reaches the constructor only
      // when all four later views are found, and otherwise it is discarded as the error is thrown.
      NoPendingActivityBinding binding_viewNoPendingRecentActivityLayout = NoPendingActivityBinding.bind(viewNoPendingRecentActivityLayout);

      id = R.ViewIds.pending_transaction_buddy_tip;
      BuddyTip pendingTransactionBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (pendingTransactionBuddyTip == null) {
        break missingId;
      }

      id = R.ViewIds.pending_transaction_history_flipper;
      ViewFlipper pendingTransactionHistoryFlipper = ViewBindings.findChildViewById(rootView, id);
      if (pendingTransactionHistoryFlipper == null) {
        break missingId;
      }

      id = R.ViewIds.pending_transaction_history_list;
      RecyclerView pendingTransactionHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (pendingTransactionHistoryList == null) {
        break missingId;
      }

      id = R.ViewIds.pending_transaction_history_more_button;
      MoreTransactionsButton pendingTransactionHistoryMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (pendingTransactionHistoryMoreButton == null) {
        break missingId;
      }

      // The nested binding is passed last to match the constructor's parameter order, even though
      // it was looked up first.
      return new PendingTransactionHistoryBinding((ConstraintLayout) rootView,
          pendingTransactionBuddyTip, pendingTransactionHistoryFlipper,
          pendingTransactionHistoryList, pendingTransactionHistoryMoreButton,
          binding_viewNoPendingRecentActivityLayout);
    }
    // id holds whichever lookup failed last, which is the only failed one, because each failure
    // leaves the block at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
