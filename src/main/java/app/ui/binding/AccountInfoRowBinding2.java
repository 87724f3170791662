/*
 * Holds typed references to a row layout made of two text views and two LinearLayouts under a
 * RelativeLayout root. inflate builds the layout from R.layout.view_horizontal_account_info_row
 * and hands it to bind. bind looks up each required child by ID in a fixed order, then either
 * constructs the binding or throws naming the first ID it could not find. Callers then read the
 * public fields and getRoot without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class AccountInfoRowBinding2 implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as the RelativeLayout it was
   * cast to in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CanvasTextView accountInfoRowText;

  @NonNull
  public final CanvasTextView accountInfoRowTitle;

  @NonNull
  public final LinearLayout columnA;

  @NonNull
  public final LinearLayout columnB;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
   */
  private AccountInfoRowBinding2(@NonNull RelativeLayout rootView,
      @NonNull CanvasTextView accountInfoRowText, @NonNull CanvasTextView accountInfoRowTitle,
      @NonNull LinearLayout columnA, @NonNull LinearLayout columnB) {
    this.rootView = rootView;
    this.accountInfoRowText = accountInfoRowText;
    this.accountInfoRowTitle = accountInfoRowTitle;
    this.columnA = columnA;
    this.columnB = columnB;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // while leaving the actual add to the step below.
    View root = inflater.inflate(R.layout.view_horizontal_account_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout lacking any required ID fails here rather than when
    // a field is first used.
    return bind(root);
  }

  @NonNull
  public static AccountInfoRowBinding2 bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // The labeled block lets every failed lookup jump to the single shared error path after it.
    missingId: {
      id = R.ViewIds.account_info_row_text;
      CanvasTextView accountInfoRowText = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoRowText == null) {
        break missingId;
      }

      id = R.ViewIds.account_info_row_title;
      CanvasTextView accountInfoRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoRowTitle == null) {
        break missingId;
      }

      id = R.ViewIds.column_a;
      LinearLayout columnA = ViewBindings.findChildViewById(rootView, id);
      if (columnA == null) {
        break missingId;
      }

      id = R.ViewIds.column_b;
      LinearLayout columnB = ViewBindings.findChildViewById(rootView, id);
      if (columnB == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new AccountInfoRowBinding2((RelativeLayout) rootView, accountInfoRowText,
          accountInfoRowTitle, columnA, columnB);
    }
    // Turns the numeric ID into its resource name in package:type/entry form; for example, an
    // absent column_b gives a message ending in column_b.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
