/*
 * Binds one customizable account row: a name text and a check box that controls whether the
 * account is shown. inflate creates the row from its layout resource and delegates to bind. bind
 * fetches both children by ID and returns them together with the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.CanvasCheckBox;
import com.mivaria.canvascore.views.CanvasTextView;

public final class CustomizeAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView accountName;

  @NonNull
  public final CanvasCheckBox showAccountCheckBox;

  private CustomizeAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView accountName, @NonNull CanvasCheckBox showAccountCheckBox) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.showAccountCheckBox = showAccountCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the row gets layout params suited to it. Whether the row is
    // actually added depends on attachToParent.
    View root = inflater.inflate(R.layout.view_customize_accounts_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeAccountItemBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the ID of the first one missing.
    int id;
    // The lookups run in a fixed order. If the name and the check box are both absent, only the
    // name's ID is reported, because it is checked first.
    missingId: {
      id = R.ViewIds.account_name;
      CanvasTextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.ViewIds.show_account_checkbox;
      CanvasCheckBox showAccountCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (showAccountCheckbox == null) {
        break missingId;
      }

      return new CustomizeAccountItemBinding((ConstraintLayout) rootView, accountName,
          showAccountCheckbox);
    }
    // getResourceName turns the integer ID into its readable resource name, so the exception shows
    // which view is missing instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
