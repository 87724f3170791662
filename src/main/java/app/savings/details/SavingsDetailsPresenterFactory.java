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

import mp.b_2;

import uq.a_2;

/**
 * Builds a new SavingsDetailsPresenter on each get(). Fields are identified by their type
 * argument, not their name. For example, preferencesProvider supplies FeatureFlags,
 * analyticsProvider the PreferenceStore, clockProvider the CampaignRewardsRepository,
 * contextProvider the ResourceStringProvider and tracingProvider the AccountsAnalytics.
 */
public final class SavingsDetailsPresenterFactory implements b_2<SavingsDetailsPresenter> {
    private final a_2<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> detailsServiceProvider;
    private final a_2<BankAccountDetailsAnalytics> viewProvider;
    private final a_2<CurrencyFormatter> repositoryProvider;
    private final a_2<AccountNumberFormatter> formatterProvider;
    private final a_2<AvatarColours> priceProvider;
    private final a_2<ConnectivityChecker> featureFlagsProvider;
    private final a_2<ErrorDictionary> stringProvider;
    private final a_2<FeatureFlags> preferencesProvider;
    private final a_2<PreferenceStore> analyticsProvider;
    private final a_2<CampaignRewardsRepository> clockProvider;
    private final a_2<ResourceStringProvider> contextProvider;
    private final a_2<AccountsAnalytics> tracingProvider;

    public SavingsDetailsPresenterFactory(a_2<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> detailsServiceProvider, a_2<BankAccountDetailsAnalytics> viewProvider, a_2<CurrencyFormatter> repositoryProvider, a_2<AccountNumberFormatter> formatterProvider, a_2<AvatarColours> priceProvider, a_2<ConnectivityChecker> featureFlagsProvider, a_2<ErrorDictionary> stringProvider, a_2<FeatureFlags> preferencesProvider, a_2<PreferenceStore> analyticsProvider, a_2<CampaignRewardsRepository> clockProvider, a_2<ResourceStringProvider> contextProvider, a_2<AccountsAnalytics> tracingProvider) {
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

    public static SavingsDetailsPresenterFactory create(a_2<com.mivaria.nova.details.savings.network.MpsaDetailsRepository> detailsServiceProvider, a_2<BankAccountDetailsAnalytics> viewProvider, a_2<CurrencyFormatter> repositoryProvider, a_2<AccountNumberFormatter> formatterProvider, a_2<AvatarColours> priceProvider, a_2<ConnectivityChecker> featureFlagsProvider, a_2<ErrorDictionary> stringProvider, a_2<FeatureFlags> preferencesProvider, a_2<PreferenceStore> analyticsProvider, a_2<CampaignRewardsRepository> clockProvider, a_2<ResourceStringProvider> contextProvider, a_2<AccountsAnalytics> tracingProvider) {
        return new SavingsDetailsPresenterFactory(detailsServiceProvider, viewProvider, repositoryProvider, formatterProvider, priceProvider, featureFlagsProvider, stringProvider, preferencesProvider, analyticsProvider, clockProvider, contextProvider, tracingProvider);
    }

    /**
     * Passes all twelve dependencies through by position. FeatureFlags, PreferenceStore,
     * CampaignRewardsRepository, ResourceStringProvider and AccountsAnalytics go to the
     * superclass, together with the analytics. The ConnectivityChecker is stored in the
     * presenter's featureFlags field. Keep this order matched to the presenter constructor.
     */
    public static SavingsDetailsPresenter newInstance(com.mivaria.nova.details.savings.network.MpsaDetailsRepository detailsService, BankAccountDetailsAnalytics analytics, CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter, AvatarColours avatarColours, ConnectivityChecker connectivityChecker, ErrorDictionary errorDictionary, FeatureFlags featureFlags, PreferenceStore preferences, CampaignRewardsRepository campaignRewards, ResourceStringProvider stringProvider, AccountsAnalytics accountsAnalytics) {
        return new SavingsDetailsPresenter(detailsService, analytics, currencyFormatter, accountNumberFormatter, avatarColours, connectivityChecker, errorDictionary, featureFlags, preferences, campaignRewards, stringProvider, accountsAnalytics);
    }

    @Override
    public SavingsDetailsPresenter get() {
        // Argument order must follow newInstance's parameters exactly. Every provider is asked
        // again on each call, so nothing is reused between presenters here.
        return newInstance(detailsServiceProvider.get(), viewProvider.get(), repositoryProvider.get(), formatterProvider.get(), priceProvider.get(), featureFlagsProvider.get(), stringProvider.get(), preferencesProvider.get(), analyticsProvider.get(), clockProvider.get(), contextProvider.get(), tracingProvider.get());
    }
}
