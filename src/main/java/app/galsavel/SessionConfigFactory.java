package app.galsavel;

import auth.oauth.OAuthStateManager;
import app.preferences.PreferenceStore;
import mp.b_2;
import uq.a_2;

/**
 * Builds GalsaVelState. httpClientProvider holds the OAuthStateManager, not an HTTP
 * client.
 */
public final class SessionConfigFactory implements b_2<GalsaVelState> {
    private final a_2<PreferenceStore> configProvider;
    private final a_2<OAuthStateManager> httpClientProvider;

    public SessionConfigFactory(a_2<PreferenceStore> configProvider, a_2<OAuthStateManager> httpClientProvider) {
        this.configProvider = configProvider;
        this.httpClientProvider = httpClientProvider;
    }

    public static SessionConfigFactory create(a_2<PreferenceStore> configProvider, a_2<OAuthStateManager> httpClientProvider) {
        return new SessionConfigFactory(configProvider, httpClientProvider);
    }

    public static GalsaVelState newInstance(PreferenceStore genericConfigStorage, OAuthStateManager auth2Service) {
        return new GalsaVelState(genericConfigStorage, auth2Service);
    }

    @Override
    public GalsaVelState get() {
        // Returns a fresh state object on every call, not a shared one.
        return newInstance(this.configProvider.get(), this.httpClientProvider.get());
    }
}
