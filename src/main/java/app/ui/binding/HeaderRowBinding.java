/*
 * Binds a header row rooted at a FlexboxLayout from the flexbox library, exposing its chevron and
 * tooltip images, two text views and a LinearLayout that holds the value. inflate creates the row
 * detached and adds it to parent only when asked. bind finds all five children by id or throws
 * with the name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * A view binding.
 *
 * @see ViewBinding
 */
public final class HeaderRowBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * The public fields are final: bind fills them once and they never change, and callers read and
   * change the views through them.
   */
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final CanvasTextView text;

  @NonNull
  public final CanvasTextView titleText;

  @NonNull
  public final ImageView tooltip;

  @NonNull
  public final LinearLayout valueContainer;

  private HeaderRowBinding(@NonNull FlexboxLayout rootView, @NonNull ImageView chevron,
      @NonNull CanvasTextView text, @NonNull CanvasTextView titleText, @NonNull ImageView tooltip,
      @NonNull LinearLayout valueContainer) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.text = text;
    this.titleText = titleText;
    this.tooltip = tooltip;
    this.valueContainer = valueContainer;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order is chevron, text, title, tooltip, value container. For a layout missing only
    // the tooltip, the first three lookups succeed and the message names the tooltip id.
    missingId: {
      id = R.id.header_row_chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.header_row_text;
      CanvasTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.header_row_title;
      CanvasTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header_row_tooltip;
      ImageView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      id = R.id.header_row_value_container;
      LinearLayout valueContainer = ViewBindings.findChildViewById(rootView, id);
      if (valueContainer == null) {
        break missingId;
      }

      // The FlexboxLayout cast is the only type check on the root, and it runs after all children
      // are found.
      return new HeaderRowBinding((FlexboxLayout) rootView, chevron, text, titleText, tooltip,
          valueContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_header_row, parent, false);
    // parent is nullable for inflate, but it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
