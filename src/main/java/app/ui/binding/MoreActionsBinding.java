/*
 * Binds a more actions panel: a LinearLayout that holds action entries and a cancel button.
 * inflate builds it from view_more_actions and delegates to bind. bind resolves the two children
 * and returns them with the ConstraintLayout root.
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
import com.mivaria.canvascore.buttons.CanvasButton;

public final class MoreActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final CanvasButton moreActionsCancelButton;

  private MoreActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull CanvasButton moreActionsCancelButton) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.moreActionsCancelButton = moreActionsCancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflater from adding the view. The explicit addView below
    // handles attaching, and only when requested.
    View root = inflater.inflate(R.layout.view_more_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreActionsBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the ID of the first one missing.
    int id;
    missingId: {
      // This ID is taken from R.id, while the cancel button's comes from R.ViewIds. The lookup and
      // the error reporting work the same way for both.
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      // The view under the more_actions_cancel_container ID is stored as moreActionsCancelButton
      // and must be a CanvasButton.
      id = R.ViewIds.more_actions_cancel_container;
      CanvasButton moreActionsCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (moreActionsCancelButton == null) {
        break missingId;
      }

      return new MoreActionsBinding((ConstraintLayout) rootView, actionContainer,
          moreActionsCancelButton);
    }
    // Reaching here means one of the two lookups returned null, and id holds the ID of that
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
