/*
 * Builds a MeldeDorRepository whose HTTP client never leaves the process: an interceptor hands
 * each request to a function the test supplies, which returns a canned response or throws. The
 * test checks that a 503 reply reaches fetchCreditScore's subscriber as a
 * MeldeDorMaintenanceException error. It also checks that an IOException thrown in transport
 * reaches fetchCreditHistory's subscriber as an error of that same type.
 */
package com.mivaria.nova.home.myupdates.meldedor.network

import app.environment.EnvironmentUrls
import app.errors6.ErrorDictionary
import app.network4.EnvironmentClientFactory
import java.io.IOException
import java.lang.reflect.Proxy
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Credit-score calls fail with the error the screens tell apart, never with the error as a value. */
@RunWith(RobolectricTestRunner::class)
class MeldeDorRepositoryTest {

    private fun repository(answer: (okhttp3.Request) -> Response): MeldeDorRepository {
        // Each method called on this proxy returns the same base string, whatever it is asked for.
        val urls = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentUrls::class.java)) { _, _, _ ->
            "http://localhost/"
        } as EnvironmentUrls
        // The interceptor never calls proceed, so no connection opens, and a throw from answer
        // surfaces from the call itself.
        val client = OkHttpClient.Builder().addInterceptor { answer(it.request()) }.build()
        return MeldeDorRepository(
            MeldeDorApi.ApiProvider(EnvironmentClientFactory(urls, client)),
            ErrorDictionary(RuntimeEnvironment.getApplication())
        )
    }

    @Test
    fun maintenanceAndTransportFailuresArriveAsErrors() {
        val maintenance = repository { request ->
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(503).message("down")
                .body("{}".toResponseBody("application/json".toMediaType())).build()
        }
        maintenance.fetchCreditScore().test().assertError(MeldeDorMaintenanceException::class.java)

        val offline = repository { throw IOException("offline") }
        offline.fetchCreditHistory().test().assertError(IOException::class.java)
    }
}
