/*
 * Dagger factory that assembles a new SessionService on each get from four providers. It resolves
 * all four again on every call, in the order of the constructor arguments. newInstance takes
 * objects that are already resolved, in that same order.
 */
package com.mivaria.nova.common.oauth.network;

import auth.CodeVerifier;
import auth.SessionService;
import app.errors6.ErrorDictionary;
import app.auth3.TokenCache;

public final class SessionRepositoryProvider implements dagger.internal.Factory<SessionService> {
  private final javax.inject.Provider<SessionApi.SessionApiHolder> sessionApiProvider;

  /**
   * Supplies the CodeVerifier that SessionService receives as its second argument.
   */
  private final javax.inject.Provider<CodeVerifier> tokenStoreProvider;

  /**
   * Supplies the ErrorDictionary, the third constructor argument.
   */
  private final javax.inject.Provider<ErrorDictionary> cryptoProvider;

  /**
   * Supplies the TokenCache, the last constructor argument; the biometric repository takes the
   * same type.
   */
  private final javax.inject.Provider<TokenCache> sessionStoreProvider;

  public SessionRepositoryProvider(javax.inject.Provider<SessionApi.SessionApiHolder> sessionApiProvider,
      javax.inject.Provider<CodeVerifier> tokenStoreProvider,
      javax.inject.Provider<ErrorDictionary> cryptoProvider,
      javax.inject.Provider<TokenCache> sessionStoreProvider) {
    this.sessionApiProvider = sessionApiProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.cryptoProvider = cryptoProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  public static SessionRepositoryProvider create(
      javax.inject.Provider<SessionApi.SessionApiHolder> sessionApiProvider,
      javax.inject.Provider<CodeVerifier> tokenStoreProvider,
      javax.inject.Provider<ErrorDictionary> cryptoProvider,
      javax.inject.Provider<TokenCache> sessionStoreProvider) {
    return new SessionRepositoryProvider(sessionApiProvider, tokenStoreProvider, cryptoProvider, sessionStoreProvider);
  }

  public static SessionService newInstance(SessionApi.SessionApiHolder sessionApi,
      CodeVerifier tokenStore, ErrorDictionary crypto, TokenCache sessionStore) {
    return new SessionService(sessionApi, tokenStore, crypto, sessionStore);
  }

  @Override
  public SessionService get() {
    // Java evaluates these get calls left to right, so the api holder is built before the other
    // three.
    return newInstance(sessionApiProvider.get(), tokenStoreProvider.get(), cryptoProvider.get(), sessionStoreProvider.get());
  }
}
