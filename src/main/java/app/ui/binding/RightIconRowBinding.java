/*
 * Binds the title, description and image of the right icon row layout, whose root is a
 * ConstraintLayout, to final fields. inflate creates the layout and hands its root to bind, which
 * looks up the three children by ID and throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class RightIconRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CanvasTextView title;

  private RightIconRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView description, @NonNull AppCompatImageView image,
      @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightIconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the row's root rather than the parent; attaching
    // is done by addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_info_alerts_right_icon_row_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightIconRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.right_icon_row_description;
      CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.right_icon_row_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.right_icon_row_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, unlike the LinearLayout roots the other bindings
      // expect; another root type makes this cast throw a ClassCastException.
      return new RightIconRowBinding((ConstraintLayout) rootView, description, image, title);
    }
    // Runs only after a break, with id left on the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
