/*
 * Binds an already existing contact error view: a title, a subtitle and a button labelled as a
 * number. There is no inflate, so callers must obtain the root view elsewhere and pass it to bind.
 * bind treats the root as the container and looks up the three children by ID. It returns a
 * binding or throws with the name of the first missing one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.TextButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class GenericContactErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextButton errorNumberButton;

  @NonNull
  public final CanvasTextView errorSubtitle;

  @NonNull
  public final CanvasTextView errorTitle;

  private GenericContactErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextButton errorNumberButton,
      @NonNull CanvasTextView errorSubtitle, @NonNull CanvasTextView errorTitle) {
    this.rootView = rootView;
    this.container = container;
    this.errorNumberButton = errorNumberButton;
    this.errorSubtitle = errorSubtitle;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericContactErrorBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the ID of the first one missing.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException before any missing-view check, and id is not yet assigned at that
      // point.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The lookup order is number button, subtitle, then title. When several are missing, the
      // first in this order is the one named.
      id = R.ViewIds.generic_contact_error_number;
      TextButton errorNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (errorNumberButton == null) {
        break missingId;
      }

      id = R.ViewIds.generic_contact_error_subtitle;
      CanvasTextView errorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (errorSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.generic_contact_error_title;
      CanvasTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // Both the root and the container argument are the same rootView.
      return new GenericContactErrorBinding((ConstraintLayout) rootView, container,
          errorNumberButton, errorSubtitle, errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
