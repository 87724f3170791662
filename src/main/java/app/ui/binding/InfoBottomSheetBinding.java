/*
 * Binds a bottom sheet layout to typed fields: a title, a description, an action button and a
 * close button. inflate creates the layout and hands the root to bind. bind finds the four
 * children by id and returns an instance holding them, and it also serves for views inflated
 * elsewhere. A missing child ends binding with a NullPointerException naming its id.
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

public final class InfoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasButton bottomSheetInfoButton;

  @NonNull
  public final CanvasButton bottomSheetInfoCloseButton;

  @NonNull
  public final CanvasTextView bottomSheetInfoDescription;

  @NonNull
  public final CanvasTextView bottomSheetInfoTitle;

  private InfoBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasButton bottomSheetInfoButton,
      @NonNull CanvasButton bottomSheetInfoCloseButton,
      @NonNull CanvasTextView bottomSheetInfoDescription,
      @NonNull CanvasTextView bottomSheetInfoTitle) {
    this.rootView = rootView;
    this.bottomSheetInfoButton = bottomSheetInfoButton;
    this.bottomSheetInfoCloseButton = bottomSheetInfoCloseButton;
    this.bottomSheetInfoDescription = bottomSheetInfoDescription;
    this.bottomSheetInfoTitle = bottomSheetInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only borrows the parent for layout parameters. Attaching
    // happens just once, below, and only when requested.
    View root = inflater.inflate(R.layout.view_info_bottom_sheet, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The button, close button, description and title are checked in that order. The first null
    // among them breaks out and decides which id the exception reports.
    missingId: {
      id = R.id.bottom_sheet_info_button;
      CanvasButton bottomSheetInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetInfoButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_info_close_button;
      CanvasButton bottomSheetInfoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetInfoCloseButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_info_description;
      CanvasTextView bottomSheetInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetInfoDescription == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_info_title;
      CanvasTextView bottomSheetInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetInfoTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four views are found. A root of
      // another type throws ClassCastException here.
      return new InfoBottomSheetBinding((ConstraintLayout) rootView, bottomSheetInfoButton,
          bottomSheetInfoCloseButton, bottomSheetInfoDescription, bottomSheetInfoTitle);
    }
    // For example, if only the title is missing, the three earlier lookups succeed, id stays at
    // bottom_sheet_info_title, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
