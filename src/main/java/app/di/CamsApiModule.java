/*
 * Builds the two CAMS network interfaces. Each method makes a new ApiClientFactory from one base
 * URL out of EnvironmentUrls plus the given OkHttpClient, wraps it in the interface's provider
 * class and returns that provider's getApi result.
 */
package app.di;

import com.mivaria.nova.security.twostepverification.network.cams.CamsAuthenticationApi;
import com.mivaria.nova.security.twostepverification.network.cams.CamsRegistrationApi;

import app.network4.ApiClientFactory;
import app.environment.EnvironmentUrls;
import okhttp3.OkHttpClient;

public class CamsApiModule {

    public CamsAuthenticationApi provideCamsAuthenticationApi(final EnvironmentUrls environmentUrls,
                                                              final OkHttpClient okHttpClient) {
        return new CamsAuthenticationApi.CamsAuthenticationApiProvider(new ApiClientFactory(environmentUrls.getCamsAuthenticationUrl(), okHttpClient)).getApi();
    }

    public CamsRegistrationApi provideCamsRegistrationApi(final EnvironmentUrls environmentUrls,
                                                          final OkHttpClient okHttpClient) {
        // Registration reads getCamsRegistrationUrl rather than the authentication URL, so each
        // API takes its base address from its own getter.
        return new CamsRegistrationApi.CamsRegistrationApiProvider(new ApiClientFactory(environmentUrls.getCamsRegistrationUrl(), okHttpClient)).getApi();
    }
}
