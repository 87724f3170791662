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
 * @generated from view_imm_purpose_item.xml
 */
public final class ImmPurposeItemBinding implements ViewBinding {

  @NonNull
  private final View root;

  @NonNull
  public final CanvasRadioButton purposeItemRadioButton;

  @NonNull
  public final CanvasTextView purposeItemText;

  private ImmPurposeItemBinding(@NonNull View root,
      @NonNull CanvasRadioButton purposeItemRadioButton,
      @NonNull CanvasTextView purposeItemText) {
    this.root = root;
    this.purposeItemRadioButton = purposeItemRadioButton;
    this.purposeItemText = purposeItemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ImmPurposeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_imm_purpose_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ImmPurposeItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.purpose_item_radio_button;
      CanvasRadioButton purposeItemRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (purposeItemRadioButton == null) {
        break missingId;
      }

      id = R.id.purpose_item_text;
      CanvasTextView purposeItemText = ViewBindings.findChildViewById(rootView, id);
      if (purposeItemText == null) {
        break missingId;
      }

      return new ImmPurposeItemBinding(rootView, purposeItemRadioButton, purposeItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
