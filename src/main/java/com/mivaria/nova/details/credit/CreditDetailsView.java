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

import java.util.List;

/**
 * Screen contract for credit account details, on top of ManageAccountView. Several names are
 * overloaded, so implementers must keep each signature distinct. Examples are showTitle with one
 * or two arguments and showErrorView with none or three.
 */
interface CreditDetailsView extends ManageAccountView {
    void showProgressBar();

    /**
     * The parameter is a boxed Boolean, so it can be null, and unboxing it directly would throw.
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

    void showStatementList(List<Transaction> transactions, String title, List<String> labels, CreditAccountAnalytics creditAccountAnalytics);

    void showStatementsList(List<Transaction> transactions, String title, List<String> labels, CreditAccountAnalytics creditAccountAnalytics);

    void showTransactionDetails(List<Transaction> transactions, CreditAccountAnalytics creditAccountAnalytics, String title);

    void showTransactions(List<Transaction> transactions, CreditAccountAnalytics creditAccountAnalytics);

    void navigateBack();

    void navigateToTab(SliceTab sliceTab, boolean animate);

    void navigateToTabWithArgs(SliceTab sliceTab, SpannableBuilder spannableBuilder);

    void showMessage(String title, String message, String action);

    void showDetailsMessage(String title, String message, String action);

    void showSubtitle(String subtitle, String contentDescription);

    void showStatus(boolean autopay, String status);

    void showStatusMessage(String message, boolean visible, String contentDescription);

    void showTitle(String title, String contentDescription);

    /**
     * Implementations must accept null here, unlike showCard, whose parameter is not annotated.
     */
    void showCreditCard(@Nullable CreditAccountDetails creditAccount);

    void showAccount(ScenePlusRewardUiModel scenePlusRewardUiModel, boolean useTransaction, boolean fromSend);

    void showDialog(String title, String message, String action);

    void showWarning(String title, String message, String action);

    void showError(String title, String message, String action);

    void showErrorView();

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

    void showTitle(String title);

    void showNotification(String title, String message, String action, int count);

    void showPdf(byte[] pdf);

    void showPaymentList(List<Transaction> transactions, String title, CreditAccountAnalytics creditAccountAnalytics, boolean expanded, String accountId);

    void showInfoMessage(String toolbarTitle, String message, String dialogTitle);

    void showViewAllAction(CreditAmountUiModel warning, CreditAmountUiModel paymentAmount);

    void showActionDialog(Amount creditDue, Amount cta);

    void showPaymentsFor(List<Transaction> transactions, String title);

    /**
     * count is a boxed Integer and may be null.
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
}
