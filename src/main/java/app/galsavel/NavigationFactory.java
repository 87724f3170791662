package app.galsavel;

import app.errors6.ErrorDictionary;
import app.rewards.sceneplus.SceneFlowResolver;
import app.util.ResourceStringProvider;
import mp.b_2;
import uq.a_2;

/**
 * Builds GalsaVelPresenter. The field names (preferencesProvider, sessionProvider) do
 * not match the types they hold, so match by type.
 */
public final class NavigationFactory implements b_2<GalsaVelPresenter> {
    private final a_2<ResourceStringProvider> contextProvider;
    private final a_2<ErrorDictionary> preferencesProvider;
    private final a_2<GalsaVelState> sessionProvider;
    private final a_2<SceneFlowResolver> navigatorProvider;

    public NavigationFactory(a_2<ResourceStringProvider> provider, a_2<ErrorDictionary> provider2, a_2<GalsaVelState> provider3, a_2<SceneFlowResolver> provider4) {
        this.contextProvider = provider;
        this.preferencesProvider = provider2;
        this.sessionProvider = provider3;
        this.navigatorProvider = provider4;
    }

    public static NavigationFactory create(a_2<ResourceStringProvider> provider, a_2<ErrorDictionary> provider2, a_2<GalsaVelState> provider3, a_2<SceneFlowResolver> provider4) {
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
        // Each call creates a new presenter from the current field values.
        return newInstance(this.contextProvider.get(), this.preferencesProvider.get(), this.sessionProvider.get(), this.navigatorProvider.get());
    }
}
