/*
 * Builds DepositAccountPresenter objects for Dagger. create and the constructor only store two
 * providers; each get() fetches an AccountNumberFormatter and a TransferAccountLabels and
 * newInstance passes them to the presenter's constructor in that order.
 */
package app.deposit;

import app.format.AccountNumberFormatter;
import app.format.TransferAccountLabels;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountFactory implements Factory<DepositAccountPresenter> {

    /**
     * Supplies the AccountNumberFormatter, the presenter's first constructor argument, whatever
     * the field name suggests.
     */
    private final Provider<AccountNumberFormatter> repositoryProvider;
    /**
     * Supplies the TransferAccountLabels, passed as the second argument.
     */
    private final Provider<TransferAccountLabels> clockProvider;

    public AccountFactory(Provider<AccountNumberFormatter> repositoryProvider
            , Provider<TransferAccountLabels> clockProvider) {
        this.repositoryProvider = repositoryProvider;
        this.clockProvider = clockProvider;
    }

    public static AccountFactory create(Provider<AccountNumberFormatter> repositoryProvider
            , Provider<TransferAccountLabels> clockProvider) {
        return new AccountFactory(repositoryProvider, clockProvider);
    }

    public static DepositAccountPresenter newInstance(AccountNumberFormatter accountNumberFormat
            , TransferAccountLabels accountTypeFormat) {
        return new DepositAccountPresenter(accountNumberFormat, accountTypeFormat);
    }

    @Override
    public DepositAccountPresenter get() {
        return newInstance(repositoryProvider.get(), clockProvider.get());
    }
}
