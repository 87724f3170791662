/*
 * Gives typed access to the description text inside the no-pending-activity layout. Only bind is
 * offered, so callers pass a view inflated elsewhere; bind throws a NullPointerException naming
 * the description ID if that child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class NoPendingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CanvasTextView description;

  private NoPendingActivityBinding(@NonNull LinearLayout root,
      @NonNull CanvasTextView description) {
    this.root = root;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoPendingActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_pending_recent_activity_description;
      CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast happens only after the lookup succeeds, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-ID error.
      return new NoPendingActivityBinding((LinearLayout) rootView, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
