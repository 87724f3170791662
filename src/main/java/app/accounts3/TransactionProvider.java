/*
 * Dagger factory for SliceOnboardingPresenter. It holds one Provider for each constructor
 * dependency: error dictionary, feature flags, preference store, resource strings and expiry
 * calculator. The constructor and create() only store the Providers, so no dependency is resolved
 * until get() runs. get() then takes one value from each Provider and passes them to newInstance,
 * which constructs a fresh presenter.
 */
package app.accounts3;

import app.config3.FeatureFlags;

import app.errors6.ErrorDictionary;

import app.preferences.PreferenceStore;

import app.ui2.ExpiryTimeCalculator;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionProvider implements Factory<SliceOnboardingPresenter> {
    /**
     * The field names do not follow the types they hold; only its position in get() ties each
     * field to a presenter argument.
     */
    private final Provider<ErrorDictionary> clientProvider;
    private final Provider<FeatureFlags> cacheProvider;
    private final Provider<PreferenceStore> sessionProvider;
    private final Provider<ResourceStringProvider> settingsProvider;
    private final Provider<ExpiryTimeCalculator> localeProvider;

    public TransactionProvider(Provider<ErrorDictionary> clientProvider, Provider<FeatureFlags> cacheProvider, Provider<PreferenceStore> sessionProvider, Provider<ResourceStringProvider> settingsProvider, Provider<ExpiryTimeCalculator> localeProvider) {
        this.clientProvider = clientProvider;
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.localeProvider = localeProvider;
    }

    public static TransactionProvider create(Provider<ErrorDictionary> clientProvider, Provider<FeatureFlags> cacheProvider, Provider<PreferenceStore> sessionProvider, Provider<ResourceStringProvider> settingsProvider, Provider<ExpiryTimeCalculator> localeProvider) {
        return new TransactionProvider(clientProvider, cacheProvider, sessionProvider, settingsProvider, localeProvider);
    }

    public static SliceOnboardingPresenter newInstance(ErrorDictionary clientProvider, FeatureFlags cacheProvider, PreferenceStore sessionProvider, ResourceStringProvider settingsProvider, ExpiryTimeCalculator localeProvider) {
        return new SliceOnboardingPresenter(clientProvider, cacheProvider, sessionProvider, settingsProvider, localeProvider);
    }

    @Override
    public SliceOnboardingPresenter get() {
        // Java evaluates these arguments left to right, so the Providers are queried in the order
        // of the presenter's constructor parameters.
        return newInstance(clientProvider.get(), cacheProvider.get(), sessionProvider.get(), settingsProvider.get(), localeProvider.get());
    }
}
