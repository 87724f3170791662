/*
 * Binds a profile selector bottom sheet that offers two choices, business and personal, plus a
 * divider and a cancel button. Each choice is made of a linear container, an icon and a title.
 * inflate creates the sheet detached, attaches it to the parent when asked, and binds it; bind
 * resolves all eight children under the ConstraintLayout root. Lookups run in a fixed order, and
 * the first id that cannot be found ends binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class ProfileSelectorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each option exposes its container, icon and title as separate fields. The binding does not
   * check that the icon and title sit inside the matching container, because every lookup searches
   * the whole subtree.
   */
  @NonNull
  public final LinearLayout businessButton;

  @NonNull
  public final ImageView businessIcon;

  @NonNull
  public final CanvasTextView businessTitle;

  @NonNull
  public final CanvasButton cancelButton;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout personalButton;

  @NonNull
  public final ImageView personalIcon;

  @NonNull
  public final CanvasTextView personalTitle;

  private ProfileSelectorBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout businessButton, @NonNull ImageView businessIcon,
      @NonNull CanvasTextView businessTitle, @NonNull CanvasButton cancelButton,
      @NonNull View divider, @NonNull LinearLayout personalButton,
      @NonNull ImageView personalIcon, @NonNull CanvasTextView personalTitle) {
    this.rootView = rootView;
    this.businessButton = businessButton;
    this.businessIcon = businessIcon;
    this.businessTitle = businessTitle;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.personalButton = personalButton;
    this.personalIcon = personalIcon;
    this.personalTitle = personalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSelectorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The sheet is inflated with attachToRoot false, so it gets layout params from the parent
    // without being added. With a null parent, attachToParent must be false or addView throws.
    View root = inflater.inflate(R.layout.view_profile_selector_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSelectorBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // There are eight lookups, in this order: business button, icon, title, cancel, divider,
    // personal button, icon, title. id always holds the one being tried, so the message after a
    // break names it.
    missingId: {
      id = R.ViewIds.business_button;
      LinearLayout businessButton = ViewBindings.findChildViewById(rootView, id);
      if (businessButton == null) {
        break missingId;
      }

      id = R.ViewIds.business_icon;
      ImageView businessIcon = ViewBindings.findChildViewById(rootView, id);
      if (businessIcon == null) {
        break missingId;
      }

      id = R.ViewIds.business_title;
      CanvasTextView businessTitle = ViewBindings.findChildViewById(rootView, id);
      if (businessTitle == null) {
        break missingId;
      }

      id = R.ViewIds.cancel_button;
      CanvasButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Lookups cover the whole subtree, so if several descendants share this id, the first one
      // found in child order is taken.
      id = R.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.personal_button;
      LinearLayout personalButton = ViewBindings.findChildViewById(rootView, id);
      if (personalButton == null) {
        break missingId;
      }

      id = R.ViewIds.personal_icon;
      ImageView personalIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalIcon == null) {
        break missingId;
      }

      id = R.ViewIds.personal_title;
      CanvasTextView personalTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root fails with ClassCastException
      // only once all eight children are present.
      return new ProfileSelectorBottomSheetBinding((ConstraintLayout) rootView, businessButton,
          businessIcon, businessTitle, cancelButton, divider, personalButton, personalIcon,
          personalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
