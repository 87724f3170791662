/*
 * Holds typed references to the views of the fragment_loan_details layout, so screen code reads a
 * field instead of repeating view lookups. Callers either call inflate, which builds the layout
 * and then hands its root to bind, or call bind directly on a view tree that already exists. bind
 * looks up each required child by ID and wraps the payment-details view in its own
 * LoansDetailsBinding. It constructs the object only once every lookup has returned non-null, and
 * otherwise throws a NullPointerException naming the first ID it could not find. All fields are
 * final and set once in the private constructor, so an instance never changes after bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.GenericQuickActionCard;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.details.ui.AccountActionsComponent;
import com.mivaria.nova.details.ui.HeaderRowComponent;
import com.mivaria.nova.home.myaccounts.PriorityCardComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * The root stays private and is reached through getRoot, while the child views are public final
 * fields for direct reads by screen code.
 */
public final class LoanDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final GenericQuickActionCard paymentDeferralQuickActionCard;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final GenericFullPageErrorComponent fullPageError;

  @NonNull
  public final AccountActionsComponent loanDetailsAccountActionsComponent;

  @NonNull
  public final LinearLayout loanDetailsAccountActionsComponentLayout;

  @NonNull
  public final BuddyTip loanDetailsBuddyTip;

  @NonNull
  public final CanvasTextView loanDetailsHeaderBalanceLabel;

  @NonNull
  public final CanvasTextView loanDetailsHeaderBalanceText;

  @NonNull
  public final LinearLayout loanDetailsHeaderContainer;

  @NonNull
  public final HeaderRowComponent loanDetailsHeaderRowAccountInfo;

  @NonNull
  public final OfflineComponent loanDetailsOfflineComponent;

  @NonNull
  public final NestedScrollView loanDetailsOfflineScroll;

  @NonNull
  public final CanvasCardView loanDetailsPaymentDetailsContainer;

  @NonNull
  public final PriorityCardComponent loanDetailsPriorityCardComponent;

  @NonNull
  public final NestedScrollView loanDetailsScroll;

  @NonNull
  public final TitleBarComponent loanDetailsToolbar;

  @NonNull
  public final NestedScrollView loanDetailsUnavailableScroll;

  /**
   * This field is a binding, not a View: the payment-details section is wrapped by
   * LoansDetailsBinding, so its inner views are reached through this object's own fields.
   */
  @NonNull
  public final LoansDetailsBinding paymentDetails;

  /**
   * The constructor is private, so every instance comes from bind, which passes arguments only
   * after each has been checked against null.
   */
  private LoanDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull GenericQuickActionCard paymentDeferralQuickActionCard,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull GenericFullPageErrorComponent fullPageError,
      @NonNull AccountActionsComponent loanDetailsAccountActionsComponent,
      @NonNull LinearLayout loanDetailsAccountActionsComponentLayout,
      @NonNull BuddyTip loanDetailsBuddyTip,
      @NonNull CanvasTextView loanDetailsHeaderBalanceLabel,
      @NonNull CanvasTextView loanDetailsHeaderBalanceText,
      @NonNull LinearLayout loanDetailsHeaderContainer,
      @NonNull HeaderRowComponent loanDetailsHeaderRowAccountInfo,
      @NonNull OfflineComponent loanDetailsOfflineComponent,
      @NonNull NestedScrollView loanDetailsOfflineScroll,
      @NonNull CanvasCardView loanDetailsPaymentDetailsContainer,
      @NonNull PriorityCardComponent loanDetailsPriorityCardComponent,
      @NonNull NestedScrollView loanDetailsScroll, @NonNull TitleBarComponent loanDetailsToolbar,
      @NonNull NestedScrollView loanDetailsUnavailableScroll,
      @NonNull LoansDetailsBinding paymentDetails) {
    this.rootView = rootView;
    this.paymentDeferralQuickActionCard = paymentDeferralQuickActionCard;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.fullPageError = fullPageError;
    this.loanDetailsAccountActionsComponent = loanDetailsAccountActionsComponent;
    this.loanDetailsAccountActionsComponentLayout = loanDetailsAccountActionsComponentLayout;
    this.loanDetailsBuddyTip = loanDetailsBuddyTip;
    this.loanDetailsHeaderBalanceLabel = loanDetailsHeaderBalanceLabel;
    this.loanDetailsHeaderBalanceText = loanDetailsHeaderBalanceText;
    this.loanDetailsHeaderContainer = loanDetailsHeaderContainer;
    this.loanDetailsHeaderRowAccountInfo = loanDetailsHeaderRowAccountInfo;
    this.loanDetailsOfflineComponent = loanDetailsOfflineComponent;
    this.loanDetailsOfflineScroll = loanDetailsOfflineScroll;
    this.loanDetailsPaymentDetailsContainer = loanDetailsPaymentDetailsContainer;
    this.loanDetailsPriorityCardComponent = loanDetailsPriorityCardComponent;
    this.loanDetailsScroll = loanDetailsScroll;
    this.loanDetailsToolbar = loanDetailsToolbar;
    this.loanDetailsUnavailableScroll = loanDetailsUnavailableScroll;
    this.paymentDetails = paymentDetails;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object bind received, already cast to CoordinatorLayout, so the cast cost
    // and its failure case occur once, at bind time.
    return rootView;
  }

  @NonNull
  public static LoanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; the explicit addView below does the attaching, so root is the
    // inflated layout itself in both cases.
    View root = inflater.inflate(R.layout.fragment_loan_details, parent, false);
    // A caller passing true must also pass a non-null parent, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required view is missing the exception is
    // thrown with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LoanDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw with id still holding the ID that failed. For example, if
    // content_blocking_spinner is found but full_page_error is not, id equals
    // R.ViewIds.full_page_error at the break, and the message names that resource.
    missingId: {
      id = R.ViewIds.content_blocking_spinner;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the ID, which is what each null check below relies on.
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.full_page_error;
      GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
      if (fullPageError == null) {
        break missingId;
      }

      id = R.ViewIds.layout_view_loan_details_payment_details;
      // Fetched as a plain View because it is not stored directly; it is only the input for the
      // nested binding on the next step.
      View paymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetails == null) {
        break missingId;
      }
      // Any exception thrown inside LoansDetailsBinding.bind propagates as is, before the
      // remaining IDs here are checked and without passing through the missing-ID report at the
      // end.
      LoansDetailsBinding binding_paymentDetails = LoansDetailsBinding.bind(paymentDetails);

      id = R.ViewIds.loan_details_account_actions_component;
      AccountActionsComponent loanDetailsAccountActionsComponent = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsAccountActionsComponent == null) {
        break missingId;
      }

      id = R.ViewIds.loan_details_account_actions_component_layout;
      LinearLayout loanDetailsAccountActionsComponentLayout = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsAccountActionsComponentLayout == null) {
        break missingId;
      }

      id = R.ViewIds.loan_details_buddy_tip;
      BuddyTip loanDetailsBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsBuddyTip == null) {
        break missingId;
      }

      id = R.ViewIds.loan_details_header_balance_label;
      CanvasTextView loanDetailsHeaderBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsHeaderBalanceLabel == null) {
        break missingId;
      }

      id = R.ViewIds.loan_details_header_balance_text;
      CanvasTextView loanDetailsHeaderBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsHeaderBalanceText == null) {
        break missingId;
      }

      id = R.ViewIds.loan_details_header_container;
      LinearLayout loanDetailsHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsHeaderContainer == null) {
        break missingId;
      }

      id = R.ViewIds.loan_details_header_row_account_info;
      HeaderRowComponent loanDetailsHeaderRowAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsHeaderRowAccountInfo == null) {
        break missingId;
      }

      id = R.ViewIds.loan_details_offline_component;
      OfflineComponent loanDetailsOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsOfflineComponent == null) {
        break missingId;
      }

      id = R.ViewIds.loan_details_offline_scroll;
      NestedScrollView loanDetailsOfflineScroll = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsOfflineScroll == null) {
        break missingId;
      }

      id = R.ViewIds.loan_details_payment_details_container;
      CanvasCardView loanDetailsPaymentDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsPaymentDetailsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.loan_details_priority_card_component;
      PriorityCardComponent loanDetailsPriorityCardComponent = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsPriorityCardComponent == null) {
        break missingId;
      }

      id = R.ViewIds.loan_details_scroll;
      NestedScrollView loanDetailsScroll = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsScroll == null) {
        break missingId;
      }

      id = R.ViewIds.loan_details_toolbar;
      TitleBarComponent loanDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsToolbar == null) {
        break missingId;
      }

      id = R.ViewIds.loan_details_unavailable_scroll;
      NestedScrollView loanDetailsUnavailableScroll = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsUnavailableScroll == null) {
        break missingId;
      }

      id = R.ViewIds.payment_deferral_quick_action_card;
      GenericQuickActionCard paymentDeferralQuickActionCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentDeferralQuickActionCard == null) {
        break missingId;
      }

      // Arguments are matched to constructor parameters by position, not in lookup order, so
      // adding a view means updating the field, the parameter list and this call together. The
      // cast requires the root to be a CoordinatorLayout and fails only after every lookup has
      // succeeded.
      return new LoanDetailsBinding((CoordinatorLayout) rootView, paymentDeferralQuickActionCard,
          contentBlockingSpinner, fullPageError, loanDetailsAccountActionsComponent,
          loanDetailsAccountActionsComponentLayout, loanDetailsBuddyTip,
          loanDetailsHeaderBalanceLabel, loanDetailsHeaderBalanceText, loanDetailsHeaderContainer,
          loanDetailsHeaderRowAccountInfo, loanDetailsOfflineComponent, loanDetailsOfflineScroll,
          loanDetailsPaymentDetailsContainer, loanDetailsPriorityCardComponent, loanDetailsScroll,
          loanDetailsToolbar, loanDetailsUnavailableScroll, binding_paymentDetails);
    }
    // getResourceName turns the integer ID into its readable package:type/name form, so the
    // message ends in something like id/full_page_error rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers see that type rather than a
    // resource or inflation exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
