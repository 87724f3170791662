/*
 * Dagger factory that creates a new SsoUrlBuilder around the EnvironmentUrls from its provider
 * once per get() call; create wraps a provider, and newInstance builds from an already-resolved
 * EnvironmentUrls.
 */
package app.alerts2;

import dagger.internal.Factory;

import app.environment.EnvironmentUrls;

import javax.inject.Provider;

public final class AlertFactory implements Factory<SsoUrlBuilder> {
  private final Provider<EnvironmentUrls> provider;

  public AlertFactory(Provider<EnvironmentUrls> provider) {
    this.provider = provider;
  }

  @Override
  public SsoUrlBuilder get() {
    return newInstance(provider.get());
  }

  public static AlertFactory create(Provider<EnvironmentUrls> provider) {
    return new AlertFactory(provider);
  }

  public static SsoUrlBuilder newInstance(EnvironmentUrls environmentUrls) {
    return new SsoUrlBuilder(environmentUrls);
  }
}
