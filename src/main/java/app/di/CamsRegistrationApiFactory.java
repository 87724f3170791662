/*
 * Mirrors CamsAuthenticationApiFactory for the registration API. Each get resolves EnvironmentUrls
 * and the OkHttpClient from their providers, and the static provideCamsRegistrationApi passes them
 * to CamsApiModule and null-checks the result.
 */
package app.di;

import com.mivaria.nova.security.twostepverification.network.cams.CamsRegistrationApi;

import app.environment.EnvironmentUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class CamsRegistrationApiFactory implements Factory<CamsRegistrationApi> {
  private final CamsApiModule module;

  /**
   * The module reads the registration base URL from the EnvironmentUrls this provider yields.
   */
  private final Provider<EnvironmentUrls> authProvider;

  private final Provider<OkHttpClient> clientProvider;

  public CamsRegistrationApiFactory(CamsApiModule module,
      Provider<EnvironmentUrls> authProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.authProvider = authProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CamsRegistrationApi get() {
    // No instance is kept, so each call returns whatever the module builds from the current
    // provider values.
    return provideCamsRegistrationApi(module, authProvider.get(), clientProvider.get());
  }

  public static CamsRegistrationApi provideCamsRegistrationApi(CamsApiModule instance,
      EnvironmentUrls environmentUrls, OkHttpClient okHttpClient) {
    // NullPointerException here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCamsRegistrationApi(environmentUrls, okHttpClient));
  }

  public static CamsRegistrationApiFactory create(CamsApiModule module,
      Provider<EnvironmentUrls> authProvider, Provider<OkHttpClient> clientProvider) {
    return new CamsRegistrationApiFactory(module, authProvider, clientProvider);
  }
}
