/*
 * Binds one option row made of a name text, a balance text and a radio button. Unlike inflate
 * methods that build a standalone root, inflate here adds the layout's views straight into the
 * given parent and then binds the parent, so the binding's root is the parent view and the three
 * children are looked up inside it. A parent is therefore mandatory.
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
 * View Binding for view_investment_options_selector_item.xml
 */
public final class InvestmentOptionsItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView balanceText;

  @NonNull
  public final CanvasTextView nameText;

  @NonNull
  public final CanvasRadioButton radioButton;

  private InvestmentOptionsItemBinding(@NonNull View rootView, @NonNull CanvasTextView balanceText,
      @NonNull CanvasTextView nameText, @NonNull CanvasRadioButton radioButton) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.nameText = nameText;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestmentOptionsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a break leaves id on the first missing child, and getResourceName
    // turns it into a readable name for the exception.
    missingId: {
      id = R.id.investment_options_item_balance_text;
      CanvasTextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.investment_options_item_name_text;
      CanvasTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.investment_options_item_radio_button;
      CanvasRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new InvestmentOptionsItemBinding(rootView, balanceText, nameText,
          radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InvestmentOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front because parent is both the attach target and the view bind searches;
    // nothing could be bound without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and its return value is
    // ignored because bind searches parent itself.
    inflater.inflate(R.layout.view_investment_options_selector_item, parent);
    return InvestmentOptionsItemBinding.bind(parent);
  }
}
