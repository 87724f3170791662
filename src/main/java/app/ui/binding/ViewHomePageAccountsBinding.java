/*
 * Binds the home page accounts layout, whose LinearLayout root holds greeting views, cards,
 * balance, priority, fund-account, primary and secondary account components, and teaser views.
 * inflate creates the layout against an optional parent and hands the new root to bind. bind
 * resolves seventeen required children one after another into locals. It returns a binding only
 * when all are present and otherwise throws a NullPointerException naming the first missing ID.
 * Every field is final and set once in the private constructor, so a binding keeps pointing at the
 * views it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.home.myaccounts.HomeMyBalancesComponent;
import com.mivaria.nova.home.myaccounts.PrimaryAccountsComponent;
import com.mivaria.nova.home.myaccounts.PriorityCardComponent;
import com.mivaria.nova.home.myaccounts.SecondaryAccountsComponent;
import com.mivaria.nova.home.myaccounts.fundaccount.FundAccountCardSummaryComponent;
import com.mivaria.nova.teasers.list.TeaserListComponent;

public final class ViewHomePageAccountsBinding implements ViewBinding {
  /**
   * The same view given to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasCardView accountInfoCard;

  /**
   * accountInfoCard and accountInfoCardRoot are separate lookups with separate IDs, so both IDs
   * must exist beneath the root.
   */
  @NonNull
  public final LinearLayout accountInfoCardRoot;

  @NonNull
  public final LinearLayout accountsMyBalancesRoot;

  @NonNull
  public final FundAccountCardSummaryComponent fundAccountCardComponent;

  /**
   * fundAccountCardComponent and this field are found by distinct IDs. Renaming either ID in the
   * layout breaks only its own lookup, but that still makes bind throw.
   */
  @NonNull
  public final CanvasCardView fundAccountCardComponentRoot;

  @NonNull
  public final PriorityCardComponent priorityCardComponent;

  @NonNull
  public final LinearLayout priorityCardComponentRoot;

  @NonNull
  public final HomeMyBalancesComponent homeMyBalances;

  @NonNull
  public final PrimaryAccountsComponent primaryAccounts;

  /**
   * Like the other paired fields, primaryAccounts and primaryAccountsRoot are resolved
   * independently and may be different views.
   */
  @NonNull
  public final LinearLayout primaryAccountsRoot;

  @NonNull
  public final SecondaryAccountsComponent secondaryAccounts;

  @NonNull
  public final CanvasCardView teaserListCard;

  @NonNull
  public final CanvasTextView informationCardMessage;

  @NonNull
  public final CanvasTextView userGreeting;

  /**
   * The greeting text, this container and the greeting image are looked up in that order, so a
   * missing greeting text is reported even if the container is also absent.
   */
  @NonNull
  public final ConstraintLayout userGreetingContainer;

  @NonNull
  public final ImageView userGreetingImage;

  @NonNull
  public final TeaserListComponent teasersList;

  /**
   * Stores the seventeen children without any checks. The constructor is private, so only bind can
   * create a binding, and only after every lookup has succeeded.
   */
  private ViewHomePageAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasCardView accountInfoCard, @NonNull LinearLayout accountInfoCardRoot,
      @NonNull LinearLayout accountsMyBalancesRoot,
      @NonNull FundAccountCardSummaryComponent fundAccountCardComponent,
      @NonNull CanvasCardView fundAccountCardComponentRoot,
      @NonNull PriorityCardComponent priorityCardComponent,
      @NonNull LinearLayout priorityCardComponentRoot,
      @NonNull HomeMyBalancesComponent homeMyBalances,
      @NonNull PrimaryAccountsComponent primaryAccounts,
      @NonNull LinearLayout primaryAccountsRoot, @NonNull SecondaryAccountsComponent secondaryAccounts,
      @NonNull CanvasCardView teaserListCard, @NonNull CanvasTextView informationCardMessage,
      @NonNull CanvasTextView userGreeting, @NonNull ConstraintLayout userGreetingContainer,
      @NonNull ImageView userGreetingImage, @NonNull TeaserListComponent teasersList) {
    this.rootView = rootView;
    this.accountInfoCard = accountInfoCard;
    this.accountInfoCardRoot = accountInfoCardRoot;
    this.accountsMyBalancesRoot = accountsMyBalancesRoot;
    this.fundAccountCardComponent = fundAccountCardComponent;
    this.fundAccountCardComponentRoot = fundAccountCardComponentRoot;
    this.priorityCardComponent = priorityCardComponent;
    this.priorityCardComponentRoot = priorityCardComponentRoot;
    this.homeMyBalances = homeMyBalances;
    this.primaryAccounts = primaryAccounts;
    this.primaryAccountsRoot = primaryAccountsRoot;
    this.secondaryAccounts = secondaryAccounts;
    this.teaserListCard = teaserListCard;
    this.informationCardMessage = informationCardMessage;
    this.userGreeting = userGreeting;
    this.userGreetingContainer = userGreetingContainer;
    this.userGreetingImage = userGreetingImage;
    this.teasersList = teasersList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomePageAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's own LinearLayout, and parent, which may
    // be null here, serves only for layout parameters.
    View root = inflater.inflate(R.layout.view_home_page_accounts, parent, false);
    // With attachToParent true a non-null parent is required, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomePageAccountsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order. If both my_accounts_user_greeting and
      // teasers_list_component are absent, the break at the greeting leaves id set to the
      // greeting's ID, and the teaser list is never checked.
      id = R.id.account_info_card;
      CanvasCardView accountInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoCard == null) {
        break missingId;
      }

      id = R.id.account_info_card_root;
      LinearLayout accountInfoCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoCardRoot == null) {
        break missingId;
      }

      id = R.id.accounts_my_balances_root;
      LinearLayout accountsMyBalancesRoot = ViewBindings.findChildViewById(rootView, id);
      if (accountsMyBalancesRoot == null) {
        break missingId;
      }

      // findChildViewById is generic, and its result type is taken from the local. A view of
      // another class under this ID therefore fails with ClassCastException rather than with a
      // missing-ID message.
      id = R.id.home_accounts_fund_account_card_component;
      FundAccountCardSummaryComponent fundAccountCardComponent = ViewBindings.findChildViewById(rootView, id);
      if (fundAccountCardComponent == null) {
        break missingId;
      }

      id = R.id.home_accounts_fund_account_card_component_root;
      CanvasCardView fundAccountCardComponentRoot = ViewBindings.findChildViewById(rootView, id);
      if (fundAccountCardComponentRoot == null) {
        break missingId;
      }

      id = R.id.home_accounts_priority_card_component;
      PriorityCardComponent priorityCardComponent = ViewBindings.findChildViewById(rootView, id);
      if (priorityCardComponent == null) {
        break missingId;
      }

      id = R.id.home_accounts_priority_card_component_root;
      LinearLayout priorityCardComponentRoot = ViewBindings.findChildViewById(rootView, id);
      if (priorityCardComponentRoot == null) {
        break missingId;
      }

      id = R.id.home_page_accounts_my_balances;
      HomeMyBalancesComponent homeMyBalances = ViewBindings.findChildViewById(rootView, id);
      if (homeMyBalances == null) {
        break missingId;
      }

      id = R.id.home_primary_accounts;
      PrimaryAccountsComponent primaryAccounts = ViewBindings.findChildViewById(rootView, id);
      if (primaryAccounts == null) {
        break missingId;
      }

      id = R.id.home_primary_accounts_root;
      LinearLayout primaryAccountsRoot = ViewBindings.findChildViewById(rootView, id);
      if (primaryAccountsRoot == null) {
        break missingId;
      }

      id = R.id.home_secondary_accounts;
      SecondaryAccountsComponent secondaryAccounts = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAccounts == null) {
        break missingId;
      }

      id = R.id.home_teaser_list_card_view;
      CanvasCardView teaserListCard = ViewBindings.findChildViewById(rootView, id);
      if (teaserListCard == null) {
        break missingId;
      }

      id = R.id.information_card_message;
      CanvasTextView informationCardMessage = ViewBindings.findChildViewById(rootView, id);
      if (informationCardMessage == null) {
        break missingId;
      }

      id = R.id.my_accounts_user_greeting;
      CanvasTextView userGreeting = ViewBindings.findChildViewById(rootView, id);
      if (userGreeting == null) {
        break missingId;
      }

      id = R.id.my_accounts_user_greeting_container;
      ConstraintLayout userGreetingContainer = ViewBindings.findChildViewById(rootView, id);
      if (userGreetingContainer == null) {
        break missingId;
      }

      id = R.id.my_accounts_user_greeting_image;
      ImageView userGreetingImage = ViewBindings.findChildViewById(rootView, id);
      if (userGreetingImage == null) {
        break missingId;
      }

      // This is the last lookup, so reaching it means the sixteen earlier children were all found.
      id = R.id.teasers_list_component;
      TeaserListComponent teasersList = ViewBindings.findChildViewById(rootView, id);
      if (teasersList == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all seventeen lookups pass, so a missing child is
      // reported before a wrong root type would be.
      return new ViewHomePageAccountsBinding((LinearLayout) rootView, accountInfoCard,
          accountInfoCardRoot, accountsMyBalancesRoot, fundAccountCardComponent,
          fundAccountCardComponentRoot, priorityCardComponent, priorityCardComponentRoot,
          homeMyBalances, primaryAccounts, primaryAccountsRoot, secondaryAccounts, teaserListCard,
          informationCardMessage, userGreeting, userGreetingContainer, userGreetingImage,
          teasersList);
    }
    // getResourceName resolves the int held in id to its package:type/name form. For an ID with no
    // resource entry, it throws Resources.NotFoundException instead of producing this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
