/*
 * Gives typed access to a small item layout of an icon and a text inside a ConstraintLayout.
 * inflate builds the layout without attaching it, adds it to parent when asked, and passes the new
 * root to bind. bind resolves both children and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * ViewBinding for {@link R.layout#view_details_clickable_info_item}
 *
 */
public final class ViewDetailsClickableInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Declared as AppCompatImageView, so the view with this ID must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final CanvasTextView infoText;

  private ViewDetailsClickableInfoItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView infoIcon, @NonNull CanvasTextView infoText) {
    this.rootLayout = rootLayout;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewDetailsClickableInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout parameters from parent.
    // Attachment is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_details_clickable_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsClickableInfoItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // If the icon is missing, the text is never looked up, and id still holds
    // view_details_clickable_info_icon when the exception is built.
    missingId: {
      id = R.ViewIds.view_details_clickable_info_icon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.ViewIds.view_details_clickable_info_text;
      CanvasTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is reached only after both children are found, so a missing
      // child is reported before a wrong root class.
      return new ViewDetailsClickableInfoItemBinding((ConstraintLayout) rootView, infoIcon,
          infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
