/*
 * Holds typed references to twenty-five views of the credit details way-finding layout plus its
 * CoordinatorLayout root. inflate builds the tree from
 * R.layout.fragment_credit_details_way_finding_v2 and passes it to bind. bind looks up twenty-four
 * ids in a fixed order and aborts with a NullPointerException naming the first one it cannot find.
 * The twenty-fifth view, coordinatorLayout, is not looked up by id; bind takes it straight from
 * the root, so it is the same object that getRoot returns. Only a fully resolved tree yields an
 * instance, so no field is ever null, and every field is final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.GenericQuickActionCard;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.common.ui.ReachedEndComponent;
import com.mivaria.nova.common.ui.SwipeableLinearLayout;
import com.mivaria.nova.details.credit.StatementDetailsComponent;
import com.mivaria.nova.details.ui.AccountActionsComponent;
import com.mivaria.nova.details.ui.HeaderRowComponent;
import com.mivaria.nova.home.myaccounts.PriorityCardComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The named views are
 * public final fields, each filled once by bind through the private constructor.
 */
public final class CreditDetailsWayFindingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It holds the same reference as the public
   * coordinatorLayout field, because bind passes rootView for both.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final GenericQuickActionCard creditDetailsAccountRewardsQuickActionCard;

  @NonNull
  public final AppBarLayout creditDetailsAppbar;

  @NonNull
  public final HeaderRowComponent creditDetailsHeaderAvailableCredit;

  @NonNull
  public final LinearLayout creditDetailsHeaderContainer;

  @NonNull
  public final CanvasTextView creditDetailsHeaderCurrentBalanceText;

  @NonNull
  public final CanvasTextView creditDetailsHeaderCurrentBalanceTitle;

  @NonNull
  public final RelativeLayout creditDetailsHeaderCurrentBalanceTitleContainer;

  @NonNull
  public final ImageView creditDetailsHeaderCurrentBalanceTitleTooltip;

  @NonNull
  public final HeaderRowComponent creditDetailsHeaderPending;

  @NonNull
  public final GenericQuickActionCard creditDetailsPaymentDeferralQuickActionCard;

  @NonNull
  public final StatementDetailsComponent creditDetailsStatementDetailsComponent;

  @NonNull
  public final AccountActionsComponent detailsAccountActionsComponent;

  @NonNull
  public final LinearLayout detailsAccountActionsComponentLayout;

  @NonNull
  public final FrameLayout detailsContentFrame;

  @NonNull
  public final SwipeableLinearLayout detailsContentParent;

  @NonNull
  public final OfflineComponent detailsOfflineComponent;

  /**
   * detailsOfflineScroll, detailsTabScroll and detailsUnavailableScroll share a type, so swapping
   * two of them still compiles. Each one is bound by its own id in bind.
   */
  @NonNull
  public final NestedScrollView detailsOfflineScroll;

  /**
   * Not found by id. bind assigns the root view itself here, so this field and getRoot always
   * refer to one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final NestedScrollView detailsTabScroll;

  @NonNull
  public final TitleBarComponent detailsToolbarV2;

  @NonNull
  public final NestedScrollView detailsUnavailableScroll;

  @NonNull
  public final GenericFullPageErrorComponent fullPageErrorV2;

  @NonNull
  public final ReachedEndComponent transactionsReachedEnd;

  @NonNull
  public final PriorityCardComponent wayFindingCreditDetailsPriorityCardComponent;

  /**
   * Receives the root twice, as rootLayout and as coordinatorLayout, and bind passes the same cast
   * rootView for both. Argument order must match the parameter list, because several parameters
   * share a type.
   */
  private CreditDetailsWayFindingBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull GenericQuickActionCard creditDetailsAccountRewardsQuickActionCard,
      @NonNull AppBarLayout creditDetailsAppbar,
      @NonNull HeaderRowComponent creditDetailsHeaderAvailableCredit,
      @NonNull LinearLayout creditDetailsHeaderContainer,
      @NonNull CanvasTextView creditDetailsHeaderCurrentBalanceText,
      @NonNull CanvasTextView creditDetailsHeaderCurrentBalanceTitle,
      @NonNull RelativeLayout creditDetailsHeaderCurrentBalanceTitleContainer,
      @NonNull ImageView creditDetailsHeaderCurrentBalanceTitleTooltip,
      @NonNull HeaderRowComponent creditDetailsHeaderPending,
      @NonNull GenericQuickActionCard creditDetailsPaymentDeferralQuickActionCard,
      @NonNull StatementDetailsComponent creditDetailsStatementDetailsComponent,
      @NonNull AccountActionsComponent detailsAccountActionsComponent,
      @NonNull LinearLayout detailsAccountActionsComponentLayout,
      @NonNull FrameLayout detailsContentFrame,
      @NonNull SwipeableLinearLayout detailsContentParent,
      @NonNull OfflineComponent detailsOfflineComponent,
      @NonNull NestedScrollView detailsOfflineScroll, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull NestedScrollView detailsTabScroll, @NonNull TitleBarComponent detailsToolbarV2,
      @NonNull NestedScrollView detailsUnavailableScroll,
      @NonNull GenericFullPageErrorComponent fullPageErrorV2,
      @NonNull ReachedEndComponent transactionsReachedEnd,
      @NonNull PriorityCardComponent wayFindingCreditDetailsPriorityCardComponent) {
    this.rootLayout = rootLayout;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.creditDetailsAccountRewardsQuickActionCard = creditDetailsAccountRewardsQuickActionCard;
    this.creditDetailsAppbar = creditDetailsAppbar;
    this.creditDetailsHeaderAvailableCredit = creditDetailsHeaderAvailableCredit;
    this.creditDetailsHeaderContainer = creditDetailsHeaderContainer;
    this.creditDetailsHeaderCurrentBalanceText = creditDetailsHeaderCurrentBalanceText;
    this.creditDetailsHeaderCurrentBalanceTitle = creditDetailsHeaderCurrentBalanceTitle;
    this.creditDetailsHeaderCurrentBalanceTitleContainer = creditDetailsHeaderCurrentBalanceTitleContainer;
    this.creditDetailsHeaderCurrentBalanceTitleTooltip = creditDetailsHeaderCurrentBalanceTitleTooltip;
    this.creditDetailsHeaderPending = creditDetailsHeaderPending;
    this.creditDetailsPaymentDeferralQuickActionCard = creditDetailsPaymentDeferralQuickActionCard;
    this.creditDetailsStatementDetailsComponent = creditDetailsStatementDetailsComponent;
    this.detailsAccountActionsComponent = detailsAccountActionsComponent;
    this.detailsAccountActionsComponentLayout = detailsAccountActionsComponentLayout;
    this.detailsContentFrame = detailsContentFrame;
    this.detailsContentParent = detailsContentParent;
    this.detailsOfflineComponent = detailsOfflineComponent;
    this.detailsOfflineScroll = detailsOfflineScroll;
    // Stores the same reference as rootLayout.
    this.coordinatorLayout = coordinatorLayout;
    this.detailsTabScroll = detailsTabScroll;
    this.detailsToolbarV2 = detailsToolbarV2;
    this.detailsUnavailableScroll = detailsUnavailableScroll;
    this.fullPageErrorV2 = fullPageErrorV2;
    this.transactionsReachedEnd = transactionsReachedEnd;
    this.wayFindingCreditDetailsPriorityCardComponent = wayFindingCreditDetailsPriorityCardComponent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view given to bind, which for inflate is the freshly inflated layout root,
    // attached or not.
    return rootLayout;
  }

  @NonNull
  public static CreditDetailsWayFindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root rather than parent.
    // parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.fragment_credit_details_way_finding_v2, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    // Attaching happens before bind, which only searches within root, so the lookups are
    // unaffected.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required id is missing, bind throws, so inflate never returns a partially bound
    // object.
    return bind(root);
  }

  @NonNull
  public static CreditDetailsWayFindingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw below. Normal
    // exit from the block happens only through the return.
    missingId: {
      // id is overwritten before each lookup, so at a break it holds the id that just failed.
      // Example: if credit_details_appbar is missing, id was set at the third lookup, and the
      // message names that id even when later views are also absent.
      id = R.id.content_blocking_spinner;
      // findChildViewById looks through rootView's children and their subtrees and returns null
      // when nothing matches, which drives each break.
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, R.id.content_blocking_spinner);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.credit_details_account_rewards_quick_action_card;
      GenericQuickActionCard creditDetailsAccountRewardsQuickActionCard = ViewBindings.findChildViewById(rootView, R.id.credit_details_account_rewards_quick_action_card);
      if (creditDetailsAccountRewardsQuickActionCard == null) {
        break missingId;
      }

      id = R.id.credit_details_appbar;
      AppBarLayout creditDetailsAppbar = ViewBindings.findChildViewById(rootView, R.id.credit_details_appbar);
      if (creditDetailsAppbar == null) {
        break missingId;
      }

      id = R.id.credit_details_header_available_credit;
      HeaderRowComponent creditDetailsHeaderAvailableCredit = ViewBindings.findChildViewById(rootView, R.id.credit_details_header_available_credit);
      if (creditDetailsHeaderAvailableCredit == null) {
        break missingId;
      }

      id = R.id.credit_details_header_container;
      LinearLayout creditDetailsHeaderContainer = ViewBindings.findChildViewById(rootView, R.id.credit_details_header_container);
      if (creditDetailsHeaderContainer == null) {
        break missingId;
      }

      id = R.id.credit_details_header_current_balance_text;
      CanvasTextView creditDetailsHeaderCurrentBalanceText = ViewBindings.findChildViewById(rootView, R.id.credit_details_header_current_balance_text);
      if (creditDetailsHeaderCurrentBalanceText == null) {
        break missingId;
      }

      id = R.id.credit_details_header_current_balance_title;
      CanvasTextView creditDetailsHeaderCurrentBalanceTitle = ViewBindings.findChildViewById(rootView, R.id.credit_details_header_current_balance_title);
      if (creditDetailsHeaderCurrentBalanceTitle == null) {
        break missingId;
      }

      id = R.id.credit_details_header_current_balance_title_container;
      RelativeLayout creditDetailsHeaderCurrentBalanceTitleContainer = ViewBindings.findChildViewById(rootView, R.id.credit_details_header_current_balance_title_container);
      if (creditDetailsHeaderCurrentBalanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.credit_details_header_current_balance_title_tooltip;
      ImageView creditDetailsHeaderCurrentBalanceTitleTooltip = ViewBindings.findChildViewById(rootView, R.id.credit_details_header_current_balance_title_tooltip);
      if (creditDetailsHeaderCurrentBalanceTitleTooltip == null) {
        break missingId;
      }

      id = R.id.credit_details_header_pending;
      HeaderRowComponent creditDetailsHeaderPending = ViewBindings.findChildViewById(rootView, R.id.credit_details_header_pending);
      if (creditDetailsHeaderPending == null) {
        break missingId;
      }

      id = R.id.credit_details_payment_deferral_quick_action_card;
      GenericQuickActionCard creditDetailsPaymentDeferralQuickActionCard = ViewBindings.findChildViewById(rootView, R.id.credit_details_payment_deferral_quick_action_card);
      if (creditDetailsPaymentDeferralQuickActionCard == null) {
        break missingId;
      }

      id = R.id.credit_details_statement_details_component;
      StatementDetailsComponent creditDetailsStatementDetailsComponent = ViewBindings.findChildViewById(rootView, R.id.credit_details_statement_details_component);
      if (creditDetailsStatementDetailsComponent == null) {
        break missingId;
      }

      id = R.id.details_account_actions_component;
      AccountActionsComponent detailsAccountActionsComponent = ViewBindings.findChildViewById(rootView, R.id.details_account_actions_component);
      if (detailsAccountActionsComponent == null) {
        break missingId;
      }

      id = R.id.details_account_actions_component_layout;
      LinearLayout detailsAccountActionsComponentLayout = ViewBindings.findChildViewById(rootView, R.id.details_account_actions_component_layout);
      if (detailsAccountActionsComponentLayout == null) {
        break missingId;
      }

      id = R.id.details_content_frame;
      FrameLayout detailsContentFrame = ViewBindings.findChildViewById(rootView, R.id.details_content_frame);
      if (detailsContentFrame == null) {
        break missingId;
      }

      id = R.id.details_content_parent;
      SwipeableLinearLayout detailsContentParent = ViewBindings.findChildViewById(rootView, R.id.details_content_parent);
      if (detailsContentParent == null) {
        break missingId;
      }

      id = R.id.details_offline_component;
      OfflineComponent detailsOfflineComponent = ViewBindings.findChildViewById(rootView, R.id.details_offline_component);
      if (detailsOfflineComponent == null) {
        break missingId;
      }

      id = R.id.details_offline_scroll;
      NestedScrollView detailsOfflineScroll = ViewBindings.findChildViewById(rootView, R.id.details_offline_scroll);
      if (detailsOfflineScroll == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById looks below
      // rootView, not at rootView itself. The cast runs only after the first eighteen lookups
      // succeed. If the root is not a CoordinatorLayout, bind fails here with ClassCastException
      // rather than the NullPointerException below, so the message will not name an id.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Lookups resume after the cast. id is reassigned here, so a later missing view is reported
      // by its own id rather than by details_offline_scroll.
      id = R.id.details_tab_scroll;
      NestedScrollView detailsTabScroll = ViewBindings.findChildViewById(rootView, R.id.details_tab_scroll);
      if (detailsTabScroll == null) {
        break missingId;
      }

      id = R.id.details_toolbar_v2;
      TitleBarComponent detailsToolbarV2 = ViewBindings.findChildViewById(rootView, R.id.details_toolbar_v2);
      if (detailsToolbarV2 == null) {
        break missingId;
      }

      id = R.id.details_unavailable_scroll;
      NestedScrollView detailsUnavailableScroll = ViewBindings.findChildViewById(rootView, R.id.details_unavailable_scroll);
      if (detailsUnavailableScroll == null) {
        break missingId;
      }

      // The lookups of the later views follow the same pattern: a missing id breaks out at once,
      // and any views after it are never searched.
      id = R.id.full_page_error_v2;
      GenericFullPageErrorComponent fullPageErrorV2 = ViewBindings.findChildViewById(rootView, R.id.full_page_error_v2);
      if (fullPageErrorV2 == null) {
        break missingId;
      }

      id = R.id.transactions_reached_end;
      ReachedEndComponent transactionsReachedEnd = ViewBindings.findChildViewById(rootView, R.id.transactions_reached_end);
      if (transactionsReachedEnd == null) {
        break missingId;
      }

      // This is the final lookup. Once it succeeds, all twenty-four ids have been resolved and
      // construction below cannot hit a null view.
      id = R.id.way_finding_credit_details_priority_card_component;
      PriorityCardComponent wayFindingCreditDetailsPriorityCardComponent = ViewBindings.findChildViewById(rootView, R.id.way_finding_credit_details_priority_card_component);
      if (wayFindingCreditDetailsPriorityCardComponent == null) {
        break missingId;
      }

      // This cast repeats the one made for coordinatorLayout on the same object, so it cannot fail
      // once control reaches here. As a result, rootLayout and coordinatorLayout receive the same
      // reference.
      return new CreditDetailsWayFindingBinding((CoordinatorLayout) rootView,
          contentBlockingSpinner, creditDetailsAccountRewardsQuickActionCard, creditDetailsAppbar,
          creditDetailsHeaderAvailableCredit, creditDetailsHeaderContainer,
          creditDetailsHeaderCurrentBalanceText, creditDetailsHeaderCurrentBalanceTitle,
          creditDetailsHeaderCurrentBalanceTitleContainer, creditDetailsHeaderCurrentBalanceTitleTooltip,
          creditDetailsHeaderPending, creditDetailsPaymentDeferralQuickActionCard,
          creditDetailsStatementDetailsComponent, detailsAccountActionsComponent,
          detailsAccountActionsComponentLayout, detailsContentFrame, detailsContentParent,
          detailsOfflineComponent, detailsOfflineScroll, coordinatorLayout, detailsTabScroll,
          detailsToolbarV2, detailsUnavailableScroll, fullPageErrorV2, transactionsReachedEnd,
          wayFindingCreditDetailsPriorityCardComponent);
    }
    // Converts the id of the first failed lookup into its full package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required view surfaces as a NullPointerException, and no binding is
    // created for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
