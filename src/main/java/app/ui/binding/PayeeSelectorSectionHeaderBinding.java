/*
 * Binds a section header layout whose LinearLayout root holds a single title text view. inflate
 * builds the layout, and bind checks that the title exists before creating the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class PayeeSelectorSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasTextView headerTitle;

  private PayeeSelectorSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasTextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayeeSelectorSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout params; the view is added to
    // parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_payee_selector_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayeeSelectorSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; if it is absent, the exception below names header_title.
      id = R.ViewIds.header_title;
      CanvasTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a non-LinearLayout root that does contain the title
      // throws ClassCastException here.
      return new PayeeSelectorSectionHeaderBinding((LinearLayout) rootView, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
