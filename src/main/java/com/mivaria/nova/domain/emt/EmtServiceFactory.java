package com.mivaria.nova.domain.emt;

import app.config3.FeatureFlags;
import app.errors6.ErrorDictionary;

/**
 * Whatever the field names suggest, the providers supply EmtApiBuilder, ErrorDictionary and
 * FeatureFlags, passed to EmtService in that order.
 */
public final class EmtServiceFactory implements mp.b_2<EmtService> {
  private final uq.a_2<EmtApi.EmtApiBuilder> emtApiProvider;
  private final uq.a_2<ErrorDictionary> sessionProvider;
  private final uq.a_2<FeatureFlags> emtConfigProvider;

  public EmtServiceFactory(uq.a_2<EmtApi.EmtApiBuilder> emtApiProvider,
      uq.a_2<ErrorDictionary> sessionProvider, uq.a_2<FeatureFlags> emtConfigProvider) {
    this.emtApiProvider = emtApiProvider;
    this.sessionProvider = sessionProvider;
    this.emtConfigProvider = emtConfigProvider;
  }

  public static EmtServiceFactory create(uq.a_2<EmtApi.EmtApiBuilder> emtApiProvider,
      uq.a_2<ErrorDictionary> sessionProvider, uq.a_2<FeatureFlags> emtConfigProvider) {
    return new EmtServiceFactory(emtApiProvider, sessionProvider, emtConfigProvider);
  }

  public static EmtService provide(EmtApi.EmtApiBuilder emtApi, ErrorDictionary session,
      FeatureFlags emt) {
    return new EmtService(emtApi, session, emt);
  }

  @Override
  public EmtService get() {
    return provide(this.emtApiProvider.get(), this.sessionProvider.get(), this.emtConfigProvider.get());
  }
}
