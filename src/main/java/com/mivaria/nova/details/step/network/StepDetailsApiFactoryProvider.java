/*
 * Dagger factory that builds a StepDetailsApiFactory from an injected provider of
 * EnvironmentClientFactory.
 */
package com.mivaria.nova.details.step.network;

import app.network4.EnvironmentClientFactory;

public final class StepDetailsApiFactoryProvider implements dagger.internal.Factory<StepDetailsApi.StepDetailsApiFactory> {
  private final javax.inject.Provider<EnvironmentClientFactory> retrofitProvider;

  public StepDetailsApiFactoryProvider(javax.inject.Provider<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StepDetailsApi.StepDetailsApiFactory get() {
    // Calls the provider on every get, so each call yields a new StepDetailsApiFactory around
    // whatever client the provider returns.
    return newInstance(retrofitProvider.get());
  }

  public static StepDetailsApiFactoryProvider create(
      javax.inject.Provider<EnvironmentClientFactory> retrofitProvider) {
    return new StepDetailsApiFactoryProvider(retrofitProvider);
  }

  /**
   * Static path that skips the provider and constructs the factory directly.
   */
  public static StepDetailsApi.StepDetailsApiFactory newInstance(
      EnvironmentClientFactory retrofit) {
    return new StepDetailsApi.StepDetailsApiFactory(retrofit);
  }
}
