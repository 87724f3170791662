package app.di;

import com.mivaria.nova.login.phoenix.network.PhoenixApi;

import environment.EnvironmentUrls;
import mp.b_2;
import mp.d;
import okhttp3.OkHttpClient;
import uq.a_2;

/**
 * Supplies PhoenixApi through NetworkApiModule, which points it at the auth base URL, the same one
 * MarvelAuthApi uses.
 */
public final class PhoenixApiFactory implements b_2<PhoenixApi> {
  private final NetworkApiModule module;

  private final a_2<EnvironmentUrls> authProvider;

  private final a_2<OkHttpClient> clientProvider;

  public PhoenixApiFactory(NetworkApiModule module,
      a_2<EnvironmentUrls> authProvider, a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.authProvider = authProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PhoenixApi get() {
    // EnvironmentUrls and OkHttpClient are read from their providers on each call.
    return providePhoenixApi(module, authProvider.get(), clientProvider.get());
  }

  public static PhoenixApi providePhoenixApi(NetworkApiModule instance,
      EnvironmentUrls environmentUrls, OkHttpClient okHttpClient) {
    return d.e(instance.providePhoenixApi(environmentUrls, okHttpClient));
  }

  public static PhoenixApiFactory create(NetworkApiModule module,
      a_2<EnvironmentUrls> authProvider, a_2<OkHttpClient> clientProvider) {
    return new PhoenixApiFactory(module, authProvider, clientProvider);
  }
}
