/*
 * Binds the four views of view_accepted_plan_item into one object. inflate adds the layout's views
 * straight into the parent, then bind looks up each required child by id under that root and fails
 * on the first id it cannot find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;

/**
 * Typed references to the views of view_accepted_plan_item, a merge layout: the root is the
 * AcceptedPlanItemView it was inflated into.
 */
public final class AcceptedPlanItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView merchantNameView;

  @NonNull
  public final TextView costBreakdownView;

  @NonNull
  public final TextView installmentPlanStatusView;

  @NonNull
  public final View dividerView;

  private AcceptedPlanItemBinding(@NonNull View rootView, @NonNull TextView merchantNameView,
      @NonNull TextView costBreakdownView, @NonNull TextView installmentPlanStatusView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.merchantNameView = merchantNameView;
    this.costBreakdownView = costBreakdownView;
    this.installmentPlanStatusView = installmentPlanStatusView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptedPlanItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // A merge layout has no root of its own, so its views are always added to parent and
    // attachToParent is not read; the parent then becomes the binding's root.
    inflater.inflate(R.layout.view_accepted_plan_item, parent, true);
    return bind(parent);
  }

  @NonNull
  public static AcceptedPlanItemBinding bind(@NonNull View rootView) {
    // id holds the id being looked up. When any lookup returns null, the break leaves the block
    // with that id still set for the error message.
    int id;
    missingId: {
      id = R.id.accepted_plan_merchant_name;
      TextView merchantNameView = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameView == null) {
        break missingId;
      }
      id = R.id.accepted_plan_cost_breakdown;
      TextView costBreakdownView = ViewBindings.findChildViewById(rootView, id);
      if (costBreakdownView == null) {
        break missingId;
      }
      id = R.id.accepted_plan_status;
      TextView installmentPlanStatusView = ViewBindings.findChildViewById(rootView, id);
      if (installmentPlanStatusView == null) {
        break missingId;
      }
      id = R.id.accepted_plan_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      return new AcceptedPlanItemBinding(rootView, merchantNameView, costBreakdownView, installmentPlanStatusView,
          dividerView);
    }
    // The id becomes its full resource name (package, type and entry), so the exception names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
