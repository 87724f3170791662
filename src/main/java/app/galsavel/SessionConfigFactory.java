/*
 * Builds a GalsaVelState from a PreferenceStore and an OAuthStateManager, the state type that
 * NavigationFactory later hands to GalsaVelPresenter. get() pulls both values from the providers
 * on each call and passes them to newInstance in constructor order.
 */
package app.galsavel;

import auth.oauth.OAuthStateManager;
import app.preferences.PreferenceStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds GalsaVelState. httpClientProvider holds the OAuthStateManager, not an HTTP
 * client.
 */
public final class SessionConfigFactory implements Factory<GalsaVelState> {
    private final Provider<PreferenceStore> configProvider;
    private final Provider<OAuthStateManager> httpClientProvider;

    public SessionConfigFactory(Provider<PreferenceStore> configProvider, Provider<OAuthStateManager> httpClientProvider) {
        this.configProvider = configProvider;
        this.httpClientProvider = httpClientProvider;
    }

    public static SessionConfigFactory create(Provider<PreferenceStore> configProvider, Provider<OAuthStateManager> httpClientProvider) {
        return new SessionConfigFactory(configProvider, httpClientProvider);
    }

    public static GalsaVelState newInstance(PreferenceStore genericConfigStorage, OAuthStateManager auth2Service) {
        return new GalsaVelState(genericConfigStorage, auth2Service);
    }

    @Override
    public GalsaVelState get() {
        // The preference store is requested first, then the OAuth state manager, matching the
        // order of the GalsaVelState constructor.
        return newInstance(this.configProvider.get(), this.httpClientProvider.get());
    }
}
