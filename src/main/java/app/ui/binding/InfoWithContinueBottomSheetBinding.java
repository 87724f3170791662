/*
 * Binds a bottom-sheet layout that holds a title, a description, a primary button and a close
 * button under a ConstraintLayout root. inflate creates the layout detached, optionally adds it to
 * the parent, and hands the new root to bind. bind resolves the four children and builds the
 * immutable holder. If a child id is absent, binding stops at the first one and throws a
 * NullPointerException naming it.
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

public final class InfoWithContinueBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasButton closeButton;

  @NonNull
  public final CanvasTextView description;

  @NonNull
  public final CanvasButton primaryButton;

  @NonNull
  public final CanvasTextView title;

  private InfoWithContinueBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasButton closeButton, @NonNull CanvasTextView description,
      @NonNull CanvasButton primaryButton, @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.description = description;
    this.primaryButton = primaryButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWithContinueBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the layout params and attachment is done by
    // hand below. This means attachToParent must be false whenever parent is null.
    View root = inflater.inflate(R.layout.view_info_with_continue_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWithContinueBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close button, description, primary button, then title. id is updated before each
    // one, so the thrown message names whichever view was missing first.
    missingId: {
      id = R.ViewIds.bottom_sheet_close_button;
      CanvasButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.ViewIds.bottom_sheet_description;
      CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.ViewIds.bottom_sheet_primary_button;
      CanvasButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.ViewIds.bottom_sheet_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all four children were found.
      return new InfoWithContinueBottomSheetBinding((ConstraintLayout) rootView, closeButton, description, primaryButton, title
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
