/*
 * Binds a layout with a CoordinatorLayout root and twenty-three required child views, exposing
 * each as a final field. inflate builds the layout resource and passes its root to bind. bind
 * resolves every child by ID in one fixed sequence, and any miss aborts the whole binding with an
 * exception naming that ID, so callers never receive a partly filled instance. Several fields
 * share a type: three are NestedScrollView, three are LinearLayout and two are CanvasTextView.
 * Only their IDs tell them apart, and the compiler cannot catch them being swapped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.GenericQuickActionCard;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.common.ui.ReachedEndComponent;
import com.mivaria.nova.common.ui.SwipeableLinearLayout;
import com.mivaria.nova.details.ui.AccountActionsComponent;
import com.mivaria.nova.details.ui.HeaderRowComponent;
import com.mivaria.nova.fundaccount.ui.FundAccountCardDetailsComponent;
import com.mivaria.nova.home.myaccounts.PriorityCardComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class FragmentDetailsBaseBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the incoming view to CoordinatorLayout only after all
   * lookups succeed, so a wrong root type surfaces as a ClassCastException at construction, not as
   * a missing-view error.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from chequing_details_account_rewards_quick_action_card. This ID carries a prefix that
   * the field name drops, so search the layout for the ID, not for the field name.
   */
  @NonNull
  public final GenericQuickActionCard accountRewardsQuickActionCard;

  /**
   * Bound from chequing_details_account_rewards_quick_action_card_layout. Like the card above, its
   * field name omits the chequing_details prefix of its ID.
   */
  @NonNull
  public final LinearLayout accountRewardsQuickActionCardLayout;

  /**
   * Content blocking spinner
   */
  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  /**
   * Account Actions component
   */
  @NonNull
  public final AccountActionsComponent detailsAccountActionsComponent;

  /**
   * One of three LinearLayout fields. It is distinguished from the others only by the
   * details_account_actions_component_layout ID.
   */
  @NonNull
  public final LinearLayout detailsAccountActionsComponentLayout;

  /**
   * Resolved from details_appbar. It is set once in the constructor and never re-resolved, so
   * replacing this view in the tree later leaves the field pointing at the old instance.
   */
  @NonNull
  public final AppBarLayout detailsAppbar;

  /**
   * Content area within the details view
   */
  @NonNull
  public final FrameLayout detailsContentFrame;

  /**
   * Swipeable parent of the details content
   */
  @NonNull
  public final SwipeableLinearLayout detailsContentParent;

  /**
   * Header balance container
   */
  @NonNull
  public final ConstraintLayout detailsHeaderBalanceContainer;

  /**
   * Header balance amount
   */
  @NonNull
  public final CanvasTextView detailsHeaderBalanceText;

  /**
   * Header balance title
   */
  @NonNull
  public final CanvasTextView detailsHeaderBalanceTitle;

  /**
   * Header container
   */
  @NonNull
  public final LinearLayout detailsHeaderContainer;

  /**
   * "On Hold" header row
   */
  @NonNull
  public final HeaderRowComponent detailsHeaderRowOnHold;

  /**
   * Bound from details_offline_component. Like every field here it is required: bind throws rather
   * than return a binding with this missing.
   */
  @NonNull
  public final OfflineComponent detailsOfflineComponent;

  /**
   * Container for details view that is offline
   */
  @NonNull
  public final NestedScrollView detailsOfflineScroll;

  /**
   * Priority card
   */
  @NonNull
  public final PriorityCardComponent detailsPriorityCardComponent;

  /**
   * Reached-end indicator
   */
  @NonNull
  public final ReachedEndComponent detailsReachedEnd;

  /**
   * Tab indicator bar for multiple tabs
   */
  @NonNull
  public final TabLayout detailsTabLayout;

  /**
   * Container for each tab's content
   */
  @NonNull
  public final NestedScrollView detailsTabScroll;

  /**
   * Typed as TitleBarComponent and bound from details_toolbar. Code expecting a platform toolbar
   * type will not compile against this field.
   */
  @NonNull
  public final TitleBarComponent detailsToolbar;

  /**
   * Container for when the details are unavailable
   */
  @NonNull
  public final NestedScrollView detailsUnavailableScroll;

  /**
   * Generic error component
   */
  @NonNull
  public final GenericFullPageErrorComponent fullPageError;

  /**
   * Bound from fund_account_card_details_component, the last ID checked. Its absence is therefore
   * reported only when every earlier child was found.
   */
  @NonNull
  public final FundAccountCardDetailsComponent fundAccountCardDetailsComponent;

  /**
   * Stores each reference exactly as given, in parameter order. Because several parameters share a
   * type, swapping two of them at the call in bind would still compile but would bind the wrong
   * view to a field.
   */
  private FragmentDetailsBaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull GenericQuickActionCard accountRewardsQuickActionCard,
      @NonNull LinearLayout accountRewardsQuickActionCardLayout,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull AccountActionsComponent detailsAccountActionsComponent,
      @NonNull LinearLayout detailsAccountActionsComponentLayout,
      @NonNull AppBarLayout detailsAppbar, @NonNull FrameLayout detailsContentFrame,
      @NonNull SwipeableLinearLayout detailsContentParent,
      @NonNull ConstraintLayout detailsHeaderBalanceContainer,
      @NonNull CanvasTextView detailsHeaderBalanceText,
      @NonNull CanvasTextView detailsHeaderBalanceTitle,
      @NonNull LinearLayout detailsHeaderContainer,
      @NonNull HeaderRowComponent detailsHeaderRowOnHold,
      @NonNull OfflineComponent detailsOfflineComponent,
      @NonNull NestedScrollView detailsOfflineScroll,
      @NonNull PriorityCardComponent detailsPriorityCardComponent,
      @NonNull ReachedEndComponent detailsReachedEnd, @NonNull TabLayout detailsTabLayout,
      @NonNull NestedScrollView detailsTabScroll, @NonNull TitleBarComponent detailsToolbar,
      @NonNull NestedScrollView detailsUnavailableScroll,
      @NonNull GenericFullPageErrorComponent fullPageError,
      @NonNull FundAccountCardDetailsComponent fundAccountCardDetailsComponent) {
    this.rootView = rootView;
    this.accountRewardsQuickActionCard = accountRewardsQuickActionCard;
    this.accountRewardsQuickActionCardLayout = accountRewardsQuickActionCardLayout;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.detailsAccountActionsComponent = detailsAccountActionsComponent;
    this.detailsAccountActionsComponentLayout = detailsAccountActionsComponentLayout;
    this.detailsAppbar = detailsAppbar;
    this.detailsContentFrame = detailsContentFrame;
    this.detailsContentParent = detailsContentParent;
    this.detailsHeaderBalanceContainer = detailsHeaderBalanceContainer;
    this.detailsHeaderBalanceText = detailsHeaderBalanceText;
    this.detailsHeaderBalanceTitle = detailsHeaderBalanceTitle;
    this.detailsHeaderContainer = detailsHeaderContainer;
    this.detailsHeaderRowOnHold = detailsHeaderRowOnHold;
    this.detailsOfflineComponent = detailsOfflineComponent;
    this.detailsOfflineScroll = detailsOfflineScroll;
    this.detailsPriorityCardComponent = detailsPriorityCardComponent;
    this.detailsReachedEnd = detailsReachedEnd;
    this.detailsTabLayout = detailsTabLayout;
    this.detailsTabScroll = detailsTabScroll;
    this.detailsToolbar = detailsToolbar;
    this.detailsUnavailableScroll = detailsUnavailableScroll;
    this.fullPageError = fullPageError;
    this.fundAccountCardDetailsComponent = fundAccountCardDetailsComponent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before looking it up, so a break out of this labelled block leaves id
    // at the first ID not found. For example, a layout missing both details_appbar and
    // full_page_error reports details_appbar, because that lookup runs earlier.
    missingId: {
      id = R.ViewIds.chequing_details_account_rewards_quick_action_card;
      GenericQuickActionCard accountRewardsQuickActionCard = ViewBindings.findChildViewById(rootView, id);
      if (accountRewardsQuickActionCard == null) {
        break missingId;
      }

      id = R.ViewIds.chequing_details_account_rewards_quick_action_card_layout;
      LinearLayout accountRewardsQuickActionCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountRewardsQuickActionCardLayout == null) {
        break missingId;
      }

      // content_blocking_spinner is the same ID the autopay details binding uses.
      // findChildViewById searches only below the given root, so each binding finds the copy
      // inside its own tree.
      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.details_account_actions_component;
      AccountActionsComponent detailsAccountActionsComponent = ViewBindings.findChildViewById(rootView, id);
      if (detailsAccountActionsComponent == null) {
        break missingId;
      }

      id = R.ViewIds.details_account_actions_component_layout;
      LinearLayout detailsAccountActionsComponentLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsAccountActionsComponentLayout == null) {
        break missingId;
      }

      id = R.ViewIds.details_appbar;
      AppBarLayout detailsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (detailsAppbar == null) {
        break missingId;
      }

      id = R.ViewIds.details_content_frame;
      FrameLayout detailsContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (detailsContentFrame == null) {
        break missingId;
      }

      id = R.ViewIds.details_content_parent;
      SwipeableLinearLayout detailsContentParent = ViewBindings.findChildViewById(rootView, id);
      if (detailsContentParent == null) {
        break missingId;
      }

      id = R.ViewIds.details_header_balance_container;
      ConstraintLayout detailsHeaderBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeaderBalanceContainer == null) {
        break missingId;
      }

      id = R.ViewIds.details_header_balance_text;
      CanvasTextView detailsHeaderBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeaderBalanceText == null) {
        break missingId;
      }

      id = R.ViewIds.details_header_balance_title;
      CanvasTextView detailsHeaderBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeaderBalanceTitle == null) {
        break missingId;
      }

      id = R.ViewIds.details_header_container;
      LinearLayout detailsHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeaderContainer == null) {
        break missingId;
      }

      id = R.ViewIds.details_header_row_on_hold;
      HeaderRowComponent detailsHeaderRowOnHold = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeaderRowOnHold == null) {
        break missingId;
      }

      id = R.ViewIds.details_offline_component;
      OfflineComponent detailsOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (detailsOfflineComponent == null) {
        break missingId;
      }

      // The first of three NestedScrollView lookups. details_offline_scroll, details_tab_scroll
      // and details_unavailable_scroll must stay distinct IDs, or two fields would end up pointing
      // at the same view.
      id = R.ViewIds.details_offline_scroll;
      NestedScrollView detailsOfflineScroll = ViewBindings.findChildViewById(rootView, id);
      if (detailsOfflineScroll == null) {
        break missingId;
      }

      id = R.ViewIds.details_priority_card_component;
      PriorityCardComponent detailsPriorityCardComponent = ViewBindings.findChildViewById(rootView, id);
      if (detailsPriorityCardComponent == null) {
        break missingId;
      }

      id = R.ViewIds.details_reached_end;
      ReachedEndComponent detailsReachedEnd = ViewBindings.findChildViewById(rootView, id);
      if (detailsReachedEnd == null) {
        break missingId;
      }

      // details_tab_layout and details_tab_scroll are looked up independently. The binding does
      // not check that one contains the other.
      id = R.ViewIds.details_tab_layout;
      TabLayout detailsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsTabLayout == null) {
        break missingId;
      }

      id = R.ViewIds.details_tab_scroll;
      NestedScrollView detailsTabScroll = ViewBindings.findChildViewById(rootView, id);
      if (detailsTabScroll == null) {
        break missingId;
      }

      id = R.ViewIds.details_toolbar;
      TitleBarComponent detailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailsToolbar == null) {
        break missingId;
      }

      id = R.ViewIds.details_unavailable_scroll;
      NestedScrollView detailsUnavailableScroll = ViewBindings.findChildViewById(rootView, id);
      if (detailsUnavailableScroll == null) {
        break missingId;
      }

      id = R.ViewIds.full_page_error;
      GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
      if (fullPageError == null) {
        break missingId;
      }

      id = R.ViewIds.fund_account_card_details_component;
      FundAccountCardDetailsComponent fundAccountCardDetailsComponent = ViewBindings.findChildViewById(rootView, id);
      if (fundAccountCardDetailsComponent == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups return non-null. The argument order must
      // follow the constructor's parameter order, which the compiler checks only by type.
      return new FragmentDetailsBaseBinding((CoordinatorLayout) rootView,
          accountRewardsQuickActionCard, accountRewardsQuickActionCardLayout,
          contentBlockingSpinner, detailsAccountActionsComponent,
          detailsAccountActionsComponentLayout, detailsAppbar, detailsContentFrame,
          detailsContentParent, detailsHeaderBalanceContainer, detailsHeaderBalanceText,
          detailsHeaderBalanceTitle, detailsHeaderContainer, detailsHeaderRowOnHold,
          detailsOfflineComponent, detailsOfflineScroll, detailsPriorityCardComponent,
          detailsReachedEnd, detailsTabLayout, detailsTabScroll, detailsToolbar,
          detailsUnavailableScroll, fullPageError, fundAccountCardDetailsComponent);
    }
    // Builds the exception text from the ID left by the failed step. getResourceName gives the
    // package:type/entry form, ending for example in id/details_tab_scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDetailsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the parent's layout params can apply to the
    // root, and adds the root only when asked. Passing attachToParent true with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.fragment_details_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A layout missing a required child therefore throws here even
    // though the root may already have been added to parent.
    return bind(root);
  }
}
