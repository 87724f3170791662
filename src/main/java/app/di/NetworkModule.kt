/*
 * Builds a ProdAppsRepository whose API client points only at the host of the environment's base
 * URL. That host is turned into an https root URL, which is handed with the caller's OkHttpClient
 * to ApiClientFactory, and the ProdAppsApi it creates is wrapped in the repository.
 */
package app.di

import android.net.Uri
import app.environment.EnvironmentUrls
import app.network4.ApiClientFactory
import app.prodapps.ProdAppsRepository
import com.mivaria.nova.prodapps.network.ProdAppsApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

class NetworkModule {

    fun createProdAppsRepository(
        environmentUrls: EnvironmentUrls,
        okHttpClient: OkHttpClient
    ): ProdAppsRepository {
        val host = Uri.parse(environmentUrls.baseUrl).host
        // Keeps only the host, so a base URL with a port and a path such as /api/v2 becomes an
        // https URL of the same host with path / and no port, query or path.
        val baseUrl = host?.let { host ->
            HttpUrl.Builder()
                .scheme("https")
                .host(host)
                .build()
                .resolve("/")
        }.toString()

        val api = ProdAppsApi.ProdAppsApiProvider(
            ApiClientFactory(baseUrl, okHttpClient)
        ).create()

        return ProdAppsRepository(api)
    }
}
