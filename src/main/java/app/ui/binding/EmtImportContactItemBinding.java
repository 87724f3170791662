/*
 * Binds one contact row with an avatar, an image button and a name text under a ConstraintLayout
 * root. inflate creates the row from its layout and defers to bind. bind checks the three children
 * in order and either returns a binding holding them or throws with the name of the first id it
 * could not find.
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
import com.mivaria.canvascore.views.Avatar;
import com.mivaria.canvascore.views.CanvasTextView;

public final class EmtImportContactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final CanvasTextView nameText;

  private EmtImportContactItemBinding(@NonNull ConstraintLayout rootView, @NonNull Avatar avatar,
      @NonNull ImageView buttonImage, @NonNull CanvasTextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buttonImage = buttonImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmtImportContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is built detached so that attaching is decided only by the flag below, and a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_emt_import_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmtImportContactItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.emt_import_contact_icon;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.emt_import_contact_item_button_image;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.emt_import_contact_item_name_text;
      CanvasTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new EmtImportContactItemBinding((ConstraintLayout) rootView, avatar, buttonImage,
          nameText);
    }
    // For example, if the avatar is found but the button image is not, id is still
    // emt_import_contact_item_button_image here and the name text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
