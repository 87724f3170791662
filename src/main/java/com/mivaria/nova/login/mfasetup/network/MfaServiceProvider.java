package com.mivaria.nova.login.mfasetup.network;

import app.auth3.TokenCache;
import app.mfasetup.MfaSetupRepository;

import mp.b_2;

import uq.a_2;

/**
 * Each get() reads both dependencies afresh and builds a new MfaSetupRepository. Nothing is cached
 * between calls.
 */
public final class MfaServiceProvider implements b_2<MfaSetupRepository> {
  private final a_2<MfaApi.MfaApiProvider> apiProvider;

  private final a_2<TokenCache> clientProvider;

  public MfaServiceProvider(a_2<MfaApi.MfaApiProvider> apiProvider,
      a_2<TokenCache> clientProvider) {
    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
  }

  public static MfaServiceProvider create(a_2<MfaApi.MfaApiProvider> apiProvider,
      a_2<TokenCache> clientProvider) {
    return new MfaServiceProvider(apiProvider, clientProvider);
  }

  /**
   * Argument order follows the repository constructor: the API provider, then the TokenCache.
   */
  public static MfaSetupRepository newInstance(MfaApi.MfaApiProvider api, TokenCache sessionProvider) {
    return new MfaSetupRepository(api, sessionProvider);
  }

  @Override
  public MfaSetupRepository get() {
    return newInstance(apiProvider.get(), clientProvider.get());
  }
}
