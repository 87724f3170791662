/*
 * Binds the investment-details layout to typed references: the root CoordinatorLayout plus
 * twenty-four required child views. inflate inflates the layout and passes its root to bind, which
 * looks up every child by id and builds an instance only if none is missing. The lookup order in
 * bind differs from the field and constructor order. fullPageError is looked up second but passed
 * sixteenth, and container, cta, description, image and title are looked up last. An instance
 * keeps only final references assigned once, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.details.investments.GicInvestmentComponent;
import com.mivaria.nova.details.investments.InvestmentComponent;
import com.mivaria.nova.details.investments.MutualFundInvestmentComponent;
import com.mivaria.nova.details.ui.AccountActionsComponent;
import com.mivaria.nova.details.ui.HeaderRowComponent;
import com.mivaria.nova.home.myaccounts.PriorityCardComponent;

/**
 * Implements ViewBinding, so callers can treat it like any other binding and obtain the inflated
 * tree through getRoot.
 */
public final class PrivoRiaBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, which narrows the type to CoordinatorLayout so callers
   * can use coordinator APIs without casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public view field here, guaranteed non-null on any instance, because bind refuses
   * to construct one while any lookup returns null.
   */
  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final LinearLayout acceleratorLayout;

  @NonNull
  public final AccountActionsComponent accountActions;

  /**
   * A material AppBarLayout sits alongside the appcompat Toolbar below; both are bound
   * independently, and neither is looked up through the other.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final InvestmentComponent cashComponent;

  @NonNull
  public final CanvasCardView container;

  @NonNull
  public final CanvasButton cta;

  @NonNull
  public final CanvasTextView description;

  @NonNull
  public final GicInvestmentComponent gicComponent;

  @NonNull
  public final CanvasTextView headerBalanceOne;

  @NonNull
  public final CanvasTextView headerBalanceTwo;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final HeaderRowComponent headerRowAccountInfo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MutualFundInvestmentComponent mutualFundComponent;

  @NonNull
  public final GenericFullPageErrorComponent fullPageError;

  @NonNull
  public final OfflineComponent offlineComponent;

  /**
   * One of three NestedScrollView fields, with scroll and unavailableScroll. All three share a
   * type, so only their names keep them apart in the constructor.
   */
  @NonNull
  public final NestedScrollView offlineScroll;

  @NonNull
  public final PriorityCardComponent priorityCardComponent;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CanvasTextView toolbarAccountTitle;

  @NonNull
  public final NestedScrollView unavailableScroll;

  @NonNull
  public final CanvasTextView title;

  /**
   * Private, so bind is the only way to build one. Arguments are positional: five CanvasTextView,
   * three NestedScrollView and two LinearLayout share types, so misordering same-typed arguments
   * compiles silently. Match arguments to parameters by name, not by the lookup order in bind.
   */
  private PrivoRiaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull LinearLayout acceleratorLayout, @NonNull AccountActionsComponent accountActions,
      @NonNull AppBarLayout appBar, @NonNull InvestmentComponent cashComponent,
      @NonNull CanvasCardView container, @NonNull CanvasButton cta,
      @NonNull CanvasTextView description, @NonNull GicInvestmentComponent gicComponent,
      @NonNull CanvasTextView headerBalanceOne, @NonNull CanvasTextView headerBalanceTwo,
      @NonNull LinearLayout headerContainer, @NonNull HeaderRowComponent headerRowAccountInfo,
      @NonNull ImageView image, @NonNull MutualFundInvestmentComponent mutualFundComponent,
      @NonNull GenericFullPageErrorComponent fullPageError,
      @NonNull OfflineComponent offlineComponent, @NonNull NestedScrollView offlineScroll,
      @NonNull PriorityCardComponent priorityCardComponent, @NonNull NestedScrollView scroll,
      @NonNull Toolbar toolbar, @NonNull CanvasTextView toolbarAccountTitle,
      @NonNull NestedScrollView unavailableScroll, @NonNull CanvasTextView title) {
    // Straight assignments with no null checks; the non-null annotations hold only because bind
    // checked every value first.
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.acceleratorLayout = acceleratorLayout;
    this.accountActions = accountActions;
    this.appBar = appBar;
    this.cashComponent = cashComponent;
    this.container = container;
    this.cta = cta;
    this.description = description;
    this.gicComponent = gicComponent;
    this.headerBalanceOne = headerBalanceOne;
    this.headerBalanceTwo = headerBalanceTwo;
    this.headerContainer = headerContainer;
    this.headerRowAccountInfo = headerRowAccountInfo;
    this.image = image;
    this.mutualFundComponent = mutualFundComponent;
    this.fullPageError = fullPageError;
    this.offlineComponent = offlineComponent;
    this.offlineScroll = offlineScroll;
    this.priorityCardComponent = priorityCardComponent;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.toolbarAccountTitle = toolbarAccountTitle;
    this.unavailableScroll = unavailableScroll;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it without a check.
   * A null parent with false inflates a detached tree without parent-derived layout params.
   */
  @NonNull
  public static PrivoRiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind casts and searches. The parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_investment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a required child is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Usable on a tree inflated elsewhere, as long as its root is a CoordinatorLayout. Otherwise the
   * cast before construction throws ClassCastException once all lookups succeed.
   */
  @NonNull
  public static PrivoRiaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // A break anywhere inside skips the return and falls through to the exception code. The label
    // and the String after the block share a name legally, because labels live in a separate
    // namespace.
    missingId: {
      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      // Looked up second here but passed sixteenth to the constructor, so its position in this
      // block and its argument position are unrelated.
      id = R.ViewIds.full_page_error;
      GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
      if (fullPageError == null) {
        break missingId;
      }

      id = R.ViewIds.investment_details_accelerator_layout;
      LinearLayout acceleratorLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceleratorLayout == null) {
        break missingId;
      }

      id = R.ViewIds.investment_details_account_actions_component;
      AccountActionsComponent accountActions = ViewBindings.findChildViewById(rootView, id);
      if (accountActions == null) {
        break missingId;
      }

      id = R.ViewIds.investment_details_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.ViewIds.investment_details_cash_component;
      InvestmentComponent cashComponent = ViewBindings.findChildViewById(rootView, id);
      if (cashComponent == null) {
        break missingId;
      }

      id = R.ViewIds.investment_details_gic_component;
      GicInvestmentComponent gicComponent = ViewBindings.findChildViewById(rootView, id);
      if (gicComponent == null) {
        break missingId;
      }

      id = R.ViewIds.investment_details_header_balance_one;
      CanvasTextView headerBalanceOne = ViewBindings.findChildViewById(rootView, id);
      if (headerBalanceOne == null) {
        break missingId;
      }

      id = R.ViewIds.investment_details_header_balance_two;
      CanvasTextView headerBalanceTwo = ViewBindings.findChildViewById(rootView, id);
      if (headerBalanceTwo == null) {
        break missingId;
      }

      id = R.ViewIds.investment_details_header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.ViewIds.investment_details_header_row_account_info;
      HeaderRowComponent headerRowAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerRowAccountInfo == null) {
        break missingId;
      }

      // Binds a MutualFundInvestmentComponent, whose name differs from the short mf in its id, to
      // the mutualFundComponent field.
      id = R.ViewIds.investment_details_mf_component;
      MutualFundInvestmentComponent mutualFundComponent = ViewBindings.findChildViewById(rootView, id);
      if (mutualFundComponent == null) {
        break missingId;
      }

      id = R.ViewIds.investment_details_offline_component;
      OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
      if (offlineComponent == null) {
        break missingId;
      }

      id = R.ViewIds.investment_details_offline_scroll;
      NestedScrollView offlineScroll = ViewBindings.findChildViewById(rootView, id);
      if (offlineScroll == null) {
        break missingId;
      }

      id = R.ViewIds.investment_details_priority_card_component;
      PriorityCardComponent priorityCardComponent = ViewBindings.findChildViewById(rootView, id);
      if (priorityCardComponent == null) {
        break missingId;
      }

      id = R.ViewIds.investment_details_scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.ViewIds.investment_details_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.investment_details_toolbar_account_title;
      CanvasTextView toolbarAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAccountTitle == null) {
        break missingId;
      }

      id = R.ViewIds.investment_details_unavailable_scroll;
      NestedScrollView unavailableScroll = ViewBindings.findChildViewById(rootView, id);
      if (unavailableScroll == null) {
        break missingId;
      }

      // These last five lookups share one id prefix and fill the generically named fields
      // container, cta, description, image and title. That grouping is visible only in the ids,
      // not in the field names.
      id = R.ViewIds.scotia_smart_investor_info_container;
      CanvasCardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.ViewIds.scotia_smart_investor_info_cta;
      CanvasButton cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.ViewIds.scotia_smart_investor_info_description;
      CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.ViewIds.scotia_smart_investor_info_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Final lookup; passing this check means all twenty-four children were found.
      id = R.ViewIds.scotia_smart_investor_info_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a missing child is always reported
      // before a root of the wrong type.
      return new PrivoRiaBinding((CoordinatorLayout) rootView, contentBlockingSpinner,
          acceleratorLayout, accountActions, appBar, cashComponent, container, cta, description,
          gicComponent, headerBalanceOne, headerBalanceTwo, headerContainer, headerRowAccountInfo,
          image, mutualFundComponent, fullPageError, offlineComponent,
          offlineScroll, priorityCardComponent, scroll, toolbar, toolbarAccountTitle,
          unavailableScroll, title);
    }
    // Reached only through a break, so id is the last id assigned, the one whose lookup failed.
    // getResourceName turns it into a package:type/entry string, so a missing toolbar reports an
    // entry ending in investment_details_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException at bind time, so a layout without one of these
    // ids fails at once instead of when the view is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
