/*
 * Binds the transfer-within-plan fragment layout, whose root is a RelativeLayout, to typed
 * references for eighteen child views plus one nested TransferSelectorsBinding for the transfer
 * card. inflate creates the tree and hands it to bind, which resolves each child by id in a fixed
 * order and delegates the transfer card's subtree to TransferSelectorsBinding.bind. The binding is
 * constructed only after every lookup succeeds. At the first missing view, bind stops and throws a
 * NullPointerException naming that view's resource. Callers then reach every view through the
 * final fields, all of which sit in the tree returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.AmountSelectorComponent;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.transfers.accountdetailstransfer.InvestmentTransferConfirmationComponent;
import com.mivaria.nova.transfers.betweenaccounts.send.adapter.AccountSelectorMessageComponent;
import com.mivaria.nova.transfers.betweenaccounts.send.ui.RespBeneficiarySelectorComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class FragmentTransferWithinPlanBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout rather than View so getRoot can return the concrete type; bind
   * casts to it, so the layout's root element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CanvasCardView accountsSelectorRoot;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  /**
   * A binding rather than a view, built from the view found under the transfer_card id, so views
   * inside the card are reached through this object and not through fields here.
   */
  @NonNull
  public final TransferSelectorsBinding transferCard;

  @NonNull
  public final AmountSelectorComponent transferWithinPlanAmountSelector;

  @NonNull
  public final CanvasCardView transferWithinPlanAmountSelectorRoot;

  @NonNull
  public final AccountSelectorMessageComponent transferWithinPlanChosenPlanMessage;

  @NonNull
  public final CanvasTextView transferWithinPlanChosenPlanName;

  @NonNull
  public final CanvasCardView transferWithinPlanChosenPlanRoot;

  @NonNull
  public final CanvasTextView transferWithinPlanChosenPlanTitle;

  @NonNull
  public final InvestmentTransferConfirmationComponent transferWithinPlanConfirmation;

  @NonNull
  public final LinearLayout transferWithinPlanContentRoot;

  @NonNull
  public final ViewSwitcher transferWithinPlanContentSwitcher;

  @NonNull
  public final OfflineComponent transferWithinPlanOfflineComponent;

  @NonNull
  public final CanvasCardView transferWithinPlanRespBeneficiaryRoot;

  @NonNull
  public final RespBeneficiarySelectorComponent transferWithinPlanRespBeneficiarySelector;

  @NonNull
  public final NestedScrollView transferWithinPlanScroll;

  @NonNull
  public final SlideToCompleteButton transferWithinPlanSlider;

  @NonNull
  public final TitleBarComponent transferWithinPlanTitleBar;

  @NonNull
  public final BuddyTip transferWithinPlanWarningBuddyTip;

  /**
   * Private, so instances come only from bind, which passes each argument in lookup order after
   * confirming it is non-null; the constructor itself does no checking.
   */
  private FragmentTransferWithinPlanBinding(@NonNull RelativeLayout rootView,
      @NonNull CanvasCardView accountsSelectorRoot,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull TransferSelectorsBinding transferCard,
      @NonNull AmountSelectorComponent transferWithinPlanAmountSelector,
      @NonNull CanvasCardView transferWithinPlanAmountSelectorRoot,
      @NonNull AccountSelectorMessageComponent transferWithinPlanChosenPlanMessage,
      @NonNull CanvasTextView transferWithinPlanChosenPlanName,
      @NonNull CanvasCardView transferWithinPlanChosenPlanRoot,
      @NonNull CanvasTextView transferWithinPlanChosenPlanTitle,
      @NonNull InvestmentTransferConfirmationComponent transferWithinPlanConfirmation,
      @NonNull LinearLayout transferWithinPlanContentRoot,
      @NonNull ViewSwitcher transferWithinPlanContentSwitcher,
      @NonNull OfflineComponent transferWithinPlanOfflineComponent,
      @NonNull CanvasCardView transferWithinPlanRespBeneficiaryRoot,
      @NonNull RespBeneficiarySelectorComponent transferWithinPlanRespBeneficiarySelector,
      @NonNull NestedScrollView transferWithinPlanScroll,
      @NonNull SlideToCompleteButton transferWithinPlanSlider,
      @NonNull TitleBarComponent transferWithinPlanTitleBar,
      @NonNull BuddyTip transferWithinPlanWarningBuddyTip) {
    this.rootView = rootView;
    this.accountsSelectorRoot = accountsSelectorRoot;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.transferCard = transferCard;
    this.transferWithinPlanAmountSelector = transferWithinPlanAmountSelector;
    this.transferWithinPlanAmountSelectorRoot = transferWithinPlanAmountSelectorRoot;
    this.transferWithinPlanChosenPlanMessage = transferWithinPlanChosenPlanMessage;
    this.transferWithinPlanChosenPlanName = transferWithinPlanChosenPlanName;
    this.transferWithinPlanChosenPlanRoot = transferWithinPlanChosenPlanRoot;
    this.transferWithinPlanChosenPlanTitle = transferWithinPlanChosenPlanTitle;
    this.transferWithinPlanConfirmation = transferWithinPlanConfirmation;
    this.transferWithinPlanContentRoot = transferWithinPlanContentRoot;
    this.transferWithinPlanContentSwitcher = transferWithinPlanContentSwitcher;
    this.transferWithinPlanOfflineComponent = transferWithinPlanOfflineComponent;
    this.transferWithinPlanRespBeneficiaryRoot = transferWithinPlanRespBeneficiaryRoot;
    this.transferWithinPlanRespBeneficiarySelector = transferWithinPlanRespBeneficiarySelector;
    this.transferWithinPlanScroll = transferWithinPlanScroll;
    this.transferWithinPlanSlider = transferWithinPlanSlider;
    this.transferWithinPlanTitleBar = transferWithinPlanTitleBar;
    this.transferWithinPlanWarningBuddyTip = transferWithinPlanWarningBuddyTip;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Callers must always pass parent and attachToParent; there is no overload without them.
   */
  @NonNull
  public static FragmentTransferWithinPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent is given only so the
    // inflater can build matching layout params, and bind receives the inflated RelativeLayout
    // itself rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.fragment_transfer_within_plan, parent, false);
    // Attaches only after inflation, and a null parent here throws a NullPointerException, so
    // attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere. ViewBindings.findChildViewById searches the children
   * of rootView, so each id must belong to a descendant and never to rootView itself.
   */
  @NonNull
  public static FragmentTransferWithinPlanBinding bind(@NonNull View rootView) {
    // id is updated before each lookup and never after, so whenever control leaves the labelled
    // block by break, it still names the view that was not found.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the id names, so when several views are absent
      // the message names the one that sorts first. If both the slider and the title bar are
      // missing, the slider check fails first and transfer_within_plan_slider is reported.
      id = ViewIds.accounts_selector_root;
      CanvasCardView accountsSelectorRoot = ViewBindings.findChildViewById(rootView, id);
      if (accountsSelectorRoot == null) {
        break missingId;
      }

      id = ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      // The card is fetched as a plain View because it is not stored itself; only the binding
      // built from it is kept.
      id = ViewIds.transfer_card;
      View transferCard = ViewBindings.findChildViewById(rootView, id);
      if (transferCard == null) {
        break missingId;
      }
      // Runs TransferSelectorsBinding.bind on the card subtree before any later id here is
      // checked; if that call throws, its exception leaves this method unchanged, ahead of the
      // checks for the amount selector and the rest.
      TransferSelectorsBinding binding_transferCard = TransferSelectorsBinding.bind(transferCard);

      id = ViewIds.transfer_within_plan_amount_selector;
      AmountSelectorComponent transferWithinPlanAmountSelector = ViewBindings.findChildViewById(rootView, id);
      if (transferWithinPlanAmountSelector == null) {
        break missingId;
      }

      id = ViewIds.transfer_within_plan_amount_selector_root;
      CanvasCardView transferWithinPlanAmountSelectorRoot = ViewBindings.findChildViewById(rootView, id);
      if (transferWithinPlanAmountSelectorRoot == null) {
        break missingId;
      }

      id = ViewIds.transfer_within_plan_chosen_plan_message;
      AccountSelectorMessageComponent transferWithinPlanChosenPlanMessage = ViewBindings.findChildViewById(rootView, id);
      if (transferWithinPlanChosenPlanMessage == null) {
        break missingId;
      }

      id = ViewIds.transfer_within_plan_chosen_plan_name;
      CanvasTextView transferWithinPlanChosenPlanName = ViewBindings.findChildViewById(rootView, id);
      if (transferWithinPlanChosenPlanName == null) {
        break missingId;
      }

      id = ViewIds.transfer_within_plan_chosen_plan_root;
      CanvasCardView transferWithinPlanChosenPlanRoot = ViewBindings.findChildViewById(rootView, id);
      if (transferWithinPlanChosenPlanRoot == null) {
        break missingId;
      }

      id = ViewIds.transfer_within_plan_chosen_plan_title;
      CanvasTextView transferWithinPlanChosenPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferWithinPlanChosenPlanTitle == null) {
        break missingId;
      }

      id = ViewIds.transfer_within_plan_confirmation;
      InvestmentTransferConfirmationComponent transferWithinPlanConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (transferWithinPlanConfirmation == null) {
        break missingId;
      }

      id = ViewIds.transfer_within_plan_content_root;
      LinearLayout transferWithinPlanContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (transferWithinPlanContentRoot == null) {
        break missingId;
      }

      id = ViewIds.transfer_within_plan_content_switcher;
      ViewSwitcher transferWithinPlanContentSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (transferWithinPlanContentSwitcher == null) {
        break missingId;
      }

      id = ViewIds.transfer_within_plan_offline_component;
      OfflineComponent transferWithinPlanOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (transferWithinPlanOfflineComponent == null) {
        break missingId;
      }

      id = ViewIds.transfer_within_plan_resp_beneficiary_root;
      CanvasCardView transferWithinPlanRespBeneficiaryRoot = ViewBindings.findChildViewById(rootView, id);
      if (transferWithinPlanRespBeneficiaryRoot == null) {
        break missingId;
      }

      id = ViewIds.transfer_within_plan_resp_beneficiary_selector;
      RespBeneficiarySelectorComponent transferWithinPlanRespBeneficiarySelector = ViewBindings.findChildViewById(rootView, id);
      if (transferWithinPlanRespBeneficiarySelector == null) {
        break missingId;
      }

      id = ViewIds.transfer_within_plan_scroll;
      NestedScrollView transferWithinPlanScroll = ViewBindings.findChildViewById(rootView, id);
      if (transferWithinPlanScroll == null) {
        break missingId;
      }

      id = ViewIds.transfer_within_plan_slider;
      SlideToCompleteButton transferWithinPlanSlider = ViewBindings.findChildViewById(rootView, id);
      if (transferWithinPlanSlider == null) {
        break missingId;
      }

      id = ViewIds.transfer_within_plan_title_bar;
      TitleBarComponent transferWithinPlanTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (transferWithinPlanTitleBar == null) {
        break missingId;
      }

      // Last lookup; once it passes, all eighteen views and the card binding exist.
      id = ViewIds.transfer_within_plan_warning_buddy_tip;
      BuddyTip transferWithinPlanWarningBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (transferWithinPlanWarningBuddyTip == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast is the last step, so a root of the
      // wrong type surfaces as a ClassCastException rather than a missing-view message.
      return new FragmentTransferWithinPlanBinding((RelativeLayout) rootView, accountsSelectorRoot,
          contentBlockingSpinner, binding_transferCard, transferWithinPlanAmountSelector, transferWithinPlanAmountSelectorRoot, transferWithinPlanChosenPlanMessage, transferWithinPlanChosenPlanName, transferWithinPlanChosenPlanRoot, transferWithinPlanChosenPlanTitle, transferWithinPlanConfirmation, transferWithinPlanContentRoot, transferWithinPlanContentSwitcher, transferWithinPlanOfflineComponent, transferWithinPlanRespBeneficiaryRoot, transferWithinPlanRespBeneficiarySelector, transferWithinPlanScroll, transferWithinPlanSlider, transferWithinPlanTitleBar, transferWithinPlanWarningBuddyTip);
    }
    // getResourceName converts the numeric id of the failed lookup into its full
    // package:type/entry resource name, which is appended to the fixed prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
