/*
 * Wraps an account category section whose views already sit inside a parent, resolving ten child
 * views by resource id once and keeping them in final public fields. bind does the lookups in a
 * fixed order and either builds the instance or throws naming the first id it could not find.
 * inflate inflates the layout straight into the caller's parent and then binds that parent, so the
 * parent itself becomes the root. Nothing is stored beyond these references, and they never change
 * after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ResourceIds;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.home.myaccounts.fundaccount.FundAccountCardSummaryComponent;

/**
 * The root is typed as plain View because inflate binds whatever parent group the caller passes,
 * so no single layout class can be assumed for it.
 */
public final class AccountCategoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView accountsList;

  @NonNull
  public final LinearLayout accountsListContainer;

  @NonNull
  public final ImageView accountTypeChevron;

  @NonNull
  public final CanvasTextView accountTypeTitle;

  @NonNull
  public final RelativeLayout accountTypeTitleContainer;

  @NonNull
  public final FundAccountCardSummaryComponent fundAccountCardComponent;

  @NonNull
  public final LinearLayout totalBalancesLayout;

  @NonNull
  public final CanvasTextView totalBalancesTitle;

  @NonNull
  public final CanvasTextView totalBalancesTitleValue;

  @NonNull
  public final View totalBalanceDivider;

  /**
   * Parameters come in a different order from the fields, with the three total-balance views
   * first. Three share CanvasTextView and two share LinearLayout, so swapped arguments in bind
   * would still compile but wire the wrong views.
   */
  private AccountCategoryBinding(@NonNull View rootView,
      @NonNull LinearLayout totalBalancesLayout, @NonNull CanvasTextView totalBalancesTitle,
      @NonNull CanvasTextView totalBalancesTitleValue, @NonNull RecyclerView accountsList,
      @NonNull LinearLayout accountsListContainer, @NonNull CanvasTextView accountTypeTitle,
      @NonNull ImageView accountTypeChevron, @NonNull RelativeLayout accountTypeTitleContainer,
      @NonNull FundAccountCardSummaryComponent fundAccountCardComponent,
      @NonNull View totalBalanceDivider) {
    this.rootView = rootView;
    this.accountsList = accountsList;
    this.accountsListContainer = accountsListContainer;
    this.accountTypeChevron = accountTypeChevron;
    this.accountTypeTitle = accountTypeTitle;
    this.accountTypeTitleContainer = accountTypeTitleContainer;
    this.fundAccountCardComponent = fundAccountCardComponent;
    this.totalBalancesLayout = totalBalancesLayout;
    this.totalBalancesTitle = totalBalancesTitle;
    this.totalBalancesTitleValue = totalBalancesTitleValue;
    this.totalBalanceDivider = totalBalanceDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCategoryBinding bind(@NonNull View rootView) {
    // id is set before each search, so when a search returns null the break leaves id holding that
    // view's id; if the chevron is absent, id equals account_type_title_chevron and the message
    // names that resource.
    int id;
    missingId: {
      id = ResourceIds.account_total_balances_layout;
      LinearLayout totalBalancesLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalBalancesLayout == null) {
        break missingId;
      }

      id = ResourceIds.account_total_balances_title;
      CanvasTextView totalBalancesTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalBalancesTitle == null) {
        break missingId;
      }

      id = ResourceIds.account_total_balances_title_value;
      CanvasTextView totalBalancesTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (totalBalancesTitleValue == null) {
        break missingId;
      }

      id = ResourceIds.account_type_accounts_list;
      RecyclerView accountsList = ViewBindings.findChildViewById(rootView, id);
      if (accountsList == null) {
        break missingId;
      }

      id = ResourceIds.account_type_accounts_list_container;
      LinearLayout accountsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountsListContainer == null) {
        break missingId;
      }

      id = ResourceIds.account_type_title;
      CanvasTextView accountTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeTitle == null) {
        break missingId;
      }

      id = ResourceIds.account_type_title_chevron;
      ImageView accountTypeChevron = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeChevron == null) {
        break missingId;
      }

      id = ResourceIds.account_type_title_container;
      RelativeLayout accountTypeTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeTitleContainer == null) {
        break missingId;
      }

      id = ResourceIds.accounts_type_fund_account_card_component;
      FundAccountCardSummaryComponent fundAccountCardComponent = ViewBindings.findChildViewById(rootView, id);
      if (fundAccountCardComponent == null) {
        break missingId;
      }

      id = ResourceIds.total_balance_divider;
      View totalBalanceDivider = ViewBindings.findChildViewById(rootView, id);
      if (totalBalanceDivider == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every field is non-null as annotated.
      return new AccountCategoryBinding(rootView, totalBalancesLayout, totalBalancesTitle,
          totalBalancesTitleValue, accountsList, accountsListContainer, accountTypeTitle,
          accountTypeChevron, accountTypeTitleContainer, fundAccountCardComponent,
          totalBalanceDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AccountCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast with the argument's name, since the layout is inflated
    // directly into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the new views to parent and returns
    // parent, so the result is ignored and bind runs on parent; the lookups therefore search
    // everything under that parent, not only the views this layout added.
    inflater.inflate(R.layout.view_account_category, parent);
    return bind(parent);
  }
}
