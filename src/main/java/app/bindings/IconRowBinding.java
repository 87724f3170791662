/*
 * Binds a row layout made of a ConstraintLayout, start and end image views and a text view,
 * exposing each as a final field. bind resolves the four ids under the root in order and throws a
 * NullPointerException naming the first missing one. inflate attaches the layout to the given
 * parent and binds that parent as the root.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.canvascore.views.CanvasTextView;

import app.di.resources.LayoutIds2;
import app.di.resources.ViewIds2;

public final class IconRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final CanvasTextView text;

  private IconRowBinding(@NonNull View rootView, @NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView startIcon, @NonNull AppCompatImageView endIcon,
      @NonNull CanvasTextView text) {
    this.rootView = rootView;
    this.layout = layout;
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
  public static IconRowBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name
    int id;
    // A null result from any lookup leaves this block early, so the constructor call is reached
    // only when all four children exist.
    missingId: {
      id = ViewIds2.iconRowLayout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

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

      return new IconRowBinding(rootView, layout, startIcon, endIcon, text);
    }
    // getResourceName turns the failing id into its resource name for the message. For example, a
    // missing endIcon is reported even if text is also missing, because the lookups stop at the
    // first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime, so a null parent is rejected here with the name
    // "parent" rather than failing inside inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views go straight into parent, so bind searches parent, and getRoot later returns the
    // caller's own view group.
    inflater.inflate(LayoutIds2.iconRow, parent);
    return bind(parent);
  }
}
