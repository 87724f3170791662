package app.savings.details;

import app.format.AccountNumberFormatter;

import app.format.CurrencyFormatter;

import app.network.ConnectivityChecker;

import mp.b_2;

import uq.a_2;

/**
 * Builds a new AccountDetailsPresenter on each get(). Fields are identified by their type
 * argument, not their name; featureFlagsProvider supplies the ConnectivityChecker and
 * repositoryProvider the CurrencyFormatter.
 */
public final class ContractProvider implements b_2<AccountDetailsPresenter> {
    private final a_2<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> detailsServiceProvider;
    private final a_2<BankAccountDetailsAnalytics> viewProvider;
    private final a_2<CurrencyFormatter> repositoryProvider;
    private final a_2<AccountNumberFormatter> formatterProvider;
    private final a_2<ConnectivityChecker> featureFlagsProvider;

    public ContractProvider(a_2<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> detailsServiceProvider, a_2<BankAccountDetailsAnalytics> viewProvider, a_2<CurrencyFormatter> repositoryProvider, a_2<AccountNumberFormatter> formatterProvider, a_2<ConnectivityChecker> featureFlagsProvider) {
        this.detailsServiceProvider = detailsServiceProvider;
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
        this.formatterProvider = formatterProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    public static ContractProvider create(a_2<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> detailsServiceProvider, a_2<BankAccountDetailsAnalytics> viewProvider, a_2<CurrencyFormatter> repositoryProvider, a_2<AccountNumberFormatter> formatterProvider, a_2<ConnectivityChecker> featureFlagsProvider) {
        return new ContractProvider(detailsServiceProvider, viewProvider, repositoryProvider, formatterProvider, featureFlagsProvider);
    }

    /**
     * Passes the five dependencies by position, so their order must match the
     * AccountDetailsPresenter constructor.
     */
    public static AccountDetailsPresenter newInstance(com.mivaria.nova.details.savings.network.MpsaDetailsRepository detailsService, BankAccountDetailsAnalytics analytics, CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter, ConnectivityChecker connectivityChecker) {
        return new AccountDetailsPresenter(detailsService, analytics, currencyFormatter, accountNumberFormatter, connectivityChecker);
    }

    @Override
    public AccountDetailsPresenter get() {
        // Argument order must follow newInstance's parameters; each provider is asked again on
        // every call.
        return newInstance(detailsServiceProvider.get(), viewProvider.get(), repositoryProvider.get(), formatterProvider.get(), featureFlagsProvider.get());
    }
}
