/*
 * Binds the slice bottom-sheet page indicator. inflate builds the layout and passes its root to
 * bind, which finds left and right indicator images, a plan index text and two vertical dividers
 * by ID. The container field is not looked up; it is the root layout itself, so container and
 * getRoot return the same object. A missing child makes bind throw with the ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class SliceBottomsheetPageIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftIndicator;

  @NonNull
  public final ImageView rightIndicator;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CanvasTextView slicePlanIndex;

  /**
   * Typed as plain View, so any view class placed at that ID in the layout is accepted.
   */
  @NonNull
  public final View verticalDividerLeft;

  @NonNull
  public final View verticalDividerRight;

  private SliceBottomsheetPageIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftIndicator, @NonNull ImageView rightIndicator,
      @NonNull ConstraintLayout container, @NonNull CanvasTextView slicePlanIndex,
      @NonNull View verticalDividerLeft, @NonNull View verticalDividerRight) {
    this.rootView = rootView;
    this.leftIndicator = leftIndicator;
    this.rightIndicator = rightIndicator;
    this.container = container;
    this.slicePlanIndex = slicePlanIndex;
    this.verticalDividerLeft = verticalDividerLeft;
    this.verticalDividerRight = verticalDividerRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliceBottomsheetPageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true it must be
    // non-null, since the root is added to it directly.
    View root = inflater.inflate(R.layout.view_slice_bottomsheet_page_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliceBottomsheetPageIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search so the code after the block can report the first view not
    // found. If left_indicator is absent, right_indicator and the rest are never looked up.
    missingId: {
      id = R.ViewIds.left_indicator;
      ImageView leftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (leftIndicator == null) {
        break missingId;
      }

      id = R.ViewIds.right_indicator;
      ImageView rightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rightIndicator == null) {
        break missingId;
      }

      // No lookup or null check is needed here because the root is cast and reused. If the root is
      // not a ConstraintLayout, this cast throws ClassCastException before the remaining lookups
      // run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.ViewIds.slice_plan_index;
      CanvasTextView slicePlanIndex = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanIndex == null) {
        break missingId;
      }

      id = R.ViewIds.vertical_divider_left;
      View verticalDividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (verticalDividerLeft == null) {
        break missingId;
      }

      id = R.ViewIds.vertical_divider_right;
      View verticalDividerRight = ViewBindings.findChildViewById(rootView, id);
      if (verticalDividerRight == null) {
        break missingId;
      }

      return new SliceBottomsheetPageIndicatorBinding((ConstraintLayout) rootView, leftIndicator,
          rightIndicator, container, slicePlanIndex, verticalDividerLeft, verticalDividerRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
