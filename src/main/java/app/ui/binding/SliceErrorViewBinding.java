/*
 * Binds an inflated LinearLayout error view to its title and second-line text views, with the root
 * itself used as container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class SliceErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CanvasTextView secondLine;

  @NonNull
  public final CanvasTextView title;

  private SliceErrorViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull CanvasTextView secondLine, @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.secondLine = secondLine;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliceErrorViewBinding bind(@NonNull View view) {
    // The cast runs before any lookup, so a root of another class fails with ClassCastException
    // instead of the missing-id exception.
    LinearLayout container = (LinearLayout) view;
    int id;
    // The second line is looked up before the title, so if both are missing the message names
    // slice_error_view_second_line.
    missingId: {
      id = R.ViewIds.slice_error_view_second_line;
      CanvasTextView secondLine = ViewBindings.findChildViewById(view, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.ViewIds.slice_error_view_title;
      CanvasTextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      // The same LinearLayout fills both rootView and container, so getRoot() and container refer
      // to one object.
      return new SliceErrorViewBinding(container, container, secondLine, title);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
