/*
 * Gives typed, final access to the views of the view_secondary_accounts layout, so callers reach
 * each one without repeating id lookups. inflate builds the hierarchy from that layout, can add it
 * to a parent, and passes the root to bind. bind finds every required child by id in a fixed order
 * and calls the private constructor only after all of them are found. One child, accounts_cdic, is
 * exposed as its own CdicTextBinding rather than as a raw view. If any lookup returns null, bind
 * stops at that first miss and throws a NullPointerException that names the missing id's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericQuickActionCard;
import com.mivaria.nova.dmm.onboarding.DmmStartOnboardingCardComponent;
import com.mivaria.nova.home.myaccounts.AccountDisplayHelpComponent;
import com.mivaria.nova.home.myaccounts.HomeMyBalancesComponent;
import com.mivaria.nova.home.myaccounts.OffersProgramsComponent;
import com.mivaria.nova.product.AccountCategoryComponent;
import com.mivaria.nova.ui.components.ScenePlusCardComponent;

/**
 * Instances come only from inflate or bind, because the constructor is private, and each one holds
 * on to the views it was bound to for as long as it is kept. Every field is final and assigned
 * once, so a binding never reflects views added or replaced in the hierarchy after bind ran; call
 * bind again to see such changes.
 */
public final class ViewSecondaryAccountsBinding implements ViewBinding {
  /**
   * The top of the bound hierarchy, kept private and handed out through getRoot; it is the same
   * object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field, like every public view field here, is never null: bind refuses to build the
   * binding when a lookup fails, so callers need no null checks.
   */
  @NonNull
  public final AccountDisplayHelpComponent accountDisplayHelp;

  @NonNull
  public final GenericQuickActionCard accountsAddNewProduct;

  /**
   * Looked up under its own id, separately from accountsAddNewProduct; bind needs both to be
   * present and makes no other link between them.
   */
  @NonNull
  public final LinearLayout accountsAddNewProductRoot;

  /**
   * Holds a nested binding, not a view: bind finds the accounts_cdic child as a plain View and
   * wraps it with CdicTextBinding.bind, so that included layout's views are reached through this
   * object.
   */
  @NonNull
  public final CdicTextBinding accountsCdic;

  @NonNull
  public final HomeMyBalancesComponent accountsMyBalances;

  @NonNull
  public final LinearLayout accountsMyBalancesRoot;

  @NonNull
  public final CanvasCardView accountsOtherCard;

  @NonNull
  public final LinearLayout accountsOtherCardRoot;

  /**
   * Typed as RelativeLayout, so the view under this id must be that class or a subclass for the
   * typed assignment in bind to succeed.
   */
  @NonNull
  public final RelativeLayout accountsOtherHeaderContainer;

  /**
   * Only the RecyclerView reference is stored; this class attaches no adapter, so whoever fills
   * the list must supply one before any items can appear.
   */
  @NonNull
  public final RecyclerView accountsOtherList;

  /**
   * One of four separately bound views for the always-on survey. The card, title, description and
   * call-to-action text each have their own id, so code can update any one of them without walking
   * the card's children.
   */
  @NonNull
  public final CanvasTextView alwaysOnSurveyCallToAction;

  @NonNull
  public final CanvasCardView alwaysOnSurveyCard;

  @NonNull
  public final CanvasTextView alwaysOnSurveyDescription;

  @NonNull
  public final CanvasTextView alwaysOnSurveyTitle;

  @NonNull
  public final DmmStartOnboardingCardComponent dmmStartOnboardingCard;

  @NonNull
  public final LinearLayout dmmStartOnboardingCardRoot;

  @NonNull
  public final CanvasTextView homeAccountsOtherTitle;

  /**
   * Typed with FlexboxLayout from the flexbox library. If a view with this id is of another class,
   * the typed assignment in bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FlexboxLayout homeAccountsSecondaryHeaderContainer;

  @NonNull
  public final CanvasTextView homeAccountsSecondaryHideAccounts;

  @NonNull
  public final CanvasTextView homeAccountsSecondaryTitle;

  @NonNull
  public final ImageView homeAccountsSecondaryTitleImage;

  /**
   * In the primary group, credit cards has a card, a card root and a homePrimaryAccountCategory
   * component. Borrowing and investments bind their card and root here and their components under
   * the homePrimaryAccountType names.
   */
  @NonNull
  public final CanvasCardView homePrimaryAccountCategoryBorrowingCard;

  @NonNull
  public final LinearLayout homePrimaryAccountCategoryBorrowingCardRoot;

  @NonNull
  public final AccountCategoryComponent homePrimaryAccountCategoryCreditCards;

  @NonNull
  public final CanvasCardView homePrimaryAccountCategoryCreditCardsCard;

  @NonNull
  public final LinearLayout homePrimaryAccountCategoryCreditCardsCardRoot;

  @NonNull
  public final CanvasCardView homePrimaryAccountCategoryInvestmentsCard;

  @NonNull
  public final LinearLayout homePrimaryAccountCategoryInvestmentsCardRoot;

  @NonNull
  public final AccountCategoryComponent homePrimaryAccountTypeBorrowing;

  @NonNull
  public final AccountCategoryComponent homePrimaryAccountTypeInvestments;

  /**
   * In the secondary group, banking has only a component field. Borrowing, credit cards and
   * investments each have a card, a card root and a component.
   */
  @NonNull
  public final AccountCategoryComponent homeSecondaryAccountCategoryBankingComponent;

  @NonNull
  public final CanvasCardView homeSecondaryAccountCategoryBorrowingCard;

  @NonNull
  public final LinearLayout homeSecondaryAccountCategoryBorrowingCardRoot;

  @NonNull
  public final AccountCategoryComponent homeSecondaryAccountCategoryBorrowingComponent;

  @NonNull
  public final CanvasCardView homeSecondaryAccountCategoryCreditCardsCard;

  @NonNull
  public final LinearLayout homeSecondaryAccountCategoryCreditCardsCardRoot;

  @NonNull
  public final AccountCategoryComponent homeSecondaryAccountCategoryCreditCardsComponent;

  @NonNull
  public final CanvasCardView homeSecondaryAccountCategoryInvestmentsCard;

  @NonNull
  public final LinearLayout homeSecondaryAccountCategoryInvestmentsCardRoot;

  @NonNull
  public final AccountCategoryComponent homeSecondaryAccountCategoryInvestmentsComponent;

  @NonNull
  public final OffersProgramsComponent offersProgramsComponent;

  @NonNull
  public final LinearLayout offersProgramsComponentRoot;

  /**
   * Shares the GenericQuickActionCard type with accountsAddNewProduct, so both offer the same API
   * and differ only in which view of the layout they point at.
   */
  @NonNull
  public final GenericQuickActionCard paymentDeferralQuickActionCard;

  @NonNull
  public final LinearLayout paymentDeferralRoot;

  @NonNull
  public final ScenePlusCardComponent scenePlusCard;

  @NonNull
  public final CanvasCardView secondaryAccountsCard;

  @NonNull
  public final LinearLayout secondaryAccountsCardRoot;

  /**
   * Only bind calls this, and only after every argument has passed its null check; the constructor
   * checks nothing itself. Many parameters share a type (CanvasCardView, LinearLayout,
   * AccountCategoryComponent), so swapping two of the same type still compiles but binds the wrong
   * view. Keep the parameter list, these assignments and the call in bind in the same order.
   */
  private ViewSecondaryAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull AccountDisplayHelpComponent accountDisplayHelp,
      @NonNull GenericQuickActionCard accountsAddNewProduct,
      @NonNull LinearLayout accountsAddNewProductRoot, @NonNull CdicTextBinding accountsCdic,
      @NonNull HomeMyBalancesComponent accountsMyBalances,
      @NonNull LinearLayout accountsMyBalancesRoot, @NonNull CanvasCardView accountsOtherCard,
      @NonNull LinearLayout accountsOtherCardRoot,
      @NonNull RelativeLayout accountsOtherHeaderContainer,
      @NonNull RecyclerView accountsOtherList,
      @NonNull CanvasTextView alwaysOnSurveyCallToAction,
      @NonNull CanvasCardView alwaysOnSurveyCard,
      @NonNull CanvasTextView alwaysOnSurveyDescription,
      @NonNull CanvasTextView alwaysOnSurveyTitle,
      @NonNull DmmStartOnboardingCardComponent dmmStartOnboardingCard,
      @NonNull LinearLayout dmmStartOnboardingCardRoot,
      @NonNull CanvasTextView homeAccountsOtherTitle,
      @NonNull FlexboxLayout homeAccountsSecondaryHeaderContainer,
      @NonNull CanvasTextView homeAccountsSecondaryHideAccounts,
      @NonNull CanvasTextView homeAccountsSecondaryTitle,
      @NonNull ImageView homeAccountsSecondaryTitleImage,
      @NonNull CanvasCardView homePrimaryAccountCategoryBorrowingCard,
      @NonNull LinearLayout homePrimaryAccountCategoryBorrowingCardRoot,
      @NonNull AccountCategoryComponent homePrimaryAccountCategoryCreditCards,
      @NonNull CanvasCardView homePrimaryAccountCategoryCreditCardsCard,
      @NonNull LinearLayout homePrimaryAccountCategoryCreditCardsCardRoot,
      @NonNull CanvasCardView homePrimaryAccountCategoryInvestmentsCard,
      @NonNull LinearLayout homePrimaryAccountCategoryInvestmentsCardRoot,
      @NonNull AccountCategoryComponent homePrimaryAccountTypeBorrowing,
      @NonNull AccountCategoryComponent homePrimaryAccountTypeInvestments,
      @NonNull AccountCategoryComponent homeSecondaryAccountCategoryBankingComponent,
      @NonNull CanvasCardView homeSecondaryAccountCategoryBorrowingCard,
      @NonNull LinearLayout homeSecondaryAccountCategoryBorrowingCardRoot,
      @NonNull AccountCategoryComponent homeSecondaryAccountCategoryBorrowingComponent,
      @NonNull CanvasCardView homeSecondaryAccountCategoryCreditCardsCard,
      @NonNull LinearLayout homeSecondaryAccountCategoryCreditCardsCardRoot,
      @NonNull AccountCategoryComponent homeSecondaryAccountCategoryCreditCardsComponent,
      @NonNull CanvasCardView homeSecondaryAccountCategoryInvestmentsCard,
      @NonNull LinearLayout homeSecondaryAccountCategoryInvestmentsCardRoot,
      @NonNull AccountCategoryComponent homeSecondaryAccountCategoryInvestmentsComponent,
      @NonNull OffersProgramsComponent offersProgramsComponent,
      @NonNull LinearLayout offersProgramsComponentRoot,
      @NonNull GenericQuickActionCard paymentDeferralQuickActionCard,
      @NonNull LinearLayout paymentDeferralRoot, @NonNull ScenePlusCardComponent scenePlusCard,
      @NonNull CanvasCardView secondaryAccountsCard, @NonNull LinearLayout secondaryAccountsCardRoot) {
    // These are plain reference stores: no view is copied or changed, so anything done through a
    // field acts directly on the displayed view.
    this.rootView = rootView;
    this.accountDisplayHelp = accountDisplayHelp;
    this.accountsAddNewProduct = accountsAddNewProduct;
    this.accountsAddNewProductRoot = accountsAddNewProductRoot;
    this.accountsCdic = accountsCdic;
    this.accountsMyBalances = accountsMyBalances;
    this.accountsMyBalancesRoot = accountsMyBalancesRoot;
    this.accountsOtherCard = accountsOtherCard;
    this.accountsOtherCardRoot = accountsOtherCardRoot;
    this.accountsOtherHeaderContainer = accountsOtherHeaderContainer;
    this.accountsOtherList = accountsOtherList;
    this.alwaysOnSurveyCallToAction = alwaysOnSurveyCallToAction;
    this.alwaysOnSurveyCard = alwaysOnSurveyCard;
    this.alwaysOnSurveyDescription = alwaysOnSurveyDescription;
    this.alwaysOnSurveyTitle = alwaysOnSurveyTitle;
    this.dmmStartOnboardingCard = dmmStartOnboardingCard;
    this.dmmStartOnboardingCardRoot = dmmStartOnboardingCardRoot;
    this.homeAccountsOtherTitle = homeAccountsOtherTitle;
    this.homeAccountsSecondaryHeaderContainer = homeAccountsSecondaryHeaderContainer;
    this.homeAccountsSecondaryHideAccounts = homeAccountsSecondaryHideAccounts;
    this.homeAccountsSecondaryTitle = homeAccountsSecondaryTitle;
    this.homeAccountsSecondaryTitleImage = homeAccountsSecondaryTitleImage;
    this.homePrimaryAccountCategoryBorrowingCard = homePrimaryAccountCategoryBorrowingCard;
    this.homePrimaryAccountCategoryBorrowingCardRoot = homePrimaryAccountCategoryBorrowingCardRoot;
    this.homePrimaryAccountCategoryCreditCards = homePrimaryAccountCategoryCreditCards;
    this.homePrimaryAccountCategoryCreditCardsCard = homePrimaryAccountCategoryCreditCardsCard;
    this.homePrimaryAccountCategoryCreditCardsCardRoot = homePrimaryAccountCategoryCreditCardsCardRoot;
    this.homePrimaryAccountCategoryInvestmentsCard = homePrimaryAccountCategoryInvestmentsCard;
    this.homePrimaryAccountCategoryInvestmentsCardRoot = homePrimaryAccountCategoryInvestmentsCardRoot;
    this.homePrimaryAccountTypeBorrowing = homePrimaryAccountTypeBorrowing;
    this.homePrimaryAccountTypeInvestments = homePrimaryAccountTypeInvestments;
    this.homeSecondaryAccountCategoryBankingComponent = homeSecondaryAccountCategoryBankingComponent;
    this.homeSecondaryAccountCategoryBorrowingCard = homeSecondaryAccountCategoryBorrowingCard;
    this.homeSecondaryAccountCategoryBorrowingCardRoot = homeSecondaryAccountCategoryBorrowingCardRoot;
    this.homeSecondaryAccountCategoryBorrowingComponent = homeSecondaryAccountCategoryBorrowingComponent;
    this.homeSecondaryAccountCategoryCreditCardsCard = homeSecondaryAccountCategoryCreditCardsCard;
    this.homeSecondaryAccountCategoryCreditCardsCardRoot = homeSecondaryAccountCategoryCreditCardsCardRoot;
    this.homeSecondaryAccountCategoryCreditCardsComponent = homeSecondaryAccountCategoryCreditCardsComponent;
    this.homeSecondaryAccountCategoryInvestmentsCard = homeSecondaryAccountCategoryInvestmentsCard;
    this.homeSecondaryAccountCategoryInvestmentsCardRoot = homeSecondaryAccountCategoryInvestmentsCardRoot;
    this.homeSecondaryAccountCategoryInvestmentsComponent = homeSecondaryAccountCategoryInvestmentsComponent;
    this.offersProgramsComponent = offersProgramsComponent;
    this.offersProgramsComponentRoot = offersProgramsComponentRoot;
    this.paymentDeferralQuickActionCard = paymentDeferralQuickActionCard;
    this.paymentDeferralRoot = paymentDeferralRoot;
    this.scenePlusCard = scenePlusCard;
    this.secondaryAccountsCard = secondaryAccountsCard;
    this.secondaryAccountsCardRoot = secondaryAccountsCardRoot;
  }

  /**
   * Meets the ViewBinding contract with a narrower LinearLayout return type, so callers get the
   * root's own type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind was given, not the parent it may have been added to.
    return rootView;
  }

  /**
   * Builds the hierarchy and binds it in one step. parent may be null only when attachToParent is
   * false, because attaching calls addView on it.
   */
  @NonNull
  public static ViewSecondaryAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, while a non-null parent still supplies layout parameters. Attaching is then done
    // by hand, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.view_secondary_accounts, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child, using the layout parameters set during
      // inflation.
      parent.addView(root);
    }
    // A missing child surfaces here as bind's NullPointerException, and by then the view may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids, not only one produced by inflate.
   * rootView itself must still be a LinearLayout because of the cast at construction.
   */
  @NonNull
  public static ViewSecondaryAccountsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup break to the same error path below; only the
    // return at its end skips that path. id keeps the last id tried, so after a break it names the
    // view that was missing.
    missingId: {
      id = R.id.account_display_help;
      // findChildViewById returns null when no view in the subtree has the id. The result is cast
      // to the declared type on assignment, so a view with the right id but the wrong class throws
      // ClassCastException here instead of the missing-view error.
      AccountDisplayHelpComponent accountDisplayHelp = ViewBindings.findChildViewById(rootView, id);
      if (accountDisplayHelp == null) {
        break missingId;
      }

      // Lookups run in field-name order and stop at the first failure, so when several ids are
      // missing only the earliest is reported. For example, if both accounts_other_list and
      // scene_plus_card are absent, the message names accounts_other_list and scene_plus_card is
      // never looked up.
      id = R.id.accounts_add_new_product;
      GenericQuickActionCard accountsAddNewProduct = ViewBindings.findChildViewById(rootView, id);
      if (accountsAddNewProduct == null) {
        break missingId;
      }

      id = R.id.accounts_add_new_product_root;
      LinearLayout accountsAddNewProductRoot = ViewBindings.findChildViewById(rootView, id);
      if (accountsAddNewProductRoot == null) {
        break missingId;
      }

      id = R.id.accounts_cdic;
      // Fetched as a plain View because what this binding keeps is the CdicTextBinding built from
      // it below, not a typed view.
      View accountsCdic = ViewBindings.findChildViewById(rootView, id);
      if (accountsCdic == null) {
        break missingId;
      }
      // Runs only after the null check, so CdicTextBinding.bind always gets a non-null view. It
      // runs before the remaining lookups, so any failure it raises ends this bind early as well.
      CdicTextBinding binding_accountsCdic = CdicTextBinding.bind(accountsCdic);

      id = R.id.accounts_my_balances;
      HomeMyBalancesComponent accountsMyBalances = ViewBindings.findChildViewById(rootView, id);
      if (accountsMyBalances == null) {
        break missingId;
      }

      id = R.id.accounts_my_balances_root;
      LinearLayout accountsMyBalancesRoot = ViewBindings.findChildViewById(rootView, id);
      if (accountsMyBalancesRoot == null) {
        break missingId;
      }

      id = R.id.accounts_other_card;
      CanvasCardView accountsOtherCard = ViewBindings.findChildViewById(rootView, id);
      if (accountsOtherCard == null) {
        break missingId;
      }

      id = R.id.accounts_other_card_root;
      LinearLayout accountsOtherCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (accountsOtherCardRoot == null) {
        break missingId;
      }

      id = R.id.accounts_other_header_container;
      RelativeLayout accountsOtherHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountsOtherHeaderContainer == null) {
        break missingId;
      }

      id = R.id.accounts_other_list;
      RecyclerView accountsOtherList = ViewBindings.findChildViewById(rootView, id);
      if (accountsOtherList == null) {
        break missingId;
      }

      id = R.id.always_on_survey_call_to_action;
      CanvasTextView alwaysOnSurveyCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (alwaysOnSurveyCallToAction == null) {
        break missingId;
      }

      id = R.id.always_on_survey_card;
      CanvasCardView alwaysOnSurveyCard = ViewBindings.findChildViewById(rootView, id);
      if (alwaysOnSurveyCard == null) {
        break missingId;
      }

      id = R.id.always_on_survey_description;
      CanvasTextView alwaysOnSurveyDescription = ViewBindings.findChildViewById(rootView, id);
      if (alwaysOnSurveyDescription == null) {
        break missingId;
      }

      id = R.id.always_on_survey_title;
      CanvasTextView alwaysOnSurveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (alwaysOnSurveyTitle == null) {
        break missingId;
      }

      id = R.id.dmm_start_onboarding_card;
      DmmStartOnboardingCardComponent dmmStartOnboardingCard = ViewBindings.findChildViewById(rootView, id);
      if (dmmStartOnboardingCard == null) {
        break missingId;
      }

      id = R.id.dmm_start_onboarding_card_root;
      LinearLayout dmmStartOnboardingCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (dmmStartOnboardingCardRoot == null) {
        break missingId;
      }

      id = R.id.home_accounts_other_title;
      CanvasTextView homeAccountsOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeAccountsOtherTitle == null) {
        break missingId;
      }

      id = R.id.home_accounts_secondary_header_container;
      FlexboxLayout homeAccountsSecondaryHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeAccountsSecondaryHeaderContainer == null) {
        break missingId;
      }

      id = R.id.home_accounts_secondary_hide_accounts;
      CanvasTextView homeAccountsSecondaryHideAccounts = ViewBindings.findChildViewById(rootView, id);
      if (homeAccountsSecondaryHideAccounts == null) {
        break missingId;
      }

      id = R.id.home_accounts_secondary_title;
      CanvasTextView homeAccountsSecondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeAccountsSecondaryTitle == null) {
        break missingId;
      }

      id = R.id.home_accounts_secondary_title_image;
      ImageView homeAccountsSecondaryTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (homeAccountsSecondaryTitleImage == null) {
        break missingId;
      }

      id = R.id.home_primary_account_category_borrowing_card;
      CanvasCardView homePrimaryAccountCategoryBorrowingCard = ViewBindings.findChildViewById(rootView, id);
      if (homePrimaryAccountCategoryBorrowingCard == null) {
        break missingId;
      }

      id = R.id.home_primary_account_category_borrowing_card_root;
      LinearLayout homePrimaryAccountCategoryBorrowingCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (homePrimaryAccountCategoryBorrowingCardRoot == null) {
        break missingId;
      }

      id = R.id.home_primary_account_category_credit_cards;
      AccountCategoryComponent homePrimaryAccountCategoryCreditCards = ViewBindings.findChildViewById(rootView, id);
      if (homePrimaryAccountCategoryCreditCards == null) {
        break missingId;
      }

      id = R.id.home_primary_account_category_credit_cards_card;
      CanvasCardView homePrimaryAccountCategoryCreditCardsCard = ViewBindings.findChildViewById(rootView, id);
      if (homePrimaryAccountCategoryCreditCardsCard == null) {
        break missingId;
      }

      id = R.id.home_primary_account_category_credit_cards_card_root;
      LinearLayout homePrimaryAccountCategoryCreditCardsCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (homePrimaryAccountCategoryCreditCardsCardRoot == null) {
        break missingId;
      }

      id = R.id.home_primary_account_category_investments_card;
      CanvasCardView homePrimaryAccountCategoryInvestmentsCard = ViewBindings.findChildViewById(rootView, id);
      if (homePrimaryAccountCategoryInvestmentsCard == null) {
        break missingId;
      }

      id = R.id.home_primary_account_category_investments_card_root;
      LinearLayout homePrimaryAccountCategoryInvestmentsCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (homePrimaryAccountCategoryInvestmentsCardRoot == null) {
        break missingId;
      }

      // The primary borrowing and investments components use account_type ids, while the primary
      // credit cards component uses an account_category id. Each field is tied to its exact id on
      // these lines, so renaming an id in the layout means changing the matching line here.
      id = R.id.home_primary_account_type_borrowing;
      AccountCategoryComponent homePrimaryAccountTypeBorrowing = ViewBindings.findChildViewById(rootView, id);
      if (homePrimaryAccountTypeBorrowing == null) {
        break missingId;
      }

      id = R.id.home_primary_account_type_investments;
      AccountCategoryComponent homePrimaryAccountTypeInvestments = ViewBindings.findChildViewById(rootView, id);
      if (homePrimaryAccountTypeInvestments == null) {
        break missingId;
      }

      id = R.id.home_secondary_account_category_banking_component;
      AccountCategoryComponent homeSecondaryAccountCategoryBankingComponent = ViewBindings.findChildViewById(rootView, id);
      if (homeSecondaryAccountCategoryBankingComponent == null) {
        break missingId;
      }

      id = R.id.home_secondary_account_category_borrowing_card;
      CanvasCardView homeSecondaryAccountCategoryBorrowingCard = ViewBindings.findChildViewById(rootView, id);
      if (homeSecondaryAccountCategoryBorrowingCard == null) {
        break missingId;
      }

      id = R.id.home_secondary_account_category_borrowing_card_root;
      LinearLayout homeSecondaryAccountCategoryBorrowingCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeSecondaryAccountCategoryBorrowingCardRoot == null) {
        break missingId;
      }

      id = R.id.home_secondary_account_category_borrowing_component;
      AccountCategoryComponent homeSecondaryAccountCategoryBorrowingComponent = ViewBindings.findChildViewById(rootView, id);
      if (homeSecondaryAccountCategoryBorrowingComponent == null) {
        break missingId;
      }

      id = R.id.home_secondary_account_category_credit_cards_card;
      CanvasCardView homeSecondaryAccountCategoryCreditCardsCard = ViewBindings.findChildViewById(rootView, id);
      if (homeSecondaryAccountCategoryCreditCardsCard == null) {
        break missingId;
      }

      id = R.id.home_secondary_account_category_credit_cards_card_root;
      LinearLayout homeSecondaryAccountCategoryCreditCardsCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeSecondaryAccountCategoryCreditCardsCardRoot == null) {
        break missingId;
      }

      id = R.id.home_secondary_account_category_credit_cards_component;
      AccountCategoryComponent homeSecondaryAccountCategoryCreditCardsComponent = ViewBindings.findChildViewById(rootView, id);
      if (homeSecondaryAccountCategoryCreditCardsComponent == null) {
        break missingId;
      }

      id = R.id.home_secondary_account_category_investments_card;
      CanvasCardView homeSecondaryAccountCategoryInvestmentsCard = ViewBindings.findChildViewById(rootView, id);
      if (homeSecondaryAccountCategoryInvestmentsCard == null) {
        break missingId;
      }

      id = R.id.home_secondary_account_category_investments_card_root;
      LinearLayout homeSecondaryAccountCategoryInvestmentsCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeSecondaryAccountCategoryInvestmentsCardRoot == null) {
        break missingId;
      }

      id = R.id.home_secondary_account_category_investments_component;
      AccountCategoryComponent homeSecondaryAccountCategoryInvestmentsComponent = ViewBindings.findChildViewById(rootView, id);
      if (homeSecondaryAccountCategoryInvestmentsComponent == null) {
        break missingId;
      }

      id = R.id.offers_programs_component;
      OffersProgramsComponent offersProgramsComponent = ViewBindings.findChildViewById(rootView, id);
      if (offersProgramsComponent == null) {
        break missingId;
      }

      id = R.id.offers_programs_component_root;
      LinearLayout offersProgramsComponentRoot = ViewBindings.findChildViewById(rootView, id);
      if (offersProgramsComponentRoot == null) {
        break missingId;
      }

      id = R.id.payment_deferral_quick_action_card;
      GenericQuickActionCard paymentDeferralQuickActionCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentDeferralQuickActionCard == null) {
        break missingId;
      }

      id = R.id.payment_deferral_root;
      LinearLayout paymentDeferralRoot = ViewBindings.findChildViewById(rootView, id);
      if (paymentDeferralRoot == null) {
        break missingId;
      }

      id = R.id.scene_plus_card;
      ScenePlusCardComponent scenePlusCard = ViewBindings.findChildViewById(rootView, id);
      if (scenePlusCard == null) {
        break missingId;
      }

      // These are the last two lookups; if either fails, every earlier view has already been
      // found, and the error names one of these two ids.
      id = R.id.secondary_accounts_card;
      CanvasCardView secondaryAccountsCard = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAccountsCard == null) {
        break missingId;
      }

      id = R.id.secondary_accounts_card_root;
      LinearLayout secondaryAccountsCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAccountsCardRoot == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast needs the layout root to be a
      // LinearLayout; any other root type throws ClassCastException even though all the children
      // were found. The arguments must follow the constructor's parameter order exactly.
      return new ViewSecondaryAccountsBinding((LinearLayout) rootView, accountDisplayHelp,
          accountsAddNewProduct, accountsAddNewProductRoot, binding_accountsCdic,
          accountsMyBalances, accountsMyBalancesRoot, accountsOtherCard, accountsOtherCardRoot,
          accountsOtherHeaderContainer, accountsOtherList, alwaysOnSurveyCallToAction,
          alwaysOnSurveyCard, alwaysOnSurveyDescription, alwaysOnSurveyTitle, dmmStartOnboardingCard,
          dmmStartOnboardingCardRoot, homeAccountsOtherTitle, homeAccountsSecondaryHeaderContainer,
          homeAccountsSecondaryHideAccounts, homeAccountsSecondaryTitle,
          homeAccountsSecondaryTitleImage, homePrimaryAccountCategoryBorrowingCard,
          homePrimaryAccountCategoryBorrowingCardRoot, homePrimaryAccountCategoryCreditCards,
          homePrimaryAccountCategoryCreditCardsCard, homePrimaryAccountCategoryCreditCardsCardRoot,
          homePrimaryAccountCategoryInvestmentsCard, homePrimaryAccountCategoryInvestmentsCardRoot,
          homePrimaryAccountTypeBorrowing, homePrimaryAccountTypeInvestments,
          homeSecondaryAccountCategoryBankingComponent, homeSecondaryAccountCategoryBorrowingCard,
          homeSecondaryAccountCategoryBorrowingCardRoot,
          homeSecondaryAccountCategoryBorrowingComponent,
          homeSecondaryAccountCategoryCreditCardsCard,
          homeSecondaryAccountCategoryCreditCardsCardRoot,
          homeSecondaryAccountCategoryCreditCardsComponent,
          homeSecondaryAccountCategoryInvestmentsCard,
          homeSecondaryAccountCategoryInvestmentsCardRoot,
          homeSecondaryAccountCategoryInvestmentsComponent, offersProgramsComponent,
          offersProgramsComponentRoot, paymentDeferralQuickActionCard, paymentDeferralRoot,
          scenePlusCard, secondaryAccountsCard, secondaryAccountsCardRoot);
    }
    // Reached only by a break, so id is the first required id that was not found. getResourceName
    // turns it into the full resource name in package:type/entry form, ending for example in
    // id/accounts_other_list, which keeps the message readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind's @NonNull return holds and callers never see a
    // partly bound object; inflate passes this exception on unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
