/*
 * Supplies PadDetailsRepository instances to the dependency graph: get() asks each stored Provider
 * for its current value and passes both values to newInstance. newInstance calls the constructor,
 * so every call to get() builds a new repository.
 */
package app.pad.details;

import app.config3.FeatureFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairProvider implements Factory<PadDetailsRepository> {

    private final Provider<PadService> padServiceProvider;

    private final Provider<FeatureFlags> featureFlagsProvider;

    public PairProvider(
            Provider<PadService> padServiceProvider,
            Provider<FeatureFlags> featureFlagsProvider) {
        this.padServiceProvider = padServiceProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    public static PairProvider create(
            Provider<PadService> padServiceProvider,
            Provider<FeatureFlags> featureFlagsProvider) {
        return new PairProvider(padServiceProvider, featureFlagsProvider);
    }

    /**
     * Arguments reach the constructor by position, service first and then flags, and callers can
     * use this method to build a repository without any Providers.
     */
    public static PadDetailsRepository newInstance(PadService padService,
            FeatureFlags featureFlags) {
        return new PadDetailsRepository(padService, featureFlags);
    }

    @Override
    public PadDetailsRepository get() {
        return newInstance(padServiceProvider.get(), featureFlagsProvider.get());
    }
}
