/*
 * Lists the display calls ChildAccountPresenter makes for a single child account, on top of
 * ProductView2. The presenter always passes the account name first and, where there is a second
 * text, the parenthesized product name. Calls that show money add a formatted amount and a
 * currency.
 */
package com.mivaria.nova.product;

import app.account.AccountSummary;

interface ChildAccountView extends ProductView2
{
    void showAccountDetails(String accountName, String productName, String amount,
                            String currency, AccountSummary acct, String productNumber);

    void showPlaceholderView(String accountNumber);

    void showSummaryAmountView(String accountNumber, String productType);

    void showDetailsView(String accountNumber, String productType, String amount,
                         String currency);

    void showDefaultCardView(String accountNumber);

    void showBalanceView(String accountNumber, String productType);

    void showDefaultHiddenView(String accountNumber);

    void showDetailedSummaryView(String accountNumber, String productType,
                                 AccountSummary acct);

    void showSummaryAccountView(String accountNumber, String productType, String amount,
                                String currency);

    void showUnavailableView(String accountNumber);
}
