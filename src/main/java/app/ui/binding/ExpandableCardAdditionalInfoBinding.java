/*
 * Gives typed access to an icon and a text view inside a ConstraintLayout root. Only a bind entry
 * point is offered, so the caller must already hold an inflated view and pass its root. bind
 * checks the icon and then the text by id, and throws a NullPointerException naming the first id
 * not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class ExpandableCardAdditionalInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView additionalInfoIcon;

  /**
   * Not a separate child: bind assigns the root view here, so container and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CanvasTextView additionalInfoText;

  private ExpandableCardAdditionalInfoBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView additionalInfoIcon, @NonNull ConstraintLayout container,
      @NonNull CanvasTextView additionalInfoText) {
    this.root = root;
    this.additionalInfoIcon = additionalInfoIcon;
    this.container = container;
    this.additionalInfoText = additionalInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExpandableCardAdditionalInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expandable_card_additional_info_icon;
      ImageView additionalInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoIcon == null) {
        break missingId;
      }

      // This cast runs after the icon check, so a non-ConstraintLayout root that does contain the
      // icon fails with ClassCastException before the text lookup is tried.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.expandable_card_additional_info_text;
      CanvasTextView additionalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoText == null) {
        break missingId;
      }

      return new ExpandableCardAdditionalInfoBinding((ConstraintLayout) rootView, additionalInfoIcon,
          container, additionalInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
