/*
 * Connects the inflated bill-management layout to typed references for each of its named child
 * views. inflate builds the view tree from fragment_manage_bills and passes its root to bind. bind
 * looks up every required child by id, wraps one child in a nested binding, and hands all of them
 * to the private constructor. The result never changes, because every field is final and set once,
 * and getRoot exposes the top-level scroll view. A missing child makes bind throw instead of
 * returning a partial binding, so callers can use every field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericQuickActionCard;
import com.mivaria.nova.common.ui.PendingScheduleSubTitleComponent;
import com.mivaria.nova.common.ui.ServiceDownComponent;
import com.mivaria.nova.details.history.TransactionFilterComponent;
import com.mivaria.nova.ui.components.ShimmerComponent;

public final class ManageBillsBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind fills it by casting the view it receives to
   * NestedScrollView, so a layout whose root has another type fails there with ClassCastException.
   */
  @NonNull
  private final NestedScrollView root;

  /**
   * Each public field holds a view found beneath the root by its id. Every one is non-null on a
   * constructed instance, because bind throws before reaching the constructor when any lookup
   * comes back empty.
   */
  @NonNull
  public final GenericQuickActionCard managePayeesButton;

  @NonNull
  public final RecyclerView manageBillsRecyclerView;

  @NonNull
  public final LinearLayout manageBillsRoot;

  /**
   * The three manage-bills shimmer fields, like the three payment-history ones further down, are
   * distinct views with distinct ids. Each is looked up and required on its own.
   */
  @NonNull
  public final ShimmerComponent manageBillsShimmer;

  @NonNull
  public final ShimmerComponent manageBillsShimmer2;

  @NonNull
  public final ShimmerComponent manageBillsShimmer3;

  @NonNull
  public final GenericQuickActionCard manageBillsSwitchBillsButton;

  /**
   * This field is not a view but a nested binding. It is built from the view with id
   * payment_history_empty.
   */
  @NonNull
  public final GenericErrorBinding paymentHistoryEmpty;

  @NonNull
  public final ServiceDownComponent paymentHistoryError;

  @NonNull
  public final TransactionFilterComponent paymentHistoryFilter;

  @NonNull
  public final CanvasCardView paymentHistoryListCard;

  @NonNull
  public final LinearLayout paymentHistoryListRoot;

  @NonNull
  public final RecyclerView paymentHistoryRecyclerView;

  @NonNull
  public final LinearLayout paymentHistoryRoot;

  @NonNull
  public final ShimmerComponent paymentHistoryShimmer;

  @NonNull
  public final ShimmerComponent paymentHistoryShimmer2;

  @NonNull
  public final ShimmerComponent paymentHistoryShimmer3;

  @NonNull
  public final LinearLayout paymentHistoryShimmerRoot;

  @NonNull
  public final CanvasTextView paymentHistorySummaryHeader;

  @NonNull
  public final BuddyTip pendingBillsCompletionErrorsBuddyTip;

  @NonNull
  public final CanvasCardView pendingBillsCompletionErrorsComponent;

  /**
   * Declared as a plain View, so a view of any class carrying the id pending_bills_divider
   * satisfies bind.
   */
  @NonNull
  public final View pendingBillsDivider;

  @NonNull
  public final CanvasCardView pendingBillsEmptyStateCard;

  @NonNull
  public final PendingScheduleSubTitleComponent pendingBillsExpandView;

  @NonNull
  public final CanvasCardView pendingBillsListComponent;

  @NonNull
  public final CanvasTextView pendingBillsSummaryHeader;

  /**
   * Private, so instances come only from bind, directly or through inflate. The parameter order
   * must match the argument list in bind: several neighbouring parameters share a type, so a swap
   * would still compile and silently mix up views.
   */
  private ManageBillsBinding(@NonNull NestedScrollView root,
      @NonNull GenericQuickActionCard managePayeesButton,
      @NonNull RecyclerView manageBillsRecyclerView, @NonNull LinearLayout manageBillsRoot,
      @NonNull ShimmerComponent manageBillsShimmer,
      @NonNull ShimmerComponent manageBillsShimmer2,
      @NonNull ShimmerComponent manageBillsShimmer3,
      @NonNull GenericQuickActionCard manageBillsSwitchBillsButton,
      @NonNull GenericErrorBinding paymentHistoryEmpty,
      @NonNull ServiceDownComponent paymentHistoryError,
      @NonNull TransactionFilterComponent paymentHistoryFilter,
      @NonNull CanvasCardView paymentHistoryListCard, @NonNull LinearLayout paymentHistoryListRoot,
      @NonNull RecyclerView paymentHistoryRecyclerView, @NonNull LinearLayout paymentHistoryRoot,
      @NonNull ShimmerComponent paymentHistoryShimmer,
      @NonNull ShimmerComponent paymentHistoryShimmer2,
      @NonNull ShimmerComponent paymentHistoryShimmer3,
      @NonNull LinearLayout paymentHistoryShimmerRoot,
      @NonNull CanvasTextView paymentHistorySummaryHeader,
      @NonNull BuddyTip pendingBillsCompletionErrorsBuddyTip,
      @NonNull CanvasCardView pendingBillsCompletionErrorsComponent,
      @NonNull View pendingBillsDivider, @NonNull CanvasCardView pendingBillsEmptyStateCard,
      @NonNull PendingScheduleSubTitleComponent pendingBillsExpandView,
      @NonNull CanvasCardView pendingBillsListComponent,
      @NonNull CanvasTextView pendingBillsSummaryHeader) {
    this.root = root;
    this.managePayeesButton = managePayeesButton;
    this.manageBillsRecyclerView = manageBillsRecyclerView;
    this.manageBillsRoot = manageBillsRoot;
    this.manageBillsShimmer = manageBillsShimmer;
    this.manageBillsShimmer2 = manageBillsShimmer2;
    this.manageBillsShimmer3 = manageBillsShimmer3;
    this.manageBillsSwitchBillsButton = manageBillsSwitchBillsButton;
    this.paymentHistoryEmpty = paymentHistoryEmpty;
    this.paymentHistoryError = paymentHistoryError;
    this.paymentHistoryFilter = paymentHistoryFilter;
    this.paymentHistoryListCard = paymentHistoryListCard;
    this.paymentHistoryListRoot = paymentHistoryListRoot;
    this.paymentHistoryRecyclerView = paymentHistoryRecyclerView;
    this.paymentHistoryRoot = paymentHistoryRoot;
    this.paymentHistoryShimmer = paymentHistoryShimmer;
    this.paymentHistoryShimmer2 = paymentHistoryShimmer2;
    this.paymentHistoryShimmer3 = paymentHistoryShimmer3;
    this.paymentHistoryShimmerRoot = paymentHistoryShimmerRoot;
    this.paymentHistorySummaryHeader = paymentHistorySummaryHeader;
    this.pendingBillsCompletionErrorsBuddyTip = pendingBillsCompletionErrorsBuddyTip;
    this.pendingBillsCompletionErrorsComponent = pendingBillsCompletionErrorsComponent;
    this.pendingBillsDivider = pendingBillsDivider;
    this.pendingBillsEmptyStateCard = pendingBillsEmptyStateCard;
    this.pendingBillsExpandView = pendingBillsExpandView;
    this.pendingBillsListComponent = pendingBillsListComponent;
    this.pendingBillsSummaryHeader = pendingBillsSummaryHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same scroll view on every call; every field lies somewhere beneath it.
    return root;
  }

  /**
   * Inflates fragment_manage_bills and binds it in one step. When attachToParent is true, parent
   * must not be null, because addView is called on it.
   */
  @NonNull
  public static ManageBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while still returning the layout's own root. With true, the returned view would be
    // parent itself, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_manage_bills, parent, false);
    // Attaching happens after inflation, so the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs even when the view was attached. A missing child therefore still throws after
    // the view has already been added to parent.
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss.
   */
  @NonNull
  public static ManageBillsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is declared outside the labelled block so that
    // after a break it still names the child that was missing.
    int id;
    // The labelled block gives failures a single exit: each null lookup breaks out to the code
    // after the block, and the only normal way out is the return at its end.
    missingId: {
      id = R.id.manage_bills_manage_payees_button;
      // findChildViewById searches the root's descendants, not the root itself, and is generic.
      // Its result is cast to the declared variable type on assignment, so a view with this id but
      // an incompatible class throws ClassCastException here rather than breaking out.
      GenericQuickActionCard managePayeesButton = ViewBindings.findChildViewById(rootView, id);
      if (managePayeesButton == null) {
        break missingId;
      }

      id = R.id.manage_bills_recycler_view;
      RecyclerView manageBillsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (manageBillsRecyclerView == null) {
        break missingId;
      }

      // Worked case: if this lookup returns null, id is left at R.id.manage_bills_root and the
      // block is exited. The exception message then names that resource, and the two views already
      // found are discarded.
      id = R.id.manage_bills_root;
      LinearLayout manageBillsRoot = ViewBindings.findChildViewById(rootView, id);
      if (manageBillsRoot == null) {
        break missingId;
      }

      id = R.id.manage_bills_shimmer;
      ShimmerComponent manageBillsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (manageBillsShimmer == null) {
        break missingId;
      }

      id = R.id.manage_bills_shimmer2;
      ShimmerComponent manageBillsShimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (manageBillsShimmer2 == null) {
        break missingId;
      }

      id = R.id.manage_bills_shimmer3;
      ShimmerComponent manageBillsShimmer3 = ViewBindings.findChildViewById(rootView, id);
      if (manageBillsShimmer3 == null) {
        break missingId;
      }

      id = R.id.manage_bills_switch_bills_button;
      GenericQuickActionCard manageBillsSwitchBillsButton = ViewBindings.findChildViewById(rootView, id);
      if (manageBillsSwitchBillsButton == null) {
        break missingId;
      }

      id = R.id.payment_history_empty;
      // Kept as a plain View because it is used only to build the nested binding below.
      View paymentHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryEmpty == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws propagates from
      // here, ahead of any later missing id.
      GenericErrorBinding binding_paymentHistoryEmpty = GenericErrorBinding.bind(paymentHistoryEmpty);

      id = R.id.payment_history_error;
      ServiceDownComponent paymentHistoryError = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryError == null) {
        break missingId;
      }

      id = R.id.payment_history_filter;
      TransactionFilterComponent paymentHistoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryFilter == null) {
        break missingId;
      }

      id = R.id.payment_history_list_card;
      CanvasCardView paymentHistoryListCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryListCard == null) {
        break missingId;
      }

      id = R.id.payment_history_list_root;
      LinearLayout paymentHistoryListRoot = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryListRoot == null) {
        break missingId;
      }

      id = R.id.payment_history_recycler_view;
      RecyclerView paymentHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.payment_history_root;
      LinearLayout paymentHistoryRoot = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryRoot == null) {
        break missingId;
      }

      id = R.id.payment_history_shimmer;
      ShimmerComponent paymentHistoryShimmer = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryShimmer == null) {
        break missingId;
      }

      id = R.id.payment_history_shimmer2;
      ShimmerComponent paymentHistoryShimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryShimmer2 == null) {
        break missingId;
      }

      id = R.id.payment_history_shimmer3;
      ShimmerComponent paymentHistoryShimmer3 = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryShimmer3 == null) {
        break missingId;
      }

      id = R.id.payment_history_shimmer_root;
      LinearLayout paymentHistoryShimmerRoot = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryShimmerRoot == null) {
        break missingId;
      }

      id = R.id.payment_history_summary_header;
      CanvasTextView paymentHistorySummaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistorySummaryHeader == null) {
        break missingId;
      }

      id = R.id.pending_bills_completion_errors_buddy_tip;
      BuddyTip pendingBillsCompletionErrorsBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillsCompletionErrorsBuddyTip == null) {
        break missingId;
      }

      id = R.id.pending_bills_completion_errors_component;
      CanvasCardView pendingBillsCompletionErrorsComponent = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillsCompletionErrorsComponent == null) {
        break missingId;
      }

      id = R.id.pending_bills_divider;
      View pendingBillsDivider = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillsDivider == null) {
        break missingId;
      }

      id = R.id.pending_bills_empty_state_card;
      CanvasCardView pendingBillsEmptyStateCard = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillsEmptyStateCard == null) {
        break missingId;
      }

      id = R.id.pending_bills_expand_view;
      PendingScheduleSubTitleComponent pendingBillsExpandView = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillsExpandView == null) {
        break missingId;
      }

      id = R.id.pending_bills_list_component;
      CanvasCardView pendingBillsListComponent = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillsListComponent == null) {
        break missingId;
      }

      id = R.id.pending_bills_summary_header;
      CanvasTextView pendingBillsSummaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillsSummaryHeader == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The unconditional cast makes the
      // root's own type a requirement beyond the ids.
      return new ManageBillsBinding((NestedScrollView) rootView, managePayeesButton,
          manageBillsRecyclerView, manageBillsRoot, manageBillsShimmer, manageBillsShimmer2,
          manageBillsShimmer3, manageBillsSwitchBillsButton, binding_paymentHistoryEmpty,
          paymentHistoryError, paymentHistoryFilter, paymentHistoryListCard,
          paymentHistoryListRoot, paymentHistoryRecyclerView, paymentHistoryRoot,
          paymentHistoryShimmer, paymentHistoryShimmer2, paymentHistoryShimmer3,
          paymentHistoryShimmerRoot, paymentHistorySummaryHeader,
          pendingBillsCompletionErrorsBuddyTip, pendingBillsCompletionErrorsComponent,
          pendingBillsDivider, pendingBillsEmptyStateCard, pendingBillsExpandView,
          pendingBillsListComponent, pendingBillsSummaryHeader);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's result non-null. Callers see only the first missing id, even when
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
