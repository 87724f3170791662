/*
 * OkHttp interceptor that fails fast while the device is offline: it posts an INTERNET_DOWN
 * tracked event and throws NoConnectivityException instead of sending the request. Otherwise the
 * request passes through unchanged.
 */
package app.network3

import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.network.ConnectivityChecker
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(
    private val connectivityChecker: ConnectivityChecker
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!connectivityChecker.isConnected()) {
            EventBus.post(
                TrackedEvent(EventType.INTERNET_DOWN)
            )
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request())
    }
}
