/*
 * Dagger factory for EmtService. get() resolves the EmtApi builder, the ErrorDictionary and the
 * FeatureFlags from their providers, in that order, and hands them to provide(), which constructs
 * the service. The static create() and provide() let callers build the factory or the service
 * directly.
 */
package com.mivaria.nova.domain.emt;

import app.config3.FeatureFlags;
import app.errors6.ErrorDictionary;

public final class EmtServiceFactory implements dagger.internal.Factory<EmtService> {
  private final javax.inject.Provider<EmtApi.EmtApiBuilder> emtApiProvider;
  /**
   * Supplies the ErrorDictionary passed as the service's second argument, despite the session
   * name.
   */
  private final javax.inject.Provider<ErrorDictionary> sessionProvider;
  /**
   * Supplies the FeatureFlags passed as the service's third argument.
   */
  private final javax.inject.Provider<FeatureFlags> emtConfigProvider;

  public EmtServiceFactory(javax.inject.Provider<EmtApi.EmtApiBuilder> emtApiProvider,
      javax.inject.Provider<ErrorDictionary> sessionProvider, javax.inject.Provider<FeatureFlags> emtConfigProvider) {
    this.emtApiProvider = emtApiProvider;
    this.sessionProvider = sessionProvider;
    this.emtConfigProvider = emtConfigProvider;
  }

  public static EmtServiceFactory create(javax.inject.Provider<EmtApi.EmtApiBuilder> emtApiProvider,
      javax.inject.Provider<ErrorDictionary> sessionProvider, javax.inject.Provider<FeatureFlags> emtConfigProvider) {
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
