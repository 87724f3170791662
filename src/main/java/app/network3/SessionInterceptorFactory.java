/*
 * Supplies SessionInterceptor objects to the Dagger graph from three providers: OAuthStateManager,
 * GenericErrorReporter and ResourceStringProvider. create stores them. get resolves all three on
 * every call and passes them, in that order, through newInstance to the interceptor constructor,
 * so each call yields a new interceptor.
 */
package app.network3;

import app.network4.GenericErrorReporter;
import app.util.ResourceStringProvider;
import auth.oauth.OAuthStateManager;

public final class SessionInterceptorFactory implements dagger.internal.Factory<SessionInterceptor> {
  private final javax.inject.Provider<OAuthStateManager> sessionProvider;

  private final javax.inject.Provider<GenericErrorReporter> akamaiProvider;

  /**
   * Supplies the ResourceStringProvider from which SessionInterceptor reads PASSPORT_URL when
   * tagging certificate failures.
   */
  private final javax.inject.Provider<ResourceStringProvider> configProvider;

  public SessionInterceptorFactory(javax.inject.Provider<OAuthStateManager> sessionProvider,
      javax.inject.Provider<GenericErrorReporter> akamaiProvider,
      javax.inject.Provider<ResourceStringProvider> configProvider) {
    this.sessionProvider = sessionProvider;
    this.akamaiProvider = akamaiProvider;
    this.configProvider = configProvider;
  }

  public static SessionInterceptorFactory create(javax.inject.Provider<OAuthStateManager> sessionProvider,
      javax.inject.Provider<GenericErrorReporter> akamaiProvider,
      javax.inject.Provider<ResourceStringProvider> configProvider) {
    return new SessionInterceptorFactory(sessionProvider, akamaiProvider, configProvider);
  }

  public static SessionInterceptor newInstance(OAuthStateManager session, GenericErrorReporter akamaiHandler, ResourceStringProvider configStore) {
    return new SessionInterceptor(session, akamaiHandler, configStore);
  }

  @Override
  public SessionInterceptor get() {
    return newInstance(sessionProvider.get(), akamaiProvider.get(), configProvider.get());
  }
}
