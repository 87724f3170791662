package app.autopay;

import app.config3.FeatureFlags;
import app.factory.plain.ErrorDictionaryViewModel;
import app.network.ConnectivityChecker;
import autopay2.AutopayRepository;
import mp.b_2;
import uq.a_2;

/**
 * Builds AutopayPresenter from five dependencies. Field names do not match the types they hold
 * (stateProvider holds AutopayRepository), so match fields by type.
 */
public final class SessionStateFactory implements b_2<AutopayPresenter> {
    private final a_2<AutopayRepository> stateProvider;
    private final a_2<AutopayTracker> settingsProvider;
    private final a_2<ConnectivityChecker> currencyProvider;
    private final a_2<ErrorDictionaryViewModel> accountProvider;
    private final a_2<FeatureFlags> cacheProvider;

    public SessionStateFactory(a_2<AutopayRepository> provider, a_2<AutopayTracker> provider2, a_2<ConnectivityChecker> provider3, a_2<ErrorDictionaryViewModel> provider4, a_2<FeatureFlags> provider5) {
        this.stateProvider = provider;
        this.settingsProvider = provider2;
        this.currencyProvider = provider3;
        this.accountProvider = provider4;
        this.cacheProvider = provider5;
    }

    public static SessionStateFactory create(a_2<AutopayRepository> provider, a_2<AutopayTracker> provider2, a_2<ConnectivityChecker> provider3, a_2<ErrorDictionaryViewModel> provider4, a_2<FeatureFlags> provider5) {
        return new SessionStateFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Argument order must follow the AutopayPresenter constructor.
     */
    public static AutopayPresenter newInstance(AutopayRepository autopayRepository, AutopayTracker autopayAnalytics, ConnectivityChecker connectivityChecker, ErrorDictionaryViewModel errorDictionaryRepository, FeatureFlags featureFlagsRepository) {
        return new AutopayPresenter(autopayRepository, autopayAnalytics, connectivityChecker, errorDictionaryRepository, featureFlagsRepository);
    }

    @Override
    public AutopayPresenter get() {
        // Each call builds a new presenter. It reads every field once, in constructor order.
        return newInstance(this.stateProvider.get(), this.settingsProvider.get(), this.currencyProvider.get(), this.accountProvider.get(), this.cacheProvider.get());
    }
}
