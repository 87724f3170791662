/*
 * Wraps an error view whose LinearLayout root contains an image and a text. There is only bind, so
 * callers inflate the layout themselves and pass its root. bind resolves the two children and uses
 * the root itself as the container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * This class represents the error image and text.
 */
public final class SlicePlanoptionsErrorBinding implements ViewBinding {
  /**
   * The same object as planoptionsErrorContainer: both are set from casts of the one view passed
   * to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * error image
   */
  @NonNull
  public final ImageView errorImage;

  /**
   * error description
   */
  @NonNull
  public final CanvasTextView errorText;

  /**
   * container
   */
  @NonNull
  public final LinearLayout planoptionsErrorContainer;

  private SlicePlanoptionsErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView errorImage, @NonNull CanvasTextView errorText,
      @NonNull LinearLayout planoptionsErrorContainer) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.planoptionsErrorContainer = planoptionsErrorContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlicePlanoptionsErrorBinding bind(@NonNull View rootView) {
    int id;
    // Only the image and the text are looked up, so only their IDs can appear in the exception
    // message.
    missingId: {
      id = R.ViewIds.slice_planoptions_error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.ViewIds.slice_planoptions_error_text;
      CanvasTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The container is the root rather than a child, so no lookup or null check applies. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout planoptionsErrorContainer = (LinearLayout) rootView;

      return new SlicePlanoptionsErrorBinding((LinearLayout) rootView, errorImage, errorText,
          planoptionsErrorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
