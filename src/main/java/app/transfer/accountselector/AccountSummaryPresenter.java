/*
 * Presenter that holds an account-number formatter, a currency formatter and an account-type label
 * formatter. All three are supplied through its constructor, which AccountSummaryPresenterFactory
 * calls.
 */
package app.transfer.accountselector;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.TransferAccountLabels;

import app.ui2.BasePresenter;

public class AccountSummaryPresenter extends BasePresenter<Object> {

    private final AccountNumberFormatter accountNumberFormatter;
    private final TransferAccountLabels accountFormatter;
    private final CurrencyFormatter currencyFormatter;

    /**
     * The currency formatter is the second parameter but is assigned last; the order of the
     * assignments has no effect.
     */
    public AccountSummaryPresenter(final AccountNumberFormatter accountNumberFormatter,
                                   final CurrencyFormatter currencyFormatter,
                                   final TransferAccountLabels accountFormatter) {
        this.accountNumberFormatter = accountNumberFormatter;
        this.accountFormatter = accountFormatter;
        this.currencyFormatter = currencyFormatter;
    }

}
