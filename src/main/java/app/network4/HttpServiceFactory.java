/*
 * Dagger factory that builds a new EnvironmentClientFactory on each get() by pairing the
 * EnvironmentUrls from configProvider with the OkHttpClient from clientProvider.
 */
package app.network4;

import dagger.internal.Factory;

import app.environment.EnvironmentUrls;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpServiceFactory implements Factory<EnvironmentClientFactory> {
  private final Provider<EnvironmentUrls> configProvider;
  private final Provider<OkHttpClient> clientProvider;

  public HttpServiceFactory(Provider<EnvironmentUrls> configProvider, Provider<OkHttpClient> clientProvider) {
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public EnvironmentClientFactory get() {
    return newInstance(configProvider.get(), clientProvider.get());
  }

  public static HttpServiceFactory create(Provider<EnvironmentUrls> configProvider, Provider<OkHttpClient> clientProvider) {
    return new HttpServiceFactory(configProvider, clientProvider);
  }

  /**
   * Passes the URLs first and the client second, matching the EnvironmentClientFactory
   * constructor; no client is created here, so the result uses whichever OkHttpClient the caller
   * supplies.
   */
  public static EnvironmentClientFactory newInstance(EnvironmentUrls configUrls, OkHttpClient client) {
    return new EnvironmentClientFactory(configUrls, client);
  }
}
