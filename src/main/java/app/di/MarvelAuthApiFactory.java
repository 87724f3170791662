package app.di;

import com.mivaria.nova.common.oauth.network.MarvelAuthApi;

import environment.EnvironmentUrls;
import mp.b_2;
import mp.d;
import okhttp3.OkHttpClient;
import uq.a_2;

/**
 * Supplies MarvelAuthApi through NetworkApiModule. authProvider yields the EnvironmentUrls, and
 * the module takes the auth base URL from it.
 */
public final class MarvelAuthApiFactory implements b_2<MarvelAuthApi> {
  private final NetworkApiModule module;

  private final a_2<EnvironmentUrls> authProvider;

  private final a_2<OkHttpClient> clientProvider;

  public MarvelAuthApiFactory(NetworkApiModule module,
      a_2<EnvironmentUrls> authProvider, a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.authProvider = authProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public MarvelAuthApi get() {
    // Both providers are read on each call, not at construction.
    return provideMarvelAuthApi(module, authProvider.get(), clientProvider.get());
  }

  public static MarvelAuthApi provideMarvelAuthApi(NetworkApiModule instance,
      EnvironmentUrls environmentUrls, OkHttpClient okHttpClient) {
    return d.e(instance.provideMarvelAuthApi(environmentUrls, okHttpClient));
  }

  public static MarvelAuthApiFactory create(NetworkApiModule module,
      a_2<EnvironmentUrls> authProvider, a_2<OkHttpClient> clientProvider) {
    return new MarvelAuthApiFactory(module, authProvider, clientProvider);
  }
}
