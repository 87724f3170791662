/*
 * Binds a layout holding an account name text and a LinearLayout list to typed fields. inflate
 * creates the layout, attaches it only on request and passes the root to bind. bind finds both
 * children by id or throws a NullPointerException naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class MpsaChildAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView accountName;

  /**
   * This binding only exposes the list found by id. It adds no children to it.
   */
  @NonNull
  public final LinearLayout mpsaChildAccountList;

  private MpsaChildAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView accountName, @NonNull LinearLayout mpsaChildAccountList) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.mpsaChildAccountList = mpsaChildAccountList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpsaChildAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout parameters. Attaching is done once,
    // below, when asked.
    View root = inflater.inflate(R.layout.view_customize_accounts_mpsa_account, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpsaChildAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The account name is checked before the list, so when both are missing, account_name is the
    // id reported.
    missingId: {
      id = R.id.account_name;
      CanvasTextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.mpsa_child_account_list;
      LinearLayout mpsaChildAccountList = ViewBindings.findChildViewById(rootView, id);
      if (mpsaChildAccountList == null) {
        break missingId;
      }

      // Casting after both lookups means a root that is not a ConstraintLayout throws
      // ClassCastException, not the missing-view error.
      return new MpsaChildAccountBinding((ConstraintLayout) rootView, accountName,
          mpsaChildAccountList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
