/*
 * Dagger factory that builds CardLockPresenter objects from seven injected providers. The
 * constructor, or the static create method, stores the providers. get pulls one value from each
 * provider and hands them to provideInstance, which calls the presenter constructor in a fixed
 * argument order. provideInstance can also be called directly with dependencies that are already
 * resolved. A new presenter is constructed on every get call; whether its dependencies are shared
 * depends on the providers passed in.
 */
package app.cardlock;

import app.config3.FeatureFlags;

import app.errors6.ErrorDictionary;

import app.format.AccountNumberFormatter;

import app.navigation2.CardLockRepository;

import app.network.ConnectivityChecker;

import app.util.ResourceStringProvider;

import app.analytics2.CreditAccountAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<CardLockPresenter> {
    /**
     * Each provider feeds the constructor argument of its type: clientProvider the string
     * resources, cacheProvider the error dictionary, sessionProvider the repository,
     * analyticsProvider the connectivity checker, settingsProvider the account number formatter,
     * tokenProvider the feature flags, logProvider the analytics.
     */
    private final Provider<ResourceStringProvider> clientProvider;
    private final Provider<ErrorDictionary> cacheProvider;
    private final Provider<CardLockRepository> sessionProvider;
    private final Provider<ConnectivityChecker> analyticsProvider;
    private final Provider<AccountNumberFormatter> settingsProvider;
    private final Provider<FeatureFlags> tokenProvider;
    private final Provider<CreditAccountAnalytics> logProvider;

    public ServiceProviderFactory(Provider<ResourceStringProvider> clientProvider, Provider<ErrorDictionary> cacheProvider, Provider<CardLockRepository> sessionProvider, Provider<ConnectivityChecker> analyticsProvider, Provider<AccountNumberFormatter> settingsProvider, Provider<FeatureFlags> tokenProvider, Provider<CreditAccountAnalytics> logProvider) {
        this.clientProvider = clientProvider;
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
        this.tokenProvider = tokenProvider;
        this.logProvider = logProvider;
    }

    public static ServiceProviderFactory create(Provider<ResourceStringProvider> clientProvider, Provider<ErrorDictionary> cacheProvider, Provider<CardLockRepository> sessionProvider, Provider<ConnectivityChecker> analyticsProvider, Provider<AccountNumberFormatter> settingsProvider, Provider<FeatureFlags> tokenProvider, Provider<CreditAccountAnalytics> logProvider) {
        return new ServiceProviderFactory(clientProvider, cacheProvider, sessionProvider, analyticsProvider, settingsProvider, tokenProvider, logProvider);
    }

    /**
     * Takes the seven dependencies already resolved, in the same order as the CardLockPresenter
     * constructor, and builds one presenter from them.
     */
    public static CardLockPresenter provideInstance(ResourceStringProvider stringResources, ErrorDictionary errorDictionary, CardLockRepository repository, ConnectivityChecker connectivityChecker, AccountNumberFormatter accountNumberFormat, FeatureFlags featureFlags, CreditAccountAnalytics analytics) {
        return new CardLockPresenter(stringResources, errorDictionary, repository, connectivityChecker, accountNumberFormat, featureFlags, analytics);
    }

    @Override
    public CardLockPresenter get() {
        // Resolves every provider once per call, so each get yields a fresh presenter built from
        // whatever those providers return at that moment.
        return provideInstance(clientProvider.get(), cacheProvider.get(), sessionProvider.get(), analyticsProvider.get(), settingsProvider.get(), tokenProvider.get(), logProvider.get());
    }
}
