/*
 * Supplies CalteVioPresenter2 through Dagger's Factory contract. get() resolves one value per
 * provider in field order and hands them to newInstance, which only forwards them to the presenter
 * constructor without inspecting them. The InsightsTracker input can be filled by
 * SessionPresenterFactory, which is itself a Provider<InsightsTracker>. Keep the fields, the
 * constructor, create, newInstance and get in a single shared order, because every hand-off is
 * positional.
 */
package app.insights;

import app.config3.FeatureFlags;

import app.contacts.support.HtmlTextFormatter;

import app.dmm.DmmErrorHandler;

import app.errors6.ErrorDictionary;

import app.network.ConnectivityChecker;

import account.prefetch.InsightsRepository;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new CalteVioPresenter2 on every get() from eight providers. None of them is called
 * at construction, so the factory can exist before its dependencies do.
 */
public final class ReportPresenterFactory implements Factory<CalteVioPresenter2> {
    /**
     * Field names do not follow the types they hold. stateProvider gives the InsightsRepository,
     * accountProvider the ConnectivityChecker, settingsProvider the PreferenceStore, and
     * clockProvider the ErrorDictionary.
     */
    private final Provider<InsightsRepository> stateProvider;
    private final Provider<ConnectivityChecker> accountProvider;
    private final Provider<PreferenceStore> settingsProvider;
    private final Provider<ErrorDictionary> clockProvider;
    /**
     * resourceProvider gives the HtmlTextFormatter, listenerProvider the InsightsTracker,
     * storageProvider the FeatureFlags, and logProvider the DmmErrorHandler.
     */
    private final Provider<HtmlTextFormatter> resourceProvider;
    private final Provider<InsightsTracker> listenerProvider;
    private final Provider<FeatureFlags> storageProvider;
    private final Provider<DmmErrorHandler> logProvider;

    public ReportPresenterFactory(Provider<InsightsRepository> stateProvider, Provider<ConnectivityChecker> accountProvider, Provider<PreferenceStore> settingsProvider, Provider<ErrorDictionary> clockProvider, Provider<HtmlTextFormatter> resourceProvider, Provider<InsightsTracker> listenerProvider, Provider<FeatureFlags> storageProvider, Provider<DmmErrorHandler> logProvider) {
        this.stateProvider = stateProvider;
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.resourceProvider = resourceProvider;
        this.listenerProvider = listenerProvider;
        this.storageProvider = storageProvider;
        this.logProvider = logProvider;
    }

    /**
     * Static equivalent of the constructor. It neither checks nor caches anything, so each call
     * returns a separate factory.
     */
    public static ReportPresenterFactory create(Provider<InsightsRepository> stateProvider, Provider<ConnectivityChecker> accountProvider, Provider<PreferenceStore> settingsProvider, Provider<ErrorDictionary> clockProvider, Provider<HtmlTextFormatter> resourceProvider, Provider<InsightsTracker> listenerProvider, Provider<FeatureFlags> storageProvider, Provider<DmmErrorHandler> logProvider) {
        return new ReportPresenterFactory(stateProvider, accountProvider, settingsProvider, clockProvider, resourceProvider, listenerProvider, storageProvider, logProvider);
    }

    /**
     * Lets callers build the presenter from objects they already hold. The arguments pass through
     * unchanged and in the same order.
     */
    public static CalteVioPresenter2 newInstance(InsightsRepository insightsRepository, ConnectivityChecker connectivityChecker, PreferenceStore preferenceStore, ErrorDictionary errorDictionary, HtmlTextFormatter htmlTextFormatter, InsightsTracker insightsTracker, FeatureFlags featureFlags, DmmErrorHandler dmmErrorHandler){
        return new CalteVioPresenter2(insightsRepository, connectivityChecker, preferenceStore, errorDictionary, htmlTextFormatter, insightsTracker, featureFlags, dmmErrorHandler);
    }

    @Override
    public CalteVioPresenter2 get() {
        // Providers are called left to right, so a failure in an early one leaves the later ones
        // untouched and returns no presenter.
        return newInstance(stateProvider.get(), accountProvider.get(), settingsProvider.get(), clockProvider.get(), resourceProvider.get(), listenerProvider.get(), storageProvider.get(), logProvider.get());
    }
}
