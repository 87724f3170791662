/*
 * Gives typed access to a CVV input layout: a text field, an error component, an alternate
 * continue text and a container. The layout is inflated directly into a required parent, which
 * then serves as the binding's root and as the view that bind searches. bind resolves the four
 * children in order and fails on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.login.ui.InputErrorComponent;

/**
 * ViewBinding for {@link R.layout#view_new_cvv_input}
 *
 */
public final class NewCvvInputBinding2 implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was passed to bind. No cast is applied, so
   * any view class is accepted as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView altContinueText;

  @NonNull
  public final InputErrorComponent inputError;

  @NonNull
  public final CanvasEditText inputField;

  @NonNull
  public final LinearLayout scotiaCardTipContainer;

  private NewCvvInputBinding2(@NonNull View rootView, @NonNull CanvasTextView altContinueText,
      @NonNull InputErrorComponent inputError, @NonNull CanvasEditText inputField,
      @NonNull LinearLayout scotiaCardTipContainer) {
    this.rootView = rootView;
    this.altContinueText = altContinueText;
    this.inputError = inputError;
    this.inputField = inputField;
    this.scotiaCardTipContainer = scotiaCardTipContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCvvInputBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at run time, so a null parent fails fast
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent by this two-argument call, which is why bind runs on parent
    // rather than on a returned view.
    inflater.inflate(R.layout.view_new_cvv_input, parent);
    // Any children parent held before are searched as well, so views already there that share
    // these IDs can be matched.
    return bind(parent);
  }

  @NonNull
  public static NewCvvInputBinding2 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // If only the alternate continue text is found, id holds new_cvv_input_error when the block is
    // left, and that name goes into the exception.
    missingId: {
      id = R.ViewIds.new_cvv_alt_continue;
      CanvasTextView altContinueText = ViewBindings.findChildViewById(rootView, id);
      if (altContinueText == null) {
        break missingId;
      }

      id = R.ViewIds.new_cvv_input_error;
      InputErrorComponent inputError = ViewBindings.findChildViewById(rootView, id);
      if (inputError == null) {
        break missingId;
      }

      id = R.ViewIds.new_cvv_input_field;
      CanvasEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.ViewIds.new_cvv_scotiacard_tip_container;
      LinearLayout scotiaCardTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (scotiaCardTipContainer == null) {
        break missingId;
      }

      // The root is passed without a cast, unlike bindings whose root must be a specific layout
      // class.
      return new NewCvvInputBinding2(rootView, altContinueText, inputError, inputField,
          scotiaCardTipContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
