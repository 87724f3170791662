package app.di;

import com.mivaria.nova.security.twostepverification.network.cams.CamsAuthenticationApi;

import environment.EnvironmentUrls;
import mp.b_2;
import mp.d;
import okhttp3.OkHttpClient;
import uq.a_2;

/**
 * Supplies CamsAuthenticationApi through CamsApiModule. authProvider yields the EnvironmentUrls
 * from which the Cams authentication base URL is taken.
 */
public final class CamsAuthenticationApiFactory implements b_2<CamsAuthenticationApi> {
  private final CamsApiModule module;

  private final a_2<EnvironmentUrls> authProvider;

  private final a_2<OkHttpClient> clientProvider;

  public CamsAuthenticationApiFactory(CamsApiModule module,
      a_2<EnvironmentUrls> authProvider, a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.authProvider = authProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CamsAuthenticationApi get() {
    // Both providers are read on each call rather than at construction, so nothing is resolved
    // until the API is requested.
    return provideCamsAuthenticationApi(module, authProvider.get(), clientProvider.get());
  }

  public static CamsAuthenticationApi provideCamsAuthenticationApi(CamsApiModule instance,
      EnvironmentUrls environmentUrls, OkHttpClient okHttpClient) {
    return d.e(instance.provideCamsAuthenticationApi(environmentUrls, okHttpClient));
  }

  public static CamsAuthenticationApiFactory create(CamsApiModule module,
      a_2<EnvironmentUrls> authProvider, a_2<OkHttpClient> clientProvider) {
    return new CamsAuthenticationApiFactory(module, authProvider, clientProvider);
  }
}
