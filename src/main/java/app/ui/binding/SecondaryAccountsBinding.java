/*
 * Binds the views of view_secondary_accounts_component to typed fields: a balances block, primary
 * and secondary groups of account categories (credit cards, borrowing, investments) with their
 * containers and dividers, an other-products list, offer and quick-action cards, a nested banner
 * binding and a survey link. Unlike the other bindings, all lookups run in the constructor through
 * find, which throws on the first missing id, so bind only constructs. inflate creates the layout
 * unattached, adds it to the parent when asked, and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericQuickActionCard;
import com.mivaria.nova.dmm.onboarding.DmmStartOnboardingCardComponent;
import com.mivaria.nova.home.myaccounts.AccountDisplayHelpComponent;
import com.mivaria.nova.home.myaccounts.HomeMyBalancesComponent;
import com.mivaria.nova.home.myaccounts.OffersProgramsComponent;
import com.mivaria.nova.product.AccountCategoryComponent;
import com.mivaria.nova.ui.components.ScenePlusCardComponent;

/**
 * Typed handles to view_secondary_accounts_component (SecondaryAccountsComponent).
 */
public final class SecondaryAccountsBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout myBalancesContainer;

  @NonNull
  public final HomeMyBalancesComponent myBalances;

  @NonNull
  public final ScenePlusCardComponent promoCard;

  /**
   * The primary and secondary credit card, borrowing and investment categories each come as three
   * fields, a container, a divider and the category component, each read from its own id.
   */
  @NonNull
  public final LinearLayout primaryCreditCardsContainer;

  @NonNull
  public final View primaryCreditCardsDivider;

  @NonNull
  public final AccountCategoryComponent primaryCreditCards;

  @NonNull
  public final LinearLayout primaryBorrowingContainer;

  @NonNull
  public final View primaryBorrowingDivider;

  @NonNull
  public final AccountCategoryComponent primaryBorrowing;

  @NonNull
  public final LinearLayout primaryInvestmentsContainer;

  @NonNull
  public final View primaryInvestmentsDivider;

  @NonNull
  public final AccountCategoryComponent primaryInvestments;

  @NonNull
  public final View secondaryTopDivider;

  @NonNull
  public final LinearLayout secondaryHeader;

  @NonNull
  public final ImageView secondaryHeaderIcon;

  @NonNull
  public final CanvasTextView secondaryHeaderTitle;

  @NonNull
  public final CanvasTextView secondaryToggleText;

  /**
   * This group has no container or divider of its own, unlike the three secondary categories that
   * follow it.
   */
  @NonNull
  public final AccountCategoryComponent secondaryFirstGroup;

  @NonNull
  public final LinearLayout secondaryCreditCardsContainer;

  @NonNull
  public final View secondaryCreditCardsDivider;

  @NonNull
  public final AccountCategoryComponent secondaryCreditCards;

  @NonNull
  public final LinearLayout secondaryBorrowingContainer;

  @NonNull
  public final View secondaryBorrowingDivider;

  @NonNull
  public final AccountCategoryComponent secondaryBorrowing;

  @NonNull
  public final LinearLayout secondaryInvestmentsContainer;

  @NonNull
  public final View secondaryInvestmentsDivider;

  @NonNull
  public final AccountCategoryComponent secondaryInvestments;

  @NonNull
  public final View secondaryBottomDivider;

  @NonNull
  public final LinearLayout otherHeader;

  @NonNull
  public final CanvasTextView otherToggle;

  @NonNull
  public final LinearLayout otherSection;

  @NonNull
  public final RecyclerView productsList;

  @NonNull
  public final AccountDisplayHelpComponent accountDisplayHelp;

  @NonNull
  public final LinearLayout offerContainer;

  @NonNull
  public final DmmStartOnboardingCardComponent offerCard;

  @NonNull
  public final LinearLayout offersProgramsContainer;

  @NonNull
  public final OffersProgramsComponent offersPrograms;

  @NonNull
  public final LinearLayout paymentDeferralContainer;

  @NonNull
  public final GenericQuickActionCard paymentDeferral;

  @NonNull
  public final LinearLayout addProductContainer;

  @NonNull
  public final GenericQuickActionCard addProductCard;

  /**
   * A nested binding rather than a view: the banner's root is found here and handed to
   * CdicTextBinding.bind, which does its own lookups inside it.
   */
  @NonNull
  public final CdicTextBinding cdicBanner;

  @NonNull
  public final CanvasTextView surveyLink;

  /**
   * Every field is assigned through find, so the constructor either fills all fields or throws;
   * the order of the calls decides which id is reported when several views are missing.
   */
  private SecondaryAccountsBinding(@NonNull View root) {
    // The root is cast before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any id is checked.
    rootView = (LinearLayout) root;
    myBalancesContainer = find(root, R.id.secondary_accounts_my_balances_container);
    myBalances = find(root, R.id.secondary_accounts_my_balances);
    promoCard = find(root, R.id.secondary_accounts_promo_card);
    primaryCreditCardsContainer = find(root, R.id.secondary_accounts_primary_credit_cards_container);
    primaryCreditCardsDivider = find(root, R.id.secondary_accounts_primary_credit_cards_divider);
    primaryCreditCards = find(root, R.id.secondary_accounts_primary_credit_cards);
    primaryBorrowingContainer = find(root, R.id.secondary_accounts_primary_borrowing_container);
    primaryBorrowingDivider = find(root, R.id.secondary_accounts_primary_borrowing_divider);
    primaryBorrowing = find(root, R.id.secondary_accounts_primary_borrowing);
    primaryInvestmentsContainer = find(root, R.id.secondary_accounts_primary_investments_container);
    primaryInvestmentsDivider = find(root, R.id.secondary_accounts_primary_investments_divider);
    primaryInvestments = find(root, R.id.secondary_accounts_primary_investments);
    secondaryTopDivider = find(root, R.id.secondary_accounts_top_divider);
    secondaryHeader = find(root, R.id.secondary_accounts_header);
    secondaryHeaderIcon = find(root, R.id.secondary_accounts_header_icon);
    secondaryHeaderTitle = find(root, R.id.secondary_accounts_header_title);
    secondaryToggleText = find(root, R.id.secondary_accounts_toggle_text);
    secondaryFirstGroup = find(root, R.id.secondary_accounts_first_group);
    secondaryCreditCardsContainer = find(root, R.id.secondary_accounts_credit_cards_container);
    secondaryCreditCardsDivider = find(root, R.id.secondary_accounts_credit_cards_divider);
    secondaryCreditCards = find(root, R.id.secondary_accounts_credit_cards);
    secondaryBorrowingContainer = find(root, R.id.secondary_accounts_borrowing_container);
    secondaryBorrowingDivider = find(root, R.id.secondary_accounts_borrowing_divider);
    secondaryBorrowing = find(root, R.id.secondary_accounts_borrowing);
    secondaryInvestmentsContainer = find(root, R.id.secondary_accounts_investments_container);
    secondaryInvestmentsDivider = find(root, R.id.secondary_accounts_investments_divider);
    secondaryInvestments = find(root, R.id.secondary_accounts_investments);
    secondaryBottomDivider = find(root, R.id.secondary_accounts_bottom_divider);
    otherHeader = find(root, R.id.secondary_accounts_other_header);
    otherToggle = find(root, R.id.secondary_accounts_other_toggle);
    otherSection = find(root, R.id.secondary_accounts_other_section);
    productsList = find(root, R.id.secondary_accounts_products_list);
    accountDisplayHelp = find(root, R.id.secondary_accounts_display_help);
    offerContainer = find(root, R.id.secondary_accounts_offer_container);
    offerCard = find(root, R.id.secondary_accounts_offer_card);
    offersProgramsContainer = find(root, R.id.secondary_accounts_offers_programs_container);
    offersPrograms = find(root, R.id.secondary_accounts_offers_programs);
    paymentDeferralContainer = find(root, R.id.secondary_accounts_payment_deferral_container);
    paymentDeferral = find(root, R.id.secondary_accounts_payment_deferral);
    addProductContainer = find(root, R.id.secondary_accounts_add_product_container);
    addProductCard = find(root, R.id.secondary_accounts_add_product);
    // Any exception from CdicTextBinding.bind surfaces here, and only after every lookup above it
    // has succeeded.
    cdicBanner = CdicTextBinding.bind(find(root, R.id.secondary_accounts_cdic_banner));
    surveyLink = find(root, R.id.secondary_accounts_survey_link);
  }

  /** Throws NullPointerException naming the id when the layout lacks the view. */
  private static <T extends View> T find(View root, int id) {
    // T is inferred from the field each call assigns; because of erasure, a view that has the
    // right id but the wrong class fails with ClassCastException at that assignment in the
    // constructor, not here.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // The message names the id in package:type/name form, the same message the other bindings
      // give for a missing view.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryAccountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the root returned is this layout's own root; addView then attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_secondary_accounts_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryAccountsBinding bind(@NonNull View rootView) {
    // Every lookup and check happens in the constructor, so this either returns a complete binding
    // or throws.
    return new SecondaryAccountsBinding(rootView);
  }
}
