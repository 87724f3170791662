/*
 * Binds the six required children of the password-requirements layout to public final fields:
 * three ImageView icons and three CanvasTextView titles under a ConstraintLayout root. inflate
 * builds view_password_requirements, optionally adds it to the parent, and returns bind's result.
 * bind looks up the children in declaration order and constructs the binding only when all six are
 * present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class PasswordRequirementsBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind casts the incoming root to ConstraintLayout, so only that
   * root class is accepted.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final CanvasTextView title1;

  @NonNull
  public final CanvasTextView title2;

  /**
   * Matched by password_requirements_title, unlike title1 and title2, whose IDs use the singular
   * password_requirement prefix.
   */
  @NonNull
  public final CanvasTextView title;

  private PasswordRequirementsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull CanvasTextView title1,
      @NonNull CanvasTextView title2, @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.title1 = title1;
    this.title2 = title2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordRequirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; attachment happens only through addView
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_password_requirements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordRequirementsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.ViewIds.password_requirement_icon_1;
      // findChildViewById returns null when no descendant of the root carries this ID; the root
      // itself is not checked, so a root with this ID does not satisfy it.
      ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.ViewIds.password_requirement_icon_2;
      ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.ViewIds.password_requirement_icon_3;
      ImageView icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.ViewIds.password_requirement_title_1;
      CanvasTextView title1 = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.ViewIds.password_requirement_title_2;
      CanvasTextView title2 = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.ViewIds.password_requirements_title;
      CanvasTextView title = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PasswordRequirementsBinding((ConstraintLayout) rootView, icon1, icon2, icon3,
          title1, title2, title);
    }
    // If, say, icon2 is missing, icon3 and the titles are never looked up, and the message names
    // password_requirement_icon_2 only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
