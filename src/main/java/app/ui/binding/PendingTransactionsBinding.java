/*
 * Binds a ViewFlipper root holding a full-page error component and an included pending-transaction
 * history card, the card wrapped in its own binding. inflate creates the root from the pending
 * transactions layout, optionally appends it to a parent and passes it to bind. bind finds both
 * children by id, throws a NullPointerException naming the first one missing, and casts the root
 * to ViewFlipper.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;

public final class PendingTransactionsBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final GenericFullPageErrorComponent fullPageError;

  @NonNull
  public final PendingTransactionHistoryBinding2 layoutViewPendingTransactionHistoryCardV2;

  /**
   * Holds the same object as rootView; it gets no id lookup, so the layout needs no separate id
   * for it.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  private PendingTransactionsBinding(@NonNull ViewFlipper rootView,
      @NonNull GenericFullPageErrorComponent fullPageError,
      @NonNull PendingTransactionHistoryBinding2 layoutViewPendingTransactionHistoryCardV2,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.fullPageError = fullPageError;
    this.layoutViewPendingTransactionHistoryCardV2 = layoutViewPendingTransactionHistoryCardV2;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent because of parent.addView; with false, a null
   * parent leaves the view detached.
   */
  @NonNull
  public static PendingTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the ViewFlipper itself rather than the parent.
    View root = inflater.inflate(R.layout.view_pending_transactions_v2_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingTransactionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.full_page_error;
      GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
      if (fullPageError == null) {
        break missingId;
      }

      id = R.id.layout_view_pending_transaction_history_card_v2;
      View layoutViewPendingTransactionHistoryCardV2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewPendingTransactionHistoryCardV2 == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so the nested bind never receives null.
      PendingTransactionHistoryBinding2 binding_layoutViewPendingTransactionHistoryCardV2 = PendingTransactionHistoryBinding2.bind(layoutViewPendingTransactionHistoryCardV2);

      // A root that is not a ViewFlipper throws a ClassCastException here, after both children
      // were found.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new PendingTransactionsBinding((ViewFlipper) rootView, fullPageError,
          binding_layoutViewPendingTransactionHistoryCardV2, viewFlipper);
    }
    // Names the missing child by its resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
