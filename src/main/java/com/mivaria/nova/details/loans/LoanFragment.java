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
import app.ui.util.ContextUtilsKt;

import com.google.android.material.appbar.AppBarLayout;
import com.mivaria.banking.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class LoanFragment extends BaseCardFragment<LoanViewModel, LoanView, LoanDetailsBinding>
    implements LoanView {

  /**
   * Set only by showSchedule; until that runs, navigateToManage hands null to openManageLoan.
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
    getBinding().contentBlockingSpinner.show();
  }

  @Override
  public void hideSpinner() {
    getBinding().contentBlockingSpinner.hide();
  }

  @Override
  public void showOffline() {
    getBinding().offlineScroll.setVisibility(View.VISIBLE);
    getBinding().scroll.setVisibility(View.GONE);
    getBinding().unavailableScroll.setVisibility(View.GONE);
    getBinding().headerContainer.setVisibility(View.GONE);
  }

  @Override
  public void showContent() {
    getBinding().headerContainer.setVisibility(View.VISIBLE);
    getBinding().scroll.setVisibility(View.VISIBLE);

    CoordinatorLayout.LayoutParams scrollViewLayoutParams =
        (CoordinatorLayout.LayoutParams) getBinding().scroll.getLayoutParams();

    // The cast assumes the scroll view's behavior is an AppBarLayout.ScrollingViewBehavior; any
    // other behavior type throws ClassCastException. The step is skipped when there are no params
    // or no behavior.
    if (scrollViewLayoutParams != null && scrollViewLayoutParams.getBehavior() != null) {
      ((AppBarLayout.ScrollingViewBehavior) scrollViewLayoutParams.getBehavior())
          .setOverlayTop(
              getResources()
                  .getDimensionPixelOffset(R.dimen.loan_details_scroll_default_overlap_top));
    }
    getBinding().toolbar.showTitleBar();

    getBinding().offlineScroll.setVisibility(View.GONE);
    getBinding().unavailableScroll.setVisibility(View.GONE);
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

    bindPriorityCard(
        getBinding().priorityCardComponent,
        getAccountNumber(),
        getDisplayName());

    // Every section starts hidden; showContent, showOffline or showErrorState reveals the right
    // one once a result arrives.
    hideDetailSections();

    setupToolbar();
    hideBanner();

    // The card, the toolbar and the hidden sections are set up before this check, but an empty
    // account number stops the screen before any load starts.
    if (getAccountNumber().isEmpty()) {
      throw new IllegalArgumentException("Missing bundle");
    }

    presenter.onScreenOpened(
        getString(R.string.account_type_loan),
        LoanNavArgsFactory.Companion.toArgs(getArguments()).getAccountCategory());
    // Account number and product code are re-read from the arguments on every call, so the retry
    // paths load the same account.
    presenter.loadLoan(getAccountNumber(), getProductCode());
    getBinding().offlineComponent.setRetryClickListener(this::onRetryClick);
    showBuddyTip();
  }
  // endregion

  // region LoanView
  @Override
  public void showSchedule(DetailsModel loan) {
    this.loan = loan;
    // The listener captures the loan passed here, not the field, so later changes to the field do
    // not affect this click.
    getBinding().headerRowAccountInfo.setValueOnClick(view -> onLoanClick(loan, view));
  }

  @Override
  public void showLoanSummary(String displayName, String balance, String accountNumber) {
    final SpannableBuilder tb = new SpannableBuilder(getContext());
    tb.appendText(displayName, tb.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
        .appendString(getString(R.string.unicode_space))
        .appendText(balance, tb.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())));
    getBinding().toolbar.setTitleBarText(tb);
    getBinding()
        .toolbar
        .setTitleBarContentDescription(
            getString(
                R.string.details_account_title_description, displayName, accountNumber));
  }

  @Override
  public void showLoanDetails(
      String displayName, String balance, String accountNumber) {
    getBinding().balanceText.setGravity(Gravity.CENTER_HORIZONTAL);
    getBinding().balanceLabel.setGravity(Gravity.CENTER_HORIZONTAL);
    getBinding().balanceText.setText(CurrencyFormatter.formatCurrency(displayName, getContext(), balance));
    getBinding().balanceText.setContentDescription(accountNumber);
  }

  @Override
  public void showLoading() {
    getBinding().balanceText.setText(getContext().getString(R.string.common_amount_unavailable));
    getBinding()
        .balanceText
        .setContentDescription(getContext().getString(R.string.common_talkback_unavailable));
  }

  @Override
  public void showTermUnavailable() {
    getBinding().paymentDetails.termRow.setValue(getString(R.string.common_unavailable));
    getBinding()
        .paymentDetails
        .termRow
        .setValueContentDescription(getString(R.string.common_talkback_unavailable));
  }

  @Override
  public void showError(ErrorEntry errorEntry) {
    // Dismissing shows the full-page error, while retry only reloads. Unlike onRetryClick, retry
    // does not hide the sections first.
    DialogFragment fragment =
        InfoDialogFragment.Builder
            .with(getContext())
            .setType(1)
            .setErrorEntry(errorEntry)
            .setDismissAction(this::showErrorState)
            .setRetryAction(this::reloadLoan)
            .build();

    // The dialog's class name is used as the fragment tag.
    fragment.show(getChildFragmentManager(), fragment.getClass().getCanonicalName());
  }

  @Override
  public void showRepaymentPlan(DetailsModel loan) {
    // Stored before navigating so the manage-loan screen can look the loan up under the
    // DetailsModel class key.
    FlowRegistry.INSTANCE.put(DetailsModel.class, loan);
    navigate(NavigationTarget.MANAGE_LOAN);
  }

  @Override
  public void showPaymentInfo(String paymentAmount, String currencyCode, String paymentDate) {
    getBinding().paymentDetails.amountRow.setValue(
        CurrencyFormatter.formatCurrency(paymentAmount, getContext(), currencyCode));
    getBinding().paymentDetails.amountRow.setValueContentDescription(paymentDate);
  }

  @Override
  public void showEmptyState() {
    getBinding()
        .paymentDetails
        .dateRow
        .setValue(getContext().getString(R.string.common_unavailable));
    getBinding()
        .paymentDetails
        .dateRow
        .setContentDescription(getContext().getString(R.string.common_talkback_unavailable));
  }

  @Override
  public void showTitleRes(@StringRes int titleRes) {
    // Shares termRow with showTermUnavailable; whichever runs last sets the value.
    getBinding().paymentDetails.termRow.setValue(getString(titleRes));
  }

  @Override
  public void showManageAction(String accountNumber) {
    final List<AccountActionModel> accountActions = new ArrayList<>();
    accountActions.add(buildManageAction(accountNumber));
    showAccountActions(accountActions);
  }

  @Override
  public void showAccountName(String accountNumber) {
    final List<AccountActionModel> accountActions = new ArrayList<>();
    // Order matters: deferral is listed before manage.
    accountActions.add(buildDeferralAction(accountNumber));
    accountActions.add(buildManageAction(accountNumber));
    showAccountActions(accountActions);
  }

  @Override
  public void clearForm() {
    getBinding()
        .paymentDetails
        .amountRow
        .setValue(getContext().getString(R.string.common_amount_unavailable));
    getBinding()
        .paymentDetails
        .amountRow
        .setContentDescription(getContext().getString(R.string.common_talkback_unavailable));
  }

  @Override
  public void showPaymentDate(String paymentDate) {
    getBinding().paymentDetails.dateRow.setValue(paymentDate);
    getBinding().paymentDetails.dateRow.setValueContentDescription(paymentDate);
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
    // Visibility is fixed when the action is built; a later change to isManageHidden is not
    // reflected until the actions are rebuilt.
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

  private String getAccountNumber() {
    return LoanNavArgsFactory.Companion.toArgs(getArguments()).getAccountNumber();
  }

  private String getProductCode() {
    return LoanNavArgsFactory.Companion.toArgs(getArguments()).getProductCode();
  }

  private String getDisplayName() {
    return LoanNavArgsFactory.Companion.toArgs(getArguments()).getDisplayName();
  }

  private void hideDetailSections() {
    getBinding().headerContainer.setVisibility(View.GONE);
    getBinding().scroll.setVisibility(View.GONE);
    getBinding().offlineScroll.setVisibility(View.GONE);
    getBinding().unavailableScroll.setVisibility(View.GONE);
  }

  private Unit navigateToManage(String accountNumber) {
    presenter.onManageClicked();
    presenter.openManageLoan(loan);
    presenter.onManageAccount(accountNumber);
    return Unit.INSTANCE;
  }

  private Unit navigateToDeferral(String accountNumber) {
    presenter.onDeferralClicked(accountNumber);
    navigate(NavigationTarget.KEPLER_CUSTOMER_RELIEF);
    return Unit.INSTANCE;
  }

  private void onLoanClick(DetailsModel loan, View e) {
    presenter.onAccountInfoClicked();
    presenter.openManageLoan(loan);
  }

  private void onRetryClick(View v) {
    // Reloads and re-hides every section, so the offline view disappears until the next result
    // chooses what to show.
    presenter.loadLoan(getAccountNumber(), getProductCode());
    hideDetailSections();
  }

  private void openOnlineBanking(View v) {
    ContextUtilsKt.openUrlResource(getContext(), R.string.uri_scotia_online);
  }

  private Unit onBackClick() {
    getNavController().navigateUp();
    return Unit.INSTANCE;
  }

  private void reloadLoan() {
    presenter.loadLoan(getAccountNumber(), getProductCode());
  }

  private void showAccountActions(List<AccountActionModel> accountActions) {
    getBinding().accountActionsLayout.setVisibility(View.VISIBLE);
    getBinding().accountActionsComponent.setupAccountActions(accountActions);
    // Alpha is reset to 0 first so each call fades the actions in over 250 ms, even when they are
    // already visible.
    getBinding().accountActionsComponent.setAlpha(0f);
    getBinding().accountActionsComponent.animate().alpha(1f).setDuration(250).start();
  }

  private void showBuddyTip() {
    final SpannableBuilder tb = new SpannableBuilder(getContext());
    tb.appendResourceWithSpan(R.string.loan_buddy_tip_message, tb.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext()) ))
            .appendResource(R.string.unicode_space)
            .appendResourceWithSpans(
                    R.string.loan_buddy_tip_message_hyper_link,
                    tb.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())),
                    tb.createColorSpan(R.color.UiEmphasis));
    getBinding().buddyTip.setTipText(tb);
    getBinding().buddyTip.setBuddyTipIcon(R.drawable.icon_buddy_tip_bulb);
    getBinding().buddyTip.setOnClickListener(this::openOnlineBanking);
  }

  private void hideBanner() {
    getBinding().headerRowAccountInfo.setVisibility(View.GONE);
  }

  private void setupToolbar() {
    getBinding().toolbar.setLeftIconWhiteBackListener(this::onBackClick);
    getBinding().toolbar.setContainerBackGroundRes(R.color.BrandRed);
    getBinding().toolbar.setTitleTextColorRes(R.color.canvascore_brand_white);
  }

  public void showErrorState() {
    // Only the unavailable view is shown; header and scroll are hidden. The offline component is
    // hidden but offlineScroll is left as it was.
    getBinding().unavailableScroll.setVisibility(View.VISIBLE);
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

    getBinding().headerContainer.setVisibility(View.GONE);
    getBinding().scroll.setVisibility(View.GONE);
    getBinding().offlineComponent.setVisibility(View.GONE);
  }
  // endregion
}
