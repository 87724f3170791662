/*
 * Binds the info bottom-sheet layout: a ConstraintLayout root with a close CanvasButton and title,
 * description and fees text views. inflate builds it unattached, optionally appends it to the
 * parent, and binds the new root. bind looks up the four children in a fixed order and wraps them,
 * or throws an exception naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class WuInfoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasButton closeButton;

  @NonNull
  public final CanvasTextView description;

  @NonNull
  public final CanvasTextView fees;

  @NonNull
  public final CanvasTextView title;

  private WuInfoBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasButton closeButton, @NonNull CanvasTextView description,
      @NonNull CanvasTextView fees, @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.description = description;
    this.fees = fees;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WuInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means root is the sheet's own ConstraintLayout, which the
    // cast in bind expects. addView then places it last among the parent's children and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_wu_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WuInfoBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The close button is checked first and the title last. For a layout missing both the button
      // and the title, only wu_bottom_sheet_close_button is reported.
      id = R.id.wu_bottom_sheet_close_button;
      CanvasButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.wu_bottom_sheet_description;
      CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.wu_bottom_sheet_fees;
      CanvasTextView fees = ViewBindings.findChildViewById(rootView, id);
      if (fees == null) {
        break missingId;
      }

      id = R.id.wu_bottom_sheet_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WuInfoBottomSheetBinding((ConstraintLayout) rootView, closeButton, description,
          fees, title);
    }
    // Reached only through a break, with id set to the failed lookup. The exception is a
    // NullPointerException that carries the resource name; it is not caused by dereferencing null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
