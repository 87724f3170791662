/*
 * Supplies PriviTorApi.PriviTorApiProvider to Dagger. get() resolves an EnvironmentClientFactory
 * and passes it to the static providePriviTorApi, which other code can also call directly.
 */
package com.mivaria.nova.security.twostepverification.network;

import app.network4.EnvironmentClientFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new PriviTorApiProvider from the current
 * EnvironmentClientFactory, without caching.
 */
public final class PriviTorApiFactory implements Factory<PriviTorApi.PriviTorApiProvider> {
  /**
   * This provider is only asked for an instance inside get(), never when the factory is
   * constructed.
   */
  private final Provider<EnvironmentClientFactory> retrofitProvider;

  public PriviTorApiFactory(Provider<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static PriviTorApiFactory create(Provider<EnvironmentClientFactory> retrofitProvider) {
    return new PriviTorApiFactory(retrofitProvider);
  }

  /**
   * Wraps the given factory in a new provider each time it is called.
   */
  public static PriviTorApi.PriviTorApiProvider providePriviTorApi(EnvironmentClientFactory environmentApi) {
    return new PriviTorApi.PriviTorApiProvider(environmentApi);
  }

  @Override
  public PriviTorApi.PriviTorApiProvider get() {
    return providePriviTorApi(retrofitProvider.get());
  }
}
