package com.mivaria.nova.login.dcv.network;

import app.errors6.ErrorDictionary;
import app.verification.DcvVerificationRepository;

import mp.b_2;

import uq.a_2;

/**
 * Each get() reads both dependencies afresh and builds a new DcvVerificationRepository. Nothing is
 * cached between calls.
 */
public final class DcvServiceProvider implements b_2<DcvVerificationRepository> {
  private final a_2<DcvApi.ApiProvider> apiProvider;

  private final a_2<ErrorDictionary> clientProvider;

  public DcvServiceProvider(a_2<DcvApi.ApiProvider> apiProvider,
      a_2<ErrorDictionary> clientProvider) {
    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
  }

  public static DcvServiceProvider create(a_2<DcvApi.ApiProvider> apiProvider,
      a_2<ErrorDictionary> clientProvider) {
    return new DcvServiceProvider(apiProvider, clientProvider);
  }

  /**
   * Argument order follows the repository constructor: the API provider first, then the
   * ErrorDictionary.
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
