/*
 * Declares the screen contract for a credit card's details page: show, hide and navigate
 * callbacks, on top of everything ManageAccountView already requires. Its parameters are mostly
 * display-ready strings and spoken descriptions. Alongside them it passes Transaction lists,
 * ProductInfo statements, ErrorEntry records and CreditAccountAnalytics objects. The ProductInfo
 * statement here is the same type that StatementDetailsComponent in this package lays out. The
 * interface is package-private, so only classes in com.mivaria.nova.details.credit can implement
 * or hold it.
 */
package com.mivaria.nova.details.credit;

import androidx.annotation.Nullable;

import accountdetails2.ManageAccountView;
import app.analytics2.CreditAccountAnalytics;
import autopay.AutopayCacheUiModel;
import com.mivaria.nova.navigator.params.SliceTab;
import com.mivaria.nova.sharedmodels.models.details.credit.CreditAccountDetails;
import belnerex.CreditAmountUiModel;
import app.history.Transaction;
import modalerror.ErrorEntry;
import app.offers.ProductInfo;
import app.payment.Amount;
import app.rewards.CashbackTier;
import app.rewards.ScotiaRewardAccount;
import sb.ScenePlusRewardUiModel;
import app.text.SpannableBuilder;
import paymentrange.FormattedAmount;

import java.util.List;

interface CreditDetailsView extends ManageAccountView {
    void showProgressBar();

    /**
     * Takes a boxed Boolean, unlike the primitive flags elsewhere in this interface, so an
     * implementation receives an object that may be null.
     */
    void setLoading(Boolean isLoading);

    void showEmptyState();

    void hideEmptyState();

    void hideContent();

    void showContent();

    void clearStatements();

    void showAlert(AutopayCacheUiModel autopay);

    void onRetry();

    void showRetry();

    void refreshStatements();

    void showInitialState();

    void showLoadingState();

    void showDefaultState();

    void hideErrorState();

    void showNoConnection();

    void showOfflineMessage();

    void showPayments(List<Transaction> transactions, String title);

    /**
     * Has the same parameter list as showStatementsList below; the two differ only by name, so a
     * caller picking the wrong one still compiles.
     */
    void showStatementList(List<Transaction> transactions, String title, List<String> labels, CreditAccountAnalytics creditAccountAnalytics);

    void showStatementsList(List<Transaction> transactions, String title, List<String> labels, CreditAccountAnalytics creditAccountAnalytics);

    /**
     * Note the order: analytics comes before the title here, whereas the list methods above take
     * the title first.
     */
    void showTransactionDetails(List<Transaction> transactions, CreditAccountAnalytics creditAccountAnalytics, String title);

    void showTransactions(List<Transaction> transactions, CreditAccountAnalytics creditAccountAnalytics);

    void navigateBack();

    void navigateToTab(SliceTab sliceTab, boolean animate);

    void navigateToTabWithArgs(SliceTab sliceTab, SpannableBuilder spannableBuilder);

    /**
     * showMessage, showDetailsMessage, showDialog, showWarning, showError, the three-String
     * showErrorView and showSuccess all take title, message, action as three Strings, so the
     * compiler cannot catch swapped arguments.
     */
    void showMessage(String title, String message, String action);

    void showDetailsMessage(String title, String message, String action);

    void showSubtitle(String subtitle, String contentDescription);

    void showStatus(boolean autopay, String status);

    void showStatusMessage(String message, boolean visible, String contentDescription);

    void showTitle(String title, String contentDescription);

    void showCreditCard(@Nullable CreditAccountDetails creditAccount);

    void showAccount(ScenePlusRewardUiModel scenePlusRewardUiModel, boolean useTransaction, boolean fromSend);

    void showDialog(String title, String message, String action);

    void showWarning(String title, String message, String action);

    void showError(String title, String message, String action);

    /**
     * Overloaded by the three-String showErrorView further down; implementations must supply both.
     */
    void showErrorView();

    /**
     * showConfirmation, showPrompt and showChoice share one signature, a message and an
     * ErrorEntry, and are told apart only by name.
     */
    void showConfirmation(String message, ErrorEntry errorEntry);

    void showPrompt(String message, ErrorEntry errorEntry);

    void showChoice(String message, ErrorEntry errorEntry);

    void refreshView();

    void showEmptyView();

    void showErrorView(String title, String message, String action);

    void showSuccess(String title, String message, String action);

    void showSessionExpired();

    void showToast(String message);

    void dismissDialog();

    void reloadData();

    void showStatement(ProductInfo productInfo, CreditAccountAnalytics analytics);

    void showStatementDetails(ProductInfo productInfo, CreditAccountAnalytics creditAccountAnalytics);

    void hideToolbar();

    void showSnackbar();

    void hideKeyboard();

    /**
     * Overloads the two-String showTitle above, which also takes a spoken description.
     */
    void showTitle(String title);

    void showNotification(String title, String message, String action, int count);

    /**
     * Receives the document as a raw byte array, so the whole file is in memory when this is
     * called.
     */
    void showPdf(byte[] pdf);

    void showPaymentList(List<Transaction> transactions, String title, CreditAccountAnalytics creditAccountAnalytics, boolean expanded, String accountId);

    /**
     * Unlike the other three-String methods, the first and third arguments here are a toolbar
     * title and a dialog title.
     */
    void showInfoMessage(String toolbarTitle, String message, String dialogTitle);

    void showViewAllAction(CreditAmountUiModel warning, CreditAmountUiModel paymentAmount);

    void showActionDialog(Amount creditDue, Amount cta);

    void showPaymentsFor(List<Transaction> transactions, String title);

    /**
     * count is a boxed Integer, unlike the primitive int count of showNotification.
     */
    void showPaymentSummary(String title, String amount, Integer count, List<ScotiaRewardAccount> accounts);

    void showEmptyPayments();

    void scrollToTop();

    void showProgressBar2();

    void showPaymentPlan(String accountRef, String currency, List<CashbackTier> eligibleAccounts, String totalSpend);

    void showLoading3();

    void hideLoading();

    void showAllPayments(List<Transaction> transactions, String title, List<String> labels, CreditAccountAnalytics creditAccountAnalytics, String accountId);

    void showStatementItems(List<Transaction> transactions, String title);

    void showCard(CreditAccountDetails creditAccount);

    // The members CreditDetailsPresenter calls besides the above, in the forms it calls them.

    /** The card's header: product name, whether the instalment plans (slice) tab applies, account id. */
    void showPaymentInfo(String productName, boolean hasSliceAccess, String accountId);

    void showDetails(CreditAccountDetails details);

    /** Credit limit, available credit and pending balance: formatted amount, currency suffix, spoken amount. */
    void showCreditLimit(String amount, String currency, String contentDescription);

    /**
     * Takes the same formatted amount, currency suffix and spoken amount triple as
     * showCreditLimit.
     */
    void showInterestRate(String amount, String currency, String contentDescription);

    void showCashbackRate(String amount, String currency, String contentDescription);

    void showPaymentsPending();

    void showMinimumCharge();

    /** The statement card: in a statement period (showPaymentAccount) or not yet (showPayAction). */
    void showPaymentAccount(ProductInfo statement, CreditAccountAnalytics analytics);

    void showPayAction(ProductInfo statement, CreditAccountAnalytics analytics);

    /** The payment due date: due today, due in one or more days, or overdue by one or more days. */
    void showAccountSummary(String dueDate, String formattedDate);

    /**
     * The remaining due-date methods take a days string between the due date and its formatted
     * form, which showAccountSummary lacks.
     */
    void showAccountActions(String dueDate, String days, String formattedDate);

    void showAccountAlert(String dueDate, String days, String formattedDate);

    void showAccountDetailsInfo(String dueDate, String days, String formattedDate);

    void showAccountDisplay(String dueDate, String days, String formattedDate);

    void showOverviewPlaceholder();

    /** The previous payment's date. */
    void showErrorMessage(String formattedDate);

    /** The payment range of a linkable card, or of one whose payment options show. */
    void showPaymentRange(Amount min, Amount max);

    void showNoPaymentPlan();

    /**
     * Takes the same min and max pair as showPaymentRange, but as FormattedAmount values rather
     * than Amount.
     */
    void showLimitRange(FormattedAmount min, FormattedAmount max);

    void showCardControls();

    void showNoAutoPay();

    void showAutopayPrompt();

    void showDataError();

    void showEmptyCards();

    void showRetryBanner();

    /** The instalment plans tab (eligible purchases or my plans), highlighted or not, and its intro. */
    void applySliceTab(SliceTab sliceTab, boolean highlight);

    void showTabIntro(SliceTab sliceTab, SpannableBuilder intro);

    void showDisclaimer();

    void showMakePaymentPrompt();

    /** The card's transactions: a first page with its cursor, and later pages appended. */
    void showRewards(List<Transaction> transactions, String nextCursor);

    void appendRewards(List<Transaction> transactions, String nextCursor);

    /**
     * These three extend the showRewards pair with a product code and analytics; showRewardsPromo
     * adds one more String code after the analytics.
     */
    void showEmptyDetailCard(List<Transaction> transactions, String nextCursor, String productCode, CreditAccountAnalytics analytics);

    void showRewardDetail(List<Transaction> transactions, String nextCursor, String productCode, CreditAccountAnalytics analytics);

    void showRewardsPromo(List<Transaction> transactions, String nextCursor, String productCode, CreditAccountAnalytics analytics, String code);

    void showEmptyRewardsList(List<Transaction> transactions, String nextCursor);

    /** The bank's notices on the card's page (ADCC001..003): the page's summary, the pending amount. */
    void showCashbackCard(String summary, CreditAccountAnalytics analytics);

    void showRewardsDetail(String summary, CreditAccountAnalytics analytics, String pendingAmount);

    /**
     * Two pending strings and a boolean sit between the summary and the trailing pendingAmount.
     * pendingBalance comes before analytics here, while showRewardsDetail puts its pending amount
     * last.
     */
    void showQuickActionReward(String summary, String pendingBalance, CreditAccountAnalytics analytics, boolean fromNotice, String pendingAmount);

    void showRewardsStatus(String accountId, String accountNumber, String contentDescription);

    /** The card's rewards: not requested, unavailable by reward type, coming soon, Scene+. */
    void showPaymentError();

    void showNoContent();

    void showTabError();

    void showScotiaError();

    void showSceneError();

    void showGmError();

    void showGmEarnings();

    void showScotiaDetail();

    void showScenePlusBanner();

    void showScenePlusDetail();

    void showScenePlusError(boolean scenePlusEnabled, String message);

    void showScenePlusPrompt();

    /**
     * Carries the Scene+ model plus two flags: whether Scene+ is enabled and whether its
     * onboarding was already seen.
     */
    void showScenePlusTab(ScenePlusRewardUiModel uiModel, boolean scenePlusEnabled, boolean onboardingSeen);

    void showDeferralOffer();

    /** The card's details or a page of its history refused (the dictionary's entry, or none). */
    void showStatementError(String code, ErrorEntry errorEntry);

    /**
     * Overloads the no-argument showRetry; like showStatementError, it takes a code with an
     * ErrorEntry.
     */
    void showRetry(String cardCode, ErrorEntry errorEntry);

    /** The latest statement's key. */
    void showStatementsList(String statementKey);
}
