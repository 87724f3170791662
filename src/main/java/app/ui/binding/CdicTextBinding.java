/*
 * Wraps a layout whose root is a LinearLayout and exposes its one required text view; bind fails
 * at once with a NullPointerException naming the resource id when that child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.views.CanvasTextView;

public final class CdicTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasTextView cdicText;

  private CdicTextBinding(@NonNull LinearLayout rootView, @NonNull CanvasTextView cdicText) {
    this.rootView = rootView;
    this.cdicText = cdicText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdicTextBinding bind(@NonNull View rootView) {
    int id;
    id = ViewIds.cdic_text_view;
    // The lookup returns null rather than throwing when no view below rootView has this id, so the
    // check below turns that into the named failure.
    CanvasTextView cdicTextView = ViewBindings.findChildViewById(rootView, id);
    if (cdicTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
    return new CdicTextBinding((LinearLayout) rootView, cdicTextView);
  }
}
