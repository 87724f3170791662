/*
 * Binds five required children of the quick-action button layout to public final fields, with a
 * plain View as root. Unlike the other bindings, inflate always attaches the layout into the given
 * parent and then binds against the parent itself, so the parent becomes the binding's root and
 * getRoot returns it. bind accepts any View as root without a cast, and a missing child ends in a
 * NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class QuickActionButtonBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class because the root is whichever view the caller or inflate
   * passes, with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final AppCompatImageView highlight;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView newBadge;

  @NonNull
  public final CanvasTextView title;

  private QuickActionButtonBinding(@NonNull View rootView, @NonNull FrameLayout imageFrame,
      @NonNull AppCompatImageView highlight, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView newBadge, @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.imageFrame = imageFrame;
    this.highlight = highlight;
    this.image = image;
    this.newBadge = newBadge;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails at once with the message "parent" before
    // any layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so its children become
    // descendants of parent and can be found by bind(parent).
    inflater.inflate(R.layout.view_quick_action_button_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static QuickActionButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.ViewIds.image_frame_layout;
      FrameLayout imageFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.ViewIds.quick_action_highlight;
      AppCompatImageView highlight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.ViewIds.quick_action_image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.ViewIds.quick_action_new_badge;
      AppCompatImageView newBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }

      id = R.ViewIds.quick_action_title;
      CanvasTextView title = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed through uncast, so bind also works when the root is the caller's parent
      // container.
      return new QuickActionButtonBinding(rootView, imageFrame, highlight, image, newBadge, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
