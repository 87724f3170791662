/*
 * Binds a ConstraintLayout-rooted layout holding a close button and three text views, and gives
 * typed public references to each. inflate creates the view unattached, adds it to the parent only
 * on request, and passes it to bind. bind looks up every child by id and either builds the binding
 * or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * A view binding.
 *
 * @see ViewBinding
 */
public final class DcvNoteInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasButton closeButton;

  @NonNull
  public final CanvasTextView description1;

  @NonNull
  public final CanvasTextView description2;

  @NonNull
  public final CanvasTextView titleText;

  private DcvNoteInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CanvasButton closeButton,
      @NonNull CanvasTextView description1, @NonNull CanvasTextView description2,
      @NonNull CanvasTextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.description1 = description1;
    this.description2 = description2;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcvNoteInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in a fixed order: close button, description1, description2, title. If both
    // description1 and the title were absent, id would still hold the description1 id at the
    // break, so only that name is reported.
    missingId: {
      id = R.id.dcv_note_info_close;
      CanvasButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dcv_note_info_description1;
      CanvasTextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.dcv_note_info_description2;
      CanvasTextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.dcv_note_info_title;
      CanvasTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DcvNoteInfoBinding((ConstraintLayout) rootView, closeButton, description1,
          description2, titleText);
    }
    // Reached only through a break. The local String shares its name with the label, which Java
    // allows because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DcvNoteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent to build layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_dcv_note_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
