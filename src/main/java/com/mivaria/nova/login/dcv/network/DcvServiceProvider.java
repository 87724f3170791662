/*
 * Dagger factory for DcvVerificationRepository. get resolves the DcvApi.ApiProvider and
 * ErrorDictionary providers on every call, in that order, and passes both to newInstance, which
 * constructs a new repository each time. create only stores the two providers.
 */
package com.mivaria.nova.login.dcv.network;

import app.errors6.ErrorDictionary;
import app.verification.DcvVerificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DcvServiceProvider implements Factory<DcvVerificationRepository> {
  private final Provider<DcvApi.ApiProvider> apiProvider;

  private final Provider<ErrorDictionary> clientProvider;

  public DcvServiceProvider(Provider<DcvApi.ApiProvider> apiProvider,
      Provider<ErrorDictionary> clientProvider) {
    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
  }

  public static DcvServiceProvider create(Provider<DcvApi.ApiProvider> apiProvider,
      Provider<ErrorDictionary> clientProvider) {
    return new DcvServiceProvider(apiProvider, clientProvider);
  }

  /**
   * The parameter called sessionProvider receives the ErrorDictionary from clientProvider. The
   * argument order must match the repository constructor.
   */
  public static DcvVerificationRepository newInstance(DcvApi.ApiProvider api,
      ErrorDictionary sessionProvider) {
    return new DcvVerificationRepository(api, sessionProvider);
  }

  @Override
  public DcvVerificationRepository get() {
    return newInstance(apiProvider.get(), clientProvider.get());
  }
}
