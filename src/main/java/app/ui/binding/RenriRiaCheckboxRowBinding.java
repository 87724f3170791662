/*
 * Binds the checkbox row layout view_info_alerts_checkbox_row_component to typed fields for a
 * checkbox and its primary and secondary texts. inflate builds the tree and delegates to bind,
 * which resolves the three children in order and wraps them with the root.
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
import com.mivaria.canvascore.selectors.CanvasCheckBox;
import com.mivaria.canvascore.views.CanvasTextView;

public final class RenriRiaCheckboxRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasCheckBox checkBox;

  @NonNull
  public final CanvasTextView primaryText;

  @NonNull
  public final CanvasTextView secondaryText;

  private RenriRiaCheckboxRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasCheckBox checkBox, @NonNull CanvasTextView primaryText,
      @NonNull CanvasTextView secondaryText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenriRiaCheckboxRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached. The explicit addView below
    // runs only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_info_alerts_checkbox_row_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenriRiaCheckboxRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the missing child. Because the
    // checkbox is checked first, a row missing both the checkbox and a text reports
    // left_checkbox_row_checkbox.
    missingId: {
      id = R.ViewIds.left_checkbox_row_checkbox;
      CanvasCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.ViewIds.left_checkbox_row_primary_text;
      CanvasTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.ViewIds.left_checkbox_row_secondary_text;
      CanvasTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three children are found; a root
      // of another type throws ClassCastException.
      return new RenriRiaCheckboxRowBinding((ConstraintLayout) rootView, checkBox, primaryText,
          secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
