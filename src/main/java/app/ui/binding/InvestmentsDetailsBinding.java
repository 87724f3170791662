/*
 * Binds a details section: a LinearLayout root holding a balance item component and a
 * title-with-actions component. inflate creates the layout and passes it to bind, which looks up
 * both children by ID and throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.details.ui.DetailsItemComponent;
import com.mivaria.nova.details.ui.DetailsTitleActionsComponent;

public final class InvestmentsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the private root; bind fills both from casts of rootView.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final DetailsItemComponent investmentsDetailsBalance;

  @NonNull
  public final DetailsTitleActionsComponent investmentsDetailsTitleActions;

  private InvestmentsDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull DetailsItemComponent investmentsDetailsBalance,
      @NonNull DetailsTitleActionsComponent investmentsDetailsTitleActions) {
    this.rootView = rootView;
    this.layout = layout;
    this.investmentsDetailsBalance = investmentsDetailsBalance;
    this.investmentsDetailsTitleActions = investmentsDetailsTitleActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestmentsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens just below, and only when
    // requested.
    View root = inflater.inflate(R.layout.view_investments_details_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestmentsDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when both IDs are present.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.ViewIds.investments_details_balance;
      // Only the two children are checked; layout needs no lookup because it is the root itself.
      DetailsItemComponent investmentsDetailsBalance = ViewBindings.findChildViewById(rootView, id);
      if (investmentsDetailsBalance == null) {
        break missingId;
      }

      id = R.ViewIds.investments_details_title_actions;
      DetailsTitleActionsComponent investmentsDetailsTitleActions = ViewBindings.findChildViewById(rootView, id);
      if (investmentsDetailsTitleActions == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, giving the same object as layout.
      return new InvestmentsDetailsBinding((LinearLayout) rootView, layout,
          investmentsDetailsBalance, investmentsDetailsTitleActions);
    }
    // id still holds the failed lookup's ID; for example, it is investments_details_title_actions
    // if only the second check failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
