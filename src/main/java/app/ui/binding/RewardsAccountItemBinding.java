/*
 * Binds a LinearLayout-rooted account item showing a display name and a points balance. inflate
 * builds the view detached and attaches it only when attachToParent is true. bind resolves both
 * text views by id, then builds the binding or throws with the resource name of the first id not
 * found.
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
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * A view binding.
 *
 * @see ViewBinding
 */
public final class RewardsAccountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasTextView displayName;

  @NonNull
  public final CanvasTextView pointsBalance;

  private RewardsAccountItemBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasTextView displayName, @NonNull CanvasTextView pointsBalance) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.pointsBalance = pointsBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsAccountItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The display name is checked before the points balance, so a layout missing both reports the
    // display name id.
    missingId: {
      id = R.id.scotia_rewards_account_item_display_name;
      CanvasTextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.scotia_rewards_account_item_points_balance;
      CanvasTextView pointsBalance = ViewBindings.findChildViewById(rootView, id);
      if (pointsBalance == null) {
        break missingId;
      }

      return new RewardsAccountItemBinding((LinearLayout) rootView, displayName, pointsBalance);
    }
    // Reachable only through a break, when id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RewardsAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout params apply without adding the view.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_scotia_rewards_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
