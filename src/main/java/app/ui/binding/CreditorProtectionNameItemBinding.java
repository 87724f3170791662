/*
 * Holds the three text views of the view_creditor_protection_name_item layout: a full name and two
 * insurer type labels. A binding comes either from inflate, which inflates, attaches if asked and
 * then binds, or from bind on a view inflated elsewhere. bind checks every child and throws a
 * NullPointerException with the resource name of the first one that is missing.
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

public final class CreditorProtectionNameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView fullName;

  @NonNull
  public final CanvasTextView insurerType;

  @NonNull
  public final CanvasTextView insurerTypeIneligible;

  private CreditorProtectionNameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView fullName, @NonNull CanvasTextView insurerType,
      @NonNull CanvasTextView insurerTypeIneligible) {
    this.rootView = rootView;
    this.fullName = fullName;
    this.insurerType = insurerType;
    this.insurerTypeIneligible = insurerTypeIneligible;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditorProtectionNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the inflater never adds the view itself. When attachToParent is
    // true the add below does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_creditor_protection_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditorProtectionNameItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // All three ids must resolve, and their order decides which name the error carries. For
    // example, with insurer_type and insurer_type_ineligible both absent, the message names
    // creditor_protection_insurer_type.
    missingId: {
      id = R.id.creditor_protection_full_name;
      CanvasTextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.creditor_protection_insurer_type;
      CanvasTextView insurerType = ViewBindings.findChildViewById(rootView, id);
      if (insurerType == null) {
        break missingId;
      }

      id = R.id.creditor_protection_insurer_type_ineligible;
      CanvasTextView insurerTypeIneligible = ViewBindings.findChildViewById(rootView, id);
      if (insurerTypeIneligible == null) {
        break missingId;
      }

      return new CreditorProtectionNameItemBinding((ConstraintLayout) rootView, fullName,
          insurerType, insurerTypeIneligible);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
