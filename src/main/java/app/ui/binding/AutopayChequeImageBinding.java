/*
 * Binds the autopay cheque image layout, exposing its LinearLayout root, a close button and two
 * text views as final fields. inflate builds the tree and hands it to bind. bind resolves the
 * three children by ID in order and throws a NullPointerException that names the first one it
 * cannot find.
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
import com.mivaria.banking.R.ResourceIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Holds the three child views of one inflated tree, along with its root. The constructor is
 * private, so instances come only from bind.
 */
public final class AutopayChequeImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasButton autopayChequeImageCloseButton;

  @NonNull
  public final CanvasTextView autopayChequeImageSecondaryText;

  /**
   * Filled from the view whose ID is card_lock_unlock_lost_or_stolen_bottom_sheet_title. This
   * layout must contain a view with that ID, or bind fails.
   */
  @NonNull
  public final CanvasTextView cardLockUnlockLostOrStolenBottomSheetTitle;

  private AutopayChequeImageBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasButton autopayChequeImageCloseButton,
      @NonNull CanvasTextView autopayChequeImageSecondaryText,
      @NonNull CanvasTextView cardLockUnlockLostOrStolenBottomSheetTitle) {
    this.rootView = rootView;
    this.autopayChequeImageCloseButton = autopayChequeImageCloseButton;
    this.autopayChequeImageSecondaryText = autopayChequeImageSecondaryText;
    this.cardLockUnlockLostOrStolenBottomSheetTitle = cardLockUnlockLostOrStolenBottomSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This three-argument form is the only inflate here, so callers always pass a parent, which may
   * be null, and the attach flag. Attaching requires a non-null parent.
   */
  @NonNull
  public static AutopayChequeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot set to false gives the root matching layout params
    // while still returning the root itself.
    View root = inflater.inflate(R.layout.view_autopay_cheque_image_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutopayChequeImageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order the constructor takes its arguments. The first null breaks out
    // with id still naming that view.
    missingId: {
      id = ResourceIds.autopay_cheque_image_close_button;
      CanvasButton autopayChequeImageCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (autopayChequeImageCloseButton == null) {
        break missingId;
      }

      id = ResourceIds.autopay_cheque_image_secondary_text;
      CanvasTextView autopayChequeImageSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (autopayChequeImageSecondaryText == null) {
        break missingId;
      }

      id = ResourceIds.card_lock_unlock_lost_or_stolen_bottom_sheet_title;
      CanvasTextView cardLockUnlockLostOrStolenBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardLockUnlockLostOrStolenBottomSheetTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout. Any other type throws
      // a ClassCastException instead of the missing-view error.
      return new AutopayChequeImageBinding((LinearLayout) rootView, autopayChequeImageCloseButton,
          autopayChequeImageSecondaryText, cardLockUnlockLostOrStolenBottomSheetTitle);
    }
    // Reached only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
