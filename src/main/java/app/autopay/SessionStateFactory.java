/*
 * Builds a new AutopayPresenter on each get() call, as a Dagger factory. It pulls one value from
 * each of its five providers and passes them, in constructor order, through newInstance. The
 * constructor and create only store the providers, so no dependency is resolved until get() runs.
 */
package app.autopay;

import app.config3.FeatureFlags;
import app.factory.plain.ErrorDictionaryViewModel;
import app.network.ConnectivityChecker;
import autopay2.AutopayRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionStateFactory implements Factory<AutopayPresenter> {
    /**
     * Field names do not describe what they hold: stateProvider holds the repository,
     * currencyProvider the connectivity checker and cacheProvider the feature flags. Match fields
     * to constructor slots by type.
     */
    private final Provider<AutopayRepository> stateProvider;
    private final Provider<AutopayTracker> settingsProvider;
    private final Provider<ConnectivityChecker> currencyProvider;
    private final Provider<ErrorDictionaryViewModel> accountProvider;
    private final Provider<FeatureFlags> cacheProvider;

    public SessionStateFactory(Provider<AutopayRepository> provider, Provider<AutopayTracker> provider2, Provider<ConnectivityChecker> provider3, Provider<ErrorDictionaryViewModel> provider4, Provider<FeatureFlags> provider5) {
        this.stateProvider = provider;
        this.settingsProvider = provider2;
        this.currencyProvider = provider3;
        this.accountProvider = provider4;
        this.cacheProvider = provider5;
    }

    public static SessionStateFactory create(Provider<AutopayRepository> provider, Provider<AutopayTracker> provider2, Provider<ConnectivityChecker> provider3, Provider<ErrorDictionaryViewModel> provider4, Provider<FeatureFlags> provider5) {
        return new SessionStateFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static AutopayPresenter newInstance(AutopayRepository autopayRepository, AutopayTracker autopayAnalytics, ConnectivityChecker connectivityChecker, ErrorDictionaryViewModel errorDictionaryRepository, FeatureFlags featureFlagsRepository) {
        return new AutopayPresenter(autopayRepository, autopayAnalytics, connectivityChecker, errorDictionaryRepository, featureFlagsRepository);
    }

    @Override
    public AutopayPresenter get() {
        // Each provider is invoked once per call, in constructor order. Whether the same
        // dependency object comes back each time is decided by the provider's binding, not here.
        return newInstance(this.stateProvider.get(), this.settingsProvider.get(), this.currencyProvider.get(), this.accountProvider.get(), this.cacheProvider.get());
    }
}
