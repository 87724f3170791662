/*
 * Binds the card lock lost-or-stolen layout: an icon and a text view under a ConstraintLayout
 * root, with the root also exposed as container. inflate creates the layout detached, optionally
 * adds it to the parent and hands the root to bind, which resolves the two ids or throws naming
 * the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ResourceIds;
import com.mivaria.canvascore.views.CanvasTextView;

public final class LockLostOrStolenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CanvasTextView lostOrStolenText;

  /**
   * Parameter order differs from the field order: container comes last, after the two child views.
   */
  private LockLostOrStolenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull CanvasTextView lostOrStolenText, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.lostOrStolenText = lostOrStolenText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockLostOrStolenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_card_lock_lost_or_stolen_component, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockLostOrStolenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.lock_unlock_info_component_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.lock_unlock_lost_of_stolen_text;
      CanvasTextView lostOrStolenText = ViewBindings.findChildViewById(rootView, id);
      if (lostOrStolenText == null) {
        break missingId;
      }

      // The root view doubles as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The root and container arguments are the same cast object, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LockLostOrStolenBinding((ConstraintLayout) rootView, icon, lostOrStolenText,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
