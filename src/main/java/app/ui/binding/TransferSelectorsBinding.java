/*
 * Binds an already inflated transfer-selector layout rooted at a LinearLayout. It exposes from and
 * to account selectors, an investment options group and its selector, and two plain-view dividers.
 * There is no inflate method, so callers inflate the layout themselves and pass its root to bind.
 * The root is also exposed as rdcTransferSelectorsContainer. bind resolves six children by id in a
 * fixed order and throws, naming the first missing one, if any is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.transfers.betweenaccounts.send.ui.AccountSelectorComponent;
import com.mivaria.nova.transfers.betweenaccounts.send.ui.InvestmentOptionsSelectorComponent;

public final class TransferSelectorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccountSelectorComponent fromAccountSelector;

  @NonNull
  public final LinearLayout investmentOptionsRoot;

  @NonNull
  public final InvestmentOptionsSelectorComponent investmentOptionsSelector;

  /**
   * The same object as rootView, because bind takes it directly from the root passed in.
   */
  @NonNull
  public final LinearLayout rdcTransferSelectorsContainer;

  /**
   * Typed as a plain View because the code needs no behaviour from it beyond what View offers,
   * such as visibility.
   */
  @NonNull
  public final View toAccountInvestmentOptionsDivider;

  @NonNull
  public final AccountSelectorComponent toAccountSelector;

  @NonNull
  public final View toFromAccountDivider;

  private TransferSelectorsBinding(@NonNull LinearLayout rootView,
      @NonNull AccountSelectorComponent fromAccountSelector,
      @NonNull LinearLayout investmentOptionsRoot,
      @NonNull InvestmentOptionsSelectorComponent investmentOptionsSelector,
      @NonNull LinearLayout rdcTransferSelectorsContainer,
      @NonNull View toAccountInvestmentOptionsDivider,
      @NonNull AccountSelectorComponent toAccountSelector, @NonNull View toFromAccountDivider) {
    this.rootView = rootView;
    this.fromAccountSelector = fromAccountSelector;
    this.investmentOptionsRoot = investmentOptionsRoot;
    this.investmentOptionsSelector = investmentOptionsSelector;
    this.rdcTransferSelectorsContainer = rdcTransferSelectorsContainer;
    this.toAccountInvestmentOptionsDivider = toAccountInvestmentOptionsDivider;
    this.toAccountSelector = toAccountSelector;
    this.toFromAccountDivider = toFromAccountDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferSelectorsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when children are also missing. id is still unassigned at this
      // point. That compiles because every break below follows an assignment to id, so the error
      // path always has an id to report.
      LinearLayout rdcTransferSelectorsContainer = (LinearLayout) rootView;
      // Lookup order is from selector, investment options root, investment options selector, the
      // divider between the to account and the investment options, to selector, then the divider
      // between the to and from accounts.
      id = R.ViewIds.transfer_from_account_selector;
      AccountSelectorComponent fromAccountSelector = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountSelector == null) {
        break missingId;
      }

      id = R.ViewIds.transfer_investment_options_root;
      LinearLayout investmentOptionsRoot = ViewBindings.findChildViewById(rootView, id);
      if (investmentOptionsRoot == null) {
        break missingId;
      }

      id = R.ViewIds.transfer_investment_options_selector;
      InvestmentOptionsSelectorComponent investmentOptionsSelector = ViewBindings.findChildViewById(rootView, id);
      if (investmentOptionsSelector == null) {
        break missingId;
      }

      id = R.ViewIds.transfer_to_account_investment_options_divider;
      View toAccountInvestmentOptionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (toAccountInvestmentOptionsDivider == null) {
        break missingId;
      }

      id = R.ViewIds.transfer_to_account_selector;
      AccountSelectorComponent toAccountSelector = ViewBindings.findChildViewById(rootView, id);
      if (toAccountSelector == null) {
        break missingId;
      }

      id = R.ViewIds.transfer_to_from_account_divider;
      View toFromAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (toFromAccountDivider == null) {
        break missingId;
      }

      // rdcTransferSelectorsContainer and the first argument are the same LinearLayout, and the
      // arguments follow constructor order rather than lookup order.
      return new TransferSelectorsBinding((LinearLayout) rootView, fromAccountSelector,
          investmentOptionsRoot, investmentOptionsSelector, rdcTransferSelectorsContainer,
          toAccountInvestmentOptionsDivider, toAccountSelector, toFromAccountDivider);
    }
    // Reports the resource name of the single lookup that failed, since the block exits on the
    // first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
