/*
 * Binds the views of the input_field layout, whose root is a ConstraintLayout, to typed fields.
 * inflate creates the layout and hands its root to bind. bind looks up five required children by
 * id in a fixed order and builds the binding only when all are found; otherwise it throws with the
 * resource name of the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;

import com.mivaria.canvascore.inputs.EditTextHelper;
import com.mivaria.canvascore.views.CanvasTextView;

public final class InputFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditTextHelper helper;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final CanvasTextView hintText;

  private InputFieldBinding(@NonNull ConstraintLayout rootView, @NonNull EditTextHelper helper,
      @NonNull ImageView iconLeading, @NonNull ImageView iconTrailing,
      @NonNull ImageView removeText, @NonNull CanvasTextView text) {
    this.rootView = rootView;
    this.helper = helper;
    this.leadingIcon = iconLeading;
    this.clearIcon = iconTrailing;
    this.trailingIcon = removeText;
    this.hintText = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot set to false, so the root gets layout params from the
    // parent while attaching stays under attachToParent. With a null parent and attachToParent
    // true, addView throws NullPointerException.
    View root = inflater.inflate(BindingIds.input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id holding the view that was
    // missing. For example, if helper and icon_leading are found but icon_trailing is not, the
    // message names icon_trailing.
    missingId: {
      id = ViewIds.helper;
      EditTextHelper helper = ViewBindings.findChildViewById(rootView, id);
      if (helper == null) {
        break missingId;
      }

      id = ViewIds.icon_leading;
      ImageView iconLeading = ViewBindings.findChildViewById(rootView, id);
      if (iconLeading == null) {
        break missingId;
      }

      id = ViewIds.icon_trailing;
      ImageView iconTrailing = ViewBindings.findChildViewById(rootView, id);
      if (iconTrailing == null) {
        break missingId;
      }

      id = ViewIds.remove_text;
      ImageView removeText = ViewBindings.findChildViewById(rootView, id);
      if (removeText == null) {
        break missingId;
      }

      id = ViewIds.text;
      CanvasTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new InputFieldBinding((ConstraintLayout) rootView, helper, iconLeading, iconTrailing,
          removeText, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
