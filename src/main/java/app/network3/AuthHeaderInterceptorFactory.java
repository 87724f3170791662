package app.network3;

import auth.oauth.OAuthStateManager;

/**
 * Supplies an AuthHeaderInterceptor bound to the OAuthStateManager from sessionProvider.
 */
public final class AuthHeaderInterceptorFactory implements mp.Factory<AuthHeaderInterceptor> {
  private final uq.Provider<OAuthStateManager> sessionProvider;

  public AuthHeaderInterceptorFactory(uq.Provider<OAuthStateManager> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static AuthHeaderInterceptorFactory create(uq.Provider<OAuthStateManager> sessionProvider) {
    return new AuthHeaderInterceptorFactory(sessionProvider);
  }

  public static AuthHeaderInterceptor newInstance(OAuthStateManager session) {
    return new AuthHeaderInterceptor(session);
  }

  @Override
  public AuthHeaderInterceptor get() {
    // A new interceptor is created per call. Session state is read on each request, not at
    // creation.
    return newInstance(sessionProvider.get());
  }
}
