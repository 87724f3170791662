/*
 * Binds an item made of an Avatar, a CanvasTextView and a CanvasRadioButton. inflate writes the
 * layout straight into the given parent and then binds that parent. The binding's root is
 * therefore the caller's ViewGroup, and the three lookups search everything under it.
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
import com.mivaria.canvascore.views.Avatar;
import com.mivaria.canvascore.views.CanvasTextView;

public final class RespBeneficiaryItemBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast in bind, because inflate hands in the parent itself as the
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar icon;

  @NonNull
  public final CanvasTextView name;

  @NonNull
  public final CanvasRadioButton radioButton;

  private RespBeneficiaryItemBinding(@NonNull View rootView, @NonNull Avatar icon,
      @NonNull CanvasTextView name, @NonNull CanvasRadioButton radioButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RespBeneficiaryItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing ID, which the exception message
    // then names.
    missingId: {
      id = R.ViewIds.resp_beneficiary_icon;
      Avatar icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.resp_beneficiary_name_text;
      CanvasTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.ViewIds.resp_beneficiary_radio_button;
      CanvasRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new RespBeneficiaryItemBinding(rootView, icon, name, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RespBeneficiaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation alone does not stop a null argument. The resulting
    // message is just the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent at once, and bind then searches
    // all of parent. If parent already contains views with these IDs, a lookup may return one of
    // those instead of the newly inflated one.
    inflater.inflate(R.layout.view_resp_beneficiary_item, parent);
    return RespBeneficiaryItemBinding.bind(parent);
  }
}
