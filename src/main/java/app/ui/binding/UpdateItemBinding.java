/*
 * Binds one update item layout: a ConstraintLayout root holding a content container, a status
 * badge, a close image, a description text and an icon. inflate builds the layout and hands its
 * root to bind. bind finds each child by ID in the order of the field declarations, then either
 * builds the binding or throws naming the first missing ID.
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
import com.mivaria.canvascore.views.StatusBadge;

/**
 * All five child references are final and set once by bind. Unlike ShowHideDetailsBinding,
 * container here is a separate child found by ID, not the root.
 */
public final class UpdateItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Found under the content_container ID, so it is a child distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final StatusBadge badge;

  /**
   * Typed as ImageView rather than a button, so any click handling has to be attached by the
   * caller.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CanvasTextView description;

  @NonNull
  public final ImageView icon;

  private UpdateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull StatusBadge badge,
      @NonNull ImageView closeButton, @NonNull CanvasTextView description,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.container = container;
    this.badge = badge;
    this.closeButton = closeButton;
    this.description = description;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_update_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run container, badge, close, description, icon. For example, if both the badge
      // and the icon are missing, only update_badge is reported.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.ViewIds.content_container);
      if (container == null) {
        id = R.ViewIds.content_container;
        break missingId;
      }
      StatusBadge badge = ViewBindings.findChildViewById(rootView, R.ViewIds.update_badge);
      if (badge == null) {
        id = R.ViewIds.update_badge;
        break missingId;
      }
      ImageView closeButton = ViewBindings.findChildViewById(rootView, R.ViewIds.update_close);
      if (closeButton == null) {
        id = R.ViewIds.update_close;
        break missingId;
      }
      CanvasTextView description = ViewBindings.findChildViewById(rootView, R.ViewIds.update_description);
      if (description == null) {
        id = R.ViewIds.update_description;
        break missingId;
      }
      ImageView icon = ViewBindings.findChildViewById(rootView, R.ViewIds.update_icon);
      if (icon == null) {
        id = R.ViewIds.update_icon;
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a ConstraintLayout, even when every
      // child was found.
      return new UpdateItemBinding((ConstraintLayout) rootView, container, badge, closeButton,
          description, icon);
    }
    // Reached only through a break; turns the recorded numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
