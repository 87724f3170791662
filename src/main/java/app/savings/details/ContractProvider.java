/*
 * Dagger factory for AccountDetailsPresenter. It holds five providers; get resolves each of them
 * once and forwards the results through newInstance to the presenter constructor, so every call
 * produces a new presenter. newInstance accepts dependencies that are already resolved, so it can
 * build a presenter without any providers. create is the static way to build the factory.
 */
package app.savings.details;

import app.format.AccountNumberFormatter;

import app.format.CurrencyFormatter;

import app.network.ConnectivityChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractProvider implements Factory<AccountDetailsPresenter> {
    /**
     * Each provider feeds the argument of its type: detailsServiceProvider the details repository,
     * viewProvider the analytics, repositoryProvider the currency formatter, formatterProvider the
     * account number formatter, featureFlagsProvider the connectivity checker.
     */
    private final Provider<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> detailsServiceProvider;
    private final Provider<BankAccountDetailsAnalytics> viewProvider;
    private final Provider<CurrencyFormatter> repositoryProvider;
    private final Provider<AccountNumberFormatter> formatterProvider;
    private final Provider<ConnectivityChecker> featureFlagsProvider;

    public ContractProvider(Provider<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> detailsServiceProvider, Provider<BankAccountDetailsAnalytics> viewProvider, Provider<CurrencyFormatter> repositoryProvider, Provider<AccountNumberFormatter> formatterProvider, Provider<ConnectivityChecker> featureFlagsProvider) {
        this.detailsServiceProvider = detailsServiceProvider;
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
        this.formatterProvider = formatterProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    public static ContractProvider create(Provider<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> detailsServiceProvider, Provider<BankAccountDetailsAnalytics> viewProvider, Provider<CurrencyFormatter> repositoryProvider, Provider<AccountNumberFormatter> formatterProvider, Provider<ConnectivityChecker> featureFlagsProvider) {
        return new ContractProvider(detailsServiceProvider, viewProvider, repositoryProvider, formatterProvider, featureFlagsProvider);
    }

    public static AccountDetailsPresenter newInstance(com.mivaria.nova.details.savings.network.MpsaDetailsRepository detailsService, BankAccountDetailsAnalytics analytics, CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter, ConnectivityChecker connectivityChecker) {
        return new AccountDetailsPresenter(detailsService, analytics, currencyFormatter, accountNumberFormatter, connectivityChecker);
    }

    @Override
    public AccountDetailsPresenter get() {
        // The order of the get calls mirrors the parameter order of newInstance, and each provider
        // is read once per presenter.
        return newInstance(detailsServiceProvider.get(), viewProvider.get(), repositoryProvider.get(), formatterProvider.get(), featureFlagsProvider.get());
    }
}
