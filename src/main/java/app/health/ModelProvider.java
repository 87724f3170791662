/*
 * Dagger factory for HealthRepository: get asks the stored provider for a HealthService on every
 * call and wraps it in a new repository through newModel, so no instance is reused.
 */
package app.health;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelProvider implements Factory<HealthRepository> {
  private final Provider<HealthService> provider;

  public ModelProvider(Provider<HealthService> provider) {
    this.provider = provider;
  }

  public static ModelProvider create(Provider<HealthService> provider) {
    return new ModelProvider(provider);
  }

  public static HealthRepository newModel(HealthService healthService) {
    return new HealthRepository(healthService);
  }

  @Override
  public HealthRepository get() {
    return newModel(provider.get());
  }
}
