/*
 * Presents a product's child accounts as list rows and records toggle analytics. updateAccount
 * first asks the view to clear its rows, then adds one row per child summary in order. A summary
 * with a balance list gets a header row showing its first balance; any other summary gets a plain
 * summary row. Every view call goes through ifViewAttached, so nothing is drawn while no view is
 * attached.
 */
package com.mivaria.nova.product;

import app.account.AccountSummary;
import app.account.ProductAccount;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.savings.details.BankAccountDetailsAnalytics;

public class ProductListPresenter extends ProductPresenter<ProductListView> {

    private final BankAccountDetailsAnalytics router;

    public ProductListPresenter(
            CurrencyFormatter numberFormatter,
            AccountNumberFormatter dateFormatter,
            BankAccountDetailsAnalytics router
    ) {
        super(numberFormatter, dateFormatter);
        this.router = router;
    }

    @Override
    void updateAccount(ProductAccount account) {
        ifViewAttached(() -> addHeaderSection());

        for (AccountSummary summary : account.getChildAccounts()) {
            if (summary.getBalances() != null) {
                ifViewAttached(() -> addAccountWithDetails(account, summary));
            } else {
                ifViewAttached(() -> addAccountSummary(account, summary));
            }
        }
    }

    private void addHeaderSection() {
        view.showLoadingIndicator();
    }

    /**
     * The first argument is the total child count, not a position. An empty balance list sends
     * null to both formatters.
     */
    private void addAccountWithDetails(ProductAccount account, AccountSummary summary) {
        view.showAccountHeader(
                account.getChildAccounts().size(),
                summary.getAccountName(),
                formatAmount(summary.getBalances().isEmpty() ? null : summary.getBalances().get(0)),
                formatCurrencyCode(summary.getBalances().isEmpty() ? null : summary.getBalances().get(0))
        );
    }

    private void addAccountSummary(ProductAccount account, AccountSummary summary) {
        view.showAccountSummary(account.getChildAccounts().size(), summary.getAccountName());
    }

    /**
     * showLoading and clearState only record view-less and view-more analytics; the base card's
     * toggle calls them.
     */
    @Override
    public void showLoading() {
        router.trackViewLessClick();
    }

    @Override
    public void clearState() {
        router.trackViewMoreClick();
    }
}
