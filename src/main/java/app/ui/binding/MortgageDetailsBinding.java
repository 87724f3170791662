/*
 * Binds the mortgage details layout to typed view references under a CoordinatorLayout root. These
 * cover an app bar, header and balance views, and three scroll containers for regular, offline and
 * unavailable content. They also cover cards for payment details, deferral, resume, renewal and a
 * quick action, plus spinner and error components. inflate creates the tree from
 * fragment_mortgages_details_v2 and passes it to bind. bind resolves every child by id in a fixed
 * order, wraps the payment-details view in a nested MortgagePaymentDetailsBinding, and calls the
 * private constructor. Any failed lookup ends bind with a NullPointerException instead of a
 * partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mivaria.banking.R;
import com.mivaria.banking.R.ResourceIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.GenericQuickActionCard;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.details.ui.AccountActionsComponent;
import com.mivaria.nova.details.ui.DetailsExpandableComponent;
import com.mivaria.nova.details.ui.HeaderRowComponent;
import com.mivaria.nova.home.myaccounts.PriorityCardComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * ViewBinding for {@link R.layout#fragment_mortgages_details_v2}
 */
public final class MortgageDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind requires the passed view to be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under the unprefixed content_blocking_spinner id rather than a mortgage-prefixed one, so
   * a renamed id in the layout has to be matched in bind.
   */
  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final AccountActionsComponent accountActions;

  /**
   * Distinct from accountActions: this is the LinearLayout found by
   * details_account_actions_component_layout, while accountActions is the component found by
   * details_account_actions_component.
   */
  @NonNull
  public final LinearLayout detailsAccountActionsLayout;

  @NonNull
  public final GenericFullPageErrorComponent fullPageError;

  @NonNull
  public final BuddyTip buddyTip;

  /**
   * This and paymentDetailsContainer are both CanvasCardView and differ only by their ids,
   * mortgage_details_payment_deferral_container and mortgage_details_payment_details_container.
   */
  @NonNull
  public final CanvasCardView paymentDeferralContainer;

  @NonNull
  public final CanvasCardView paymentDetailsContainer;

  @NonNull
  public final PriorityCardComponent priorityCard;

  /**
   * Looked up by mortgage_details_resume_card_view; the field name drops the card_view wording of
   * the id.
   */
  @NonNull
  public final CanvasCardView resumeCard;

  @NonNull
  public final CanvasTextView paymentDeferralMessage;

  @NonNull
  public final CanvasTextView paymentDeferralNote;

  /**
   * A nested binding, not a View: bind finds the view with id mortgage_payment_details and hands
   * it to MortgagePaymentDetailsBinding.bind, so that view's contents are reached through this
   * nested object.
   */
  @NonNull
  public final MortgagePaymentDetailsBinding paymentDetails;

  /**
   * Not a nested binding: the renewal container, description, info image and get-started button
   * are each looked up separately from the root.
   */
  @NonNull
  public final CanvasCardView renewalContainer;

  @NonNull
  public final CanvasTextView renewalDescription;

  @NonNull
  public final ImageView renewalDescriptionInfoImage;

  @NonNull
  public final CanvasButton renewalGetStartedButton;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This and headerContainer are both LinearLayout, mapped from
   * mortgages_details_header_balance_container and mortgages_details_header_container
   * respectively.
   */
  @NonNull
  public final LinearLayout headerBalanceContainer;

  @NonNull
  public final CanvasTextView headerBalanceText;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final HeaderRowComponent headerRowAccountInfo;

  @NonNull
  public final OfflineComponent offlineComponent;

  /**
   * One of three NestedScrollView fields. offlineScroll, scroll and unavailableScroll map to
   * mortgages_details_offline_scroll, mortgages_details_scroll and
   * mortgages_details_unavailable_scroll, so swapping them still compiles but binds the wrong
   * container.
   */
  @NonNull
  public final NestedScrollView offlineScroll;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Named toolbar but typed TitleBarComponent, and found by mortgages_details_toolbar.
   */
  @NonNull
  public final TitleBarComponent toolbar;

  @NonNull
  public final NestedScrollView unavailableScroll;

  /**
   * Found by mortgages_payment_deferral_title, with the mortgages_ prefix, unlike
   * paymentDeferralMessage and paymentDeferralNote, which use mortgage_payment_deferral_ ids.
   */
  @NonNull
  public final CanvasTextView paymentDeferralTitle;

  @NonNull
  public final CanvasTextView paymentResumeDescription;

  @NonNull
  public final CanvasTextView paymentResumeTitle;

  @NonNull
  public final LinearLayout paymentDeferralDetails;

  @NonNull
  public final DetailsExpandableComponent paymentDeferralDetailsExpandable;

  /**
   * Found by pre_payment_quick_action_card, the last id bind checks.
   */
  @NonNull
  public final GenericQuickActionCard preQuickActionCard;

  /**
   * Private, so instances come only from bind. The parameter order must match the argument order
   * in bind, and because many parameters share a type, such as the CanvasTextView and
   * CanvasCardView ones, a swapped pair would still compile.
   */
  private MortgageDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull AccountActionsComponent accountActions,
      @NonNull LinearLayout detailsAccountActionsLayout,
      @NonNull GenericFullPageErrorComponent fullPageError, @NonNull BuddyTip buddyTip,
      @NonNull CanvasCardView paymentDeferralContainer,
      @NonNull CanvasCardView paymentDetailsContainer,
      @NonNull PriorityCardComponent priorityCard, @NonNull CanvasCardView resumeCard,
      @NonNull CanvasTextView paymentDeferralMessage,
      @NonNull CanvasTextView paymentDeferralNote,
      @NonNull MortgagePaymentDetailsBinding paymentDetails,
      @NonNull CanvasCardView renewalContainer, @NonNull CanvasTextView renewalDescription,
      @NonNull ImageView renewalDescriptionInfoImage,
      @NonNull CanvasButton renewalGetStartedButton, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout headerBalanceContainer, @NonNull CanvasTextView headerBalanceText,
      @NonNull LinearLayout headerContainer, @NonNull HeaderRowComponent headerRowAccountInfo,
      @NonNull OfflineComponent offlineComponent, @NonNull NestedScrollView offlineScroll,
      @NonNull NestedScrollView scroll, @NonNull TitleBarComponent toolbar,
      @NonNull NestedScrollView unavailableScroll, @NonNull CanvasTextView paymentDeferralTitle,
      @NonNull CanvasTextView paymentResumeDescription,
      @NonNull CanvasTextView paymentResumeTitle,
      @NonNull LinearLayout paymentDeferralDetails,
      @NonNull DetailsExpandableComponent paymentDeferralDetailsExpandable,
      @NonNull GenericQuickActionCard preQuickActionCard) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.accountActions = accountActions;
    this.detailsAccountActionsLayout = detailsAccountActionsLayout;
    this.fullPageError = fullPageError;
    this.buddyTip = buddyTip;
    this.paymentDeferralContainer = paymentDeferralContainer;
    this.paymentDetailsContainer = paymentDetailsContainer;
    this.priorityCard = priorityCard;
    this.resumeCard = resumeCard;
    this.paymentDeferralMessage = paymentDeferralMessage;
    this.paymentDeferralNote = paymentDeferralNote;
    this.paymentDetails = paymentDetails;
    this.renewalContainer = renewalContainer;
    this.renewalDescription = renewalDescription;
    this.renewalDescriptionInfoImage = renewalDescriptionInfoImage;
    this.renewalGetStartedButton = renewalGetStartedButton;
    this.appBar = appBar;
    this.headerBalanceContainer = headerBalanceContainer;
    this.headerBalanceText = headerBalanceText;
    this.headerContainer = headerContainer;
    this.headerRowAccountInfo = headerRowAccountInfo;
    this.offlineComponent = offlineComponent;
    this.offlineScroll = offlineScroll;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.unavailableScroll = unavailableScroll;
    this.paymentDeferralTitle = paymentDeferralTitle;
    this.paymentResumeDescription = paymentResumeDescription;
    this.paymentResumeTitle = paymentResumeTitle;
    this.paymentDeferralDetails = paymentDeferralDetails;
    this.paymentDeferralDetailsExpandable = paymentDeferralDetailsExpandable;
    this.preQuickActionCard = preQuickActionCard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns CoordinatorLayout, narrowing the View return type of ViewBinding.getRoot, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static MortgageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching, if
    // requested, is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_mortgages_details_v2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MortgageDetailsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of resource name, from content_blocking_spinner to
      // pre_payment_quick_action_card; that order decides which id is reported when several are
      // missing.
      id = ResourceIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = ResourceIds.details_account_actions_component;
      AccountActionsComponent accountActions = ViewBindings.findChildViewById(rootView, id);
      if (accountActions == null) {
        break missingId;
      }

      id = ResourceIds.details_account_actions_component_layout;
      LinearLayout detailsAccountActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsAccountActionsLayout == null) {
        break missingId;
      }

      id = ResourceIds.full_page_error;
      GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
      if (fullPageError == null) {
        break missingId;
      }

      id = ResourceIds.mortgage_details_buddy_tip;
      BuddyTip buddyTip = ViewBindings.findChildViewById(rootView, id);
      if (buddyTip == null) {
        break missingId;
      }

      id = ResourceIds.mortgage_details_payment_deferral_container;
      CanvasCardView paymentDeferralContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentDeferralContainer == null) {
        break missingId;
      }

      id = ResourceIds.mortgage_details_payment_details_container;
      CanvasCardView paymentDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsContainer == null) {
        break missingId;
      }

      id = ResourceIds.mortgage_details_priority_card_component;
      PriorityCardComponent priorityCard = ViewBindings.findChildViewById(rootView, id);
      if (priorityCard == null) {
        break missingId;
      }

      id = ResourceIds.mortgage_details_resume_card_view;
      CanvasCardView resumeCard = ViewBindings.findChildViewById(rootView, id);
      if (resumeCard == null) {
        break missingId;
      }

      id = ResourceIds.mortgage_payment_deferral_message;
      CanvasTextView paymentDeferralMessage = ViewBindings.findChildViewById(rootView, id);
      if (paymentDeferralMessage == null) {
        break missingId;
      }

      id = ResourceIds.mortgage_payment_deferral_note;
      CanvasTextView paymentDeferralNote = ViewBindings.findChildViewById(rootView, id);
      if (paymentDeferralNote == null) {
        break missingId;
      }

      id = ResourceIds.mortgage_payment_details;
      // Fetched as a plain View because only its presence is checked here; the typed wrapping
      // happens in the nested bind on the next line.
      View paymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetails == null) {
        break missingId;
      }
      // The nested binding is built before the renewal and header lookups, so it exists even if
      // one of those later fails and bind throws; in that case it is simply dropped.
      MortgagePaymentDetailsBinding binding_paymentDetails = MortgagePaymentDetailsBinding.bind(paymentDetails);

      id = ResourceIds.mortgage_renewal_container;
      CanvasCardView renewalContainer = ViewBindings.findChildViewById(rootView, id);
      if (renewalContainer == null) {
        break missingId;
      }

      id = ResourceIds.mortgage_renewal_desc;
      CanvasTextView renewalDescription = ViewBindings.findChildViewById(rootView, id);
      if (renewalDescription == null) {
        break missingId;
      }

      id = ResourceIds.mortgage_renewal_desc_info_image;
      ImageView renewalDescriptionInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (renewalDescriptionInfoImage == null) {
        break missingId;
      }

      id = ResourceIds.mortgage_renewal_get_started_button;
      CanvasButton renewalGetStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (renewalGetStartedButton == null) {
        break missingId;
      }

      id = ResourceIds.mortgages_details_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.mortgages_details_header_balance_container;
      LinearLayout headerBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerBalanceContainer == null) {
        break missingId;
      }

      id = ResourceIds.mortgages_details_header_balance_text;
      CanvasTextView headerBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (headerBalanceText == null) {
        break missingId;
      }

      id = ResourceIds.mortgages_details_header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = ResourceIds.mortgages_details_header_row_account_info;
      HeaderRowComponent headerRowAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerRowAccountInfo == null) {
        break missingId;
      }

      id = ResourceIds.mortgages_details_offline_component;
      OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
      if (offlineComponent == null) {
        break missingId;
      }

      id = ResourceIds.mortgages_details_offline_scroll;
      NestedScrollView offlineScroll = ViewBindings.findChildViewById(rootView, id);
      if (offlineScroll == null) {
        break missingId;
      }

      id = ResourceIds.mortgages_details_scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = ResourceIds.mortgages_details_toolbar;
      TitleBarComponent toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.mortgages_details_unavailable_scroll;
      NestedScrollView unavailableScroll = ViewBindings.findChildViewById(rootView, id);
      if (unavailableScroll == null) {
        break missingId;
      }

      id = ResourceIds.mortgages_payment_deferral_title;
      CanvasTextView paymentDeferralTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentDeferralTitle == null) {
        break missingId;
      }

      id = ResourceIds.mortgages_payment_resume_description;
      CanvasTextView paymentResumeDescription = ViewBindings.findChildViewById(rootView, id);
      if (paymentResumeDescription == null) {
        break missingId;
      }

      id = ResourceIds.mortgages_payment_resume_title;
      CanvasTextView paymentResumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentResumeTitle == null) {
        break missingId;
      }

      id = ResourceIds.payment_deferral_details;
      LinearLayout paymentDeferralDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentDeferralDetails == null) {
        break missingId;
      }

      id = ResourceIds.payment_deferral_details_expandable;
      DetailsExpandableComponent paymentDeferralDetailsExpandable = ViewBindings.findChildViewById(rootView, id);
      if (paymentDeferralDetailsExpandable == null) {
        break missingId;
      }

      id = ResourceIds.pre_payment_quick_action_card;
      GenericQuickActionCard preQuickActionCard = ViewBindings.findChildViewById(rootView, id);
      if (preQuickActionCard == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast requires rootView to be a
      // CoordinatorLayout and throws ClassCastException otherwise, which can happen only after
      // every lookup has succeeded.
      return new MortgageDetailsBinding((CoordinatorLayout) rootView, contentBlockingSpinner,
          accountActions, detailsAccountActionsLayout, fullPageError, buddyTip,
          paymentDeferralContainer, paymentDetailsContainer, priorityCard, resumeCard,
          paymentDeferralMessage, paymentDeferralNote, binding_paymentDetails, renewalContainer,
          renewalDescription, renewalDescriptionInfoImage, renewalGetStartedButton, appBar,
          headerBalanceContainer, headerBalanceText, headerContainer, headerRowAccountInfo,
          offlineComponent, offlineScroll, scroll, toolbar, unavailableScroll,
          paymentDeferralTitle, paymentResumeDescription, paymentResumeTitle,
          paymentDeferralDetails, paymentDeferralDetailsExpandable, preQuickActionCard);
    }
    // getResourceName returns the package:type/entry form. For example, if
    // mortgages_details_scroll were the first id not found, the message would end with the package
    // name followed by :id/mortgages_details_scroll.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the only return sits inside the block after every null check, callers receive either
    // a fully populated binding or this exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
