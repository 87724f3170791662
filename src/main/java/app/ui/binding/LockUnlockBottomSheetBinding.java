/*
 * Binds a bottom sheet layout, rooted at a LinearLayout, to its close button and two text views.
 * inflate creates the tree and passes the root to bind. bind finds each child by id and builds an
 * immutable binding. If any of the three is absent, no binding is built and a NullPointerException
 * names the absent view instead. getRoot exposes the root with its concrete LinearLayout type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class LockUnlockBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasButton closeButton;

  @NonNull
  public final CanvasTextView secondaryText;

  @NonNull
  public final CanvasTextView title;

  private LockUnlockBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasButton closeButton, @NonNull CanvasTextView secondaryText,
      @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.secondaryText = secondaryText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockUnlockBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. With attachToParent true it is added to parent afterwards,
    // and bind still searches under the inflated root, not under parent.
    View root = inflater.inflate(R.layout.view_lock_unlock_bottom_sheet_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockUnlockBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookup order is close button, then secondary text, then title. When several are missing,
    // only the first in this order is reported.
    missingId: {
      id = R.ViewIds.card_lock_unlock_lost_or_stolen_bottom_sheet_close_button;
      CanvasButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.ViewIds.card_lock_unlock_lost_or_stolen_bottom_sheet_secondary_text;
      CanvasTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.ViewIds.card_lock_unlock_lost_or_stolen_bottom_sheet_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here instead of the NullPointerException used for missing children.
      return new LockUnlockBottomSheetBinding((LinearLayout) rootView, closeButton, secondaryText,
          title);
    }
    // getResourceName yields a name of the form package:id/entry. A missing title, for example, is
    // reported with the entry card_lock_unlock_lost_or_stolen_bottom_sheet_title after the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
