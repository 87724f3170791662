package app.cardlock;

import app.config3.FeatureFlags;

import app.errors6.ErrorDictionary;

import app.format.AccountNumberFormatter;

import app.navigation2.CardLockRepository;

import app.network.ConnectivityChecker;

import app.util.ResourceStringProvider;

import app.analytics2.CreditAccountAnalytics;

import mp.b_2;

import uq.a_2;

/**
 * Builds a new CardLockPresenter on every get(). Each field is identified by its type argument,
 * not its name; clientProvider, for example, supplies the ResourceStringProvider.
 */
public final class ServiceProviderFactory implements b_2<CardLockPresenter> {
    private final a_2<ResourceStringProvider> clientProvider;
    private final a_2<ErrorDictionary> cacheProvider;
    private final a_2<CardLockRepository> sessionProvider;
    private final a_2<ConnectivityChecker> analyticsProvider;
    private final a_2<AccountNumberFormatter> settingsProvider;
    private final a_2<FeatureFlags> tokenProvider;
    private final a_2<CreditAccountAnalytics> logProvider;

    public ServiceProviderFactory(a_2<ResourceStringProvider> clientProvider, a_2<ErrorDictionary> cacheProvider, a_2<CardLockRepository> sessionProvider, a_2<ConnectivityChecker> analyticsProvider, a_2<AccountNumberFormatter> settingsProvider, a_2<FeatureFlags> tokenProvider, a_2<CreditAccountAnalytics> logProvider) {
        this.clientProvider = clientProvider;
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
        this.tokenProvider = tokenProvider;
        this.logProvider = logProvider;
    }

    public static ServiceProviderFactory create(a_2<ResourceStringProvider> clientProvider, a_2<ErrorDictionary> cacheProvider, a_2<CardLockRepository> sessionProvider, a_2<ConnectivityChecker> analyticsProvider, a_2<AccountNumberFormatter> settingsProvider, a_2<FeatureFlags> tokenProvider, a_2<CreditAccountAnalytics> logProvider) {
        return new ServiceProviderFactory(clientProvider, cacheProvider, sessionProvider, analyticsProvider, settingsProvider, tokenProvider, logProvider);
    }

    /**
     * Parameter order here must match the CardLockPresenter constructor, since arguments are
     * passed straight through by position.
     */
    public static CardLockPresenter provideInstance(ResourceStringProvider stringResources, ErrorDictionary errorDictionary, CardLockRepository repository, ConnectivityChecker connectivityChecker, AccountNumberFormatter accountNumberFormat, FeatureFlags featureFlags, CreditAccountAnalytics analytics) {
        return new CardLockPresenter(stringResources, errorDictionary, repository, connectivityChecker, accountNumberFormat, featureFlags, analytics);
    }

    @Override
    public CardLockPresenter get() {
        // The arguments must stay in the same order as provideInstance's parameters. Every
        // provider is asked again on each call, so a new presenter is built each time.
        return provideInstance(clientProvider.get(), cacheProvider.get(), sessionProvider.get(), analyticsProvider.get(), settingsProvider.get(), tokenProvider.get(), logProvider.get());
    }
}
