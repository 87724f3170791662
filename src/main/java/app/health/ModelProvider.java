package app.health;

import mp.b_2;

import uq.a_2;

public final class ModelProvider implements b_2<HealthRepository> {
  private final a_2<HealthService> provider;

  public ModelProvider(a_2<HealthService> provider) {
    this.provider = provider;
  }

  public static ModelProvider create(a_2<HealthService> provider) {
    return new ModelProvider(provider);
  }

  public static HealthRepository newModel(HealthService healthService) {
    return new HealthRepository(healthService);
  }

  @Override
  public HealthRepository get() {
    // Each call builds a new HealthRepository from a HealthService fetched from the held provider
    // at that moment.
    return newModel(provider.get());
  }
}
