/*
 * Builds a DaaPresenter for Dagger by taking a DaaAnalytics and a MarvelAuthState from their
 * providers and passing both to ServiceModule.createDaaPresenter; the result is null-checked
 * before it is returned.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.daa.DaaAnalytics;
import app.daa.DaaPresenter;
import app.auth.model.MarvelAuthState;

public final class DaaPresenterProvider implements Factory<DaaPresenter> {
    private final ServiceModule module;
    private final Provider<DaaAnalytics> daaAnalyticsProvider;
    private final Provider<MarvelAuthState> marvelAuthStateProvider;

    public DaaPresenterProvider(ServiceModule module, Provider<DaaAnalytics> daaAnalyticsProvider, Provider<MarvelAuthState> marvelAuthStateProvider) {
        this.module = module;
        this.daaAnalyticsProvider = daaAnalyticsProvider;
        this.marvelAuthStateProvider = marvelAuthStateProvider;
    }

    /**
     * Static, so a caller that already holds both values can build the presenter without a factory
     * instance. checkNotNullFromProvides throws NullPointerException if the module returns null,
     * which cannot happen while createDaaPresenter ends in new.
     */
    public static DaaPresenter provideDaaPresenter(ServiceModule module, DaaAnalytics daaAnalytics, MarvelAuthState marvelAuthState) {
        return Preconditions.checkNotNullFromProvides(module.createDaaPresenter(daaAnalytics, marvelAuthState));
    }

    public static DaaPresenterProvider create(ServiceModule module, Provider<DaaAnalytics> daaAnalyticsProvider, Provider<MarvelAuthState> marvelAuthStateProvider) {
        return new DaaPresenterProvider(module, daaAnalyticsProvider, marvelAuthStateProvider);
    }

    @Override
    public DaaPresenter get() {
        return provideDaaPresenter(module, daaAnalyticsProvider.get(), marvelAuthStateProvider.get());
    }
}
