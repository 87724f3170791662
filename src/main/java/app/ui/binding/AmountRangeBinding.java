/*
 * Holds typed references to the six child views of the amount range layout under a
 * ConstraintLayout root. inflate creates the layout detached, adds it to parent if asked, then
 * hands it to bind. bind looks up each child by id and builds the immutable holder, or throws
 * naming the first id it could not find. The fields are final and set once in the private
 * constructor, so a holder can only be obtained through bind.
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
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.views.CanvasTextView;

public final class AmountRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CanvasTextView errorMessage;

  @NonNull
  public final CanvasEditText maxInputField;

  @NonNull
  public final CanvasTextView maxTitle;

  @NonNull
  public final CanvasEditText minInputField;

  @NonNull
  public final CanvasTextView minTitle;

  private AmountRangeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull CanvasTextView errorMessage, @NonNull CanvasEditText maxInputField,
      @NonNull CanvasTextView maxTitle, @NonNull CanvasEditText minInputField,
      @NonNull CanvasTextView minTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.errorMessage = errorMessage;
    this.maxInputField = maxInputField;
    this.maxTitle = maxTitle;
    this.minInputField = minInputField;
    this.minTitle = minTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself and leaves attaching to the
    // flag. When the flag is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_amount_range_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountRangeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break out of this block leaves id holding the
    // first missing id in lookup order. For example, if divider is found but error_msg is absent,
    // id is left as R.id.error_msg for the message below.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error_msg;
      CanvasTextView errorMessage = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.max_input_field;
      CanvasEditText maxInputField = (CanvasEditText) ViewBindings.findChildViewById(rootView, id);
      if (maxInputField == null) {
        break missingId;
      }

      id = R.id.max_title;
      CanvasTextView maxTitle = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (maxTitle == null) {
        break missingId;
      }

      id = R.id.min_input_field;
      CanvasEditText minInputField = (CanvasEditText) ViewBindings.findChildViewById(rootView, id);
      if (minInputField == null) {
        break missingId;
      }

      id = R.id.min_title;
      CanvasTextView minTitle = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (minTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, as the child
      // casts above do when a view has another type.
      return new AmountRangeBinding((ConstraintLayout) rootView, divider, errorMessage,
          maxInputField, maxTitle, minInputField, minTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
