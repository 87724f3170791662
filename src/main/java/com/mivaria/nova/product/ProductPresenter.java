/*
 * Turns one ProductAccount into view calls. bind runs four steps in a fixed order: the date label,
 * a status or balance state, the action area, and then the subclass hook updateAccount. Each view
 * update goes through the inherited runOnView. Both formatters are shared with subclasses:
 * numberFormatter for amounts and currency codes, and dateFormatter for the product name.
 */
package com.mivaria.nova.product;

import app.account.ProductAccount;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.payment.Amount;
import app.ui2.BasePresenter;

import java.util.List;

/**
 * Renders one ProductAccount onto a ProductView2. Subclasses supply updateAccount, showLoading and
 * clearState.
 */
public abstract class ProductPresenter<T extends ProductView2> extends BasePresenter<T> {
    protected final CurrencyFormatter numberFormatter;
    protected final AccountNumberFormatter dateFormatter;

    public ProductPresenter(CurrencyFormatter numberFormatter, AccountNumberFormatter dateFormatter) {
        this.numberFormatter = numberFormatter;
        this.dateFormatter = dateFormatter;
    }

    private void showEmptyList() {
        view.showEmptyState();
    }

    private void showItemWithAmount(ProductAccount accountSummary) {
        view.showAmountValue(accountSummary.getAccountName(), dateFormatter.spaceEveryChar(accountSummary.getProductName()));
    }

    private void hideContent() {
        view.hideAccount();
    }

    private void showItemDetails(ProductAccount accountSummary) {
        view.showItem(accountSummary);
    }

    private void showPayees(List<Amount> balances) {
        view.showPayees(balances);
    }

    private void showSinglePayee(ProductAccount accountSummary, List<Amount> balances) {
        view.showPayeeWithDetails(accountSummary.getAccountName(), dateFormatter.spaceEveryChar(accountSummary.getProductName()), balances.get(0));
    }

    private void showMultiplePayees(ProductAccount accountSummary, List<Amount> balances) {
        view.showMultiplePayees(accountSummary.getAccountName(), dateFormatter.spaceEveryChar(accountSummary.getProductName()), balances);
    }

    private void showDateLabel(ProductAccount accountSummary) {
        view.showDateValue(accountSummary.getAccountName(), dateFormatter.parenthesize(accountSummary.getProductName()));
    }

    /**
     * Only the first matching branch runs. UNAVAILABLE beats INDEFAULT, and both beat the balance
     * checks. An INDEFAULT account that has balances therefore shows the no-account message and
     * the balance, but no payee list. A null balance list is handled like an empty one.
     */
    private void dispatchAccountState(ProductAccount accountSummary) {

        if (accountSummary.hasStatus("UNAVAILABLE")) {
            runOnView(this::showUnavailable);

        } else if (accountSummary.hasStatus("INDEFAULT")) {
            runOnView(this::showNoAccountMessage);
            runOnView(() -> showBalance(accountSummary));
        } else if (accountSummary.getBalances() == null || accountSummary.getBalances().isEmpty()) {

            runOnView(this::showEmptyList);
            runOnView(() -> showItemWithAmount(accountSummary));

        } else if (hasPayees(accountSummary)) {
            showPayeeList(accountSummary);
        }
    }

    /**
     * Runs on every bind, whichever state branch was taken. Available or view-only accounts get
     * showItem; all others get hideAccount.
     */
    private void updateActionButton(ProductAccount accountSummary) {

        if (accountSummary.isAvailableOrViewOnly()) {
            runOnView(() -> showItemDetails(accountSummary));
        } else {
            runOnView(this::hideContent);
        }
    }

    /**
     * Expects a non-empty balance list, which dispatchAccountState checks before calling.
     * showPayees always runs first, then one variant follows. With one balance, showSinglePayee
     * gets its first Amount. With three balances, showMultiplePayees gets the whole list.
     */
    private void showPayeeList(ProductAccount accountSummary) {
        final List<Amount> payees = accountSummary.getBalances();
        runOnView(() -> showPayees(payees));

        if (payees.size() == 1) {
            runOnView(() -> showSinglePayee(accountSummary, payees));
        }

        if (payees.size() > 1) {
            runOnView(() -> showMultiplePayees(accountSummary, payees));
        }
    }

    private void showDateInfo(ProductAccount accountSummary) {
        runOnView(() -> showDateLabel(accountSummary));
    }

    private boolean hasPayees(ProductAccount accountSummary) {
        return accountSummary.getBalances() != null && !accountSummary.getBalances().isEmpty();
    }

    private void showUnavailable() {
        view.showUnavailable();
    }

    private void showNoAccountMessage() {
        view.showNoAccountMessage();
    }

    private void showBalance(ProductAccount accountSummary) {
        view.showBalance(accountSummary.getAccountName(), dateFormatter.spaceEveryChar(accountSummary.getProductName()));
    }

    /**
     * updateAccount comes last, so the subclass acts only after every base-class view update has
     * been handed to runOnView.
     */
    public void bind(ProductAccount accountSummary) {
        showDateInfo(accountSummary);

        dispatchAccountState(accountSummary);

        updateActionButton(accountSummary);

        updateAccount(accountSummary);

    }

    /**
     * A null Amount passes null to formatDefault, and CurrencyFormatter decides how that is
     * rendered.
     */
    String formatAmount(Amount amount) {
        return numberFormatter.formatDefault(amount == null ? null : amount.getValue());
    }

    String formatCurrencyCode(Amount amount) {
        return numberFormatter.currencyCodeSuffix(amount == null ? null : amount.getCurrency());
    }

    /**
     * This abstract method is package-private, so only a subclass in this package can implement it
     * and be concrete.
     */
    abstract void updateAccount(ProductAccount accountSummary);

    public abstract void showLoading();

    public abstract void clearState();

}
