package app.di.presenter;

import auth.oauth.OAuthStateManager;

import app.auth.model.MarvelAuthState;

import app.auth.oauth.SignInFlow;

import app.auth.state.LightningInfoStore;

import app.factory.session.SessionRepository;

import auth.SessionService;

import sync.SyncManager;

import mp.b_2;

import uq.a_2;

/**
 * Builds a SessionLogout from seven dependencies. The field names do not describe the types they
 * hold, so go by the type parameters instead.
 */
public final class PresenterFactory implements b_2<SessionLogout> {
  private final a_2<SignInFlow> authServiceProvider;

  private final a_2<LightningInfoStore> authStateManagerProvider;

  private final a_2<SessionRepository> endpointManagerProvider;

  private final a_2<SessionService> authStoreProvider;

  private final a_2<OAuthStateManager> clientProvider;

  private final a_2<MarvelAuthState> attemptStoreProvider;

  private final a_2<SyncManager> sessionManagerProvider;

  public PresenterFactory(a_2<SignInFlow> authServiceProvider,
      a_2<LightningInfoStore> authStateManagerProvider,
      a_2<SessionRepository> endpointManagerProvider,
      a_2<SessionService> authStoreProvider, a_2<OAuthStateManager> clientProvider,
      a_2<MarvelAuthState> attemptStoreProvider,
      a_2<SyncManager> sessionManagerProvider) {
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
    // Each call asks every one of the seven suppliers for a fresh get(), in constructor order.
    // Nothing is held between calls.
    return newInstance(authServiceProvider.get(), authStateManagerProvider.get(), endpointManagerProvider.get(), authStoreProvider.get(), clientProvider.get(), attemptStoreProvider.get(), sessionManagerProvider.get());
  }

  public static PresenterFactory create(a_2<SignInFlow> authServiceProvider,
      a_2<LightningInfoStore> authStateManagerProvider,
      a_2<SessionRepository> endpointManagerProvider,
      a_2<SessionService> authStoreProvider, a_2<OAuthStateManager> clientProvider,
      a_2<MarvelAuthState> attemptStoreProvider,
      a_2<SyncManager> sessionManagerProvider) {
    return new PresenterFactory(authServiceProvider, authStateManagerProvider, endpointManagerProvider, authStoreProvider, clientProvider, attemptStoreProvider, sessionManagerProvider);
  }

  /**
   * The argument order must match the SessionLogout constructor position by position. This method
   * skips the suppliers entirely.
   */
  public static SessionLogout newInstance(SignInFlow authService,
      LightningInfoStore authStateManager, SessionRepository endpointManager,
      SessionService authStore, OAuthStateManager client, MarvelAuthState attemptStore,
      SyncManager sessionManager) {
    return new SessionLogout(authService, authStateManager, endpointManager, authStore, client, attemptStore, sessionManager);
  }
}
