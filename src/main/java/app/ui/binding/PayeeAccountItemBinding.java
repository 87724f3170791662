/*
 * Binds one payee account row: name, amount, last payment date, a radio button and a divider.
 * inflate places the layout's views directly inside the supplied parent and binds that parent, so
 * getRoot returns the parent rather than a separate row view and the parent must not be null. bind
 * resolves the five children in a fixed order and throws on the first that is absent.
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
 * View Binding for view_payee_account_item.xml
 */
public final class PayeeAccountItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView amount;

  /**
   * Typed as plain View, so bind only needs a view with this ID to exist, not any particular
   * widget class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CanvasTextView nameText;

  @NonNull
  public final CanvasRadioButton radioButton;

  @NonNull
  public final CanvasTextView lastPaymentDate;

  private PayeeAccountItemBinding(@NonNull View rootView, @NonNull CanvasTextView amount,
      @NonNull View divider, @NonNull CanvasTextView nameText,
      @NonNull CanvasRadioButton radioButton, @NonNull CanvasTextView lastPaymentDate) {
    this.rootView = rootView;
    this.amount = amount;
    this.divider = divider;
    this.nameText = nameText;
    this.radioButton = radioButton;
    this.lastPaymentDate = lastPaymentDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PayeeAccountItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor; because id was set just before the failing
    // lookup, the message names that child, for example the divider's ID when amount was found but
    // the divider was not.
    missingId: {
      id = R.id.payee_account_item_amount;
      CanvasTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.payee_account_item_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.payee_account_item_name_text;
      CanvasTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.payee_account_item_radio_button;
      CanvasRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.payee_last_payment_date;
      CanvasTextView lastPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (lastPaymentDate == null) {
        break missingId;
      }

      return new PayeeAccountItemBinding(rootView, amount, divider, nameText, radioButton,
          lastPaymentDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PayeeAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the return value is not needed since bind receives
    // parent directly.
    inflater.inflate(R.layout.view_payee_account_item, parent);
    return PayeeAccountItemBinding.bind(parent);
  }
}
