/*
 * Gives typed access to the parts of the slice empty view, with bind as the sole way to build it
 * from an already-inflated view. bind looks up four children by ID and throws a
 * NullPointerException naming the first missing one; the container field is not looked up but is
 * the root itself, so a binding stores the root twice.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class SliceEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasTextView ctaButton;

  @NonNull
  public final CanvasTextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout sliceEmptyViewConatiner;

  @NonNull
  public final CanvasTextView title;

  private SliceEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull CanvasTextView ctaButton,
      @NonNull CanvasTextView description, @NonNull AppCompatImageView image,
      @NonNull LinearLayout sliceEmptyViewConatiner, @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.description = description;
    this.image = image;
    this.sliceEmptyViewConatiner = sliceEmptyViewConatiner;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliceEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so the code after this block can name whichever view was
      // missing.
      id = R.id.slice_empty_view_CTA;
      CanvasTextView ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.slice_empty_view_description;
      CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.slice_empty_view_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root layout doubles as the container view.
      LinearLayout sliceEmptyViewConatiner = (LinearLayout) rootView;

      // id is not reassigned for the container, which needs no lookup; because its cast precedes
      // this lookup, a root that is not a LinearLayout throws ClassCastException before title is
      // checked.
      id = R.id.slice_empty_view_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and sliceEmptyViewConatiner receive the same object, so getRoot and the container
      // field always return one view.
      return new SliceEmptyViewBinding((LinearLayout) rootView, ctaButton, description, image,
          sliceEmptyViewConatiner, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
