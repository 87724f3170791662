/*
 * Returns the OkHttp builder unchanged, for flavors that need neither pinning nor extra headers.
 */
package app.network

import app.network4.OkHttpClientCustomizer
import okhttp3.OkHttpClient

class NoOpHttpConfig : OkHttpClientCustomizer {
    override fun customize(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
}
