/*
 * Holds typed references to the views of the fragment_mpsa_transactions layout, whose root is a
 * RelativeLayout. inflate builds the view tree and hands its root to bind. bind looks up ten
 * required children by id in a fixed order, wraps the two included layouts in their own bindings,
 * and then builds the immutable instance through the private constructor. If any lookup returns
 * null, bind stops there and throws a NullPointerException naming that id, so a partly filled
 * binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.details.savings.mpsa.transactions.MpsaTransactionFilterComponent;

/**
 * View binding for {@link R.layout#fragment_mpsa_transactions} layout file.
 *
 */
public final class MpsaTransactionsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentBlockingSpinner spinner;

  /**
   * This is a binding of an included layout, not a view: MpsaDetailsFilterBinding.bind builds it
   * from the view found under mpsa_details_filter_dropdown. That layout's inner views are reached
   * through this object, not as fields here.
   */
  @NonNull
  public final MpsaDetailsFilterBinding filterDropdown;

  @NonNull
  public final FrameLayout filterDetails;

  /**
   * Also a nested binding, built by GenericErrorBinding.bind from the view with id
   * mpsa_layout_no_history.
   */
  @NonNull
  public final GenericErrorBinding noHistoryLayout;

  @NonNull
  public final MpsaTransactionFilterComponent transactionFilter;

  @NonNull
  public final ViewFlipper transactionHistoryFlipper;

  @NonNull
  public final RecyclerView transactionHistoryList;

  @NonNull
  public final NestedScrollView transactionsContainer;

  @NonNull
  public final ConstraintLayout transactionsFiltersContainer;

  @NonNull
  public final CanvasTextView transactionsTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself checks nothing.
   */
  private MpsaTransactionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentBlockingSpinner spinner, @NonNull MpsaDetailsFilterBinding filterDropdown,
      @NonNull FrameLayout filterDetails, @NonNull GenericErrorBinding noHistoryLayout,
      @NonNull MpsaTransactionFilterComponent transactionFilter,
      @NonNull ViewFlipper transactionHistoryFlipper, @NonNull RecyclerView transactionHistoryList,
      @NonNull NestedScrollView transactionsContainer,
      @NonNull ConstraintLayout transactionsFiltersContainer,
      @NonNull CanvasTextView transactionsTitle) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.filterDropdown = filterDropdown;
    this.filterDetails = filterDetails;
    this.noHistoryLayout = noHistoryLayout;
    this.transactionFilter = transactionFilter;
    this.transactionHistoryFlipper = transactionHistoryFlipper;
    this.transactionHistoryList = transactionHistoryList;
    this.transactionsContainer = transactionsContainer;
    this.transactionsFiltersContainer = transactionsFiltersContainer;
    this.transactionsTitle = transactionsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false even when attaching, because inflate with true would return
   * the parent instead of the layout root. The parent is still passed so the root receives layout
   * params from it. When attachToParent is true, parent must not be null, since addView is called
   * on it directly.
   */
  @NonNull
  public static MpsaTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mpsa_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpsaTransactionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor, and id still
    // holds the id that failed. Lookups run in the order below, so if several views are absent
    // only the first one is reported.
    missingId: {
      id = R.id.content_blocking_spinner;
      // findChildViewById searches the root's descendants, not the root itself. Its result is cast
      // to the declared type, so a view of another class under this id throws ClassCastException
      // instead of reaching the null check.
      ContentBlockingSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.mpsa_details_filter_dropdown;
      View filterDropdown = ViewBindings.findChildViewById(rootView, id);
      if (filterDropdown == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives a real view; any
      // exception it raises comes from that class, not from this method.
      MpsaDetailsFilterBinding binding_filterDropdown = MpsaDetailsFilterBinding.bind(filterDropdown);

      id = R.id.mpsa_filter_details;
      FrameLayout filterDetails = ViewBindings.findChildViewById(rootView, id);
      if (filterDetails == null) {
        break missingId;
      }

      id = R.id.mpsa_layout_no_history;
      View noHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (noHistoryLayout == null) {
        break missingId;
      }
      GenericErrorBinding binding_noHistoryLayout = GenericErrorBinding.bind(noHistoryLayout);

      id = R.id.mpsa_transaction_filter;
      MpsaTransactionFilterComponent transactionFilter = ViewBindings.findChildViewById(rootView, id);
      if (transactionFilter == null) {
        break missingId;
      }

      id = R.id.mpsa_transaction_history_flipper;
      ViewFlipper transactionHistoryFlipper = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryFlipper == null) {
        break missingId;
      }

      id = R.id.mpsa_transaction_history_list;
      RecyclerView transactionHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryList == null) {
        break missingId;
      }

      id = R.id.mpsa_transactions_container;
      NestedScrollView transactionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionsContainer == null) {
        break missingId;
      }

      id = R.id.mpsa_transactions_filters_container;
      ConstraintLayout transactionsFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionsFiltersContainer == null) {
        break missingId;
      }

      id = R.id.mpsa_transactions_title;
      CanvasTextView transactionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionsTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new MpsaTransactionsBinding((RelativeLayout) rootView, spinner, binding_filterDropdown,
          filterDetails, binding_noHistoryLayout, transactionFilter, transactionHistoryFlipper,
          transactionHistoryList, transactionsContainer, transactionsFiltersContainer,
          transactionsTitle);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:type/entry, so a missing history list gives a message ending in
    // id/mpsa_transaction_history_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
