/*
 * Builds a SessionLogout from seven session and sign-in dependencies. The constructor and create
 * only store one Provider per dependency. get pulls a value from every provider in declaration
 * order and passes them to the static newInstance, which calls the SessionLogout constructor in
 * the same positional order. Callers that already hold the instances can call newInstance
 * directly. The stored providers never change, so the factory can be reused for any number of get
 * calls.
 */
package app.di.presenter;

import auth.oauth.OAuthStateManager;

import app.auth.model.MarvelAuthState;

import app.auth.oauth.SignInFlow;

import app.auth.state.LightningInfoStore;

import app.factory.session.SessionRepository;

import auth.SessionService;

import app.sessionclock.SessionState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<SessionLogout> {
  /**
   * Field and parameter names do not match their types (authServiceProvider yields a SignInFlow,
   * clientProvider an OAuthStateManager), so wiring must follow the type.
   */
  private final Provider<SignInFlow> authServiceProvider;

  private final Provider<LightningInfoStore> authStateManagerProvider;

  private final Provider<SessionRepository> endpointManagerProvider;

  private final Provider<SessionService> authStoreProvider;

  private final Provider<OAuthStateManager> clientProvider;

  private final Provider<MarvelAuthState> attemptStoreProvider;

  private final Provider<SessionState> sessionManagerProvider;

  public PresenterFactory(Provider<SignInFlow> authServiceProvider,
      Provider<LightningInfoStore> authStateManagerProvider,
      Provider<SessionRepository> endpointManagerProvider,
      Provider<SessionService> authStoreProvider, Provider<OAuthStateManager> clientProvider,
      Provider<MarvelAuthState> attemptStoreProvider,
      Provider<SessionState> sessionManagerProvider) {
    this.authServiceProvider = authServiceProvider;
    this.authStateManagerProvider = authStateManagerProvider;
    this.endpointManagerProvider = endpointManagerProvider;
    this.authStoreProvider = authStoreProvider;
    this.clientProvider = clientProvider;
    this.attemptStoreProvider = attemptStoreProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public SessionLogout get() {
    // Nothing is cached between calls: each get fetches all seven values again and returns a new
    // SessionLogout.
    return newInstance(authServiceProvider.get(), authStateManagerProvider.get(), endpointManagerProvider.get(), authStoreProvider.get(), clientProvider.get(), attemptStoreProvider.get(), sessionManagerProvider.get());
  }

  public static PresenterFactory create(Provider<SignInFlow> authServiceProvider,
      Provider<LightningInfoStore> authStateManagerProvider,
      Provider<SessionRepository> endpointManagerProvider,
      Provider<SessionService> authStoreProvider, Provider<OAuthStateManager> clientProvider,
      Provider<MarvelAuthState> attemptStoreProvider,
      Provider<SessionState> sessionManagerProvider) {
    return new PresenterFactory(authServiceProvider, authStateManagerProvider, endpointManagerProvider, authStoreProvider, clientProvider, attemptStoreProvider, sessionManagerProvider);
  }

  public static SessionLogout newInstance(SignInFlow authService,
      LightningInfoStore authStateManager, SessionRepository endpointManager,
      SessionService authStore, OAuthStateManager client, MarvelAuthState attemptStore,
      SessionState sessionManager) {
    // Arguments are positional, so their order must stay aligned with the SessionLogout
    // constructor.
    return new SessionLogout(authService, authStateManager, endpointManager, authStore, client, attemptStore, sessionManager);
  }
}
