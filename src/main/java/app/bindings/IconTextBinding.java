/*
 * Binds a layout holding start and end image views and a text view, found through the same ids
 * that IconRowBinding uses for those children. bind checks the three ids in order and throws on
 * the first missing one, giving its resource name. inflate adds the layout to a required parent
 * and binds against that parent.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.canvascore.views.CanvasTextView;

import app.di.resources.LayoutIds2;
import app.di.resources.ViewIds2;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final CanvasTextView text;

  private IconTextBinding(@NonNull View rootView, @NonNull AppCompatImageView startIcon,
      @NonNull AppCompatImageView endIcon, @NonNull CanvasTextView text) {
    this.rootView = rootView;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name
    int id;
    // Lookups run in the order startIcon, endIcon, text, and the first null jumps past the return
    // to the error path.
    missingId: {
      id = ViewIds2.startIcon;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = ViewIds2.endIcon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = ViewIds2.iconRowText;
      CanvasTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new IconTextBinding(rootView, startIcon, endIcon, text);
    }
    // Because id was last assigned by the failing lookup, the message names exactly one missing
    // child even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Nothing else is returned from this inflate, so the binding's root is parent, and getRoot
    // hands back the caller's view group rather than a new view.
    inflater.inflate(LayoutIds2.iconText, parent);
    return bind(parent);
  }
}
