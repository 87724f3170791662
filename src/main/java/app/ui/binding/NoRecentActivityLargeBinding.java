/*
 * Wraps a LinearLayout-rooted layout holding a description label, an image and a title. inflate
 * creates the layout and passes it to bind. bind checks the three children in that order and
 * throws for the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class NoRecentActivityLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasTextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CanvasTextView title;

  /**
   * Only bind calls this, after all three lookups have returned views.
   */
  private NoRecentActivityLargeBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasTextView description, @NonNull ImageView image, @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoRecentActivityLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but the view is added only through the addView
    // below.
    View root = inflater.inflate(R.layout.view_no_recent_activity_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoRecentActivityLargeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // Only the first gap is reported; if description and title are both missing, the message names
    // no_recent_activity_large_description and title is never searched.
    missingId: {
      id = R.id.no_recent_activity_large_description;
      CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.no_recent_activity_large_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.no_recent_activity_large_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException rather than the missing-view error.
      return new NoRecentActivityLargeBinding((LinearLayout) rootView, description, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
