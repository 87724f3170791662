/*
 * Supplies BraraVioApi.BraraVioApiProvider to Dagger. get() pulls an EnvironmentClientFactory from
 * the injected provider and passes it to the static provideBraraVioApi, which other code can also
 * call directly.
 */
package com.mivaria.nova.braravio.network;

import app.network4.EnvironmentClientFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new BraraVioApiProvider from the current
 * EnvironmentClientFactory, with nothing cached here.
 */
public final class BraraVioApiFactory implements Factory<BraraVioApi.BraraVioApiProvider> {
  /**
   * This provider is only asked for an instance inside get(), never in the constructor.
   */
  private final Provider<EnvironmentClientFactory> retrofitProvider;

  public BraraVioApiFactory(Provider<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static BraraVioApiFactory create(Provider<EnvironmentClientFactory> retrofitProvider) {
    return new BraraVioApiFactory(retrofitProvider);
  }

  public static BraraVioApi.BraraVioApiProvider provideBraraVioApi(
      EnvironmentClientFactory environmentApi) {
    return new BraraVioApi.BraraVioApiProvider(environmentApi);
  }

  @Override
  public BraraVioApi.BraraVioApiProvider get() {
    return provideBraraVioApi(retrofitProvider.get());
  }
}
