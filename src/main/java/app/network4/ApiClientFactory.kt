/*
 * Builds Retrofit service implementations against one base URL, with Gson converting bodies and
 * RxJava2 adapting calls, over an OkHttp client passed in.
 */
package app.network4

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

open class ApiClientFactory(
        private val baseUrl: String,
        private val okHttpClient: OkHttpClient
) {
    fun <T> createService(apiClass: Class<T>): T {
        return create(apiClass, true)
    }

    /**
     * When followRedirects is false, a derived client with redirects turned off is built through
     * newBuilder; otherwise the given client is used unchanged.
     */
    fun <T> create(apiClass: Class<T>, followRedirects: Boolean = true): T {
        val client = okHttpClient.run {
            if (!followRedirects) {
                this.newBuilder()
                        .followRedirects(followRedirects)
                        .build()
            } else {
                okHttpClient
            }
        }

        // A new Retrofit instance is built on every call, so services are not cached here.
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()

        return retrofit.create(apiClass)
    }
}
