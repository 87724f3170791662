/*
 * Binds the multiple email/phone selector layout: a ConstraintLayout root holding a divider, two
 * text views and a radio button. inflate inflates the layout without attaching it, optionally adds
 * it to the parent, and then binds the inflated root. bind checks the four children in order and
 * builds the binding only when all are present.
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

public final class MultipleEmailPhoneSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CanvasTextView emtMultipleContactData;

  @NonNull
  public final CanvasTextView emtMultipleContactType;

  @NonNull
  public final CanvasRadioButton emtMultipleItemButton;

  /**
   * Private; bind is the only caller, so each argument has already passed its null check.
   */
  private MultipleEmailPhoneSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull CanvasTextView emtMultipleContactData,
      @NonNull CanvasTextView emtMultipleContactType,
      @NonNull CanvasRadioButton emtMultipleItemButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.emtMultipleContactData = emtMultipleContactData;
    this.emtMultipleContactType = emtMultipleContactType;
    this.emtMultipleItemButton = emtMultipleItemButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleEmailPhoneSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters while
    // leaving attachment to the next step. With attachToParent true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.view_multiple_email_phone_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleEmailPhoneSelectorBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // divider is typed as plain View, so any view with this ID passes; the other lookups cast to
      // their declared types and throw ClassCastException on a mismatch.
      id = R.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.emt_multiple_contact_data;
      CanvasTextView emtMultipleContactData = ViewBindings.findChildViewById(rootView, id);
      if (emtMultipleContactData == null) {
        break missingId;
      }

      id = R.ViewIds.emt_multiple_contact_type;
      CanvasTextView emtMultipleContactType = ViewBindings.findChildViewById(rootView, id);
      if (emtMultipleContactType == null) {
        break missingId;
      }

      id = R.ViewIds.emt_multiple_item_button;
      CanvasRadioButton emtMultipleItemButton = ViewBindings.findChildViewById(rootView, id);
      if (emtMultipleItemButton == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all four children were found.
      return new MultipleEmailPhoneSelectorBinding((ConstraintLayout) rootView, divider,
          emtMultipleContactData, emtMultipleContactType, emtMultipleItemButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
