/*
 * Binds a redeem row made of an icon, a title, a description and a chevron image inside a
 * ConstraintLayout root. inflate builds the row unattached, optionally adds it to the parent, and
 * then binds. bind finds the four children, exposes the root both through getRoot and as layout,
 * and reports the first missing id through a NullPointerException.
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

public final class ScenePlusRedeemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final CanvasTextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CanvasTextView title;

  /**
   * Refers to the same ConstraintLayout as rootView, exposed publicly under this name.
   */
  @NonNull
  public final ConstraintLayout layout;

  private ScenePlusRedeemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevron,
      @NonNull CanvasTextView description, @NonNull ImageView icon, @NonNull CanvasTextView title,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.description = description;
    this.icon = icon;
    this.title = title;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenePlusRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the check below, so the parent only provides layout
    // params here. A null parent requires attachToParent to be false.
    View root = inflater.inflate(R.layout.view_scene_plus_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenePlusRedeemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run chevron, description, icon, then title. If the icon is absent, for example, the
    // message names the icon's id and the title is never looked up.
    missingId: {
      id = R.ViewIds.redeem_chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.ViewIds.redeem_description;
      CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.ViewIds.redeem_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.redeem_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes after the four lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new ScenePlusRedeemBinding((ConstraintLayout) rootView, chevron, description, icon,
          title, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
