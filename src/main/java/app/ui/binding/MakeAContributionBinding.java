/*
 * Gives the contribution screen typed access to its views: account selectors, amount selector,
 * beneficiary selector, confirmation, slide button, spinner and offline component. inflate
 * produces the layout root and passes it to bind. bind looks up twenty-one children by ID in a
 * fixed order inside a labelled block, leaving on the first null so that the last assigned ID can
 * be named in a NullPointerException. When every lookup succeeds, the private constructor copies
 * the views into final public fields, and getRoot returns the root, which must be a
 * RelativeLayout.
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
import com.mivaria.nova.transfers.betweenaccounts.send.ui.AccountSelectorComponent;
import com.mivaria.nova.transfers.betweenaccounts.send.ui.RespBeneficiarySelectorComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * There is no public constructor, so a binding can be obtained only from bind or inflate, and it
 * never holds a null view.
 */
public final class MakeAContributionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AccountSelectorComponent fromAccountSelectorComponent;

  /**
   * accountNameText, accountTitleText, balanceText and investmentTypeText share one type and are
   * filled from IDs beginning chosen_ip_account. Because the compiler cannot tell them apart, only
   * their position in the constructor call keeps each on the right view.
   */
  @NonNull
  public final CanvasTextView accountNameText;

  @NonNull
  public final CanvasTextView accountTitleText;

  @NonNull
  public final CanvasTextView balanceText;

  @NonNull
  public final CanvasTextView investmentTypeText;

  @NonNull
  public final AmountSelectorComponent amountSelectorComponent;

  /**
   * amountSelectorRoot, fromAccountSelectorRoot, mainContainer and respBeneficiaryRoot are all
   * CanvasCardView, so the same positional care applies to these four.
   */
  @NonNull
  public final CanvasCardView amountSelectorRoot;

  @NonNull
  public final CanvasCardView fromAccountSelectorRoot;

  @NonNull
  public final CanvasCardView mainContainer;

  @NonNull
  public final RespBeneficiarySelectorComponent respBeneficiarySelectorComponent;

  @NonNull
  public final CanvasCardView respBeneficiaryRoot;

  @NonNull
  public final AccountSelectorMessageComponent messageComponent;

  /**
   * Looked up under content_blocking_spinner, the one ID here without a chosen_ip_account or
   * make_a_contribution prefix.
   */
  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final InvestmentTransferConfirmationComponent confirmationComponent;

  @NonNull
  public final OfflineComponent offlineComponent;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as ViewSwitcher, so the view under make_a_contribution_content_switcher must be that
   * class or a subclass, or the lookup's implicit cast fails.
   */
  @NonNull
  public final ViewSwitcher contentSwitcher;

  @NonNull
  public final SlideToCompleteButton slideButton;

  @NonNull
  public final TitleBarComponent titleBarComponent;

  @NonNull
  public final BuddyTip warningBuddyTip;

  /**
   * The parameter order here, not the lookup order in bind, decides which view lands in which
   * field.
   */
  private MakeAContributionBinding(@NonNull RelativeLayout rootView,
      @NonNull AccountSelectorComponent fromAccountSelectorComponent,
      @NonNull CanvasTextView accountNameText, @NonNull CanvasTextView accountTitleText,
      @NonNull CanvasTextView balanceText, @NonNull CanvasTextView investmentTypeText,
      @NonNull AmountSelectorComponent amountSelectorComponent,
      @NonNull CanvasCardView amountSelectorRoot,
      @NonNull CanvasCardView fromAccountSelectorRoot, @NonNull CanvasCardView mainContainer,
      @NonNull RespBeneficiarySelectorComponent respBeneficiarySelectorComponent,
      @NonNull CanvasCardView respBeneficiaryRoot,
      @NonNull AccountSelectorMessageComponent messageComponent,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull InvestmentTransferConfirmationComponent confirmationComponent,
      @NonNull OfflineComponent offlineComponent, @NonNull LinearLayout contentRoot,
      @NonNull NestedScrollView scrollView, @NonNull ViewSwitcher contentSwitcher,
      @NonNull SlideToCompleteButton slideButton, @NonNull TitleBarComponent titleBarComponent,
      @NonNull BuddyTip warningBuddyTip) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.fromAccountSelectorComponent = fromAccountSelectorComponent;
    this.accountNameText = accountNameText;
    this.accountTitleText = accountTitleText;
    this.balanceText = balanceText;
    this.investmentTypeText = investmentTypeText;
    this.amountSelectorComponent = amountSelectorComponent;
    this.amountSelectorRoot = amountSelectorRoot;
    this.fromAccountSelectorRoot = fromAccountSelectorRoot;
    this.mainContainer = mainContainer;
    this.respBeneficiarySelectorComponent = respBeneficiarySelectorComponent;
    this.respBeneficiaryRoot = respBeneficiaryRoot;
    this.messageComponent = messageComponent;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.confirmationComponent = confirmationComponent;
    this.offlineComponent = offlineComponent;
    this.contentRoot = contentRoot;
    this.scrollView = scrollView;
    this.contentSwitcher = contentSwitcher;
    this.slideButton = slideButton;
    this.titleBarComponent = titleBarComponent;
    this.warningBuddyTip = warningBuddyTip;
  }

  /**
   * Returns the root passed to the constructor, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static MakeAContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so that the returned view is the layout root rather than parent;
    // that root is what bind searches and casts.
    View root = inflater.inflate(R.layout.fragment_make_a_contribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose descendants carry all twenty-one IDs. A wrong root
   * class surfaces as ClassCastException only after every lookup has passed.
   */
  @NonNull
  public static MakeAContributionBinding bind(@NonNull View rootView) {
    // Outlives the labelled block, whose local views go out of scope on a break, so it is the only
    // state the error path can use.
    int id;
    // The label and the later String share the name missingId without clashing, as Java keeps
    // labels apart from variables. Lookups follow alphabetical ID order, so the chosen_ip_account
    // group is checked before content_blocking_spinner and the make_a_contribution group.
    missingId: {
      id = ViewIds.chosen_ip_account_balance_text;
      // findChildViewById returns null when no descendant has the ID, and that null triggers the
      // break.
      CanvasTextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = ViewIds.chosen_ip_account_investment_type;
      CanvasTextView investmentTypeText = ViewBindings.findChildViewById(rootView, id);
      if (investmentTypeText == null) {
        break missingId;
      }

      id = ViewIds.chosen_ip_account_main_container;
      CanvasCardView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = ViewIds.chosen_ip_account_message_component;
      AccountSelectorMessageComponent messageComponent = ViewBindings.findChildViewById(rootView, id);
      if (messageComponent == null) {
        break missingId;
      }

      id = ViewIds.chosen_ip_account_name;
      CanvasTextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = ViewIds.chosen_ip_account_title;
      CanvasTextView accountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (accountTitleText == null) {
        break missingId;
      }

      id = ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = ViewIds.make_a_contribution_amount_selector;
      AmountSelectorComponent amountSelectorComponent = ViewBindings.findChildViewById(rootView, id);
      if (amountSelectorComponent == null) {
        break missingId;
      }

      id = ViewIds.make_a_contribution_amount_selector_root;
      CanvasCardView amountSelectorRoot = ViewBindings.findChildViewById(rootView, id);
      if (amountSelectorRoot == null) {
        break missingId;
      }

      id = ViewIds.make_a_contribution_confirmation;
      InvestmentTransferConfirmationComponent confirmationComponent = ViewBindings.findChildViewById(rootView, id);
      if (confirmationComponent == null) {
        break missingId;
      }

      id = ViewIds.make_a_contribution_content_root;
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      // Checked after make_a_contribution_content_root, so a layout missing both views reports the
      // content root.
      id = ViewIds.make_a_contribution_content_switcher;
      ViewSwitcher contentSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (contentSwitcher == null) {
        break missingId;
      }

      id = ViewIds.make_a_contribution_from_account_selector;
      AccountSelectorComponent fromAccountSelectorComponent = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountSelectorComponent == null) {
        break missingId;
      }

      id = ViewIds.make_a_contribution_from_account_selector_root;
      CanvasCardView fromAccountSelectorRoot = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountSelectorRoot == null) {
        break missingId;
      }

      id = ViewIds.make_a_contribution_offline_component;
      OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
      if (offlineComponent == null) {
        break missingId;
      }

      id = ViewIds.make_a_contribution_resp_beneficiary_root;
      CanvasCardView respBeneficiaryRoot = ViewBindings.findChildViewById(rootView, id);
      if (respBeneficiaryRoot == null) {
        break missingId;
      }

      id = ViewIds.make_a_contribution_resp_beneficiary_selector;
      RespBeneficiarySelectorComponent respBeneficiarySelectorComponent = ViewBindings.findChildViewById(rootView, id);
      if (respBeneficiarySelectorComponent == null) {
        break missingId;
      }

      id = ViewIds.make_a_contribution_scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.make_a_contribution_slider;
      SlideToCompleteButton slideButton = ViewBindings.findChildViewById(rootView, id);
      if (slideButton == null) {
        break missingId;
      }

      id = ViewIds.make_a_contribution_title_bar;
      TitleBarComponent titleBarComponent = ViewBindings.findChildViewById(rootView, id);
      if (titleBarComponent == null) {
        break missingId;
      }

      // The last lookup; a failure here means the other twenty lookups all succeeded.
      id = ViewIds.make_a_contribution_warning_buddy_tip;
      BuddyTip warningBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (warningBuddyTip == null) {
        break missingId;
      }

      // Passes twenty-one views plus the root, in constructor order. The four CanvasTextView and
      // the four CanvasCardView arguments would accept each other's values without a compile
      // error.
      return new MakeAContributionBinding((RelativeLayout) rootView, fromAccountSelectorComponent,
          accountNameText, accountTitleText, balanceText, investmentTypeText,
          amountSelectorComponent, amountSelectorRoot, fromAccountSelectorRoot, mainContainer,
          respBeneficiarySelectorComponent, respBeneficiaryRoot, messageComponent,
          contentBlockingSpinner, confirmationComponent, offlineComponent, contentRoot, scrollView,
          contentSwitcher, slideButton, titleBarComponent, warningBuddyTip);
    }
    // Reports only the first missing ID. With both the slider and the title bar absent, the
    // message ends in make_a_contribution_slider because that view is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
