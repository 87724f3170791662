/*
 * Pairs a radio button with its label, both placed directly into a caller's parent. inflate adds
 * the layout to parent and then binds parent, so the parent becomes the root. bind finds the radio
 * button and then the text by id, and throws a NullPointerException naming the first id not
 * present.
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

public final class PickupCurrencyItemBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final CanvasRadioButton radioButton;

  @NonNull
  public final CanvasTextView text;

  private PickupCurrencyItemBinding(@NonNull View root,
      @NonNull CanvasRadioButton radioButton, @NonNull CanvasTextView text) {
    this.root = root;
    this.radioButton = radioButton;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PickupCurrencyItemBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups, a root missing both views reports the radio button, since that id is tried
    // first.
    missingId: {
      id = R.id.pickup_currency_item_radio_button;
      CanvasRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.pickup_currency_item_text;
      CanvasTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new PickupCurrencyItemBinding(rootView, radioButton, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PickupCurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected here because parent is both the inflation target and the view that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_pickup_currency_item, parent);
    return bind(parent);
  }
}
