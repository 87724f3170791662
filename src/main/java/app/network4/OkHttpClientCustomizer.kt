/*
 * Contract for adjusting an OkHttp client builder and returning the builder.
 */
package app.network4

import okhttp3.OkHttpClient

interface OkHttpClientCustomizer {
    fun customize(builder: OkHttpClient.Builder): OkHttpClient.Builder
}
