package app.pad.details;

import app.config3.FeatureFlags;

import mp.b_2;

import uq.a_2;

/**
 * Builds PadDetailsRepository from the pad service and the feature flags, in that order.
 */
public final class PairProvider implements b_2<PadDetailsRepository> {

    private final a_2<PadService> padServiceProvider;

    private final a_2<FeatureFlags> featureFlagsProvider;

    public PairProvider(
            a_2<PadService> padServiceProvider,
            a_2<FeatureFlags> featureFlagsProvider) {
        this.padServiceProvider = padServiceProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    public static PairProvider create(
            a_2<PadService> padServiceProvider,
            a_2<FeatureFlags> featureFlagsProvider) {
        return new PairProvider(padServiceProvider, featureFlagsProvider);
    }

    public static PadDetailsRepository newInstance(PadService padService,
            FeatureFlags featureFlags) {
        return new PadDetailsRepository(padService, featureFlags);
    }

    /**
     * A new repository is created on each call, and both providers are consulted every time.
     */
    @Override
    public PadDetailsRepository get() {
        return newInstance(padServiceProvider.get(), featureFlagsProvider.get());
    }
}
