/*
 * Gives typed access to the six child views of an avatar list row: an image icon, a radio button,
 * title, subtitle and caption text views, and an avatar. bind looks up each child by id under the
 * given root in a fixed order. It stops at the first child not found and throws a
 * NullPointerException naming that id. inflate adds the layout to a caller-supplied parent and
 * then binds against that parent, so the parent becomes the binding's root.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.Avatar;
import com.mivaria.canvascore.views.CanvasTextView;

import app.di.resources.LayoutIds2;
import app.di.resources.ViewIds2;

public final class AvatarRadioItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CanvasRadioButton radioButton;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final CanvasTextView subtitle;

  @NonNull
  public final CanvasTextView caption;

  @NonNull
  public final Avatar avatar;

  private AvatarRadioItemBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull CanvasRadioButton radioButton, @NonNull CanvasTextView title,
      @NonNull CanvasTextView subtitle, @NonNull CanvasTextView caption, @NonNull Avatar avatar) {
    this.rootView = rootView;
    this.icon = icon;
    this.radioButton = radioButton;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarRadioItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so the code after
    // the block runs only when some child is missing.
    missingId: {
      id = ViewIds2.avatarItemIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds2.avatarItemRadioButton;
      CanvasRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ViewIds2.avatarItemTitle;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds2.avatarItemSubtitle;
      CanvasTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds2.avatarItemCaption;
      CanvasTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ViewIds2.avatarItemAvatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      return new AvatarRadioItemBinding(rootView, icon, radioButton, title, subtitle, caption,
          avatar);
    }
    // id still holds the lookup that failed. For example, if title is absent, the message names
    // the title id and the subtitle, caption and avatar lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AvatarRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here by
    // name instead of failing inside inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the new views to it, and bind
    // then searches the parent itself.
    inflater.inflate(LayoutIds2.avatarRadioItem, parent);
    return bind(parent);
  }
}
