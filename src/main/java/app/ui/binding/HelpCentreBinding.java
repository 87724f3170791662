/*
 * Binds an already inflated help-centre layout, whose root must be a ConstraintLayout, by looking
 * up its one required title view. There is no inflate method here, so callers must supply the root
 * themselves.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class HelpCentreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView helpCentreTitle;

  private HelpCentreBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView helpCentreTitle) {
    this.rootView = rootView;
    this.helpCentreTitle = helpCentreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpCentreBinding bind(@NonNull View rootView) {
    int id;
    // When the lookup fails, control breaks out of this block with id still holding the missing
    // view's ID, so the exception below names that view in package:type/entry form.
    missingId: {
      id = R.ViewIds.help_centre_title;
      CanvasTextView helpCentreTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpCentreTitle == null) {
        break missingId;
      }

      return new HelpCentreBinding((ConstraintLayout) rootView, helpCentreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
