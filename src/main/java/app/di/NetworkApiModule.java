/*
 * Builds three network interfaces the same way. Each method makes a new ApiClientFactory from one
 * base URL in EnvironmentUrls plus the given OkHttpClient, wraps it in the interface's provider or
 * holder class and returns its getApi result. Nothing is cached, so every call constructs a fresh
 * factory and wrapper.
 */
package app.di;

import com.mivaria.nova.common.oauth.network.MarvelAuthApi;
import com.mivaria.nova.common.oauth.network.PassportApi;
import com.mivaria.nova.login.phoenix.network.PhoenixApi;

import app.network4.ApiClientFactory;
import app.environment.EnvironmentUrls;
import okhttp3.OkHttpClient;

public class NetworkApiModule {

    public MarvelAuthApi provideMarvelAuthApi(final EnvironmentUrls environmentUrls,
                                              final OkHttpClient okHttpClient) {
        return new MarvelAuthApi.MarvelAuthApiHolder(new ApiClientFactory(environmentUrls.getNovaUrl(), okHttpClient)).getApi();
    }

    public PassportApi providePassportApi(final EnvironmentUrls environmentUrls,
                                          final OkHttpClient okHttpClient) {
        // Passport is the only one of the three that uses getPassportUrl; the other two use
        // getNovaUrl.
        return new PassportApi.PassportApiProvider(new ApiClientFactory(environmentUrls.getPassportUrl(), okHttpClient)).getApi();
    }

    public PhoenixApi providePhoenixApi(final EnvironmentUrls environmentUrls,
                                        final OkHttpClient okHttpClient) {
        // Uses the auth base URL, the same one as MarvelAuthApi, so changing getNovaUrl moves
        // both APIs.
        return new PhoenixApi.PhoenixApiProvider(new ApiClientFactory(environmentUrls.getNovaUrl(), okHttpClient)).getApi();
    }
}
