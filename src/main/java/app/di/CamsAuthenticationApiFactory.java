/*
 * Adapts CamsApiModule.provideCamsAuthenticationApi to Dagger's Factory. On each get it reads the
 * environment URLs and HTTP client from their providers, hands them to the static
 * provideCamsAuthenticationApi and returns the module's API after a null check.
 */
package app.di;

import com.mivaria.nova.security.twostepverification.network.cams.CamsAuthenticationApi;

import app.environment.EnvironmentUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class CamsAuthenticationApiFactory implements Factory<CamsAuthenticationApi> {
  private final CamsApiModule module;

  /**
   * Supplies EnvironmentUrls; the module takes the authentication base URL from it.
   */
  private final Provider<EnvironmentUrls> authProvider;

  private final Provider<OkHttpClient> clientProvider;

  public CamsAuthenticationApiFactory(CamsApiModule module,
      Provider<EnvironmentUrls> authProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.authProvider = authProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CamsAuthenticationApi get() {
    return provideCamsAuthenticationApi(module, authProvider.get(), clientProvider.get());
  }

  public static CamsAuthenticationApi provideCamsAuthenticationApi(CamsApiModule instance,
      EnvironmentUrls environmentUrls, OkHttpClient okHttpClient) {
    // Throws NullPointerException if the module returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideCamsAuthenticationApi(environmentUrls, okHttpClient));
  }

  public static CamsAuthenticationApiFactory create(CamsApiModule module,
      Provider<EnvironmentUrls> authProvider, Provider<OkHttpClient> clientProvider) {
    return new CamsAuthenticationApiFactory(module, authProvider, clientProvider);
  }
}
