package app.savings.details;

import app.format.AccountNumberFormatter;

import app.format.CurrencyFormatter;

import app.contacts.AvatarColours;

import app.network.ConnectivityChecker;

import mp.b_2;

import uq.a_2;

/**
 * Builds a new SavingsDetailsPresenter2 on each get(). Fields are identified by their type
 * argument, not their name; priceProvider supplies AvatarColours and featureFlagsProvider supplies
 * the ConnectivityChecker.
 */
public final class DetailsRepositoryProvider implements b_2<SavingsDetailsPresenter2> {
    private final a_2<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> networkProvider;
    private final a_2<BankAccountDetailsAnalytics> viewProvider;
    private final a_2<CurrencyFormatter> repositoryProvider;
    private final a_2<AccountNumberFormatter> formatterProvider;
    private final a_2<ConnectivityChecker> featureFlagsProvider;
    private final a_2<AvatarColours> priceProvider;

    public DetailsRepositoryProvider(a_2<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> networkProvider, a_2<BankAccountDetailsAnalytics> viewProvider, a_2<CurrencyFormatter> repositoryProvider, a_2<AccountNumberFormatter> formatterProvider, a_2<ConnectivityChecker> featureFlagsProvider, a_2<AvatarColours> priceProvider) {
        this.networkProvider = networkProvider;
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
        this.formatterProvider = formatterProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.priceProvider = priceProvider;
    }

    public static DetailsRepositoryProvider create(a_2<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> networkProvider, a_2<BankAccountDetailsAnalytics> viewProvider, a_2<CurrencyFormatter> repositoryProvider, a_2<AccountNumberFormatter> formatterProvider, a_2<ConnectivityChecker> featureFlagsProvider, a_2<AvatarColours> priceProvider) {
        return new DetailsRepositoryProvider(networkProvider, viewProvider, repositoryProvider, formatterProvider, featureFlagsProvider, priceProvider);
    }

    /**
     * In this order ConnectivityChecker comes before AvatarColours, unlike
     * SavingsDetailsPresenterFactory. Keep each factory matched to its own presenter's
     * constructor.
     */
    public static SavingsDetailsPresenter2 newInstance(com.mivaria.nova.details.savings.network.MpsaDetailsRepository detailsService, BankAccountDetailsAnalytics analytics, CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter, ConnectivityChecker connectivityChecker, AvatarColours avatarColours) {
        return new SavingsDetailsPresenter2(detailsService, analytics, currencyFormatter, accountNumberFormatter, connectivityChecker, avatarColours);
    }

    @Override
    public SavingsDetailsPresenter2 get() {
        // Argument order must follow newInstance's parameters; each provider is asked again on
        // every call.
        return newInstance(networkProvider.get(), viewProvider.get(), repositoryProvider.get(), formatterProvider.get(), featureFlagsProvider.get(), priceProvider.get());
    }
}
