package app.di;

import com.mivaria.nova.security.twostepverification.network.cams.CamsRegistrationApi;

import environment.EnvironmentUrls;
import mp.b_2;
import mp.d;
import okhttp3.OkHttpClient;
import uq.a_2;

/**
 * Supplies CamsRegistrationApi through CamsApiModule. authProvider yields the EnvironmentUrls from
 * which the Cams registration base URL is taken.
 */
public final class CamsRegistrationApiFactory implements b_2<CamsRegistrationApi> {
  private final CamsApiModule module;

  private final a_2<EnvironmentUrls> authProvider;

  private final a_2<OkHttpClient> clientProvider;

  public CamsRegistrationApiFactory(CamsApiModule module,
      a_2<EnvironmentUrls> authProvider, a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.authProvider = authProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CamsRegistrationApi get() {
    // Both providers are read on each call rather than at construction.
    return provideCamsRegistrationApi(module, authProvider.get(), clientProvider.get());
  }

  public static CamsRegistrationApi provideCamsRegistrationApi(CamsApiModule instance,
      EnvironmentUrls environmentUrls, OkHttpClient okHttpClient) {
    return d.e(instance.provideCamsRegistrationApi(environmentUrls, okHttpClient));
  }

  public static CamsRegistrationApiFactory create(CamsApiModule module,
      a_2<EnvironmentUrls> authProvider, a_2<OkHttpClient> clientProvider) {
    return new CamsRegistrationApiFactory(module, authProvider, clientProvider);
  }
}
