/*
 * Wraps the transaction list layout, whose root LinearLayout is itself the list container, so no
 * child lookup takes place. inflate creates it unattached, optionally appends it to the parent,
 * and binds the new root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaria.banking.R;

public final class TransactionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout transactionList;

  private TransactionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout transactionList) {
    this.rootView = rootView;
    this.transactionList = transactionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_transaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionListBinding bind(@NonNull View rootView) {
    // With no child IDs to check, a null root is the only failure reported by name. Otherwise the
    // cast below decides whether binding succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout transactionList = (LinearLayout) rootView;

    // Both fields hold the same LinearLayout.
    return new TransactionListBinding((LinearLayout) rootView, transactionList);
  }
}
