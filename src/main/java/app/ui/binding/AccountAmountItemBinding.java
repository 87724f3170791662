/*
 * Holds typed references to the amount and name-and-number text views of one inflated account row,
 * so callers reach them without repeated lookups. inflate creates the row and hands it to bind,
 * which resolves each child by ID and fails fast if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * View Binding for view_mpsa_sheet_view_child_component.xml
 */
public final class AccountAmountItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CanvasTextView amount;

  @NonNull
  public final CanvasTextView nameAndNumber;

  private AccountAmountItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CanvasTextView amount, @NonNull CanvasTextView nameAndNumber) {
    this.rootView = rootView;
    this.amount = amount;
    this.nameAndNumber = nameAndNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountAmountItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path; id is set before each
    // lookup, so on exit it holds the ID of the first child that was not found.
    missingId: {
      id = R.id.account_amount;
      CanvasTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.account_name_and_number;
      CanvasTextView nameAndNumber = ViewBindings.findChildViewById(rootView, id);
      if (nameAndNumber == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AccountAmountItemBinding((RelativeLayout) rootView, amount, nameAndNumber);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AccountAmountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mpsa_sheet_view_child_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return AccountAmountItemBinding.bind(root);
  }
}
