/*
 * Wraps a layout whose root is a LinearLayout holding one image and a title, description and image
 * for the empty-activity state, exposing each as a final field. Unlike sibling bindings it offers
 * no inflate method, so callers must inflate the layout themselves and pass its root to bind. bind
 * looks up the four children in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class GenericErrorBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView genericErrorImage;

  @NonNull
  public final CanvasTextView noRecentActivityDescription;

  @NonNull
  public final AppCompatImageView noRecentActivityImage;

  @NonNull
  public final CanvasTextView noRecentActivityTitle;

  private GenericErrorBinding(@NonNull LinearLayout root,
      @NonNull AppCompatImageView genericErrorImage,
      @NonNull CanvasTextView noRecentActivityDescription,
      @NonNull AppCompatImageView noRecentActivityImage,
      @NonNull CanvasTextView noRecentActivityTitle) {
    this.root = root;
    this.genericErrorImage = genericErrorImage;
    this.noRecentActivityDescription = noRecentActivityDescription;
    this.noRecentActivityImage = noRecentActivityImage;
    this.noRecentActivityTitle = noRecentActivityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GenericErrorBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to that view, so the
    // throw below runs only on a miss; success returns from inside.
    missingId: {
      // Order decides which id is reported: if the error image and the title are both absent, the
      // message names generic_error_image.
      id = R.id.generic_error_image;
      AppCompatImageView genericErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorImage == null) {
        break missingId;
      }

      id = R.id.no_recent_activity_description;
      CanvasTextView noRecentActivityDescription = ViewBindings.findChildViewById(rootView, id);
      if (noRecentActivityDescription == null) {
        break missingId;
      }

      id = R.id.no_recent_activity_image;
      AppCompatImageView noRecentActivityImage = ViewBindings.findChildViewById(rootView, id);
      if (noRecentActivityImage == null) {
        break missingId;
      }

      id = R.id.no_recent_activity_title;
      CanvasTextView noRecentActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (noRecentActivityTitle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root type fails here with a
      // ClassCastException, not the missing-view error.
      return new GenericErrorBinding((LinearLayout) rootView, genericErrorImage,
          noRecentActivityDescription, noRecentActivityImage, noRecentActivityTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
