/*
 * Adapts NetworkApiModule.provideMarvelAuthApi to Dagger's Factory. Each get reads EnvironmentUrls
 * and the OkHttpClient from their providers and passes them through the static
 * provideMarvelAuthApi, which calls the module and rejects a null API.
 */
package app.di;

import com.mivaria.nova.common.oauth.network.MarvelAuthApi;

import app.environment.EnvironmentUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class MarvelAuthApiFactory implements Factory<MarvelAuthApi> {
  private final NetworkApiModule module;

  /**
   * The module takes the Nova base URL from the EnvironmentUrls this provider yields.
   */
  private final Provider<EnvironmentUrls> authProvider;

  private final Provider<OkHttpClient> clientProvider;

  public MarvelAuthApiFactory(NetworkApiModule module,
      Provider<EnvironmentUrls> authProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.authProvider = authProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public MarvelAuthApi get() {
    return provideMarvelAuthApi(module, authProvider.get(), clientProvider.get());
  }

  public static MarvelAuthApi provideMarvelAuthApi(NetworkApiModule instance,
      EnvironmentUrls environmentUrls, OkHttpClient okHttpClient) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMarvelAuthApi(environmentUrls, okHttpClient));
  }

  public static MarvelAuthApiFactory create(NetworkApiModule module,
      Provider<EnvironmentUrls> authProvider, Provider<OkHttpClient> clientProvider) {
    // create is equivalent to the constructor.
    return new MarvelAuthApiFactory(module, authProvider, clientProvider);
  }
}
