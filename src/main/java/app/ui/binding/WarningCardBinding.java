/*
 * Binds an existing card view holding a warning icon and its text; with no inflate method here,
 * callers must obtain the view themselves and pass it to bind, and its root must be a
 * CanvasCardView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;

public final class WarningCardBinding implements ViewBinding {
  @NonNull
  private final CanvasCardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CanvasTextView text;

  private WarningCardBinding(@NonNull CanvasCardView rootView, @NonNull ImageView icon,
      @NonNull CanvasTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public CanvasCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningCardBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the first missing child, the icon checked before the text, and the code
    // after the block puts that ID's resource name in the exception.
    missingId: {
      id = R.id.icon_warning;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_warning;
      CanvasTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new WarningCardBinding((CanvasCardView) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
