/*
 * Adapts NetworkApiModule.providePassportApi to Dagger's Factory. Each get resolves
 * EnvironmentUrls and the OkHttpClient from their providers and returns the module's API through
 * the static providePassportApi, which rejects null.
 */
package app.di;

import com.mivaria.nova.common.oauth.network.PassportApi;

import app.environment.EnvironmentUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class PassportApiFactory implements Factory<PassportApi> {
  private final NetworkApiModule module;

  /**
   * The module reads getPassportUrl from the EnvironmentUrls this yields, unlike the APIs built on
   * getNovaUrl.
   */
  private final Provider<EnvironmentUrls> authProvider;

  private final Provider<OkHttpClient> clientProvider;

  public PassportApiFactory(NetworkApiModule module,
      Provider<EnvironmentUrls> authProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.authProvider = authProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PassportApi get() {
    // Nothing is cached; every call goes back to the module.
    return providePassportApi(module, authProvider.get(), clientProvider.get());
  }

  public static PassportApiFactory create(NetworkApiModule module,
      Provider<EnvironmentUrls> authProvider, Provider<OkHttpClient> clientProvider) {
    return new PassportApiFactory(module, authProvider, clientProvider);
  }

  public static PassportApi providePassportApi(NetworkApiModule instance,
      EnvironmentUrls environmentUrls, OkHttpClient okHttpClient) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePassportApi(environmentUrls, okHttpClient));
  }
}
