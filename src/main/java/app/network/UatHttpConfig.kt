/*
 * Used for test flavors. One preferred-environment interceptor is built per config and shared by
 * every builder it customizes, while a new verification interceptor is created on each customize
 * call.
 */
package app.network

import android.content.Context
import app.network4.OkHttpClientCustomizer
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Adds interceptors that set the preferred-environment and automated-verification headers.
 */
class UatHttpConfig(
    context: Context
) : OkHttpClientCustomizer {

    /**
     * Sets x-automated-verification to the literal "false" on every request.
     */
    class AutomatedVerificationInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request().newBuilder()
                .addHeader("x-automated-verification", "false")
            return chain.proceed(request.build())
        }
    }

    private val interceptor = PreferredEnvironmentInterceptor(context, "uatgreen")

    /**
     * The preferred-environment interceptor is added first, so its header goes on before the
     * verification one. Both go after any interceptors already on the builder.
     */
    override fun customize(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.addInterceptor(interceptor)
        builder.addInterceptor(AutomatedVerificationInterceptor())
        return builder
    }
}
