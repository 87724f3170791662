/*
 * Dagger factory that builds a PhoenixSessionService from a PhoenixApi, the MarvelAuthState and
 * EnvironmentUrls. Each get() resolves the three providers in that order and returns a new
 * service, which is the type SessionProviderFactory wraps in a SessionRepository.
 */
package app.factory.session;

import app.auth.model.MarvelAuthState;

import com.mivaria.nova.login.phoenix.network.PhoenixApi;

import dagger.internal.Factory;

import app.environment.EnvironmentUrls;

import javax.inject.Provider;

public final class PhoenixServiceFactory implements Factory<PhoenixSessionService> {
  private final Provider<PhoenixApi> phoenixApiProvider;

  /**
   * Despite the names, sessionProvider yields MarvelAuthState and configProvider yields
   * EnvironmentUrls.
   */
  private final Provider<MarvelAuthState> sessionProvider;

  private final Provider<EnvironmentUrls> configProvider;

  public PhoenixServiceFactory(Provider<PhoenixApi> phoenixApiProvider,
      Provider<MarvelAuthState> sessionProvider, Provider<EnvironmentUrls> configProvider) {
    this.phoenixApiProvider = phoenixApiProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static PhoenixServiceFactory create(Provider<PhoenixApi> phoenixApiProvider,
      Provider<MarvelAuthState> sessionProvider, Provider<EnvironmentUrls> configProvider) {
    return new PhoenixServiceFactory(phoenixApiProvider, sessionProvider, configProvider);
  }

  /**
   * Can be called with resolved instances to build the service without providers.
   */
  public static PhoenixSessionService newInstance(PhoenixApi phoenixApi, MarvelAuthState session,
      EnvironmentUrls config) {
    return new PhoenixSessionService(phoenixApi, session, config);
  }

  @Override
  public PhoenixSessionService get() {
    return newInstance(phoenixApiProvider.get(), sessionProvider.get(), configProvider.get());
  }
}
