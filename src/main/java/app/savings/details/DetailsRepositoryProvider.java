/*
 * Dagger factory for SavingsDetailsPresenter2. It holds six providers; get resolves each of them
 * once and passes the results through newInstance to the presenter constructor, so every call
 * produces a new presenter. newInstance can be called directly with resolved dependencies. create
 * is a static alternative to the constructor.
 */
package app.savings.details;

import app.format.AccountNumberFormatter;

import app.format.CurrencyFormatter;

import app.contacts.AvatarColours;

import app.network.ConnectivityChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsRepositoryProvider implements Factory<SavingsDetailsPresenter2> {
    /**
     * Each provider feeds the argument of its type: networkProvider the details repository,
     * viewProvider the analytics, repositoryProvider the currency formatter, formatterProvider the
     * account number formatter, featureFlagsProvider the connectivity checker, priceProvider the
     * avatar colours.
     */
    private final Provider<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> networkProvider;
    private final Provider<BankAccountDetailsAnalytics> viewProvider;
    private final Provider<CurrencyFormatter> repositoryProvider;
    private final Provider<AccountNumberFormatter> formatterProvider;
    private final Provider<ConnectivityChecker> featureFlagsProvider;
    private final Provider<AvatarColours> priceProvider;

    public DetailsRepositoryProvider(Provider<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> networkProvider, Provider<BankAccountDetailsAnalytics> viewProvider, Provider<CurrencyFormatter> repositoryProvider, Provider<AccountNumberFormatter> formatterProvider, Provider<ConnectivityChecker> featureFlagsProvider, Provider<AvatarColours> priceProvider) {
        this.networkProvider = networkProvider;
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
        this.formatterProvider = formatterProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.priceProvider = priceProvider;
    }

    public static DetailsRepositoryProvider create(Provider<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> networkProvider, Provider<BankAccountDetailsAnalytics> viewProvider, Provider<CurrencyFormatter> repositoryProvider, Provider<AccountNumberFormatter> formatterProvider, Provider<ConnectivityChecker> featureFlagsProvider, Provider<AvatarColours> priceProvider) {
        return new DetailsRepositoryProvider(networkProvider, viewProvider, repositoryProvider, formatterProvider, featureFlagsProvider, priceProvider);
    }

    public static SavingsDetailsPresenter2 newInstance(com.mivaria.nova.details.savings.network.MpsaDetailsRepository detailsService, BankAccountDetailsAnalytics analytics, CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter, ConnectivityChecker connectivityChecker, AvatarColours avatarColours) {
        return new SavingsDetailsPresenter2(detailsService, analytics, currencyFormatter, accountNumberFormatter, connectivityChecker, avatarColours);
    }

    @Override
    public SavingsDetailsPresenter2 get() {
        // The order of the get calls matches newInstance, with the avatar colours last; each
        // provider is read once per presenter.
        return newInstance(networkProvider.get(), viewProvider.get(), repositoryProvider.get(), formatterProvider.get(), featureFlagsProvider.get(), priceProvider.get());
    }
}
