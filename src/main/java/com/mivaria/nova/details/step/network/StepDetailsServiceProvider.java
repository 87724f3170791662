package com.mivaria.nova.details.step.network;

/**
 * Each get call builds a new StepDetailsService, and so a new API instance, from a freshly
 * obtained factory.
 */
public final class StepDetailsServiceProvider implements mp.b_2<StepDetailsService> {
  private final uq.a_2<StepDetailsApi.StepDetailsApiFactory> apiFactoryProvider;

  public StepDetailsServiceProvider(
      uq.a_2<StepDetailsApi.StepDetailsApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public StepDetailsService get() {
    return newInstance(apiFactoryProvider.get());
  }

  public static StepDetailsServiceProvider create(
      uq.a_2<StepDetailsApi.StepDetailsApiFactory> apiFactoryProvider) {
    return new StepDetailsServiceProvider(apiFactoryProvider);
  }

  public static StepDetailsService newInstance(StepDetailsApi.StepDetailsApiFactory apiFactory) {
    return new StepDetailsService(apiFactory);
  }
}
