/*
 * Binds the views of the credit card transaction details layout, whose root is a ConstraintLayout,
 * to four typed fields. inflate creates the layout and defers to bind. bind resolves each child by
 * id in order and fails on the first absent one with its resource name, before any binding is
 * built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ServiceDownComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class CreditCardTransactionDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarComponent creditCardTransactionDetailsTitleBar;

  @NonNull
  public final RecyclerView creditScoreReportDetailsRecyclerView;

  @NonNull
  public final ServiceDownComponent serviceDownComponent;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View topShadow;

  /**
   * Private; bind is the only caller, after all four views were found.
   */
  private CreditCardTransactionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarComponent creditCardTransactionDetailsTitleBar,
      @NonNull RecyclerView creditScoreReportDetailsRecyclerView,
      @NonNull ServiceDownComponent serviceDownComponent, @NonNull View topShadow) {
    this.rootView = rootView;
    this.creditCardTransactionDetailsTitleBar = creditCardTransactionDetailsTitleBar;
    this.creditScoreReportDetailsRecyclerView = creditScoreReportDetailsRecyclerView;
    this.serviceDownComponent = serviceDownComponent;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here lets parent supply layout params only; the flag is honoured by the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_credit_card_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardTransactionDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run title bar, recycler view, service-down component, then top shadow; a break from
    // any of them leaves id at that lookup and jumps past the return to the error path.
    missingId: {
      id = R.id.credit_card_transaction_details_title_bar;
      TitleBarComponent creditCardTransactionDetailsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (creditCardTransactionDetailsTitleBar == null) {
        break missingId;
      }

      id = R.id.credit_score_report_details_recycler_view;
      RecyclerView creditScoreReportDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (creditScoreReportDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.service_down_component;
      ServiceDownComponent serviceDownComponent = ViewBindings.findChildViewById(rootView, id);
      if (serviceDownComponent == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the bound view is not a ConstraintLayout.
      return new CreditCardTransactionDetailsBinding((ConstraintLayout) rootView,
          creditCardTransactionDetailsTitleBar, creditScoreReportDetailsRecyclerView,
          serviceDownComponent, topShadow);
    }
    // Converts the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
