/*
 * Contract that the savings details presenter drives, extending ManageAccountView. The presenter
 * calls these methods through runOnMain to show loading, errors, the header and balances, the
 * statement timeline, paging state, certificate and account rows, the promotion and the footer.
 */
package app.savings.details;

import accountdetails2.ManageAccountView;

import account.details.AccountDetails;

import app.savings.model.AccountCallback;

import app.savings.model.AccountItem;

import app.savings.model.MonthlyAccount;

import java.util.List;

import modalerror.ErrorEntry;

public interface SavingsDetailsView extends ManageAccountView {
    void showDefault();

    void showAccountList(List<AccountItem> items,
                         int maxPremiumPeriodAccounts,
                         BankAccountDetailsAnalytics analytics);

    void showCertificates(List<AccountItem> items, String accountKey);

    void showPromotion(boolean isPromoPresent, AccountDetails details);

    void showManageAccount(MonthlyAccount monthlyAccount,
                           BankAccountDetailsAnalytics analytics);

    void showHeader(String balance,
                    String currencyCode,
                    String contentDescriptionBalance);

    void showSummary(String span,
                     String totalYtdInterest,
                     String parenthesize);

    void showTimeline(AccountCallback accountModel);

    void showAmount(String rowKey, String accountNumber);

    void showFooter(final String productName);

    void showBalance(String formattedBalance,
                     String currencyCodeSuffix,
                     String balance);

    void hideBalance();

    /**
     * Receives true when the period list is null or when its size minus one is below the allowed
     * maximum.
     */
    void showPagingState(boolean showPagingState);

    void showPagingInfo(boolean showPagingState, AccountDetails details);

    void showContent();

    void showBlockingSpinner();

    void showNoConnection();

    /**
     * The presenter passes null when the error has no response body to look up, or when the
     * details are missing.
     */
    void showError(ErrorEntry entry);

    void hideLoadingState();
}
