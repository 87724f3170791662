/*
 * Wraps a radio-button row whose root is a ConstraintLayout containing a label text view and a
 * radio button. inflate builds the row with the parent only supplying layout parameters, attaches
 * it when asked, and then calls bind on the new root. bind checks both children and exposes the
 * root twice, once through getRoot and once as the layout field.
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
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class GenericRadioButtonSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView labelText;

  @NonNull
  public final CanvasRadioButton radioButton;

  @NonNull
  public final ConstraintLayout layout;

  private GenericRadioButtonSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView labelText, @NonNull CanvasRadioButton radioButton,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.radioButton = radioButton;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericRadioButtonSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent is used only to build the
    // root's layout params. A null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.view_generic_radio_button_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericRadioButtonSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.label_text;
      CanvasTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.ViewIds.radio_button;
      CanvasRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // This is the same object as rootView, and the cast throws ClassCastException if bind is
      // given a root of another type.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new GenericRadioButtonSelectorBinding((ConstraintLayout) rootView, labelText,
          radioButton, layout);
    }
    // The message names the first missing id; labelText is checked before radioButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
