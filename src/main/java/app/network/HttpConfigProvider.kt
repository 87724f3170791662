/*
 * Picks, on the first getConfig call, the OkHttp customizer that matches the running build flavor,
 * and returns that same instance on every later call.
 */
package app.network

import android.content.Context
import app.config3.BuildFlavor
import app.network4.OkHttpClientCustomizer

class HttpConfigProvider(
    context: Context
) {

    /**
     * APP_SEC and QA get the UAT headers, PROD_GREEN and PROD get pinning, and any other flavor
     * gets the pass-through.
     */
    private val configLazy: Lazy<OkHttpClientCustomizer> = lazy {
        when (BuildFlavor.fromName()) {
            BuildFlavor.APP_SEC, BuildFlavor.QA -> UatHttpConfig(context)
            BuildFlavor.PROD_GREEN, BuildFlavor.PROD -> CertPinningHttpConfig()
            else -> NoOpHttpConfig()
        }
    }

    fun getConfig(): OkHttpClientCustomizer = configLazy.value
}
