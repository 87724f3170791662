/*
 * Wraps an inflated list-item layout and exposes its icon, badge, title, subtitle and price views,
 * found by id, as fields. inflate always inflates detached and then adds the view to the parent if
 * asked. bind checks each required child in turn and fails with the resource name of the first one
 * that is absent.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.resources.LayoutIds2;
import app.di.resources.ViewIds2;

import com.mivaria.canvascore.views.CanvasTextView;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final CanvasTextView subtitle;

  @NonNull
  public final CanvasTextView price;

  private ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView badge, @NonNull CanvasTextView title,
      @NonNull CanvasTextView subtitle, @NonNull CanvasTextView price) {
    this.rootView = rootView;
    this.icon = icon;
    this.badge = badge;
    this.title = title;
    this.subtitle = subtitle;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the item root as the result rather than the
    // parent. If attachToParent is true and the parent is null, addView throws.
    View root = inflater.inflate(LayoutIds2.listItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. On a break, id therefore names the view that was
    // not found.
    missingId: {
      id = ViewIds2.itemIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds2.itemBadge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds2.itemTitle;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds2.itemSubtitle;
      CanvasTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds2.itemPrice;
      CanvasTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ListItemBinding((ConstraintLayout) rootView, icon, badge, title, subtitle, price);
    }
    // This is reached only through a break. Example: if the badge is absent, the icon lookup has
    // already passed and id holds itemBadge, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
