/*
 * Builds DepositAccountPresenter2 objects for Dagger from three providers. Nothing is fetched
 * until get() runs; then an AccountNumberFormatter, a CurrencyFormatter and a
 * TransferAccountLabels are taken from the providers and newInstance passes them to the
 * constructor in that same order.
 */
package app.deposit;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.TransferAccountLabels;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatementFactory implements Factory<DepositAccountPresenter2> {

    /**
     * Supplies the AccountNumberFormatter, first constructor argument.
     */
    private final Provider<AccountNumberFormatter> repositoryProvider;
    /**
     * Supplies the CurrencyFormatter, second argument.
     */
    private final Provider<CurrencyFormatter> filterProvider;
    /**
     * Supplies the TransferAccountLabels, third argument.
     */
    private final Provider<TransferAccountLabels> clockProvider;

    public StatementFactory(Provider<AccountNumberFormatter> repositoryProvider
            , Provider<CurrencyFormatter> filterProvider
            , Provider<TransferAccountLabels> clockProvider) {
        this.repositoryProvider = repositoryProvider;
        this.filterProvider = filterProvider;
        this.clockProvider = clockProvider;
    }

    public static StatementFactory create(Provider<AccountNumberFormatter> repositoryProvider
            , Provider<CurrencyFormatter> filterProvider
            , Provider<TransferAccountLabels> clockProvider) {
        return new StatementFactory(repositoryProvider, filterProvider, clockProvider);
    }

    public static DepositAccountPresenter2 newInstance(AccountNumberFormatter accountNumberFormat
            , CurrencyFormatter filter
            , TransferAccountLabels accountTypeFormat) {
        return new DepositAccountPresenter2(accountNumberFormat, filter, accountTypeFormat);
    }

    @Override
    public DepositAccountPresenter2 get() {
        // Java evaluates these calls left to right; if one provider throws, the later ones are not
        // called and no presenter is built.
        return newInstance(repositoryProvider.get(), filterProvider.get(), clockProvider.get());
    }
}
