package app.di;

import com.mivaria.nova.common.oauth.network.PassportApi;

import environment.EnvironmentUrls;
import mp.b_2;
import mp.d;
import okhttp3.OkHttpClient;
import uq.a_2;

/**
 * Supplies PassportApi through NetworkApiModule. Despite its name, authProvider yields the
 * EnvironmentUrls from which the passport base URL is taken.
 */
public final class PassportApiFactory implements b_2<PassportApi> {
  private final NetworkApiModule module;

  private final a_2<EnvironmentUrls> authProvider;

  private final a_2<OkHttpClient> clientProvider;

  public PassportApiFactory(NetworkApiModule module,
      a_2<EnvironmentUrls> authProvider, a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.authProvider = authProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PassportApi get() {
    // Both providers are read on each call rather than at construction.
    return providePassportApi(module, authProvider.get(), clientProvider.get());
  }

  public static PassportApiFactory create(NetworkApiModule module,
      a_2<EnvironmentUrls> authProvider, a_2<OkHttpClient> clientProvider) {
    return new PassportApiFactory(module, authProvider, clientProvider);
  }

  public static PassportApi providePassportApi(NetworkApiModule instance,
      EnvironmentUrls environmentUrls, OkHttpClient okHttpClient) {
    return d.e(instance.providePassportApi(environmentUrls, okHttpClient));
  }
}
