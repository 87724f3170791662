/*
 * Binds the fragment_mpsa_details layout to typed fields, giving screen code direct references to
 * the header, app bar, premium-period list and card, monthly account card, offline and unavailable
 * scroll areas, and error and loading views. inflate builds the layout with its parent's layout
 * params, attaches it if asked, and then delegates to bind. bind looks up each required child by
 * ID in a fixed order and creates the object only when all lookups succeed. If any lookup fails,
 * it throws a NullPointerException carrying the resource name of the first ID not found. Unlike a
 * binding with a nested section, every field here is a plain view found directly under the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.GenericQuickActionCard;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.details.savings.mpsa.MpsaMonthlyAccountComponent;
import com.mivaria.nova.details.ui.AccountActionsComponent;
import com.mivaria.nova.details.ui.HeaderRowComponent;
import com.mivaria.nova.home.myaccounts.PriorityCardComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * The root is private behind getRoot, and each child view is a public final field set once by the
 * private constructor.
 */
public final class MpsaDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  /**
   * Looked up by details_header_balance_title, the one screen-specific ID here without the
   * mpsa_details prefix, so a search for mpsa_details IDs in the layout will not find it.
   */
  @NonNull
  public final CanvasTextView detailsHeaderBalanceTitle;

  @NonNull
  public final GenericFullPageErrorComponent fullPageError;

  @NonNull
  public final AccountActionsComponent mpsaDetailsAccountActionsComponent;

  @NonNull
  public final GenericQuickActionCard mpsaDetailsAddPremiumPeriod;

  @NonNull
  public final LinearLayout mpsaDetailsAddPremiumPeriodLayout;

  /**
   * The app bar is one of the required views, so a layout variant without mpsa_details_appbar
   * fails in bind even if the app bar is never used.
   */
  @NonNull
  public final AppBarLayout mpsaDetailsAppbar;

  @NonNull
  public final BuddyTip mpsaDetailsFaq;

  @NonNull
  public final ConstraintLayout mpsaDetailsHeaderBalanceContainer;

  @NonNull
  public final CanvasTextView mpsaDetailsHeaderBalanceText;

  @NonNull
  public final LinearLayout mpsaDetailsHeaderContainer;

  @NonNull
  public final HeaderRowComponent mpsaDetailsHeaderRowOnHold;

  @NonNull
  public final CanvasCardView mpsaDetailsMonthlyAccountCard;

  @NonNull
  public final MpsaMonthlyAccountComponent mpsaDetailsMonthlyAccountComponent;

  @NonNull
  public final OfflineComponent mpsaDetailsOfflineComponent;

  @NonNull
  public final NestedScrollView mpsaDetailsOfflineScroll;

  @NonNull
  public final CanvasCardView mpsaDetailsPremiumPeriodsCard;

  @NonNull
  public final LinearLayout mpsaDetailsPremiumPeriodsContainer;

  /**
   * Only the reference is held; nothing in this binding sets an adapter or layout manager on the
   * list, so that setup falls to the code that uses the binding.
   */
  @NonNull
  public final RecyclerView mpsaDetailsPremiumRecyclerView;

  @NonNull
  public final CanvasTextView mpsaDetailsPremiumTitle;

  @NonNull
  public final PriorityCardComponent mpsaDetailsPriorityCardComponent;

  @NonNull
  public final NestedScrollView mpsaDetailsScroll;

  @NonNull
  public final TitleBarComponent mpsaDetailsToolbar;

  @NonNull
  public final NestedScrollView mpsaDetailsUnavailableScroll;

  /**
   * Private so that bind is the only way to construct an instance; by the time it runs, each
   * argument has passed a null check.
   */
  private MpsaDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull CanvasTextView detailsHeaderBalanceTitle,
      @NonNull GenericFullPageErrorComponent fullPageError,
      @NonNull AccountActionsComponent mpsaDetailsAccountActionsComponent,
      @NonNull GenericQuickActionCard mpsaDetailsAddPremiumPeriod,
      @NonNull LinearLayout mpsaDetailsAddPremiumPeriodLayout,
      @NonNull AppBarLayout mpsaDetailsAppbar, @NonNull BuddyTip mpsaDetailsFaq,
      @NonNull ConstraintLayout mpsaDetailsHeaderBalanceContainer,
      @NonNull CanvasTextView mpsaDetailsHeaderBalanceText,
      @NonNull LinearLayout mpsaDetailsHeaderContainer,
      @NonNull HeaderRowComponent mpsaDetailsHeaderRowOnHold,
      @NonNull CanvasCardView mpsaDetailsMonthlyAccountCard,
      @NonNull MpsaMonthlyAccountComponent mpsaDetailsMonthlyAccountComponent,
      @NonNull OfflineComponent mpsaDetailsOfflineComponent,
      @NonNull NestedScrollView mpsaDetailsOfflineScroll,
      @NonNull CanvasCardView mpsaDetailsPremiumPeriodsCard,
      @NonNull LinearLayout mpsaDetailsPremiumPeriodsContainer,
      @NonNull RecyclerView mpsaDetailsPremiumRecyclerView,
      @NonNull CanvasTextView mpsaDetailsPremiumTitle,
      @NonNull PriorityCardComponent mpsaDetailsPriorityCardComponent,
      @NonNull NestedScrollView mpsaDetailsScroll, @NonNull TitleBarComponent mpsaDetailsToolbar,
      @NonNull NestedScrollView mpsaDetailsUnavailableScroll) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.detailsHeaderBalanceTitle = detailsHeaderBalanceTitle;
    this.fullPageError = fullPageError;
    this.mpsaDetailsAccountActionsComponent = mpsaDetailsAccountActionsComponent;
    this.mpsaDetailsAddPremiumPeriod = mpsaDetailsAddPremiumPeriod;
    this.mpsaDetailsAddPremiumPeriodLayout = mpsaDetailsAddPremiumPeriodLayout;
    this.mpsaDetailsAppbar = mpsaDetailsAppbar;
    this.mpsaDetailsFaq = mpsaDetailsFaq;
    this.mpsaDetailsHeaderBalanceContainer = mpsaDetailsHeaderBalanceContainer;
    this.mpsaDetailsHeaderBalanceText = mpsaDetailsHeaderBalanceText;
    this.mpsaDetailsHeaderContainer = mpsaDetailsHeaderContainer;
    this.mpsaDetailsHeaderRowOnHold = mpsaDetailsHeaderRowOnHold;
    this.mpsaDetailsMonthlyAccountCard = mpsaDetailsMonthlyAccountCard;
    this.mpsaDetailsMonthlyAccountComponent = mpsaDetailsMonthlyAccountComponent;
    this.mpsaDetailsOfflineComponent = mpsaDetailsOfflineComponent;
    this.mpsaDetailsOfflineScroll = mpsaDetailsOfflineScroll;
    this.mpsaDetailsPremiumPeriodsCard = mpsaDetailsPremiumPeriodsCard;
    this.mpsaDetailsPremiumPeriodsContainer = mpsaDetailsPremiumPeriodsContainer;
    this.mpsaDetailsPremiumRecyclerView = mpsaDetailsPremiumRecyclerView;
    this.mpsaDetailsPremiumTitle = mpsaDetailsPremiumTitle;
    this.mpsaDetailsPriorityCardComponent = mpsaDetailsPriorityCardComponent;
    this.mpsaDetailsScroll = mpsaDetailsScroll;
    this.mpsaDetailsToolbar = mpsaDetailsToolbar;
    this.mpsaDetailsUnavailableScroll = mpsaDetailsUnavailableScroll;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root that bind cast to CoordinatorLayout, the same instance every call.
    return rootView;
  }

  @NonNull
  public static MpsaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here, because attachToRoot is false;
    // attaching is left to the explicit addView below so that root always refers to the inflated
    // layout rather than to parent.
    View root = inflater.inflate(R.layout.fragment_mpsa_details, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attaching happens first, a missing view makes bind throw after root is already a
    // child of parent.
    return bind(root);
  }

  @NonNull
  public static MpsaDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return and leaves id
    // set to the ID that was just tried. For example, if lookups succeed through
    // mpsa_details_premium_periods_card but mpsa_details_premium_periods_container is absent, id
    // holds that container's ID and the later lookups never run.
    missingId: {
      id = R.ViewIds.content_blocking_spinner;
      // findChildViewById searches rootView's descendants and yields null when no view has the ID,
      // so each null check below stands for a missing view in the layout.
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of ID name, not in constructor order, so the first
      // missing view reported is the alphabetically earliest one.
      id = R.ViewIds.details_header_balance_title;
      CanvasTextView detailsHeaderBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeaderBalanceTitle == null) {
        break missingId;
      }

      id = R.ViewIds.full_page_error;
      GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
      if (fullPageError == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_account_actions_component;
      AccountActionsComponent mpsaDetailsAccountActionsComponent = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsAccountActionsComponent == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_add_premium_period;
      GenericQuickActionCard mpsaDetailsAddPremiumPeriod = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsAddPremiumPeriod == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_add_premium_period_layout;
      LinearLayout mpsaDetailsAddPremiumPeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsAddPremiumPeriodLayout == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_appbar;
      AppBarLayout mpsaDetailsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsAppbar == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_faq;
      BuddyTip mpsaDetailsFaq = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsFaq == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_header_balance_container;
      ConstraintLayout mpsaDetailsHeaderBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsHeaderBalanceContainer == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_header_balance_text;
      CanvasTextView mpsaDetailsHeaderBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsHeaderBalanceText == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_header_container;
      LinearLayout mpsaDetailsHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsHeaderContainer == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_header_row_on_hold;
      HeaderRowComponent mpsaDetailsHeaderRowOnHold = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsHeaderRowOnHold == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_monthly_account_card;
      CanvasCardView mpsaDetailsMonthlyAccountCard = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsMonthlyAccountCard == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_monthly_account_component;
      // The monthly account component and its card are found as separate IDs and both required, so
      // removing either view from the layout makes bind fail.
      MpsaMonthlyAccountComponent mpsaDetailsMonthlyAccountComponent = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsMonthlyAccountComponent == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_offline_component;
      OfflineComponent mpsaDetailsOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsOfflineComponent == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_offline_scroll;
      NestedScrollView mpsaDetailsOfflineScroll = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsOfflineScroll == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_premium_periods_card;
      CanvasCardView mpsaDetailsPremiumPeriodsCard = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsPremiumPeriodsCard == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_premium_periods_container;
      LinearLayout mpsaDetailsPremiumPeriodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsPremiumPeriodsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_premium_recycler_view;
      // The premium list, its title, container and card are each looked up on their own; no one of
      // them is reached through another.
      RecyclerView mpsaDetailsPremiumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsPremiumRecyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_premium_title;
      CanvasTextView mpsaDetailsPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsPremiumTitle == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_priority_card_component;
      PriorityCardComponent mpsaDetailsPriorityCardComponent = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsPriorityCardComponent == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_scroll;
      NestedScrollView mpsaDetailsScroll = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsScroll == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_toolbar;
      TitleBarComponent mpsaDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsToolbar == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_details_unavailable_scroll;
      NestedScrollView mpsaDetailsUnavailableScroll = ViewBindings.findChildViewById(rootView, id);
      if (mpsaDetailsUnavailableScroll == null) {
        break missingId;
      }

      // Arguments are matched to constructor parameters by position, so adding or removing a view
      // means editing the field, the parameter list and this call in step. The CoordinatorLayout
      // cast runs only after all lookups have succeeded, so a root of another type fails here
      // rather than at the start.
      return new MpsaDetailsBinding((CoordinatorLayout) rootView, contentBlockingSpinner,
          detailsHeaderBalanceTitle, fullPageError, mpsaDetailsAccountActionsComponent,
          mpsaDetailsAddPremiumPeriod, mpsaDetailsAddPremiumPeriodLayout, mpsaDetailsAppbar,
          mpsaDetailsFaq, mpsaDetailsHeaderBalanceContainer, mpsaDetailsHeaderBalanceText,
          mpsaDetailsHeaderContainer, mpsaDetailsHeaderRowOnHold, mpsaDetailsMonthlyAccountCard,
          mpsaDetailsMonthlyAccountComponent, mpsaDetailsOfflineComponent, mpsaDetailsOfflineScroll,
          mpsaDetailsPremiumPeriodsCard, mpsaDetailsPremiumPeriodsContainer,
          mpsaDetailsPremiumRecyclerView, mpsaDetailsPremiumTitle, mpsaDetailsPriorityCardComponent,
          mpsaDetailsScroll, mpsaDetailsToolbar, mpsaDetailsUnavailableScroll);
    }
    // Converts the integer ID that was just tried into its package:type/name form, so the message
    // names the view, e.g. ending in id/mpsa_details_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a resource exception, so
    // callers catching errors from bind should expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
