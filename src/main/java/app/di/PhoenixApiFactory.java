/*
 * Adapts NetworkApiModule.providePhoenixApi to Dagger's Factory. Each get reads EnvironmentUrls
 * and the OkHttpClient from their providers and passes them to the static providePhoenixApi, which
 * calls the module and null-checks the result.
 */
package app.di;

import com.mivaria.nova.login.phoenix.network.PhoenixApi;

import app.environment.EnvironmentUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class PhoenixApiFactory implements Factory<PhoenixApi> {
  private final NetworkApiModule module;

  /**
   * Supplies the EnvironmentUrls that the module reads its base URL from.
   */
  private final Provider<EnvironmentUrls> authProvider;

  private final Provider<OkHttpClient> clientProvider;

  public PhoenixApiFactory(NetworkApiModule module,
      Provider<EnvironmentUrls> authProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.authProvider = authProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PhoenixApi get() {
    return providePhoenixApi(module, authProvider.get(), clientProvider.get());
  }

  public static PhoenixApi providePhoenixApi(NetworkApiModule instance,
      EnvironmentUrls environmentUrls, OkHttpClient okHttpClient) {
    // NullPointerException here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePhoenixApi(environmentUrls, okHttpClient));
  }

  /**
   * create forwards its three arguments to the constructor unchanged.
   */
  public static PhoenixApiFactory create(NetworkApiModule module,
      Provider<EnvironmentUrls> authProvider, Provider<OkHttpClient> clientProvider) {
    return new PhoenixApiFactory(module, authProvider, clientProvider);
  }
}
