/*
 * Binds a bottom-sheet layout made of a continue button and a RecyclerView selector under a
 * ConstraintLayout root. inflate builds the layout from its resource, optionally adds it to the
 * parent, and passes the new root to bind. bind resolves both children by id and builds the
 * binding, or throws a NullPointerException naming the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;

public final class EmailPhoneSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasButton continueButton;

  @NonNull
  public final RecyclerView emailPhoneSelector;

  private EmailPhoneSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasButton continueButton, @NonNull RecyclerView emailPhoneSelector) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.emailPhoneSelector = emailPhoneSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailPhoneSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply layout
    // parameters without adding the view yet. When attachToParent is true the parent must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.view_multiple_email_phone_selector_bottom_sheet, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailPhoneSelectorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.continue_button;
      CanvasButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.nested_email_phone_selector;
      RecyclerView emailPhoneSelector = ViewBindings.findChildViewById(rootView, id);
      if (emailPhoneSelector == null) {
        break missingId;
      }

      // Both lookups have succeeded by here, and the cast assumes the layout's top view is a
      // ConstraintLayout.
      return new EmailPhoneSelectorBinding((ConstraintLayout) rootView, continueButton,
          emailPhoneSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
