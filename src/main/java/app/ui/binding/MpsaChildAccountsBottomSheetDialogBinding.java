/*
 * Binds a bottom-sheet dialog whose RelativeLayout root holds a linear list container and a close
 * button. inflate creates the view unattached with the parent's layout params, attaches it if
 * requested, and then binds. bind finds the two children, casts the root, and throws a
 * NullPointerException naming the first missing id.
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
import com.mivaria.canvascore.buttons.CanvasButton;

public final class MpsaChildAccountsBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accountsList;

  @NonNull
  public final CanvasButton tooltipClose;

  private MpsaChildAccountsBottomSheetDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accountsList, @NonNull CanvasButton tooltipClose) {
    this.rootView = rootView;
    this.accountsList = accountsList;
    this.tooltipClose = tooltipClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpsaChildAccountsBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mpsa_child_accounts_bottom_sheet_dialog, parent, false
    );
    // Attaching only after inflation lets the parent's layout params apply even when the view
    // stays detached. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpsaChildAccountsBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.mpsa_child_accounts_list;
      LinearLayout accountsList = ViewBindings.findChildViewById(rootView, id);
      if (accountsList == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_child_accounts_tooltip_close;
      CanvasButton tooltipClose = ViewBindings.findChildViewById(rootView, id);
      if (tooltipClose == null) {
        break missingId;
      }

      // The cast happens after both lookups succeed, so a root of another type yields
      // ClassCastException rather than the missing-id error.
      return new MpsaChildAccountsBottomSheetDialogBinding((RelativeLayout) rootView,
          accountsList, tooltipClose);
    }
    // id here is either the list id or the close button id, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
