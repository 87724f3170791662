/*
 * Binds one account product child row. inflate creates it from view_step_account_product_child,
 * and bind resolves a horizontal divider, an action arrow image, a balance text and a name text by
 * ID. The container field is the root ConstraintLayout itself rather than a child, so it and
 * getRoot refer to the same view. Construction happens only through bind, which throws on the
 * first missing view.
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

public final class StepAccountProductChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ImageView stepAccountProductChildActionArrow;

  @NonNull
  public final CanvasTextView stepAccountProductChildBalance;

  @NonNull
  public final CanvasTextView stepAccountProductChildName;

  /**
   * This is the same object as rootView; bind sets it from the cast root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  private StepAccountProductChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull View horizontalDivider, @NonNull ImageView stepAccountProductChildActionArrow,
      @NonNull CanvasTextView stepAccountProductChildBalance,
      @NonNull CanvasTextView stepAccountProductChildName, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.horizontalDivider = horizontalDivider;
    this.stepAccountProductChildActionArrow = stepAccountProductChildActionArrow;
    this.stepAccountProductChildBalance = stepAccountProductChildBalance;
    this.stepAccountProductChildName = stepAccountProductChildName;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepAccountProductChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is always the inflated root, which bind needs.
    // Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_step_account_product_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepAccountProductChildBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, updating id first so that a break leaves the ID of the missing
    // view. For example, a missing balance text reports step_account_product_child_balance, and
    // the name text is never searched.
    missingId: {
      id = R.ViewIds.horizontalDivider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.ViewIds.step_account_product_child_action_arrow;
      ImageView stepAccountProductChildActionArrow = ViewBindings.findChildViewById(rootView, id);
      if (stepAccountProductChildActionArrow == null) {
        break missingId;
      }

      id = R.ViewIds.step_account_product_child_balance;
      CanvasTextView stepAccountProductChildBalance = ViewBindings.findChildViewById(rootView, id);
      if (stepAccountProductChildBalance == null) {
        break missingId;
      }

      id = R.ViewIds.step_account_product_child_name;
      CanvasTextView stepAccountProductChildName = ViewBindings.findChildViewById(rootView, id);
      if (stepAccountProductChildName == null) {
        break missingId;
      }

      // The cast runs after all four lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every child was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new StepAccountProductChildBinding((ConstraintLayout) rootView, horizontalDivider,
          stepAccountProductChildActionArrow, stepAccountProductChildBalance,
          stepAccountProductChildName, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
