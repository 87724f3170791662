/*
 * Builds MfaPresenter instances through ServiceModule.createMfaPresenter from a MarvelAuthState, a
 * JwtCodec and MfaAnalytics. get() resolves the three providers and passes the values to the
 * static provide.
 */
package app.di;

import app.account.factory.MfaAnalytics;
import app.account.factory.MfaPresenter;
import app.auth.model.MarvelAuthState;
import auth.oauth.JwtCodec;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlertsProvider implements Factory<MfaPresenter> {
    private final ServiceModule module;
    private final Provider<MarvelAuthState> marvelAuthStateProvider;
    private final Provider<JwtCodec> jwtCodecProvider;
    /**
     * This MfaAnalytics is the app.account.factory type, a different import from the app.mfa2 type
     * that AccountRepositoryProvider takes, even though the simple names match.
     */
    private final Provider<MfaAnalytics> mfaAnalyticsProvider;

    public AlertsProvider(ServiceModule module, Provider<MarvelAuthState> provider, Provider<JwtCodec> provider2, Provider<MfaAnalytics> provider3) {
        this.module = module;
        this.marvelAuthStateProvider = provider;
        this.jwtCodecProvider = provider2;
        this.mfaAnalyticsProvider = provider3;
    }

    public static AlertsProvider create(ServiceModule module, Provider<MarvelAuthState> provider, Provider<JwtCodec> provider2, Provider<MfaAnalytics> provider3) {
        return new AlertsProvider(module, provider, provider2, provider3);
    }

    public static MfaPresenter provide(ServiceModule instance, MarvelAuthState marvelAuthState, JwtCodec jwtCodec, MfaAnalytics mfaAnalytics) {
        return Preconditions.checkNotNullFromProvides(instance.createMfaPresenter(marvelAuthState, jwtCodec, mfaAnalytics));
    }

    @Override
    public MfaPresenter get() {
        // Java evaluates arguments left to right, so the auth state, codec and analytics providers
        // are queried in that order, and each call does so again with no caching here.
        return provide(this.module, this.marvelAuthStateProvider.get(), this.jwtCodecProvider.get(), this.mfaAnalyticsProvider.get());
    }
}
