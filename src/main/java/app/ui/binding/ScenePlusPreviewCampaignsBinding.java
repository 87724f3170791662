/*
 * Binds the card layout view_scene_plus_preview_campaigns_component, whose root is a
 * CanvasCardView, to six typed child fields. inflate builds the layout and passes its root to
 * bind. bind looks up the children in order and either returns a complete binding or throws,
 * naming the first missing id.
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
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;

public final class ScenePlusPreviewCampaignsBinding implements ViewBinding {
  @NonNull
  private final CanvasCardView rootView;

  /**
   * Bound to scene_plus_preview_campaigns_card_container. It is a child found under the card root,
   * so it is a different view from getRoot().
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Bound to scene_plus_preview_campaigns_close_button. Use the layout id, not this field name, to
   * tell which view it is.
   */
  @NonNull
  public final ImageView viewBtn;

  @NonNull
  public final CanvasTextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final CanvasTextView viewDetails;

  private ScenePlusPreviewCampaignsBinding(@NonNull CanvasCardView rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView viewBtn,
      @NonNull CanvasTextView description, @NonNull ImageView icon, @NonNull CanvasTextView title,
      @NonNull CanvasTextView viewDetails) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.viewBtn = viewBtn;
    this.description = description;
    this.icon = icon;
    this.title = title;
    this.viewDetails = viewDetails;
  }

  @Override
  @NonNull
  public CanvasCardView getRoot() {
    return rootView;
  }

  /**
   * parent is supplied only for layout parameters, and the root is attached by hand. A true
   * attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ScenePlusPreviewCampaignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_scene_plus_preview_campaigns_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenePlusPreviewCampaignsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order. Example: if the icon is absent, the first three pass, and the
      // error names scene_plus_preview_campaigns_icon.
      id = R.ViewIds.scene_plus_preview_campaigns_card_container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.ViewIds.scene_plus_preview_campaigns_close_button;
      ImageView viewBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewBtn == null) {
        break missingId;
      }

      id = R.ViewIds.scene_plus_preview_campaigns_description;
      CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.ViewIds.scene_plus_preview_campaigns_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.scene_plus_preview_campaigns_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ViewIds.scene_plus_preview_campaigns_view_details;
      CanvasTextView viewDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewDetails == null) {
        break missingId;
      }

      // The root is cast to CanvasCardView only after all six children are found. A different root
      // type therefore throws ClassCastException here, not the missing-view error.
      return new ScenePlusPreviewCampaignsBinding((CanvasCardView) rootView, containerLayout,
          viewBtn, description, icon, title, viewDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
