/*
 * Binds a layout with a ConstraintLayout root to two text views, one for the charged date and one
 * for the charged value. Both inflate overloads end in bind, which returns a binding only when
 * both children are present and otherwise throws, naming the missing id.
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
import com.mivaria.canvascore.views.CanvasTextView;

public final class SliceAmountChargedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView amountChargedDate;

  @NonNull
  public final CanvasTextView amountChargedValue;

  private SliceAmountChargedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView amountChargedDate, @NonNull CanvasTextView amountChargedValue) {
    this.rootView = rootView;
    this.amountChargedDate = amountChargedDate;
    this.amountChargedValue = amountChargedValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment. The root is therefore left detached and gets no layout
   * parameters from a container until the caller adds it somewhere.
   */
  @NonNull
  public static SliceAmountChargedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliceAmountChargedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates view_slice_subway_list_item, whose name differs from this class name. Edit that
    // layout to change these views.
    View root = inflater.inflate(R.layout.view_slice_subway_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliceAmountChargedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The date is looked up first, so when both views are missing, the error names
      // slice_amount_charged_date.
      id = R.ViewIds.slice_amount_charged_date;
      CanvasTextView amountChargedDate = ViewBindings.findChildViewById(rootView, id);
      if (amountChargedDate == null) {
        break missingId;
      }

      id = R.ViewIds.slice_amount_charged_value;
      CanvasTextView amountChargedValue = ViewBindings.findChildViewById(rootView, id);
      if (amountChargedValue == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new SliceAmountChargedBinding((ConstraintLayout) rootView, amountChargedDate,
          amountChargedValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
