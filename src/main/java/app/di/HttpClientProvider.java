/*
 * Builds ProdAppsRepository from EnvironmentUrls and an OkHttpClient through
 * NetworkModule.createProdAppsRepository, not through ServiceModule. get() resolves both providers
 * and forwards the values via the static provide.
 */
package app.di;

import app.environment.EnvironmentUrls;
import app.prodapps.ProdAppsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class HttpClientProvider implements Factory<ProdAppsRepository> {
    private final NetworkModule module;
    private final Provider<EnvironmentUrls> environmentUrlsProvider;
    /**
     * Supplies the OkHttp client handed to the repository; this factory does not configure it and
     * passes on whatever the provider returns.
     */
    private final Provider<OkHttpClient> clientProvider;

    public HttpClientProvider(NetworkModule module, Provider<EnvironmentUrls> provider, Provider<OkHttpClient> provider2) {
        this.module = module;
        this.environmentUrlsProvider = provider;
        this.clientProvider = provider2;
    }

    public static HttpClientProvider create(NetworkModule module, Provider<EnvironmentUrls> provider, Provider<OkHttpClient> provider2) {
        return new HttpClientProvider(module, provider, provider2);
    }

    public static ProdAppsRepository provide(NetworkModule instance, EnvironmentUrls environmentUrls, OkHttpClient okHttpClient) {
        // checkNotNullFromProvides turns a null from the module method into a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createProdAppsRepository(environmentUrls, okHttpClient));
    }

    @Override
    public ProdAppsRepository get() {
        return provide(this.module, this.environmentUrlsProvider.get(), this.clientProvider.get());
    }
}
