/*
 * Builds an InvestmentTransferConfirmationPresenter for dependency injection from four providers:
 * a currency formatter, a localized date format, an account number formatter and transfer
 * completion analytics. Each get() call pulls one object from every provider and hands them to
 * newInstance, which calls the presenter constructor. Every call therefore yields a new presenter.
 */
package app.analytics.transfer;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;
import com.mivaria.nova.transfers.accountdetailstransfer.InvestmentTransferConfirmationPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountDetailsTransferFactory implements Factory<InvestmentTransferConfirmationPresenter> {
    /**
     * Field names do not match what they hold: accountProvider gives the CurrencyFormatter,
     * balanceProvider the date format, limitProvider the account number formatter and
     * statusProvider the analytics.
     */
    private final Provider<CurrencyFormatter> accountProvider;

    private final Provider<LocalizedDateFormat> balanceProvider;

    private final Provider<AccountNumberFormatter> limitProvider;

    private final Provider<TransferCompletionAnalytics> statusProvider;

    public AccountDetailsTransferFactory(Provider<CurrencyFormatter> accountProvider2,
            Provider<LocalizedDateFormat> balanceProvider2,
            Provider<AccountNumberFormatter> limitProvider2,
            Provider<TransferCompletionAnalytics> statusProvider2) {
        this.accountProvider = accountProvider2;
        this.balanceProvider = balanceProvider2;
        this.limitProvider = limitProvider2;
        this.statusProvider = statusProvider2;
    }

    public static AccountDetailsTransferFactory create(Provider<CurrencyFormatter> accountProvider2,
            Provider<LocalizedDateFormat> balanceProvider2,
            Provider<AccountNumberFormatter> limitProvider2,
            Provider<TransferCompletionAnalytics> statusProvider2) {
        return new AccountDetailsTransferFactory(accountProvider2, balanceProvider2, limitProvider2, statusProvider2);
    }

    public static InvestmentTransferConfirmationPresenter newInstance(CurrencyFormatter balanceAccountNumberFormatter, LocalizedDateFormat dateFormatter, AccountNumberFormatter accountNumberFormatter, TransferCompletionAnalytics transferAnalytics) {
        return new InvestmentTransferConfirmationPresenter(balanceAccountNumberFormatter, dateFormatter, accountNumberFormatter, transferAnalytics);
    }

    @Override
    public InvestmentTransferConfirmationPresenter get() {
        // Argument order must follow the presenter constructor; all four parameter types differ,
        // so a swap fails to compile.
        return newInstance(this.accountProvider.get(), this.balanceProvider.get(), this.limitProvider.get(), this.statusProvider.get());
    }
}
