/*
 * Produces ConfigRepository objects for Dagger, wrapping the ClientConfigService resolved from the
 * stored provider each time get() is called.
 */
package app.config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<ConfigRepository> {
  private final Provider<ClientConfigService> first;
  
  public SessionFactory(Provider<ClientConfigService> provider) {
    this.first = provider;
  }
  
  public static SessionFactory create(Provider<ClientConfigService> provider) {
    return new SessionFactory(provider);
  }
  
  /**
   * Constructs the repository directly from a service instance; get() relies on it.
   */
  public static ConfigRepository newInstance(ClientConfigService clientConfigService) {
    return new ConfigRepository(clientConfigService);
  }
  @Override
  public ConfigRepository get() {
    return newInstance(first.get());
  }
}
