/*
 * Builds a BillsPresenter from a HelpIconTracker provider and a FeatureFlags provider. Both are
 * resolved only when get() runs.
 */
package app.factories.presenter;

import dagger.internal.Factory;

import app.config3.FeatureFlags;

import javax.inject.Provider;

public final class DualPresenterFactory implements Factory<BillsPresenter> {

    private final Provider<HelpIconTracker> sourceProvider;
    private final Provider<FeatureFlags> cacheProvider;

    /**
     * The second parameter is named cacheProver and is stored in cacheProvider. It supplies the
     * FeatureFlags.
     */
    public DualPresenterFactory(Provider<HelpIconTracker> sourceProvider, Provider<FeatureFlags>cacheProver) {
        this.sourceProvider = sourceProvider;
        this.cacheProvider = cacheProver;
    }

    /**
     * PresenterFactory is a Provider<HelpIconTracker>, so it can be passed as the first argument
     * here.
     */
    public static DualPresenterFactory create(Provider<HelpIconTracker> sourceProvider,Provider<FeatureFlags>cacheProver) {
        return new DualPresenterFactory(sourceProvider,cacheProver);
    }

    public static BillsPresenter newInstance(HelpIconTracker helpIconTracker,FeatureFlags featureFlags){
        return new BillsPresenter(helpIconTracker,featureFlags);
    }

    @Override
    public BillsPresenter get() {
        // Resolves the tracker before the flags and returns a new presenter on each call.
        return newInstance(sourceProvider.get(),cacheProvider.get());
    }
}
