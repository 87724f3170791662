/*
 * Binds a tooltip layout, rooted at a RelativeLayout, to a close button plus a title and a
 * description text view. inflate produces the tree and delegates to bind. bind resolves the
 * children by id one after another and returns a binding only when all are present. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class NewCvvToolTipBinding implements ViewBinding {
  /**
   * getRoot returns this with its RelativeLayout type, so callers can use layout-specific methods
   * without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CanvasButton newCvvClose;

  @NonNull
  public final CanvasTextView newCvvTooltipDesc;

  @NonNull
  public final CanvasTextView newCvvTooltipTitle;

  private NewCvvToolTipBinding(@NonNull RelativeLayout rootView, @NonNull CanvasButton newCvvClose,
      @NonNull CanvasTextView newCvvTooltipDesc, @NonNull CanvasTextView newCvvTooltipTitle) {
    this.rootView = rootView;
    this.newCvvClose = newCvvClose;
    this.newCvvTooltipDesc = newCvvTooltipDesc;
    this.newCvvTooltipTitle = newCvvTooltipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCvvToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent only as the source of layout parameters. The
    // view is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_new_cvv_tool_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCvvToolTipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run close button, description, title. The first null ends the search, so the
    // later views are not looked up.
    missingId: {
      id = R.ViewIds.new_cvv_close;
      CanvasButton newCvvClose = ViewBindings.findChildViewById(rootView, id);
      if (newCvvClose == null) {
        break missingId;
      }

      id = R.ViewIds.new_cvv_tooltip_desc;
      CanvasTextView newCvvTooltipDesc = ViewBindings.findChildViewById(rootView, id);
      if (newCvvTooltipDesc == null) {
        break missingId;
      }

      id = R.ViewIds.new_cvv_tooltip_title;
      CanvasTextView newCvvTooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (newCvvTooltipTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found. A root of another type
      // fails here with ClassCastException.
      return new NewCvvToolTipBinding((RelativeLayout) rootView, newCvvClose, newCvvTooltipDesc,
          newCvvTooltipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
