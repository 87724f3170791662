/*
 * Presents an account's child accounts on a ChildAccountView. updateAccount starts the loading
 * indicator and then walks the child accounts in order, skipping any hidden in the summary. For
 * each one it chooses a view method from two facts: whether the child has balances, and its
 * status. Each show method wraps the product name with dateFormatter.parenthesize, and where an
 * amount is shown it passes the first balance through the inherited formatAmount and
 * formatCurrencyCode. All view calls go through run.
 */
package com.mivaria.nova.product;

import app.account.AccountSummary;
import app.account.ProductAccount;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;

public class ChildAccountPresenter extends ProductPresenter<ChildAccountView> {
    public ChildAccountPresenter(CurrencyFormatter er, AccountNumberFormatter af) {
        super(er, af);
    }

    @Override
    public void clearState() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    void updateAccount(ProductAccount params) {
        // Queued before any child view, so the indicator comes first.
        run(this::startLoading);
        for (AccountSummary acct : params.getChildAccounts()) {
            if (acct.isHiddenInSummary()) {
                continue;
            }
            // A null balance list counts as none. Both branches use the same order: available or
            // view-only, then SUMMARYONLY, INDEFAULT, UNAVAILABLE and a fallback. For example, a
            // child with one balance and SUMMARYONLY status goes to showSummaryAccount with that
            // balance's amount and currency.
            if (acct.getBalances() != null && !acct.getBalances().isEmpty()) {
                if (acct.isAvailableOrViewOnly()) {
                    // The loop variable is effectively final, so each lambda captures its own
                    // child account.
                    run(() -> showFullAccount(acct, params));
                } else if (acct.hasStatus("SUMMARYONLY")) {
                    run(() -> showSummaryAccount(acct));
                } else if (acct.hasStatus("INDEFAULT")) {
                    run(() -> showDefaultHidden(acct));
                } else if (acct.hasStatus("UNAVAILABLE")) {
                    run(() -> showUnavailable(acct));
                } else {
                    run(() -> showWithDetails(acct));
                }
            } else {
                if (acct.isAvailableOrViewOnly()) {
                    run(() -> showDetailedSummary(acct));
                } else if (acct.hasStatus("SUMMARYONLY")) {
                    run(() -> showSummaryAmount(acct));
                } else if (acct.hasStatus("INDEFAULT")) {
                    run(() -> showDefaultCard(acct));
                } else if (acct.hasStatus("UNAVAILABLE")) {
                    run(() -> showPlaceholder(acct));
                } else {
                    run(() -> showBalanceOnly(acct));
                }
            }
        }
    }

    private void startLoading() {
        view.showLoadingIndicator();
    }

    private void showDefaultCard(AccountSummary acct) {
        view.showDefaultCardView(acct.getAccountName());
    }

    private void showDetailedSummary(AccountSummary acct) {
        view.showDetailedSummaryView(acct.getAccountName(),
                dateFormatter.parenthesize(acct.getProductName()),
                acct);
    }

    private void showPlaceholder(AccountSummary acct) {
        view.showPlaceholderView(acct.getAccountName());
    }

    private void showSummaryAmount(AccountSummary acct) {
        view.showSummaryAmountView(acct.getAccountName(),
                dateFormatter.parenthesize(acct.getProductName()));
    }

    private void showSummaryAccount(AccountSummary acct) {
        // Only reached with non-empty balances, so the first balance is used. The empty check
        // would pass null to the formatters instead of calling get(0).
        view.showSummaryAccountView(acct.getAccountName(),
                dateFormatter.parenthesize(acct.getProductName()),
                formatAmount(acct.getBalances().isEmpty() ? null
                        : acct.getBalances().get(0)),
                formatCurrencyCode(acct.getBalances().isEmpty() ? null
                        : acct.getBalances().get(0)));
    }

    private void showBalanceOnly(AccountSummary acct) {
        view.showBalanceView(acct.getAccountName(),
                dateFormatter.parenthesize(acct.getProductName()));
    }

    private void showDefaultHidden(AccountSummary acct) {
        view.showDefaultHiddenView(acct.getAccountName());
    }

    private void showUnavailable(AccountSummary acct) {
        view.showUnavailableView(acct.getAccountName());
    }

    private void showWithDetails(AccountSummary acct) {
        view.showDetailsView(acct.getAccountName(),
                dateFormatter.parenthesize(acct.getProductName()),
                formatAmount(acct.getBalances().isEmpty() ? null
                        : acct.getBalances().get(0)),
                formatCurrencyCode(acct.getBalances().isEmpty() ? null
                        : acct.getBalances().get(0)));
    }

    /**
     * Also passes the child itself and the parent's account number.
     */
    private void showFullAccount(AccountSummary acct, ProductAccount params) {
        view.showAccountDetails(acct.getAccountName(),
                dateFormatter.parenthesize(acct.getProductName()),
                formatAmount(acct.getBalances().isEmpty() ? null
                        : acct.getBalances().get(0)),
                formatCurrencyCode(acct.getBalances().isEmpty() ? null
                        : acct.getBalances().get(0)), acct, params.getAccountNumber());
    }
}
