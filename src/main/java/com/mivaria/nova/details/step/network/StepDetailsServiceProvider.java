/*
 * Dagger factory producing StepDetailsService from a provider of StepDetailsApiFactory.
 */
package com.mivaria.nova.details.step.network;

public final class StepDetailsServiceProvider implements dagger.internal.Factory<StepDetailsService> {
  private final javax.inject.Provider<StepDetailsApi.StepDetailsApiFactory> apiFactoryProvider;

  public StepDetailsServiceProvider(
      javax.inject.Provider<StepDetailsApi.StepDetailsApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public StepDetailsService get() {
    // Each get pulls a factory from the provider and constructs a new service, which in turn
    // builds its API implementation once.
    return newInstance(apiFactoryProvider.get());
  }

  public static StepDetailsServiceProvider create(
      javax.inject.Provider<StepDetailsApi.StepDetailsApiFactory> apiFactoryProvider) {
    return new StepDetailsServiceProvider(apiFactoryProvider);
  }

  public static StepDetailsService newInstance(StepDetailsApi.StepDetailsApiFactory apiFactory) {
    return new StepDetailsService(apiFactory);
  }
}
