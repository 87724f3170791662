/*
 * Gives typed access to the views of the view_account_actions layout, whose root is a ViewFlipper.
 * Callers either use inflate, which builds the layout and passes the new root to bind, or call
 * bind on a view they already hold. bind looks up each required child by id and throws a
 * NullPointerException naming the first one it cannot find. The child with id account_actions_base
 * is wrapped in its own ViewAccountActionsBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.GenericQuickActionCard;

public final class AccountActionsBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ViewAccountActionsBinding accountActionsBase;

  @NonNull
  public final GenericQuickActionCard quickActionCard;

  /**
   * This is the same object that getRoot returns, because bind takes it from rootView itself
   * rather than from a child lookup.
   */
  @NonNull
  public final ViewFlipper flipper;

  private AccountActionsBinding(@NonNull ViewFlipper rootView,
      @NonNull ViewAccountActionsBinding accountActionsBase,
      @NonNull GenericQuickActionCard quickActionCard, @NonNull ViewFlipper flipper) {
    this.rootView = rootView;
    this.accountActionsBase = accountActionsBase;
    this.quickActionCard = quickActionCard;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the new view its layout params, and false keeps the inflater from
    // attaching it. When attachToParent is true the add below does the attaching, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.view_account_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Each lookup stores its id before it runs, so a break leaves id naming the view that was
    // missing. For example, if only the quick action card is absent, the first lookup succeeds and
    // the message names account_actions_quick_action_card.
    missingId: {
      id = R.id.account_actions_base;
      View accountActionsBase = ViewBindings.findChildViewById(rootView, id);
      if (accountActionsBase == null) {
        break missingId;
      }
      ViewAccountActionsBinding binding_accountActionsBase = ViewAccountActionsBinding.bind(accountActionsBase);

      id = R.id.account_actions_quick_action_card;
      GenericQuickActionCard quickActionCard = ViewBindings.findChildViewById(rootView, id);
      if (quickActionCard == null) {
        break missingId;
      }

      ViewFlipper flipper = (ViewFlipper) rootView;

      return new AccountActionsBinding((ViewFlipper) rootView, binding_accountActionsBase,
          quickActionCard, flipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
