/*
 * Binds an already inflated view whose root is a ConstraintLayout, resolving the CVV input
 * component and its title container by id. Only bind is offered, so the caller must supply a view
 * that has been inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R.ResourceIds;
import com.mivaria.nova.login.ui.NewCvvInputComponent;

public final class NewCvvInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewCvvInputComponent cvvInput;

  @NonNull
  public final LinearLayout cvvTitleContainer;

  private NewCvvInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewCvvInputComponent cvvInput, @NonNull LinearLayout cvvTitleContainer) {
    this.rootView = rootView;
    this.cvvInput = cvvInput;
    this.cvvTitleContainer = cvvTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCvvInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the input component is absent, id keeps this value and the throw below names it.
      id = ResourceIds.new_cvv_input_component;
      NewCvvInputComponent cvvInput = ViewBindings.findChildViewById(rootView, id);
      if (cvvInput == null) {
        break missingId;
      }

      id = ResourceIds.new_cvv_title_container;
      LinearLayout cvvTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvvTitleContainer == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for any root that is not a ConstraintLayout,
      // even when both children were found.
      return new NewCvvInputBinding((ConstraintLayout) rootView, cvvInput, cvvTitleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
