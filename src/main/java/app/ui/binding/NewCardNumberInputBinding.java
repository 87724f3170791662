/*
 * Binds a title CanvasTextView and a NewCardNumberInputComponent found under a ConstraintLayout
 * root. It offers only bind, so the caller must already hold the inflated layout and pass its root
 * in. If either child is missing, binding ends with a NullPointerException naming that resource. A
 * root that is not a ConstraintLayout fails the cast when the binding is built.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.login.ui.NewCardNumberInputComponent;

public final class NewCardNumberInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView newCardInputTitle;

  @NonNull
  public final NewCardNumberInputComponent numberInputComponent;

  private NewCardNumberInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView newCardInputTitle,
      @NonNull NewCardNumberInputComponent numberInputComponent) {
    this.rootView = rootView;
    this.newCardInputTitle = newCardInputTitle;
    this.numberInputComponent = numberInputComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCardNumberInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.new_card_input_title;
      CanvasTextView newCardInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (newCardInputTitle == null) {
        break missingId;
      }

      id = R.id.new_card_number_input_component;
      NewCardNumberInputComponent numberInputComponent = ViewBindings.findChildViewById(rootView, id);
      if (numberInputComponent == null) {
        break missingId;
      }

      // Control reaches here only when both lookups succeeded. The root reference passed in
      // becomes the binding's root.
      return new NewCardNumberInputBinding((ConstraintLayout) rootView, newCardInputTitle,
          numberInputComponent);
    }
    // Reached only through a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
