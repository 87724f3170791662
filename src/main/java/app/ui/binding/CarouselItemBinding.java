/*
 * Exposes the carousel item layout as typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up each required child by ID and wraps them in a new instance. A
 * missing child ends binding with a NullPointerException naming that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;

public final class CarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasCardView canvasCardView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout container;

  private CarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasCardView canvasCardView, @NonNull ImageButton closeButton,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.canvasCardView = canvasCardView;
    this.closeButton = closeButton;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent. The
    // attach step below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.carousel_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.canvas_card_view;
      CanvasCardView canvasCardView = ViewBindings.findChildViewById(rootView, id);
      if (canvasCardView == null) {
        break missingId;
      }

      id = R.ViewIds.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // container is the root itself, cast again, not a looked-up child, so it is the same view
      // getRoot returns. A root of any other type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new CarouselItemBinding((ConstraintLayout) rootView, canvasCardView, closeButton,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
