/*
 * Dagger factory for SavingsDetailsPresenter. It holds twelve providers, one for each presenter
 * constructor argument. get resolves all of them once per call and passes the results through
 * newInstance, so every call yields a new presenter. newInstance can also be called directly with
 * dependencies that are already resolved. create is the static way to build the factory from the
 * same twelve providers.
 */
package app.savings.details;

import app.accounts.tracking.AccountsAnalytics;

import app.campaigns.CampaignRewardsRepository;

import app.config3.FeatureFlags;

import app.contacts.AvatarColours;

import app.errors6.ErrorDictionary;

import app.format.AccountNumberFormatter;

import app.format.CurrencyFormatter;

import app.network.ConnectivityChecker;

import app.preferences.PreferenceStore;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavingsDetailsPresenterFactory implements Factory<SavingsDetailsPresenter> {
    /**
     * Each provider feeds the argument of its type: detailsServiceProvider the details repository,
     * viewProvider the analytics, repositoryProvider the currency formatter, formatterProvider the
     * account number formatter, priceProvider the avatar colours, featureFlagsProvider the
     * connectivity checker, stringProvider the error dictionary, preferencesProvider the feature
     * flags, analyticsProvider the preference store, clockProvider the campaign rewards,
     * contextProvider the string resources, tracingProvider the accounts analytics.
     */
    private final Provider<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> detailsServiceProvider;
    private final Provider<BankAccountDetailsAnalytics> viewProvider;
    private final Provider<CurrencyFormatter> repositoryProvider;
    private final Provider<AccountNumberFormatter> formatterProvider;
    private final Provider<AvatarColours> priceProvider;
    private final Provider<ConnectivityChecker> featureFlagsProvider;
    private final Provider<ErrorDictionary> stringProvider;
    private final Provider<FeatureFlags> preferencesProvider;
    private final Provider<PreferenceStore> analyticsProvider;
    private final Provider<CampaignRewardsRepository> clockProvider;
    private final Provider<ResourceStringProvider> contextProvider;
    private final Provider<AccountsAnalytics> tracingProvider;

    public SavingsDetailsPresenterFactory(Provider<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> detailsServiceProvider, Provider<BankAccountDetailsAnalytics> viewProvider, Provider<CurrencyFormatter> repositoryProvider, Provider<AccountNumberFormatter> formatterProvider, Provider<AvatarColours> priceProvider, Provider<ConnectivityChecker> featureFlagsProvider, Provider<ErrorDictionary> stringProvider, Provider<FeatureFlags> preferencesProvider, Provider<PreferenceStore> analyticsProvider, Provider<CampaignRewardsRepository> clockProvider, Provider<ResourceStringProvider> contextProvider, Provider<AccountsAnalytics> tracingProvider) {
        this.detailsServiceProvider = detailsServiceProvider;
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
        this.formatterProvider = formatterProvider;
        this.priceProvider = priceProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.stringProvider = stringProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
        this.clockProvider = clockProvider;
        this.contextProvider = contextProvider;
        this.tracingProvider = tracingProvider;
    }

    public static SavingsDetailsPresenterFactory create(Provider<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> detailsServiceProvider, Provider<BankAccountDetailsAnalytics> viewProvider, Provider<CurrencyFormatter> repositoryProvider, Provider<AccountNumberFormatter> formatterProvider, Provider<AvatarColours> priceProvider, Provider<ConnectivityChecker> featureFlagsProvider, Provider<ErrorDictionary> stringProvider, Provider<FeatureFlags> preferencesProvider, Provider<PreferenceStore> analyticsProvider, Provider<CampaignRewardsRepository> clockProvider, Provider<ResourceStringProvider> contextProvider, Provider<AccountsAnalytics> tracingProvider) {
        return new SavingsDetailsPresenterFactory(detailsServiceProvider, viewProvider, repositoryProvider, formatterProvider, priceProvider, featureFlagsProvider, stringProvider, preferencesProvider, analyticsProvider, clockProvider, contextProvider, tracingProvider);
    }

    /**
     * The parameter order follows the presenter constructor: the avatar colours come before the
     * connectivity checker, and the feature flags come before the preference store.
     */
    public static SavingsDetailsPresenter newInstance(com.mivaria.nova.details.savings.network.MpsaDetailsRepository detailsService, BankAccountDetailsAnalytics analytics, CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter, AvatarColours avatarColours, ConnectivityChecker connectivityChecker, ErrorDictionary errorDictionary, FeatureFlags featureFlags, PreferenceStore preferences, CampaignRewardsRepository campaignRewards, ResourceStringProvider stringProvider, AccountsAnalytics accountsAnalytics) {
        return new SavingsDetailsPresenter(detailsService, analytics, currencyFormatter, accountNumberFormatter, avatarColours, connectivityChecker, errorDictionary, featureFlags, preferences, campaignRewards, stringProvider, accountsAnalytics);
    }

    @Override
    public SavingsDetailsPresenter get() {
        // The order of the get calls mirrors newInstance, and each provider is resolved once per
        // presenter.
        return newInstance(detailsServiceProvider.get(), viewProvider.get(), repositoryProvider.get(), formatterProvider.get(), priceProvider.get(), featureFlagsProvider.get(), stringProvider.get(), preferencesProvider.get(), analyticsProvider.get(), clockProvider.get(), contextProvider.get(), tracingProvider.get());
    }
}
