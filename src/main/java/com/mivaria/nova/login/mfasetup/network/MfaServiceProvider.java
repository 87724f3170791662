/*
 * Dagger factory for MfaSetupRepository. get resolves the MfaApi.MfaApiProvider and TokenCache
 * providers on every call and passes both to newInstance, which constructs a new repository each
 * time. create only stores the providers.
 */
package com.mivaria.nova.login.mfasetup.network;

import app.auth3.TokenCache;
import app.mfasetup.MfaSetupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MfaServiceProvider implements Factory<MfaSetupRepository> {
  private final Provider<MfaApi.MfaApiProvider> apiProvider;

  private final Provider<TokenCache> clientProvider;

  public MfaServiceProvider(Provider<MfaApi.MfaApiProvider> apiProvider,
      Provider<TokenCache> clientProvider) {
    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
  }

  public static MfaServiceProvider create(Provider<MfaApi.MfaApiProvider> apiProvider,
      Provider<TokenCache> clientProvider) {
    return new MfaServiceProvider(apiProvider, clientProvider);
  }

  /**
   * The TokenCache arrives under the parameter name sessionProvider and is passed second, after
   * the API provider.
   */
  public static MfaSetupRepository newInstance(MfaApi.MfaApiProvider api, TokenCache sessionProvider) {
    return new MfaSetupRepository(api, sessionProvider);
  }

  @Override
  public MfaSetupRepository get() {
    return newInstance(apiProvider.get(), clientProvider.get());
  }
}
