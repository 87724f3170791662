/*
 * Binds a radio row whose root is a ConstraintLayout holding a radio button, a divider view and a
 * label. inflate creates the row without attaching it, optionally adds it to the parent, and then
 * binds against the new row itself. As a result, getRoot returns the row rather than the parent.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.CanvasTextView;

import app.di.resources.LayoutIds2;
import app.di.resources.ViewIds2;

public final class RadioRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasRadioButton radioButton;

  @NonNull
  public final View divider;

  @NonNull
  public final CanvasTextView label;

  private RadioRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasRadioButton radioButton, @NonNull View divider,
      @NonNull CanvasTextView label) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.divider = divider;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioRowBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      id = ViewIds2.radioRowButton;
      CanvasRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ViewIds2.radioRowDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds2.radioRowLabel;
      CanvasTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found, and a root
      // of any other type throws ClassCastException here.
      return new RadioRowBinding((ConstraintLayout) rootView, radioButton, divider, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RadioRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops inflate from attaching the row, so it returns the row itself. The
    // parent, if given, still supplies the row's layout parameters.
    View root = inflater.inflate(LayoutIds2.radioRow, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null even though it is marked nullable.
      parent.addView(root);
    }
    // Binding the row rather than parent confines the id lookups to this row's own children.
    return bind(root);
  }
}
