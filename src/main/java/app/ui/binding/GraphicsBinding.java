/*
 * Wraps an already-inflated ConstraintLayout that holds three image views. There is no inflate
 * method here, so callers pass the root to bind, which resolves the images by id and throws naming
 * the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;

public final class GraphicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView graphicsOne;

  @NonNull
  public final ImageView graphicsTwo;

  @NonNull
  public final ImageView graphicsOwl;

  private GraphicsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView graphicsOne,
      @NonNull ImageView graphicsTwo, @NonNull ImageView graphicsOwl) {
    this.rootView = rootView;
    this.graphicsOne = graphicsOne;
    this.graphicsTwo = graphicsTwo;
    this.graphicsOwl = graphicsOwl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphicsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // After a break, id still holds the id just tried. For example, a missing graphics_owl is
    // reported only after graphics_1 and graphics_2 were both found.
    missingId: {
      id = R.ViewIds.graphics_1;
      ImageView graphicsOne = ViewBindings.findChildViewById(rootView, id);
      if (graphicsOne == null) {
        break missingId;
      }

      id = R.ViewIds.graphics_2;
      ImageView graphicsTwo = ViewBindings.findChildViewById(rootView, id);
      if (graphicsTwo == null) {
        break missingId;
      }

      id = R.ViewIds.graphics_owl;
      ImageView graphicsOwl = ViewBindings.findChildViewById(rootView, id);
      if (graphicsOwl == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed in is not a ConstraintLayout.
      return new GraphicsBinding((ConstraintLayout) rootView, graphicsOne, graphicsTwo, graphicsOwl);
    }
    // The message carries the resource name, not the int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
