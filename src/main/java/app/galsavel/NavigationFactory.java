/*
 * Builds a GalsaVelPresenter, as a Dagger factory. create keeps four providers, and each get()
 * call asks every provider for a value. Those values go to newInstance in constructor order, and
 * newInstance calls the presenter's constructor directly. newInstance can also be called on its
 * own with ready-made objects.
 */
package app.galsavel;

import app.errors6.ErrorDictionary;
import app.rewards.sceneplus.SceneFlowResolver;
import app.util.ResourceStringProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds GalsaVelPresenter. The field names (preferencesProvider, sessionProvider) do
 * not match the types they hold, so match by type.
 */
public final class NavigationFactory implements Factory<GalsaVelPresenter> {
    private final Provider<ResourceStringProvider> contextProvider;
    private final Provider<ErrorDictionary> preferencesProvider;
    /**
     * The GalsaVelState supplied here is the type that SessionConfigFactory builds from a
     * PreferenceStore and an OAuthStateManager.
     */
    private final Provider<GalsaVelState> sessionProvider;
    private final Provider<SceneFlowResolver> navigatorProvider;

    public NavigationFactory(Provider<ResourceStringProvider> provider, Provider<ErrorDictionary> provider2, Provider<GalsaVelState> provider3, Provider<SceneFlowResolver> provider4) {
        this.contextProvider = provider;
        this.preferencesProvider = provider2;
        this.sessionProvider = provider3;
        this.navigatorProvider = provider4;
    }

    public static NavigationFactory create(Provider<ResourceStringProvider> provider, Provider<ErrorDictionary> provider2, Provider<GalsaVelState> provider3, Provider<SceneFlowResolver> provider4) {
        return new NavigationFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Parameter order must follow the GalsaVelPresenter constructor.
     */
    public static GalsaVelPresenter newInstance(ResourceStringProvider contextStringProvider, ErrorDictionary preferences, GalsaVelState session, SceneFlowResolver navigator) {
        return new GalsaVelPresenter(contextStringProvider, preferences, session, navigator);
    }

    @Override
    public GalsaVelPresenter get() {
        // Each call builds a separate presenter, and nothing is cached in the factory. If any
        // provider throws, no presenter is returned.
        return newInstance(this.contextProvider.get(), this.preferencesProvider.get(), this.sessionProvider.get(), this.navigatorProvider.get());
    }
}
