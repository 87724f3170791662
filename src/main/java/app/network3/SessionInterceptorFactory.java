package app.network3;

import app.network4.GenericErrorReporter;
import app.util.ResourceStringProvider;
import auth.oauth.OAuthStateManager;

/**
 * Supplies a SessionInterceptor. akamaiProvider yields the GenericErrorReporter called on 406
 * responses, and configProvider yields the ResourceStringProvider that reads PASSPORT_URL.
 */
public final class SessionInterceptorFactory implements mp.Factory<SessionInterceptor> {
  private final uq.Provider<OAuthStateManager> sessionProvider;

  private final uq.Provider<GenericErrorReporter> akamaiProvider;

  private final uq.Provider<ResourceStringProvider> configProvider;

  public SessionInterceptorFactory(uq.Provider<OAuthStateManager> sessionProvider,
      uq.Provider<GenericErrorReporter> akamaiProvider,
      uq.Provider<ResourceStringProvider> configProvider) {
    this.sessionProvider = sessionProvider;
    this.akamaiProvider = akamaiProvider;
    this.configProvider = configProvider;
  }

  public static SessionInterceptorFactory create(uq.Provider<OAuthStateManager> sessionProvider,
      uq.Provider<GenericErrorReporter> akamaiProvider,
      uq.Provider<ResourceStringProvider> configProvider) {
    return new SessionInterceptorFactory(sessionProvider, akamaiProvider, configProvider);
  }

  public static SessionInterceptor newInstance(OAuthStateManager session, GenericErrorReporter akamaiHandler, ResourceStringProvider configStore) {
    return new SessionInterceptor(session, akamaiHandler, configStore);
  }

  @Override
  public SessionInterceptor get() {
    // Providers are called left to right, once per new interceptor.
    return newInstance(sessionProvider.get(), akamaiProvider.get(), configProvider.get());
  }
}
