package app.network3;

import app.environment.EnvironmentUrls;
import app.network4.PilotFlagsManager;

/**
 * Supplies a PilotFlagInterceptor. By type, sessionProvider yields the EnvironmentUrls and
 * recorderProvider the PilotFlagsManager.
 */
public final class SessionRequesterFactory implements mp.Factory<PilotFlagInterceptor> {
  private final uq.Provider<EnvironmentUrls> sessionProvider;

  private final uq.Provider<PilotFlagsManager> recorderProvider;

  public SessionRequesterFactory(uq.Provider<EnvironmentUrls> sessionProvider,
      uq.Provider<PilotFlagsManager> recorderProvider) {
    this.sessionProvider = sessionProvider;
    this.recorderProvider = recorderProvider;
  }

  public static SessionRequesterFactory create(uq.Provider<EnvironmentUrls> sessionProvider,
      uq.Provider<PilotFlagsManager> recorderProvider) {
    return new SessionRequesterFactory(sessionProvider, recorderProvider);
  }

  public static PilotFlagInterceptor newInstance(EnvironmentUrls session, PilotFlagsManager recorder) {
    return new PilotFlagInterceptor(session, recorder);
  }

  @Override
  public PilotFlagInterceptor get() {
    // On every call the EnvironmentUrls are fetched before the PilotFlagsManager.
    return newInstance(sessionProvider.get(), recorderProvider.get());
  }
}
