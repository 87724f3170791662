/*
 * Builds PilotFlagInterceptor objects from an EnvironmentUrls provider and a PilotFlagsManager
 * provider. get resolves both on every call and hands them to newInstance. newInstance passes them
 * to the interceptor constructor in that order, so each call yields a new interceptor.
 */
package app.network3;

import app.environment.EnvironmentUrls;
import app.network4.PilotFlagsManager;

public final class SessionRequesterFactory implements dagger.internal.Factory<PilotFlagInterceptor> {
  /**
   * Yields the EnvironmentUrls value passed as the interceptor's first argument; the
   * PilotFlagsManager provider supplies the second.
   */
  private final javax.inject.Provider<EnvironmentUrls> sessionProvider;

  private final javax.inject.Provider<PilotFlagsManager> recorderProvider;

  public SessionRequesterFactory(javax.inject.Provider<EnvironmentUrls> sessionProvider,
      javax.inject.Provider<PilotFlagsManager> recorderProvider) {
    this.sessionProvider = sessionProvider;
    this.recorderProvider = recorderProvider;
  }

  public static SessionRequesterFactory create(javax.inject.Provider<EnvironmentUrls> sessionProvider,
      javax.inject.Provider<PilotFlagsManager> recorderProvider) {
    return new SessionRequesterFactory(sessionProvider, recorderProvider);
  }

  public static PilotFlagInterceptor newInstance(EnvironmentUrls session, PilotFlagsManager recorder) {
    return new PilotFlagInterceptor(session, recorder);
  }

  @Override
  public PilotFlagInterceptor get() {
    return newInstance(sessionProvider.get(), recorderProvider.get());
  }
}
