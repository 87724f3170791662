package app.network3;

import auth.oauth.OAuthStateManager;

/**
 * Supplies an AuthHeaderInterceptor bound to the OAuthStateManager from sessionProvider.
 */
public final class AuthHeaderInterceptorFactory implements dagger.internal.Factory<AuthHeaderInterceptor> {
  private final javax.inject.Provider<OAuthStateManager> sessionProvider;

  public AuthHeaderInterceptorFactory(javax.inject.Provider<OAuthStateManager> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static AuthHeaderInterceptorFactory create(javax.inject.Provider<OAuthStateManager> sessionProvider) {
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
