/*
 * Wraps an existing view whose tree holds a heading and a message text view, both of which must be
 * present. Instances can only come from bind, which finds the two views by ID, checks that neither
 * is missing, and stores them along with the root, which must be a RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class MpsaTutorialScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CanvasTextView mpsaTutorialScreenHeading;

  @NonNull
  public final CanvasTextView mpsaTutorialScreenMessage;

  /**
   * Private; bind is its only caller, so both text fields are never null.
   */
  private MpsaTutorialScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull CanvasTextView mpsaTutorialScreenHeading,
      @NonNull CanvasTextView mpsaTutorialScreenMessage) {
    this.rootView = rootView;
    this.mpsaTutorialScreenHeading = mpsaTutorialScreenHeading;
    this.mpsaTutorialScreenMessage = mpsaTutorialScreenMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a view that has already been inflated, and works even if it is not attached to any
   * parent.
   */
  @NonNull
  public static MpsaTutorialScreenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The heading is checked first, so when both views are missing the error names the heading.
      id = R.ViewIds.mpsa_tutorial_screen_heading;
      CanvasTextView mpsaTutorialScreenHeading = ViewBindings.findChildViewById(rootView, id);
      if (mpsaTutorialScreenHeading == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_tutorial_screen_message;
      CanvasTextView mpsaTutorialScreenMessage = ViewBindings.findChildViewById(rootView, id);
      if (mpsaTutorialScreenMessage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout, even when both
      // child views were found.
      return new MpsaTutorialScreenBinding((RelativeLayout) rootView, mpsaTutorialScreenHeading,
          mpsaTutorialScreenMessage);
    }
    // Both lookup failures end up here with id still holding the ID that was not found, which
    // becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
