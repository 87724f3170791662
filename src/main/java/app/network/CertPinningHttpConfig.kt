/*
 * Configures an OkHttp client builder for production flavors. It installs a certificate pinner for
 * a fixed set of hosts, then appends an interceptor that stamps an x-environment header onto every
 * request. Pins are applied before the interceptor is added.
 */
package app.network

import app.network4.OkHttpClientCustomizer
import java.io.IOException
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class CertPinningHttpConfig : OkHttpClientCustomizer {

    /**
     * Adds x-environment with a fixed value to each outgoing request. addHeader appends, so any
     * header of that name set earlier is kept alongside this one.
     */
    class EmptyEnvironmentInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request().newBuilder()
                .addHeader("x-environment", "")
            return chain.proceed(request.build())
        }
    }

    /**
     * Each host is bound to one SHA-256 pin, and several hosts share a pin. A TLS connection to a
     * listed host fails unless its certificate chain matches that pin. Hosts not in this list are
     * not pinned.
     */
    private fun addCertificatePins(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        val certificatePinner = CertificatePinner.Builder()
            .add("passport.bank.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=")
            .add("cdb-ux-authentication.bank.example", "sha256/VYZwGiJkq3NNo1YRI2RGiSTI1mqTWG8zDcRf1/KAN6I=")
            .add("auth.online.bank.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=")
            .add("app.bank.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=")
            .add("tcontent.bank.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=")
            .add("urs.cams.bank.example", "sha256/VYZwGiJkq3NNo1YRI2RGiSTI1mqTWG8zDcRf1/KAN6I=")
            .add("uas2.cams.bank.example", "sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=")
            .build()

        return builder.certificatePinner(certificatePinner)
    }

    override fun customize(builder: OkHttpClient.Builder): OkHttpClient.Builder = addCertificatePins(builder)
        .addInterceptor(EmptyEnvironmentInterceptor())
}
