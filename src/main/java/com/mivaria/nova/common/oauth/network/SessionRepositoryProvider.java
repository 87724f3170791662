package com.mivaria.nova.common.oauth.network;

import auth.CodeVerifier;
import auth.SessionService;
import app.errors6.ErrorDictionary;
import app.auth3.TokenCache;

/**
 * Each get() pulls all four dependencies at once and builds a new SessionService from them.
 */
public final class SessionRepositoryProvider implements mp.b_2<SessionService> {
  private final uq.a_2<SessionApi.SessionApiHolder> sessionApiProvider;

  /**
   * Holds the CodeVerifier source; newInstance shows which position each type takes.
   */
  private final uq.a_2<CodeVerifier> tokenStoreProvider;

  private final uq.a_2<ErrorDictionary> cryptoProvider;

  private final uq.a_2<TokenCache> sessionStoreProvider;

  public SessionRepositoryProvider(uq.a_2<SessionApi.SessionApiHolder> sessionApiProvider,
      uq.a_2<CodeVerifier> tokenStoreProvider,
      uq.a_2<ErrorDictionary> cryptoProvider,
      uq.a_2<TokenCache> sessionStoreProvider) {
    this.sessionApiProvider = sessionApiProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.cryptoProvider = cryptoProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  public static SessionRepositoryProvider create(
      uq.a_2<SessionApi.SessionApiHolder> sessionApiProvider,
      uq.a_2<CodeVerifier> tokenStoreProvider,
      uq.a_2<ErrorDictionary> cryptoProvider,
      uq.a_2<TokenCache> sessionStoreProvider) {
    return new SessionRepositoryProvider(sessionApiProvider, tokenStoreProvider, cryptoProvider, sessionStoreProvider);
  }

  /**
   * SessionService receives the holder, CodeVerifier, ErrorDictionary and TokenCache in this
   * order, so a new dependency must be added to the fields, create, get() and this call together.
   */
  public static SessionService newInstance(SessionApi.SessionApiHolder sessionApi,
      CodeVerifier tokenStore, ErrorDictionary crypto, TokenCache sessionStore) {
    return new SessionService(sessionApi, tokenStore, crypto, sessionStore);
  }

  @Override
  public SessionService get() {
    return newInstance(sessionApiProvider.get(), tokenStoreProvider.get(), cryptoProvider.get(), sessionStoreProvider.get());
  }
}
