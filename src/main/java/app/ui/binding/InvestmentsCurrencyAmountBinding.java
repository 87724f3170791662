/*
 * Binds the investments currency-amount layout, whose RelativeLayout root holds an amount text and
 * two currency texts, one marked end and one marked top. Both entry points end in bind: inflate
 * builds the layout unattached, optionally appends it to the parent, then binds the new root. bind
 * resolves the amount text first and then the two currency texts. It returns only once all three
 * are non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class InvestmentsCurrencyAmountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CanvasTextView investmentsAmountText;

  @NonNull
  public final CanvasTextView investmentsCurrencyTextEnd;

  @NonNull
  public final CanvasTextView investmentsCurrencyTextTop;

  private InvestmentsCurrencyAmountBinding(@NonNull RelativeLayout rootView,
      @NonNull CanvasTextView investmentsAmountText,
      @NonNull CanvasTextView investmentsCurrencyTextEnd,
      @NonNull CanvasTextView investmentsCurrencyTextTop) {
    this.rootView = rootView;
    this.investmentsAmountText = investmentsAmountText;
    this.investmentsCurrencyTextEnd = investmentsCurrencyTextEnd;
    this.investmentsCurrencyTextTop = investmentsCurrencyTextTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestmentsCurrencyAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the layout, so root is the layout's own
    // RelativeLayout. The later addView puts it after the parent's existing children and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_investments_currency_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestmentsCurrencyAmountBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order. If both currency texts are absent, the exception names
      // investments_currency_text_end, because that is the first lookup to fail.
      id = R.id.investments_amount_text;
      CanvasTextView investmentsAmountText = ViewBindings.findChildViewById(rootView, id);
      if (investmentsAmountText == null) {
        break missingId;
      }

      id = R.id.investments_currency_text_end;
      CanvasTextView investmentsCurrencyTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (investmentsCurrencyTextEnd == null) {
        break missingId;
      }

      id = R.id.investments_currency_text_top;
      CanvasTextView investmentsCurrencyTextTop = ViewBindings.findChildViewById(rootView, id);
      if (investmentsCurrencyTextTop == null) {
        break missingId;
      }

      return new InvestmentsCurrencyAmountBinding((RelativeLayout) rootView,
          investmentsAmountText, investmentsCurrencyTextEnd, investmentsCurrencyTextTop);
    }
    // Reached only through a break. At that point id still holds the ID of the failed lookup,
    // which is turned into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
