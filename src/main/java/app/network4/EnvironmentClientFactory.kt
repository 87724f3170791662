/*
 * Specializes the API client factory to the nova URL taken from the environment URLs.
 */
package app.network4

import okhttp3.OkHttpClient
import app.environment.EnvironmentUrls

class EnvironmentClientFactory(
        environmentUrls: EnvironmentUrls,
        okHttpClient: OkHttpClient
) : ApiClientFactory(environmentUrls.novaUrl, okHttpClient) {
}
