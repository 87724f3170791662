/*
 * Holds typed references to the views of a connection-error screen whose root is a
 * NestedScrollView. Callers pass an already inflated view to bind. bind looks up each required
 * child by resource id in a fixed order and hands them all to the private constructor. The
 * resulting object only stores those references and returns the root from getRoot. No inflate
 * method exists here, so the layout must be inflated elsewhere before bind is called.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class ConnectionErrorBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CanvasTextView callUsCanUs;

  @NonNull
  public final CanvasTextView callUsCollect;

  @NonNull
  public final CanvasTextView description;

  /**
   * Refers to the same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final CanvasTextView title;

  private ConnectionErrorBinding(@NonNull NestedScrollView rootView,
      @NonNull CanvasTextView callUsCanUs, @NonNull CanvasTextView callUsCollect,
      @NonNull CanvasTextView description, @NonNull NestedScrollView contentScroll,
      @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.callUsCanUs = callUsCanUs;
    this.callUsCollect = callUsCollect;
    this.description = description;
    this.contentScroll = contentScroll;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.connection_error_call_us_can_us;
      CanvasTextView callUsCanUs = ViewBindings.findChildViewById(rootView, id);
      if (callUsCanUs == null) {
        break missingId;
      }

      id = R.id.connection_error_call_us_collect;
      CanvasTextView callUsCollect = ViewBindings.findChildViewById(rootView, id);
      if (callUsCollect == null) {
        break missingId;
      }

      id = R.id.connection_error_description;
      CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root is cast here, before the title lookup, so a root of another type fails with a
      // ClassCastException even when the title view would also be missing.
      NestedScrollView contentScroll = (NestedScrollView) rootView;

      id = R.id.connection_error_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ConnectionErrorBinding((NestedScrollView) rootView, callUsCanUs, callUsCollect,
          description, contentScroll, title);
    }
    // At this point id still holds the last id tried. If both call-us text views are found but the
    // description is not, the message names connection_error_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
