/*
 * Loan account detail screen that acts as the LoanView for a LoanViewModel presenter.
 * onViewCreated reads the account id, product code and short account number from the navigation
 * arguments, hides every section, sets up the toolbar and buddy tip, and asks the presenter to
 * load the loan. The presenter then calls the show methods back. These switch between the content,
 * offline and unavailable containers and fill the header, payment rows and action buttons. The
 * loan passed to showSchedule is kept in a field for the manage actions. Retry, the error dialog's
 * positive action and reloadLoan all repeat the same loadLoan call.
 */
package com.mivaria.nova.details.loans;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import accountdetails.AccountActionModel;
import app.ui.binding.LoanDetailsBinding;
import app.dialog.InfoDialogFragment;
import app.navigation3.FlowRegistry;
import app.fonts.AppFonts;
import app.format.CurrencyFormatter;
import kotlin.jvm.functions.Function3;
import accountdetails2.BaseCardFragment;
import app.loan.LoanNavArgsFactory;
import app.loan.LoanView;
import app.loan.LoanViewModel;
import modalerror.ErrorEntry;
import app.model3.DetailsModel;
import app.navigator.destination.NavigationTarget;
import app.text.SpannableBuilder;
import app.ui.util.UrlUtilsKt;

import com.google.android.material.appbar.AppBarLayout;
import com.mivaria.banking.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class LoanFragment extends BaseCardFragment<LoanViewModel, LoanView, LoanDetailsBinding>
    implements LoanView {

  /**
   * Null until showSchedule runs; navigateToManage reads it, so a manage tap before the schedule
   * arrives passes null to openManageLoan.
   */
  private DetailsModel loan;

  // region Factory functions
  @NonNull
  @Override
  public Function3<LayoutInflater, ViewGroup, Boolean, LoanDetailsBinding> getBindingInflater() {
    return LoanDetailsBinding::inflate;
  }
  // endregion

  // region Loading states
  @Override
  public void refresh() {
    // Shows the blocking spinner over the content; hideSpinner reverses it, and neither changes
    // section visibility.
    getBinding().contentBlockingSpinner.show();
  }

  @Override
  public void hideSpinner() {
    getBinding().contentBlockingSpinner.hide();
  }

  @Override
  public void showOffline() {
    // Shows only the offline scroll; the toolbar's visibility is left as it is.
    getBinding().loanDetailsOfflineScroll.setVisibility(View.VISIBLE);
    getBinding().loanDetailsScroll.setVisibility(View.GONE);
    getBinding().loanDetailsUnavailableScroll.setVisibility(View.GONE);
    getBinding().loanDetailsHeaderContainer.setVisibility(View.GONE);
  }

  @Override
  public void showContent() {
    getBinding().loanDetailsHeaderContainer.setVisibility(View.VISIBLE);
    getBinding().loanDetailsScroll.setVisibility(View.VISIBLE);

    // The scroll view sits in a CoordinatorLayout, so its params carry the behavior that controls
    // how far it overlaps the app bar.
    CoordinatorLayout.LayoutParams scrollViewLayoutParams =
        (CoordinatorLayout.LayoutParams) getBinding().loanDetailsScroll.getLayoutParams();

    // Only a params object with a behavior set is touched, and that behavior is cast to
    // AppBarLayout.ScrollingViewBehavior, so any other behavior type would make the cast throw
    // ClassCastException.
    if (scrollViewLayoutParams != null && scrollViewLayoutParams.getBehavior() != null) {
      ((AppBarLayout.ScrollingViewBehavior) scrollViewLayoutParams.getBehavior())
          .setOverlayTop(
              getResources()
                  .getDimensionPixelOffset(R.dimen.loan_details_scroll_default_overlap_top));
    }
    getBinding().loanDetailsToolbar.setVisibility(View.VISIBLE);

    // The offline and unavailable containers are hidden last, so content is the only section left
    // visible.
    getBinding().loanDetailsOfflineScroll.setVisibility(View.GONE);
    getBinding().loanDetailsUnavailableScroll.setVisibility(View.GONE);
  }
  // endregion

  // region Fragment overrides
  @Override
  protected Class<LoanViewModel> getPresenterClass() {
    return LoanViewModel.class;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The card gets the full account id and the short account number, both re-read from the
    // navigation arguments.
    bindPriorityCard(
        getBinding().loanDetailsPriorityCardComponent,
        getAccountNumber(),
        getDisplayName());

    // Starts with every section hidden so nothing shows until a presenter callback picks one.
    hideDetailSections();

    setupToolbar();
    hideBanner();

    // An empty account id aborts with IllegalArgumentException. This runs after the card and
    // toolbar are set up but before any presenter call, so no load is requested for an empty id.
    if (getAccountNumber().isEmpty()) {
      throw new IllegalArgumentException("Missing bundle");
    }

    // Reports the screen with the loan account-type label and the ownership type taken from the
    // navigation arguments.
    presenter.onScreenOpened(
        getString(R.string.account_type_loan),
        LoanNavArgsFactory.INSTANCE.toArgs(getArguments()).getOwnershipType());
    presenter.loadLoan(getAccountNumber(), getProductCode());
    // Retry on the offline component reloads and hides all sections again; see onRetryClick.
    getBinding().loanDetailsOfflineComponent.setRetryClickListener(this::onRetryClick);
    showBuddyTip();
  }
  // endregion

  // region LoanView
  @Override
  public void showSchedule(DetailsModel loan) {
    this.loan = loan;
    // The listener captures this loan argument, so tapping the account info row opens the loan
    // from this call, not from any later showSchedule call.
    getBinding().loanDetailsHeaderRowAccountInfo.setValueOnClick(view -> onLoanClick(loan, view));
  }

  @Override
  public void showLoanSummary(String displayName, String balance, String accountNumber) {
    final SpannableBuilder tb = new SpannableBuilder(getContext());
    // Title is the display name in the regular font, a space, then the balance in the default
    // font, each span applied only to its own text.
    tb.appendTextWithSpan(displayName, tb.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
        .appendText(getString(R.string.unicode_space))
        .appendTextWithSpan(balance, tb.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())));
    getBinding().loanDetailsToolbar.setTitleBarText(tb);
    // The spoken title comes from a format string filled with the display name and account number,
    // not from the styled text.
    getBinding()
        .loanDetailsToolbar
        .setTitleBarContentDescription(
            getString(
                R.string.details_account_title_description, displayName, accountNumber));
  }

  @Override
  public void showLoanDetails(
      String displayName, String balance, String accountNumber) {
    // Centers both the balance text and its label before the amount is set.
    getBinding().loanDetailsHeaderBalanceText.setGravity(Gravity.CENTER_HORIZONTAL);
    getBinding().loanDetailsHeaderBalanceLabel.setGravity(Gravity.CENTER_HORIZONTAL);
    getBinding().loanDetailsHeaderBalanceText.setText(new CurrencyFormatter().formatCurrency(new java.math.BigDecimal(displayName), balance));
    getBinding().loanDetailsHeaderBalanceText.setContentDescription(accountNumber);
  }

  @Override
  public void showLoading() {
    // Puts the unavailable-amount text and matching talkback string into the header balance.
    getBinding().loanDetailsHeaderBalanceText.setText(getContext().getString(R.string.common_amount_unavailable));
    getBinding()
        .loanDetailsHeaderBalanceText
        .setContentDescription(getContext().getString(R.string.common_talkback_unavailable));
  }

  @Override
  public void showTermUnavailable() {
    getBinding().paymentDetails.paymentFrequency.setValue(getString(R.string.common_unavailable));
    getBinding()
        .paymentDetails
        .paymentFrequency
        .setValueContentDescription(getString(R.string.common_talkback_unavailable));
  }

  @Override
  public void showError(ErrorEntry errorEntry) {
    // The negative action switches to the full-page error state and the positive action retries
    // through reloadLoan.
    DialogFragment fragment =
        InfoDialogFragment.Builder
            .create(getContext())
            .setType(1)
            .setErrorEntry(errorEntry)
            .setNegativeAction(this::showErrorState)
            .setPositiveAction(this::reloadLoan)
            .build();

    // The dialog is added to the child fragment manager, tagged with its class's canonical name.
    fragment.show(getChildFragmentManager(), fragment.getClass().getCanonicalName());
  }

  @Override
  public void showRepaymentPlan(DetailsModel loan) {
    // The loan goes into FlowRegistry under DetailsModel.class before navigate, so the registry
    // already holds it when the manage destination is opened.
    FlowRegistry.INSTANCE.put(DetailsModel.class, loan);
    navigate(NavigationTarget.MANAGE_LOAN);
  }

  @Override
  public void showPaymentInfo(String paymentAmount, String currencyCode, String paymentDate) {
    // The amount must parse as a BigDecimal, e.g. "125.50"; a non-numeric string makes the
    // constructor throw NumberFormatException. The talkback text is the same formatted amount.
    getBinding().paymentDetails.nextPayment.setValue(
        new CurrencyFormatter().formatCurrency(new java.math.BigDecimal(paymentAmount), currencyCode));
    getBinding().paymentDetails.nextPayment.setValueContentDescription(String.valueOf(
        new CurrencyFormatter().formatCurrency(new java.math.BigDecimal(paymentAmount), currencyCode)));
  }

  @Override
  public void showEmptyState() {
    getBinding()
        .paymentDetails
        .paymentDate
        .setValue(getContext().getString(R.string.common_unavailable));
    getBinding()
        .paymentDetails
        .paymentDate
        .setContentDescription(getContext().getString(R.string.common_talkback_unavailable));
  }

  @Override
  public void showTitleRes(@StringRes int titleRes) {
    // Only the visible value changes; the content description keeps whatever was set before.
    getBinding().paymentDetails.paymentFrequency.setValue(getString(titleRes));
  }

  @Override
  public void showManageAction(String accountNumber) {
    // Shows a single manage action.
    final List<AccountActionModel> accountActions = new ArrayList<>();
    accountActions.add(buildManageAction(accountNumber));
    showAccountActions(accountActions);
  }

  @Override
  public void showAccountName(String accountNumber) {
    final List<AccountActionModel> accountActions = new ArrayList<>();
    // Deferral is added before manage, so it appears first among the two actions.
    accountActions.add(buildDeferralAction(accountNumber));
    accountActions.add(buildManageAction(accountNumber));
    showAccountActions(accountActions);
  }

  @Override
  public void clearForm() {
    // Resets the next-payment row to the unavailable-amount text and its talkback string.
    getBinding()
        .paymentDetails
        .nextPayment
        .setValue(getContext().getString(R.string.common_amount_unavailable));
    getBinding()
        .paymentDetails
        .nextPayment
        .setContentDescription(getContext().getString(R.string.common_talkback_unavailable));
  }

  @Override
  public void showPaymentDate(String paymentDate) {
    getBinding().paymentDetails.paymentDate.setValue(paymentDate);
    getBinding().paymentDetails.paymentDate.setValueContentDescription(paymentDate);
  }
  // endregion

  // region Private functions
  private AccountActionModel buildManageAction(String accountNumber) {
    final AccountActionModel manageAccountAction =
        new AccountActionModel(
            getString(R.string.menu_manage),
            null,
            R.drawable.icon_manage,
            () -> navigateToManage(accountNumber));
    // Visibility is read from the presenter once, when the action is built; later changes need the
    // actions rebuilt.
    manageAccountAction.setVisible(!presenter.isManageHidden());
    return manageAccountAction;
  }

  private AccountActionModel buildDeferralAction(String accountNumber) {
    return new AccountActionModel(
        getString(R.string.deferral),
        null,
        R.drawable.icon_payment_deferral,
        () -> navigateToDeferral(accountNumber));
  }

  /**
   * Each of these getters converts the arguments again through LoanNavArgsFactory instead of
   * caching the result.
   */
  private String getAccountNumber() {
    return LoanNavArgsFactory.INSTANCE.toArgs(getArguments()).getAccountId();
  }

  private String getProductCode() {
    return LoanNavArgsFactory.INSTANCE.toArgs(getArguments()).getResourceType();
  }

  private String getDisplayName() {
    return LoanNavArgsFactory.INSTANCE.toArgs(getArguments()).getShortAccountNumber();
  }

  private void hideDetailSections() {
    getBinding().loanDetailsHeaderContainer.setVisibility(View.GONE);
    getBinding().loanDetailsScroll.setVisibility(View.GONE);
    getBinding().loanDetailsOfflineScroll.setVisibility(View.GONE);
    getBinding().loanDetailsUnavailableScroll.setVisibility(View.GONE);
  }

  /**
   * Returns Unit because the action takes a Kotlin function. Order: click report, then
   * openManageLoan with the stored loan, then onManageAccount with the account number.
   */
  private Unit navigateToManage(String accountNumber) {
    presenter.onManageClicked();
    presenter.openManageLoan(loan);
    presenter.onManageAccount(accountNumber);
    return Unit.INSTANCE;
  }

  private Unit navigateToDeferral(String accountNumber) {
    // The click is reported with the account number before navigating to the customer relief
    // destination.
    presenter.onDeferralClicked(accountNumber);
    navigate(NavigationTarget.KEPLER_CUSTOMER_RELIEF);
    return Unit.INSTANCE;
  }

  private void onLoanClick(DetailsModel loan, View e) {
    presenter.onAccountInfoClicked();
    presenter.openManageLoan(loan);
  }

  /**
   * Sends the load request, then hides all sections so the next presenter callback decides which
   * one shows.
   */
  private void onRetryClick(View v) {
    presenter.loadLoan(getAccountNumber(), getProductCode());
    hideDetailSections();
  }

  private void openOnlineBanking(View v) {
    // Opens the link held in a string resource with the fragment's context.
    UrlUtilsKt.openUrlResource(getContext(), R.string.uri_scotia_online);
  }

  private Unit onBackClick() {
    getNavController().navigateUp();
    return Unit.INSTANCE;
  }

  private void reloadLoan() {
    presenter.loadLoan(getAccountNumber(), getProductCode());
  }

  private void showAccountActions(List<AccountActionModel> accountActions) {
    // The container is made visible, filled, then faded in from alpha 0 to 1 over 250 ms.
    getBinding().loanDetailsAccountActionsComponentLayout.setVisibility(View.VISIBLE);
    getBinding().loanDetailsAccountActionsComponent.setupAccountActions(accountActions);
    getBinding().loanDetailsAccountActionsComponent.setAlpha(0f);
    getBinding().loanDetailsAccountActionsComponent.animate().alpha(1f).setDuration(250).start();
  }

  private void showBuddyTip() {
    final SpannableBuilder tb = new SpannableBuilder(getContext());
    // The tip reads as a message in the default font, a space, then link text in the regular font
    // colored with UiEmphasis. The whole tip view, not just the link text, opens online banking.
    tb.appendResourceWithSpan(R.string.loan_buddy_tip_message, tb.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext()) ))
            .appendString(R.string.unicode_space)
            .appendResourceWithSpans(
                    R.string.loan_buddy_tip_message_hyper_link,
                    tb.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())),
                    tb.createColorSpan(R.color.UiEmphasis));
    getBinding().loanDetailsBuddyTip.setBuddyTipText(tb);
    getBinding().loanDetailsBuddyTip.setBuddyTipIcon(R.drawable.icon_buddy_tip_bulb);
    getBinding().loanDetailsBuddyTip.setOnClickListener(this::openOnlineBanking);
  }

  private void hideBanner() {
    getBinding().loanDetailsHeaderRowAccountInfo.setVisibility(View.GONE);
  }

  private void setupToolbar() {
    // The back icon navigates up through the NavController; the bar uses a brand red background
    // with white title text.
    getBinding().loanDetailsToolbar.setLeftIconWhiteBackListener(this::onBackClick);
    getBinding().loanDetailsToolbar.setContainerBackGroundRes(R.color.BrandRed);
    getBinding().loanDetailsToolbar.setTitleTextColorRes(R.color.canvascore_brand_white);
  }

  /**
   * Public so the error dialog's negative action can reach it through a method reference.
   */
  public void showErrorState() {
    getBinding().loanDetailsUnavailableScroll.setVisibility(View.VISIBLE);
    getBinding().fullPageError.setTitle(getString(R.string.error_full_page_title));
    getBinding()
        .fullPageError
        .setMessage(getString(R.string.error_generic_failed_request_message));
    getBinding()
        .fullPageError
        .setBottomIconDrawable(
            ContextCompat.getDrawable(
                getContext(),
                R.drawable.ic_under_construction_service_unavailable
            )
        );

    // Hides the header and content scroll and the offline component view itself;
    // loanDetailsOfflineScroll keeps its current visibility.
    getBinding().loanDetailsHeaderContainer.setVisibility(View.GONE);
    getBinding().loanDetailsScroll.setVisibility(View.GONE);
    getBinding().loanDetailsOfflineComponent.setVisibility(View.GONE);
  }
  // endregion
}
