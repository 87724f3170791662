/*
 * Supplies BraraVioPresenter objects to dependency injection. The factory keeps four providers,
 * and each get() call reads all of them once and passes the results through newInstance to the
 * presenter constructor. A new presenter is built per call, while whether the repository, storage,
 * OAuth state manager and tracker are shared depends on how their providers are bound.
 */
package app.braravio.manage;

import accountmodel.BraraVioStorage;
import app.accounts.di.BraraVioAnalyticsTracker;
import app.inject.alerts.BraraVioRepository;
import auth.oauth.OAuthStateManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a BraraVioPresenter; the providers are read in the order repository, storage, OAuth
 * state manager, analytics tracker.
 */
public final class ScreenFactory implements Factory<BraraVioPresenter> {
    /**
     * Field names follow no pattern: dataProvider gives the repository, configProvider the
     * storage, sessionProvider the OAuth state manager and clientProvider the analytics tracker.
     */
    private final Provider<BraraVioRepository> dataProvider;

    private final Provider<BraraVioStorage> configProvider;

    private final Provider<OAuthStateManager> sessionProvider;

    private final Provider<BraraVioAnalyticsTracker> clientProvider;

    public ScreenFactory(Provider<BraraVioRepository> dataProvider2,
            Provider<BraraVioStorage> configProvider2, Provider<OAuthStateManager> sessionProvider2,
            Provider<BraraVioAnalyticsTracker> clientProvider2) {
        this.dataProvider = dataProvider2;
        this.configProvider = configProvider2;
        this.sessionProvider = sessionProvider2;
        this.clientProvider = clientProvider2;
    }

    /**
     * Static alternative to the constructor, taking the same arguments in the same order.
     */
    public static ScreenFactory create(Provider<BraraVioRepository> dataProvider2,
            Provider<BraraVioStorage> configProvider2, Provider<OAuthStateManager> sessionProvider2,
            Provider<BraraVioAnalyticsTracker> clientProvider2) {
        return new ScreenFactory(dataProvider2, configProvider2, sessionProvider2, clientProvider2);
    }

    /**
     * The parameter names differ from their types, but the position and type must match the
     * BraraVioPresenter constructor.
     */
    public static BraraVioPresenter newInstance(BraraVioRepository braraVioManager, BraraVioStorage braraVioProviderConfig, OAuthStateManager oAuthStateManager, BraraVioAnalyticsTracker braraVioAnalyticsTracker) {
        return new BraraVioPresenter(braraVioManager, braraVioProviderConfig, oAuthStateManager, braraVioAnalyticsTracker);
    }

    @Override
    public BraraVioPresenter get() {
        return newInstance(this.dataProvider.get(), this.configProvider.get(), this.sessionProvider.get(), this.clientProvider.get());
    }
}
