/*
 * Binds a monthly-account row rooted at a LinearLayout, exposing the root a second time as
 * container along with a title, an account name, a balance and an arrow image. inflate builds the
 * row detached and attaches it only on request. bind takes the root as container, then resolves
 * the four children by id, throwing with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * A view binding.
 *
 * @see ViewBinding
 */
public final class MpsaMonthlyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private rootView. No separate child with its own id is looked up for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CanvasTextView accountName;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CanvasTextView balance;

  @NonNull
  public final CanvasTextView title;

  private MpsaMonthlyAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull CanvasTextView accountName,
      @NonNull ImageView arrow, @NonNull CanvasTextView balance, @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.accountName = accountName;
    this.arrow = arrow;
    this.balance = balance;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpsaMonthlyAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any id is assigned and can never break to the label. A root that is
      // not a LinearLayout therefore fails with a ClassCastException rather than with the
      // missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      // The order is account name, arrow, balance, title. If the arrow and the balance are both
      // missing, the arrow id is the one reported.
      id = R.id.mpsa_monthly_account_name;
      CanvasTextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_balance;
      CanvasTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.mpsa_monthly_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MpsaMonthlyAccountBinding((LinearLayout) rootView, container, accountName, arrow,
          balance, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MpsaMonthlyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling this with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_mpsa_monthly_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
