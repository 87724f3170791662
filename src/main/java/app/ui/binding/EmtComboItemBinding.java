/*
 * Binds a combo item made of a name text view and a radio button, rooted at whatever View it is
 * given rather than at a layout root of its own. inflate does not build a detached view: it
 * inflates straight into the required parent and then binds that parent, so the parent becomes the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * A view binding.
 *
 * @see ViewBinding
 */
public final class EmtComboItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView nameText;

  @NonNull
  public final CanvasRadioButton radioButton;

  private EmtComboItemBinding(@NonNull View rootView, @NonNull CanvasTextView nameText,
      @NonNull CanvasRadioButton radioButton) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmtComboItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If both children are missing, the name id is reported, since it is checked first.
    missingId: {
      id = R.id.emt_combo_item_name;
      CanvasTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.emt_combo_item_radio_button;
      CanvasRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new EmtComboItemBinding(rootView, nameText, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmtComboItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. The child lookups in bind
    // then search the whole parent, so views already in the parent that carry these ids can be
    // matched instead.
    inflater.inflate(R.layout.view_emt_combo_item, parent);
    return bind(parent);
  }
}
