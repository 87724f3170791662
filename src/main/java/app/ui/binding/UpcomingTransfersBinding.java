/*
 * Binds a ConstraintLayout root to its parts: a scroll view, the transfer list, a back-to-top
 * button, a reached-end component, a nested binding, and four ShimmerComponent views with their
 * LinearLayout. inflate builds the tree, then bind resolves each child by id in a fixed order. The
 * nested binding is built as soon as its root view is found, and bind throws naming the first view
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ReachedEndComponent;
import com.mivaria.nova.ui.components.ShimmerComponent;

public final class UpcomingTransfersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton backToTopButton;

  @NonNull
  public final RecyclerView transfersList;

  /**
   * Holds a nested binding, built from the view found under the
   * upcoming_transfers_no_upcoming_transfers id, rather than that view itself.
   */
  @NonNull
  public final NoRecentActivityLargeBinding noTransfers;

  @NonNull
  public final ReachedEndComponent reachedEnd;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShimmerComponent shimmerOne;

  @NonNull
  public final ShimmerComponent shimmerTwo;

  @NonNull
  public final ShimmerComponent shimmerThree;

  @NonNull
  public final ShimmerComponent shimmerTitle;

  @NonNull
  public final LinearLayout shimmersRoot;

  private UpcomingTransfersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton backToTopButton, @NonNull RecyclerView transfersList,
      @NonNull NoRecentActivityLargeBinding noTransfers, @NonNull ReachedEndComponent reachedEnd,
      @NonNull NestedScrollView scrollView, @NonNull ShimmerComponent shimmerOne,
      @NonNull ShimmerComponent shimmerTwo, @NonNull ShimmerComponent shimmerThree,
      @NonNull ShimmerComponent shimmerTitle, @NonNull LinearLayout shimmersRoot) {
    this.rootView = rootView;
    this.backToTopButton = backToTopButton;
    this.transfersList = transfersList;
    this.noTransfers = noTransfers;
    this.reachedEnd = reachedEnd;
    this.scrollView = scrollView;
    this.shimmerOne = shimmerOne;
    this.shimmerTwo = shimmerTwo;
    this.shimmerThree = shimmerThree;
    this.shimmerTitle = shimmerTitle;
    this.shimmersRoot = shimmersRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated ConstraintLayout itself for bind to cast; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_manage_transfers_tab, parent, false);
    // A true flag requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingTransfersBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // id tracks each lookup, so a break leaves it naming the missing view. For example, if
    // shimmer2 is absent, the back-to-top button, list, nested root, reached-end component, scroll
    // view and shimmer1 have all resolved first, and shimmer2's id is reported.
    missingId: {
      id = R.ViewIds.upcoming_transfers_back_to_top_arrow;
      FloatingActionButton backToTopButton = ViewBindings.findChildViewById(rootView, id);
      if (backToTopButton == null) {
        break missingId;
      }

      id = R.ViewIds.upcoming_transfers_list;
      RecyclerView transfersList = ViewBindings.findChildViewById(rootView, id);
      if (transfersList == null) {
        break missingId;
      }

      id = R.ViewIds.upcoming_transfers_no_upcoming_transfers;
      // Looked up as a plain View because its type matters only to the nested bind call below.
      View noTransfers = ViewBindings.findChildViewById(rootView, id);
      if (noTransfers == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception it throws for its own children
      // surfaces ahead of a missing reached-end or shimmer view. The id variable is not updated
      // inside it.
      NoRecentActivityLargeBinding binding_noTransfers = NoRecentActivityLargeBinding.bind(noTransfers);

      id = R.ViewIds.upcoming_transfers_reached_end;
      ReachedEndComponent reachedEnd = ViewBindings.findChildViewById(rootView, id);
      if (reachedEnd == null) {
        break missingId;
      }

      id = R.ViewIds.upcoming_transfers_scrollview;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.upcoming_transfers_shimmer1;
      ShimmerComponent shimmerOne = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOne == null) {
        break missingId;
      }

      id = R.ViewIds.upcoming_transfers_shimmer2;
      ShimmerComponent shimmerTwo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTwo == null) {
        break missingId;
      }

      id = R.ViewIds.upcoming_transfers_shimmer3;
      ShimmerComponent shimmerThree = ViewBindings.findChildViewById(rootView, id);
      if (shimmerThree == null) {
        break missingId;
      }

      id = R.ViewIds.upcoming_transfers_shimmer_title;
      ShimmerComponent shimmerTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitle == null) {
        break missingId;
      }

      id = R.ViewIds.upcoming_transfers_shimmers_root;
      LinearLayout shimmersRoot = ViewBindings.findChildViewById(rootView, id);
      if (shimmersRoot == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new UpcomingTransfersBinding((ConstraintLayout) rootView, backToTopButton,
          transfersList, binding_noTransfers, reachedEnd, scrollView, shimmerOne, shimmerTwo,
          shimmerThree, shimmerTitle, shimmersRoot);
    }
    // The numeric id becomes its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
