/*
 * CreditDetailsPresenter drives the screen by calling CreditDetailsView methods. The fragment
 * keeps what later taps need (details, autopay, the two payment amounts and sliceTab) in fields
 * and reads them when an action is chosen. The transaction list is a child
 * TransactionHistoryFragment found by tag; it is added once and fed through showRewards and
 * appendRewards. onViewCreated prepares views and the child before load sends the first request,
 * and continueFlow acts on the deep link only on the first showDetails. Many view methods share a
 * body with another, and the trailing ones do nothing.
 */
package com.mivaria.nova.details.credit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.mivaria.banking.R;
import com.mivaria.nova.details.history.ChequeImageState;
import com.mivaria.nova.details.history.TransactionHistoryFragment;
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow;
import com.mivaria.nova.navigator.params.SliceTab;
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction;
import com.mivaria.nova.sharedmodels.models.details.credit.CreditAccountDetails;
import com.mivaria.nova.sharedmodels.models.product.AccountCategory;

import java.util.ArrayList;
import java.util.List;

import account.details.ManageAccountUiModel;
import accountdetails.AccountActionModel;
import accountdetails2.BaseCardFragment;
import app.analytics2.CreditAccountAnalytics;
import app.analytics2.CreditFragmentArgs;
import app.format.NumericFormatterFactory;
import app.history.Transaction;
import app.mfa.AccountDirections;
import app.navigation3.FlowRegistry;
import app.offers.ProductInfo;
import app.payment.Amount;
import app.rewards.CashbackTier;
import app.rewards.ScotiaRewardAccount;
import app.text.SpannableBuilder;
import app.ui.TransferListView;
import app.ui.binding.CreditDetailsWayFindingBinding;
import autopay.AutopayCacheGetResult;
import autopay.AutopayCacheUiModel;
import belnerex.CreditAmountUiModel;
import galnerix.GalneRixMakePaymentDirections;
import kotlin.jvm.functions.Function3;
import modalerror.ErrorEntry;
import paymentrange.FormattedAmount;
import sb.ScenePlusRewardUiModel;

/**
 * The card's screen (the credit action's destination, CreditFragmentArgs): CreditDetailsPresenter
 * loads the card's details, statement, transactions and autopay state; this screen shows them and
 * hands on to the card's services: make a payment, instalment plans, manage (lock and unlock,
 * autopay). A deep link's flow (autopay, lock card, eligible purchases) goes on to its service once
 * the details are in.
 */
public class CreditFragment extends BaseCardFragment<CreditDetailsPresenter, CreditDetailsView, CreditDetailsWayFindingBinding>
        implements CreditDetailsView, TransferListView {

    /**
     * addTransactionFragment adds the child under this tag and history looks it up by it, so both
     * depend on it matching.
     */
    private static final String TRANSACTION_FRAGMENT_TAG = "TransactionFragmentTag";

    /**
     * Set in onViewCreated; every method that reads args assumes the view has already been
     * created.
     */
    private CreditFragmentArgs args;
    /**
     * Null until showDetails. openSlice and openManage pass null for each detail while it is
     * missing.
     */
    private CreditAccountDetails details;
    /**
     * The last model given to showAlert, passed on to the manage screen; null before the first
     * call.
     */
    private AutopayCacheUiModel autopay;
    /**
     * Set only through showPaymentRange. A null value makes openPayment send an empty string for
     * that amount.
     */
    private Amount statementBalance;
    private Amount totalPayment;
    /**
     * Set by applySliceTab or showTabIntro. While it is null, the instalment plans action is left
     * out and an eligible-purchases deep link opens nothing.
     */
    private SliceTab sliceTab;
    /**
     * Kept per fragment instance, so continueFlow navigates at most once even if showDetails is
     * called again.
     */
    private boolean flowHandled;
    /**
     * All transactions shown so far: showRewards replaces the list with a first page, and
     * appendRewards adds the next page.
     */
    private final List<Transaction> transactions = new ArrayList<>();

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, CreditDetailsWayFindingBinding> getBindingInflater() {
        return CreditInflater.INSTANCE;
    }

    @Override
    protected Class<CreditDetailsPresenter> getPresenterClass() {
        return CreditDetailsPresenter.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first, because bindPriorityCard, addTransactionFragment, setDeeplinkFlow and
        // load all read args.
        args = CreditFragmentArgs.fromBundle(requireArguments());
        // The listener is a Kotlin function returning Unit, hence the explicit Unit.INSTANCE.
        getBinding().detailsToolbarV2.setLeftIconWhiteBackListener(() -> {
            getNavController().navigateUp();
            return kotlin.Unit.INSTANCE;
        });
        getBinding().creditDetailsHeaderCurrentBalanceTitle.setText(R.string.credit_details_current_balance_title);
        // The unavailable and offline panels and both quick-action cards start hidden; later
        // presenter callbacks show them as needed.
        getBinding().detailsUnavailableScroll.setVisibility(View.GONE);
        getBinding().detailsOfflineScroll.setVisibility(View.GONE);
        getBinding().creditDetailsAccountRewardsQuickActionCard.setVisibility(View.GONE);
        getBinding().creditDetailsPaymentDeferralQuickActionCard.setVisibility(View.GONE);
        // Retry repeats the first request with the same arguments from args.
        getBinding().detailsOfflineComponent.setRetryClickListener(v -> load());
        bindPriorityCard(getBinding().wayFindingCreditDetailsPriorityCardComponent, args.getAccountId(), args.getCategory());
        // The child is added before load so that showRewards can already find it when the first
        // page arrives.
        addTransactionFragment();
        // Given to the presenter before load, so it is in place for the first details request.
        getPresenter().setDeeplinkFlow(args.getFlow());
        load();
    }

    private void load() {
        getPresenter().fetchAccountDetails(args.getAccountId(), true, args.getRewardType(), null, args.getDisplayType());
    }

    private void addTransactionFragment() {
        // Skipped when a child with this tag already exists, for example one the child manager
        // restored after recreation, so the screen keeps a single history list.
        if (getChildFragmentManager().findFragmentByTag(TRANSACTION_FRAGMENT_TAG) == null) {
            TransactionHistoryFragment fragment = TransactionHistoryFragment.newInstance(
                    TransactionHistoryFragment.TransactionType.CARDED_CREDIT, args.getAccountId(), args.getDisplayType(),
                    AccountCategory.CREDITCARDS, false, args.getOwnershipType(), args.getShortAccountNumber());
            getChildFragmentManager().beginTransaction()
                    .add(getBinding().detailsContentFrame.getId(), fragment, TRANSACTION_FRAGMENT_TAG)
                    .commit();
            // Runs the commit at once, so history() finds the child immediately instead of after
            // the transaction runs later on the main thread.
            getChildFragmentManager().executePendingTransactions();
        }
    }

    @Nullable
    private TransactionHistoryFragment history() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(TRANSACTION_FRAGMENT_TAG);
        // Returns null when the child is absent or of another type; callers then skip their update
        // instead of failing.
        return fragment instanceof TransactionHistoryFragment ? (TransactionHistoryFragment) fragment : null;
    }

    private String currency(@Nullable Amount amount) {
        // A null amount shows the unavailable text; otherwise the shared formatter receives the
        // amount's value and currency.
        return amount == null ? getString(R.string.common_amount_unavailable)
                : NumericFormatterFactory.create().formatNullableCurrency(amount.getValue(), amount.getCurrency());
    }

    // The card's services, as the card's actions row offers them.

    private void showCardActions() {
        // The actions appear in this order: payment, instalment plans when a tab is known, then
        // manage.
        List<AccountActionModel> actions = new ArrayList<>();
        actions.add(action(getString(R.string.credit_details_make_a_payment), R.drawable.icon_bills, this::openPayment));
        // showCardActions runs from showDetails, so instalment plans are offered only if a tab was
        // set before the details arrived; the row is rebuilt on each showDetails.
        if (sliceTab != null) {
            actions.add(action(getString(R.string.credit_details_instalment_plans), R.drawable.icon_calendar, () -> openSlice(false)));
        }
        actions.add(action(getString(R.string.credit_way_finding_quick_action_manage), R.drawable.icon_manage, () -> openManage(false, false)));
        getBinding().detailsAccountActionsComponent.setupAccountActions(actions);
        getBinding().detailsAccountActionsComponent.setVisibility(View.VISIBLE);
    }

    private AccountActionModel action(String title, int icon, Runnable onClick) {
        // AccountActionModel takes a Kotlin function returning Unit, so the Runnable is wrapped to
        // fit it.
        AccountActionModel model = new AccountActionModel(title, null, icon, () -> {
            onClick.run();
            return kotlin.Unit.INSTANCE;
        });
        // Each action is set visible and enabled here, whatever the model's defaults are.
        model.setVisible(true);
        model.setEnabled(true);
        return model;
    }

    /** The payment screen takes the statement balance and the total payment due as JSON amounts. */
    private void openPayment() {
        getPresenter().onOnboardingViewed();
        Gson gson = new Gson();
        // Gson writes each Amount as a JSON object. A missing amount is sent as an empty string,
        // so the payment screen receives either JSON or empty text.
        getNavController().navigate(GalneRixMakePaymentDirections.Companion.actionToMakePayment(
                statementBalance == null ? "" : gson.toJson(statementBalance), args.getAccountId(),
                totalPayment == null ? "" : gson.toJson(totalPayment)));
    }

    private void openSlice(boolean fromDeepLink) {
        // The product code is null while details are missing; fromDeepLink tells the instalment
        // screen how it was reached.
        getNavController().navigate(AccountDirections.Actions.toSlice(args.getAccountId(), sliceTab,
                details != null ? details.getProductCode() : null, fromDeepLink));
    }

    /** The manage screen reads the card's model from FlowRegistry; the flags open lock or autopay at once. */
    private void openManage(boolean lockCard, boolean autoPay) {
        getPresenter().onOnboardingSkipped();
        // The business functions are copied into a new list, and the model is given its own copy
        // again, so it does not share the details' list.
        List<BusinessFunction> functions = new ArrayList<>(details != null ? details.getBusinessFunctions() : new ArrayList<>());
        // The model is stored before navigating, so it is in place when the manage screen reads
        // it.
        FlowRegistry.INSTANCE.put(ManageAccountUiModel.class, new ManageAccountUiModel(args.getAccountId(),
                details != null ? details.getDisplayName() : null, details != null ? details.getFullAccountNumber() : null,
                AccountCategory.CREDITCARDS, args.getDisplayType(), details != null ? details.getCreditLimit() : null,
                new ArrayList<>(functions), args.getRewardType(), autopay, args.isCarded()));
        // The manage action passes false for both flags; only continueFlow passes true for one of
        // them.
        getNavController().navigate(AccountDirections.Actions.toManageCredit(lockCard, autoPay));
    }

    /** A deep link's flow goes on to its service once, when the details are first shown. */
    private void continueFlow() {
        if (flowHandled) {
            return;
        }
        // The flag is set before anything opens. An eligible-purchases link that comes before
        // sliceTab is known is therefore not retried on a later showDetails.
        flowHandled = true;
        DeeplinkFlow flow = args.getFlow();
        // AUTO_PAY opens manage with autoPay true; LOCK_CARD opens it with lockCard true. Any
        // other flow, including null, opens nothing here.
        if (flow == DeeplinkFlow.AUTO_PAY || flow == DeeplinkFlow.LOCK_CARD) {
            openManage(flow == DeeplinkFlow.LOCK_CARD, flow == DeeplinkFlow.AUTO_PAY);
        } else if (flow == DeeplinkFlow.ELIGIBLE_PURCHASES && sliceTab != null) {
            openSlice(true);
        }
    }

    // What CreditDetailsPresenter shows.

    @Override
    public void showCreditCard(@Nullable CreditAccountDetails creditAccount) {
        // A null account leaves the balance text as it was.
        if (creditAccount != null) {
            getBinding().creditDetailsHeaderCurrentBalanceText.setText(currency(creditAccount.getBalance()));
        }
    }

    @Override
    public void showPaymentInfo(String productName, boolean hasSliceAccess, String accountId) {
        // Only the product name is used; hasSliceAccess and accountId are ignored.
        getBinding().detailsToolbarV2.setTitleBarText(productName);
    }

    @Override
    public void showDetails(CreditAccountDetails details) {
        // Stored before showCardActions and continueFlow, which read it.
        this.details = details;
        showCardActions();
        continueFlow();
    }

    @Override
    public void showCreditLimit(String amount, String currency, String contentDescription) {
        // Joins the label, a space, the amount and the currency with nothing between the last two:
        // amount "500" and currency "CAD" give the label, a space and 500CAD. The
        // contentDescription argument is unused.
        getBinding().creditDetailsHeaderCurrentBalanceTitleTooltip.setContentDescription(
                getString(R.string.credit_details_credit_limit) + " " + amount + currency);
    }

    @Override
    public void showInterestRate(String amount, String currency, String contentDescription) {
        // Fills the available-credit row, joining amount and currency exactly as given.
        getBinding().creditDetailsHeaderAvailableCredit.setTitle(getString(R.string.credit_way_finding_available_credit_title));
        getBinding().creditDetailsHeaderAvailableCredit.setValue(amount + currency);
        getBinding().creditDetailsHeaderAvailableCredit.setValueContentDescription(contentDescription);
    }

    @Override
    public void showPaymentsPending() {
        getBinding().creditDetailsHeaderAvailableCredit.setTitle(getString(R.string.credit_way_finding_available_credit_title));
        // The same row, showing the unavailable text instead of a value.
        getBinding().creditDetailsHeaderAvailableCredit.setValue(getString(R.string.common_amount_unavailable));
    }

    @Override
    public void showCashbackRate(String amount, String currency, String contentDescription) {
        // Shows and fills the pending row; showMinimumCharge hides it again.
        getBinding().creditDetailsHeaderPending.setVisibility(View.VISIBLE);
        getBinding().creditDetailsHeaderPending.setTitle(getString(R.string.credit_details_pending_amount_total));
        getBinding().creditDetailsHeaderPending.setValue(amount + currency);
        getBinding().creditDetailsHeaderPending.setValueContentDescription(contentDescription);
    }

    @Override
    public void showMinimumCharge() {
        getBinding().creditDetailsHeaderPending.setVisibility(View.GONE);
    }

    @Override
    public void showPaymentAccount(ProductInfo statement, CreditAccountAnalytics analytics) {
        // showPayAction does the same, and neither uses analytics.
        getBinding().creditDetailsStatementDetailsComponent.showStatement(statement);
    }

    @Override
    public void showPayAction(ProductInfo statement, CreditAccountAnalytics analytics) {
        getBinding().creditDetailsStatementDetailsComponent.showStatement(statement);
    }

    @Override
    public void showAccountSummary(String dueDate, String formattedDate) {
        getBinding().creditDetailsStatementDetailsComponent.bindDueDate(getString(R.string.credit_details_due_today, formattedDate), dueDate);
    }

    @Override
    public void showAccountActions(String dueDate, String days, String formattedDate) {
        // The overdue text; showAccountAlert reuses it unchanged.
        getBinding().creditDetailsStatementDetailsComponent.bindDueDate(getString(R.string.credit_details_overdue_by_days, days, formattedDate), dueDate);
    }

    @Override
    public void showAccountAlert(String dueDate, String days, String formattedDate) {
        showAccountActions(dueDate, days, formattedDate);
    }

    @Override
    public void showAccountDetailsInfo(String dueDate, String days, String formattedDate) {
        // The due-in-days text; showAccountDisplay reuses it unchanged.
        getBinding().creditDetailsStatementDetailsComponent.bindDueDate(getString(R.string.credit_details_due_in_days, days, formattedDate), dueDate);
    }

    @Override
    public void showAccountDisplay(String dueDate, String days, String formattedDate) {
        showAccountDetailsInfo(dueDate, days, formattedDate);
    }

    @Override
    public void showOverviewPlaceholder() {
        getBinding().creditDetailsStatementDetailsComponent.bindDueDate(null, null);
    }

    @Override
    public void showErrorMessage(String formattedDate) {
        // Only sets the last payment date's content description; no text changes.
        getBinding().creditDetailsStatementDetailsComponent.setLastPaymentDateContentDescription(formattedDate);
    }

    /** The payment screen's two amounts: the statement balance (max) and the total payment due (min). */
    @Override
    public void showPaymentRange(Amount min, Amount max) {
        totalPayment = min;
        statementBalance = max;
    }

    @Override
    public void showLimitRange(FormattedAmount min, FormattedAmount max) {
        // Unwraps both formatted amounts to Amount, so min and max must be non-null here.
        showPaymentRange(min.getAmount(), max.getAmount());
    }

    @Override
    public void showNoPaymentPlan() {
        // Clears both amounts, so openPayment sends empty strings for both. showCardControls and
        // showNoAutoPay do the same.
        showPaymentRange(null, null);
    }

    @Override
    public void showCardControls() {
        showPaymentRange(null, null);
    }

    @Override
    public void showNoAutoPay() {
        showPaymentRange(null, null);
    }

    @Override
    public void showStatementsList(String statementKey) {
        // When tapped, the link asks the presenter to download the statement with this key for the
        // current account.
        getBinding().creditDetailsStatementDetailsComponent.showLatestStatementLink(
                () -> getPresenter().downloadStatement(args.getAccountId(), statementKey));
    }

    @Override
    public void showAutopayPrompt() {
        // Asks the presenter for statements instead of showing any prompt.
        getPresenter().loadStatements(args.getAccountId());
    }

    @Override
    public void showAlert(AutopayCacheUiModel autopay) {
        // Stored even while the result is UNFINISHED, so the manage screen can receive an
        // unfinished model.
        this.autopay = autopay;
        // The statement area's spinner stays while the autopay lookup is UNFINISHED; any other
        // result hides it.
        if (autopay.getAutopayCacheGetResult() == AutopayCacheGetResult.UNFINISHED) {
            getBinding().creditDetailsStatementDetailsComponent.showLoading();
        } else {
            getBinding().creditDetailsStatementDetailsComponent.hideLoading();
        }
    }

    @Override
    public void showDataError() {
        getBinding().creditDetailsStatementDetailsComponent.showLoading();
    }

    @Override
    public void showEmptyCards() {
        getBinding().creditDetailsStatementDetailsComponent.hideLoading();
    }

    @Override
    public void showRetryBanner() {
        getBinding().creditDetailsStatementDetailsComponent.resetLoading();
    }

    @Override
    public void applySliceTab(SliceTab sliceTab, boolean highlight) {
        // Sets the tab used by the instalment action and by the eligible-purchases link; highlight
        // is unused. showTabIntro sets it the same way.
        this.sliceTab = sliceTab;
    }

    @Override
    public void showTabIntro(SliceTab sliceTab, SpannableBuilder intro) {
        this.sliceTab = sliceTab;
    }

    // The card's transactions, in the history list below the actions.

    /**
     * A first page: the history list with its periods (the last 30, 60 and 90 days); a period or a
     * search chosen there asks the presenter for that period's transactions.
     */
    @Override
    public void showRewards(List<Transaction> transactions, String nextCursor) {
        // The stored list is replaced even when no history child is present, so a later
        // appendRewards builds on this page.
        this.transactions.clear();
        this.transactions.addAll(transactions);
        TransactionHistoryFragment history = history();
        if (history == null) {
            return;
        }
        // Three fixed labels in this order; the position from either callback goes to the
        // presenter unchanged.
        List<String> periods = new ArrayList<>();
        periods.add(getString(R.string.last_30_days));
        periods.add(getString(R.string.last_60_days));
        periods.add(getString(R.string.last_90_days));
        // Passes a copy of this page with no cheque image state.
        history.showSearchResults(new ArrayList<>(transactions), nextCursor, periods, false, args.getAccountId(),
                ChequeImageState.Empty.INSTANCE);
        // Search and period both reload this account with the chosen range and description; the
        // period's title is dropped.
        history.setSearchFilterCallback((from, to, description, position) ->
                getPresenter().loadAccountDetails(args.getAccountId(), from, to, description, position));
        history.setPeriodFilterCallback((from, to, title, description, position) ->
                getPresenter().loadAccountDetails(args.getAccountId(), from, to, description, position));
    }

    @Override
    public void appendRewards(List<Transaction> transactions, String nextCursor) {
        // Pages accumulate. After a first page of 20 and a next page of 20, all 40 are sent again,
        // not only the new 20.
        this.transactions.addAll(transactions);
        TransactionHistoryFragment history = history();
        if (history != null) {
            history.showPostedList(new ArrayList<>(this.transactions), nextCursor);
        }
    }

    @Override
    public void showEmptyDetailCard(List<Transaction> transactions, String nextCursor, String productCode, CreditAccountAnalytics analytics) {
        // This variant and the three that follow treat their list as a new first page; the product
        // code, analytics and code arguments are unused.
        showRewards(transactions, nextCursor);
    }

    @Override
    public void showRewardDetail(List<Transaction> transactions, String nextCursor, String productCode, CreditAccountAnalytics analytics) {
        showRewards(transactions, nextCursor);
    }

    @Override
    public void showRewardsPromo(List<Transaction> transactions, String nextCursor, String productCode, CreditAccountAnalytics analytics, String code) {
        showRewards(transactions, nextCursor);
    }

    @Override
    public void showEmptyRewardsList(List<Transaction> transactions, String nextCursor) {
        showRewards(transactions, nextCursor);
    }

    @Override
    public void showRetry(String cardCode, ErrorEntry errorEntry) {
        TransactionHistoryFragment history = history();
        if (history != null) {
            // Shows the error entry's message, or the generic unavailable text when there is no
            // entry.
            history.showPostedError(errorEntry != null ? errorEntry.getMessage() : getString(R.string.common_unavailable));
        }
    }

    // Loading, offline and error states.

    @Override
    public void hideLoading() {
        getBinding().contentBlockingSpinner.hide();
    }

    @Override
    public void showInitialState() {
        // Hides the spinner and both error panels, then shows the tab scroll; showContent does the
        // same.
        getBinding().contentBlockingSpinner.hide();
        getBinding().detailsUnavailableScroll.setVisibility(View.GONE);
        getBinding().detailsOfflineScroll.setVisibility(View.GONE);
        getBinding().detailsTabScroll.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        showInitialState();
    }

    @Override
    public void showNoConnection() {
        getBinding().contentBlockingSpinner.hide();
        // Shows the offline panel without hiding detailsTabScroll.
        getBinding().detailsOfflineScroll.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStatementError(String code, ErrorEntry errorEntry) {
        // Swaps the tab scroll for the unavailable panel and leaves the spinner as it is.
        getBinding().detailsUnavailableScroll.setVisibility(View.VISIBLE);
        getBinding().detailsTabScroll.setVisibility(View.GONE);
    }

    @Override
    public void showConfirmation(String message, ErrorEntry errorEntry) {
        // With an error entry, its title and message are used; without one, there is no title and
        // the given message is shown.
        showInfoDialog(errorEntry != null ? errorEntry.getTitle() : null, errorEntry != null ? errorEntry.getMessage() : message, null);
    }

    // The card's rewards card: the offer the bank holds for the card's reward type, or nothing.

    private void showRewardsCard(CharSequence description) {
        // Every rewards variant below goes through here, so the card becomes visible with a single
        // line of text.
        getBinding().creditDetailsAccountRewardsQuickActionCard.setVisibility(View.VISIBLE);
        getBinding().creditDetailsAccountRewardsQuickActionCard.setQuickActionCardDescription(description);
    }

    @Override
    public void showPaymentSummary(String title, String amount, Integer count, List<ScotiaRewardAccount> accounts) {
        // The description is title and amount joined by a space; count and accounts are unused.
        showRewardsCard(title + " " + amount);
    }

    @Override
    public void showPaymentPlan(String accountRef, String currency, List<CashbackTier> eligibleAccounts, String totalSpend) {
        // The reference and currency are joined by a space; the tiers and total spend are unused.
        showRewardsCard(accountRef + " " + currency);
    }

    @Override
    public void showTitle(String title, String contentDescription) {
        showRewardsCard(title + " " + contentDescription);
    }

    @Override
    public void showNotification(String title, String message, String action, int count) {
        showRewardsCard(title + " " + action);
    }

    @Override
    public void showNoContent() {
        // Hides the rewards card; showPaymentError does the same.
        getBinding().creditDetailsAccountRewardsQuickActionCard.setVisibility(View.GONE);
    }

    @Override
    public void showPaymentError() {
        showNoContent();
    }

    private void showRewardsUnavailable() {
        // Each rewards error shows the card with the unavailable text instead of hiding it.
        showRewardsCard(getString(R.string.rewards_unavailable));
    }

    @Override
    public void showTabError() {
        showRewardsUnavailable();
    }

    @Override
    public void showScotiaError() {
        showRewardsUnavailable();
    }

    @Override
    public void showSceneError() {
        showRewardsUnavailable();
    }

    @Override
    public void showGmError() {
        showRewardsUnavailable();
    }

    @Override
    public void showScenePlusError(boolean scenePlusEnabled, String message) {
        showRewardsUnavailable();
    }

    @Override
    public void showDeferralOffer() {
        // Once shown here, this card stays visible, because only onViewCreated hides it.
        getBinding().creditDetailsPaymentDeferralQuickActionCard.setVisibility(View.VISIBLE);
        getBinding().creditDetailsPaymentDeferralQuickActionCard.setQuickActionCardDescription(R.string.defer_your_payment_quick_action_title);
    }

    // Members of the view this screen has nothing to show for.

    @Override public void setLoading(Boolean isLoading) { }
    /**
     * From here to the end every body is empty, so presenter calls to these members, including
     * setLoading above, leave the screen unchanged.
     */
    @Override public void showEmptyState() { }
    @Override public void showDisclaimer() { }
    @Override public void showMakePaymentPrompt() { }
    @Override public void showCashbackCard(String summary, CreditAccountAnalytics analytics) { }
    @Override public void showRewardsDetail(String summary, CreditAccountAnalytics analytics, String pendingAmount) { }
    @Override public void showQuickActionReward(String summary, String pendingBalance, CreditAccountAnalytics analytics, boolean fromNotice, String pendingAmount) { }
    @Override public void showRewardsStatus(String accountId, String accountNumber, String contentDescription) { }
    @Override public void showGmEarnings() { }
    @Override public void showScotiaDetail() { }
    @Override public void showScenePlusBanner() { }
    @Override public void showScenePlusDetail() { }
    @Override public void showScenePlusPrompt() { }
    @Override public void showScenePlusTab(ScenePlusRewardUiModel uiModel, boolean scenePlusEnabled, boolean onboardingSeen) { }
    @Override public void showPdf(byte[] pdf) { }
    @Override public void showProgressBar() { }
    @Override public void hideEmptyState() { }
    @Override public void hideContent() { }
    @Override public void clearStatements() { }
    @Override public void onRetry() { }
    @Override public void showRetry() { }
    @Override public void refreshStatements() { }
    @Override public void showLoadingState() { }
    @Override public void showDefaultState() { }
    @Override public void hideErrorState() { }
    @Override public void showOfflineMessage() { }
    @Override public void showPayments(List<Transaction> transactions, String title) { }
    @Override public void showStatementList(List<Transaction> transactions, String title, List<String> labels, CreditAccountAnalytics creditAccountAnalytics) { }
    @Override public void showStatementsList(List<Transaction> transactions, String title, List<String> labels, CreditAccountAnalytics creditAccountAnalytics) { }
    @Override public void showTransactionDetails(List<Transaction> transactions, CreditAccountAnalytics creditAccountAnalytics, String title) { }
    @Override public void showTransactions(List<Transaction> transactions, CreditAccountAnalytics creditAccountAnalytics) { }
    @Override public void navigateBack() { }
    @Override public void navigateToTab(SliceTab sliceTab, boolean animate) { }
    @Override public void navigateToTabWithArgs(SliceTab sliceTab, SpannableBuilder spannableBuilder) { }
    @Override public void showMessage(String title, String message, String action) { }
    @Override public void showDetailsMessage(String title, String message, String action) { }
    @Override public void showSubtitle(String subtitle, String contentDescription) { }
    @Override public void showStatus(boolean autopay, String status) { }
    @Override public void showStatusMessage(String message, boolean visible, String contentDescription) { }
    @Override public void showAccount(ScenePlusRewardUiModel scenePlusRewardUiModel, boolean useTransaction, boolean fromSend) { }
    @Override public void showDialog(String title, String message, String action) { }
    @Override public void showWarning(String title, String message, String action) { }
    @Override public void showError(String title, String message, String action) { }
    @Override public void showErrorView() { }
    @Override public void showPrompt(String message, ErrorEntry errorEntry) { }
    @Override public void showChoice(String message, ErrorEntry errorEntry) { }
    @Override public void refreshView() { }
    @Override public void showEmptyView() { }
    @Override public void showErrorView(String title, String message, String action) { }
    @Override public void showSuccess(String title, String message, String action) { }
    @Override public void showSessionExpired() { }
    @Override public void showToast(String message) { }
    @Override public void dismissDialog() { }
    @Override public void reloadData() { }
    @Override public void showStatement(ProductInfo productInfo, CreditAccountAnalytics analytics) { }
    @Override public void showStatementDetails(ProductInfo productInfo, CreditAccountAnalytics creditAccountAnalytics) { }
    @Override public void hideToolbar() { }
    @Override public void showSnackbar() { }
    @Override public void hideKeyboard() { }
    @Override public void showPaymentList(List<Transaction> transactions, String title, CreditAccountAnalytics creditAccountAnalytics, boolean expanded, String accountId) { }
    @Override public void showInfoMessage(String toolbarTitle, String message, String dialogTitle) { }
    @Override public void showViewAllAction(CreditAmountUiModel warning, CreditAmountUiModel paymentAmount) { }
    @Override public void showActionDialog(Amount creditDue, Amount cta) { }
    @Override public void showPaymentsFor(List<Transaction> transactions, String title) { }
    @Override public void showEmptyPayments() { }
    @Override public void scrollToTop() { }
    @Override public void showProgressBar2() { }
    @Override public void showLoading3() { }
    @Override public void showAllPayments(List<Transaction> transactions, String title, List<String> labels, CreditAccountAnalytics creditAccountAnalytics, String accountId) { }
    @Override public void showStatementItems(List<Transaction> transactions, String title) { }
    /**
     * showCreditCard sets the balance; this variant changes nothing.
     */
    @Override public void showCard(CreditAccountDetails creditAccount) { }
}
