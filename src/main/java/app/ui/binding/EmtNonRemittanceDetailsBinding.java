/*
 * Binds the layout resource fragment_emt_non_remittance_transaction_details, whose name differs
 * from this class's name, to four typed fields: a recycler view, a title bar, a service-down
 * component and a top shadow. inflate creates the tree and delegates to bind. bind looks up each
 * id in order and either builds the binding or throws an exception naming the first id it could
 * not find.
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

public final class EmtNonRemittanceDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView emtNonRemittanceDetailsRecyclerView;

  @NonNull
  public final TitleBarComponent emtNonRemittanceTransactionDetailsTitleBar;

  @NonNull
  public final ServiceDownComponent serviceDownComponent;

  @NonNull
  public final View topShadow;

  /**
   * The first three parameter types are all different, so most mix-ups in bind's call would fail
   * to compile. topShadow is a plain View, though, and would accept any of the other views without
   * error.
   */
  private EmtNonRemittanceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView emtNonRemittanceDetailsRecyclerView,
      @NonNull TitleBarComponent emtNonRemittanceTransactionDetailsTitleBar,
      @NonNull ServiceDownComponent serviceDownComponent, @NonNull View topShadow) {
    this.rootView = rootView;
    this.emtNonRemittanceDetailsRecyclerView = emtNonRemittanceDetailsRecyclerView;
    this.emtNonRemittanceTransactionDetailsTitleBar = emtNonRemittanceTransactionDetailsTitleBar;
    this.serviceDownComponent = serviceDownComponent;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmtNonRemittanceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attachment happens below when
    // attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_emt_non_remittance_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmtNonRemittanceDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Example: if the recycler view and title bar are found but service_down_component is not, the
    // break leaves id on that resource and top_shadow is never searched.
    missingId: {
      id = R.id.emt_non_remittance_details_recycler_view;
      RecyclerView emtNonRemittanceDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emtNonRemittanceDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.emt_non_remittance_transaction_details_title_bar;
      TitleBarComponent emtNonRemittanceTransactionDetailsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (emtNonRemittanceTransactionDetailsTitleBar == null) {
        break missingId;
      }

      id = R.id.service_down_component;
      ServiceDownComponent serviceDownComponent = ViewBindings.findChildViewById(rootView, id);
      if (serviceDownComponent == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      // Typed as View, so a view of any class with the id top_shadow passes this check.
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the layout's top element is
      // of another type.
      return new EmtNonRemittanceDetailsBinding((ConstraintLayout) rootView,
          emtNonRemittanceDetailsRecyclerView, emtNonRemittanceTransactionDetailsTitleBar,
          serviceDownComponent, topShadow);
    }
    // This line runs only after a break and names the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
