/*
 * Binds the child views of an account row: a divider, a balance text, an account name component
 * and a radio button. inflate inflates the layout straight into the given parent and then binds
 * the parent itself. The binding's root is therefore the caller's ViewGroup rather than a new
 * view, and bind throws with the first missing id's name if any child is absent.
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
import com.mivaria.nova.common.ui.GenericAccountNameComponent;

public final class NestedAccountChildBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CanvasTextView balanceText;

  @NonNull
  public final GenericAccountNameComponent accountNameContainer;

  @NonNull
  public final CanvasRadioButton radioButton;

  private NestedAccountChildBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull CanvasTextView balanceText,
      @NonNull GenericAccountNameComponent accountNameContainer,
      @NonNull CanvasRadioButton radioButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.balanceText = balanceText;
    this.accountNameContainer = accountNameContainer;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedAccountChildBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated into it and the parent itself becomes
    // the root. A null parent fails here with the message parent instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so after this call the four
    // required children sit under parent where bind can find them.
    inflater.inflate(R.layout.view_deposit_nested_account_child_component, parent);
    return bind(parent);
  }

  @NonNull
  public static NestedAccountChildBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rdc_account_item_balance_text;
      CanvasTextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.rdc_account_item_name_container;
      GenericAccountNameComponent accountNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountNameContainer == null) {
        break missingId;
      }

      id = R.id.rdc_account_item_radio_button;
      CanvasRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so any view type works as the root as long as
      // the four children are found beneath it.
      return new NestedAccountChildBinding(rootView, divider, balanceText, accountNameContainer,
          radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
